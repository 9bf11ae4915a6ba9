package com.mivorio.dev181817.app291585;

/**
 * Receives whether the wallpaper was set.
 */
public abstract interface WallpaperCallback
{
  public abstract void onResult(boolean paramBoolean);
}

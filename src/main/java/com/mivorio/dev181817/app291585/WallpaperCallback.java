/*
 * Receives whether setting the wallpaper succeeded.
 */
package com.mivorio.dev181817.app291585;

public interface WallpaperCallback
{
  void onResult(boolean success);
}

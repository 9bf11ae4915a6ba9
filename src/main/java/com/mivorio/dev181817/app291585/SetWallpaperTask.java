package com.mivorio.dev181817.app291585;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import java.io.IOException;
import java.lang.ref.WeakReference;

/**
 * Sets a bitmap as wallpaper off the UI thread. It holds the context and callback weakly so a
 * pending task does not keep them alive.
 */
public final class SetWallpaperTask extends AsyncTask
{
  private WeakReference contextRef = null;
  private WeakReference callbackRef = null;

  public SetWallpaperTask(Context paramContext, WallpaperCallback paramWallpaperCallback)
  {
    this.contextRef = new WeakReference(paramContext);
    this.callbackRef = new WeakReference(paramWallpaperCallback);
  }

  /**
   * Returns false when there is no bitmap, the context is gone, or the wallpaper manager fails to
   * set it.
   */
  private boolean applyWallpaper(Bitmap bitmap)
  {
    boolean retVal = false;

    Context localContext = null;
    if (this.contextRef != null)
      localContext = (Context)this.contextRef.get();

    if ((bitmap == null) || (localContext == null))
      return false;

    WallpaperManager localWallpaperManager = WallpaperManager.getInstance(localContext);
    if (localWallpaperManager == null)
      return false;

    try
    {
      localWallpaperManager.setBitmap(bitmap);
      retVal = true;
    }
    catch (IOException localIOException)
    {
    }

    return retVal;
  }

  @Override
  protected final void onCancelled()
  {
    // Dropping the callback means a cancelled task reports nothing.
    this.callbackRef = null;
  }

  @Override
  protected final Object doInBackground(Object[] params)
  {
    Bitmap[] arrayOfBitmap = (Bitmap[])params;
    boolean retVal = false;
    if (arrayOfBitmap == null)
    {
      retVal = false;

      return Boolean.valueOf(retVal);
    }

    // Only the first bitmap is used, and an empty array throws here.
    retVal = applyWallpaper(arrayOfBitmap[0]);
    return Boolean.valueOf(retVal);
  }

  @Override
  protected final void onPostExecute(Object paramObject)
  {
    Boolean localBoolean = (Boolean)paramObject;

    // The callback is skipped if the task was cancelled or the listener has been collected.
    if (this.callbackRef != null)
    {
      WallpaperCallback localWallpaperCallback = (WallpaperCallback)this.callbackRef.get();
      if (localWallpaperCallback != null)
        localWallpaperCallback.onResult(localBoolean.booleanValue());
    }
  }
}

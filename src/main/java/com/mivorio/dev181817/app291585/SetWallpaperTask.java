/*
 * Sets the device wallpaper from a bitmap on the AsyncTask background thread, then reports success
 * to a callback. The context and callback are held only weakly, so the task does not keep them
 * alive; if either is gone, the work or the report is skipped.
 */
package com.mivorio.dev181817.app291585;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import java.io.IOException;
import java.lang.ref.WeakReference;

public final class SetWallpaperTask extends AsyncTask
{
  private WeakReference contextRef = null;
  private WeakReference callbackRef = null;

  public SetWallpaperTask(Context context, WallpaperCallback callback)
  {
    this.contextRef = new WeakReference(context);
    this.callbackRef = new WeakReference(callback);
  }

  private boolean applyWallpaper(Bitmap bitmap)
  {
    boolean retVal = false;

    Context context = null;
    if (this.contextRef != null)
      context = (Context)this.contextRef.get();

    // A null bitmap or a collected context gives false without touching the wallpaper.
    if ((bitmap == null) || (context == null))
      return false;

    WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
    if (wallpaperManager == null)
      return false;

    // An IOException from setBitmap leaves retVal false.
    try
    {
      wallpaperManager.setBitmap(bitmap);
      retVal = true;
    }
    catch (IOException e)
    {
    }

    return retVal;
  }

  @Override
  protected final void onCancelled()
  {
    // Clearing the callback means no result is reported once the task is cancelled.
    this.callbackRef = null;
  }

  @Override
  protected final Object doInBackground(Object[] params)
  {
    Bitmap[] bitmaps = (Bitmap[])params;
    boolean retVal = false;
    if (bitmaps == null)
    {
      retVal = false;

      return Boolean.valueOf(retVal);
    }

    // Only the first bitmap passed to execute is used.
    retVal = applyWallpaper(bitmaps[0]);
    return Boolean.valueOf(retVal);
  }

  @Override
  protected final void onPostExecute(Object result)
  {
    Boolean success = (Boolean)result;

    if (this.callbackRef != null)
    {
      WallpaperCallback callback = (WallpaperCallback)this.callbackRef.get();
      if (callback != null)
        callback.onResult(success.booleanValue());
    }
  }
}

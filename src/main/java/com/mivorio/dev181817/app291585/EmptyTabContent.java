/*
 * A BasePanel that stays inert: it reports itself inactive, never ready and zero high, declines
 * every load, and creates no view.
 */
package com.mivorio.dev181817.app291585;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class EmptyTabContent extends BasePanel
{
  @Override
  protected final boolean isActive()
  {
    return false;
  }

  @Override
  protected final boolean isReady(View loadedView)
  {
    return false;
  }

  @Override
  protected final int getHeight()
  {
    return 0;
  }

  @Override
  public final boolean loadInto(Activity owner, ViewGroup parent, PanelState targetState)
  {
    // Returns false without using the owner, parent or target state.
    return false;
  }

  @Override
  public final View createView(LayoutInflater inflater)
  {
    return null;
  }
}

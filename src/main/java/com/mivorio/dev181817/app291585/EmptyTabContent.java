package com.mivorio.dev181817.app291585;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A panel with no content: it never attaches, creates no view and reports nothing to show.
 */
public final class EmptyTabContent extends BasePanel
{
  @Override
  protected final boolean isActive()
  {
    return false;
  }

  @Override
  protected final boolean isReady(View paramView)
  {
    return false;
  }

  @Override
  protected final int getHeight()
  {
    return 0;
  }

  @Override
  public final boolean loadInto(Activity paramActivity, ViewGroup paramViewGroup, PanelState paramPanelState)
  {
    return false;
  }

  @Override
  public final View createView(LayoutInflater paramLayoutInflater)
  {
    return null;
  }
}

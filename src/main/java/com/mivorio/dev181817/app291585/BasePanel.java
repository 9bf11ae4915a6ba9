package com.mivorio.dev181817.app291585;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * This abstract class is subclassed to provide a panel, such as an ad, that a screen loads into
 * its layout.
 */
public abstract class BasePanel {

	/**
	 * Determines whether the panel shows anything at all.
	 */
	protected abstract boolean isActive();

	/**
	 * Determines whether a loaded view is ready to be shown.
	 */
	protected abstract boolean isReady(View loadedView);

	/**
	 * Builds the panel's view. isReady decides whether a loaded view can be shown.
	 */
	public abstract View createView(LayoutInflater inflater);

	/**
	 * The height the panel takes, as the subclass reports it.
	 */
	protected abstract int getHeight();

	/**
	 * Loads the panel into parent.
	 * @return whether the panel was loaded
	 */
	public abstract boolean loadInto(Activity owner, ViewGroup parent, PanelState targetState);
}

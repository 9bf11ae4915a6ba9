package com.mivorio.dev181817.app291585;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * This class is an implementation of a BasePanel that performs no loading or operation.
 */
public final class NullAdProvider extends BasePanel {

	/**
	 * Never active, never ready, creates no view, has zero height and never loads, so it always
	 * acts as an empty panel.
	 */
	@Override
	protected boolean isActive() {
		return false;
	}

    @Override
    protected boolean isReady(View loadedView) {
        return false;
    }

	@Override
	public View createView(LayoutInflater inflater) {
		return null;
	}

	@Override
	protected int getHeight() {
		return 0;
	}

	@Override
	public boolean loadInto(Activity owner, ViewGroup parent, PanelState targetState) {
		return false;
	}

}

package com.mivorio.dev181817.app291585;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * This class is an implementation of a BasePanel that never shows an ad.
 */
public final class DisabledAdProvider extends BasePanel {

	/**
	 * Every method returns false, null or 0, so this panel never becomes active or shows anything.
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

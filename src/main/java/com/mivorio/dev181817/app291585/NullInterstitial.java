package com.mivorio.dev181817.app291585;

import android.app.Activity;

/**
 * This class is an implementation of a InterstitialController that performs no loading or operation.
 */
public final class NullInterstitial extends InterstitialController {

	/**
	 * Never loads and never has an ad, so showIfDue always returns false for this controller.
	 */
	@Override
	protected boolean loadAd(Activity owner) {
		return false;
	}

	@Override
	protected boolean hasAd() {
		return false;
	}

    @Override
    protected void onAdClosed() {
    }

}

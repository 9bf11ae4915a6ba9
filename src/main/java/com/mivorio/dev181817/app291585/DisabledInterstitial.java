package com.mivorio.dev181817.app291585;

import android.app.Activity;

/**
 * This class is an InterstitialController that never shows an ad.
 */
public final class DisabledInterstitial extends InterstitialController {

	/**
	 * Never loads and never has an ad, so showIfDue always returns false.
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

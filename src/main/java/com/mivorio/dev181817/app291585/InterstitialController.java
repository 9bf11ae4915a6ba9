package com.mivorio.dev181817.app291585;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Random;

/**
 * This abstract class is subclassed to provide a controller for interstitial ads.
 */
public abstract class InterstitialController {

    boolean enabled = true;

    /**
     * Loads an interstitial ad for display.
     * @param owner the Activity that will host the interstitial
     */
    protected abstract boolean loadAd(Activity owner);

    /**
     * Determines whether an interstitial ad has been loaded.
     * @return true if an ad is available, false if one is not
     */
    protected abstract boolean hasAd();

    protected abstract void onAdClosed();


    /**
     * Display the interstitial so long as it's time to do so.
     * @param owner the host Activity
     * @return whether the interstitial will be displayed
     */
    public final boolean showIfDue(Activity owner) {
        if((owner != null) && hasAd()) {
            SharedPreferences sharedPreferences = owner.getSharedPreferences("com.mivorio.dev181817.app291585.interstitial", Context.MODE_PRIVATE);
            long expiration = sharedPreferences.getLong("interstitialAdExpiration", -1);
            // The default of -1 means the first call on a fresh install is always past expiration.
            if(System.currentTimeMillis() > expiration) {
                loadAd(owner);
                //Adjust time
                sharedPreferences = owner.getSharedPreferences("com.mivorio.dev181817.app291585.interstitial", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = sharedPreferences.edit();
                // Sets the next allowed display 10 minutes out: 1000 * 60 * 10 = 600000 ms after
                // now.
                edit.putLong("interstitialAdExpiration", System.currentTimeMillis() + (1000 * 60 * 10));
                edit.commit();
                //Adjust event count
                int frequency = new Random().nextInt(3) + 2;
                sharedPreferences = owner.getSharedPreferences("com.mivorio.dev181817.app291585.interstitial", Context.MODE_PRIVATE);
                edit = sharedPreferences.edit();
                edit.putInt("interstitialAdEventCount", frequency);
                edit.commit();
                // Returns true once a load has been requested and the expiration has been pushed
                // forward, even if loadAd itself returned false.
                return true;
            }

        }

        return false;
    }


}

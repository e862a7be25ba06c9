// Stand-in for the Mobile Ads SDK (com.google.android.gms.ads): not the SDK, no network.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/**
 * A full-screen ad: loadAd makes one ready at once, show() uses it up and logs that it was shown;
 * no user closes it, so the listener is not called.
 */
public class InterstitialAd {

    public static final String TAG = "InterstitialAd";

    private String adUnitId;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
    }

    /**
     * This is ready at once; the SDK loads asynchronously.
     */
    public void loadAd(AdRequest adRequest) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * This only logs; the SDK shows a full-screen ad.
     */
    public void show() {
        if (loaded) {
            loaded = false;
            Log.i(TAG, "Interstitial shown: " + adUnitId);
        }
    }
}

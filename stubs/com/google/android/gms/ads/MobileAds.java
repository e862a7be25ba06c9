// Stand-in for the Mobile Ads SDK (com.google.android.gms.ads): not the SDK, no network.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * Starts the ad service; the stand-in has nothing to start.
 */
public class MobileAds {

    /**
     * This does nothing, unlike the SDK's initialization.
     */
    public static void initialize(Context context, String appId) {
    }
}

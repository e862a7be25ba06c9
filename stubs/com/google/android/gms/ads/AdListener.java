// Stand-in for the Mobile Ads SDK (com.google.android.gms.ads): not the SDK, no network.
package com.google.android.gms.ads;

/**
 * Receives ad events; subclasses override what they need.
 */
public abstract class AdListener {

    public void onAdClosed() {
    }
}

// Stand-in for the Mobile Ads SDK (com.google.android.gms.ads): not the SDK, no network.
package com.google.android.gms.ads;

/**
 * One request for an ad, made with {@link Builder}.
 */
public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}

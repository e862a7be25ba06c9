// Stand-in for the Mobile Ads SDK (com.google.android.gms.ads): not the SDK, no network.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The banner: a plain view that loads no ad, so no ad is ever closed.
 */
public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This ignores the listener, unlike the SDK, which reports ad events.
     */
    public void setAdListener(AdListener adListener) {
    }

    /**
     * This loads nothing, unlike the SDK.
     */
    public void loadAd(AdRequest adRequest) {
    }
}

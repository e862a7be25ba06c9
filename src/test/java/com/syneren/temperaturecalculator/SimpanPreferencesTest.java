/*
 * Counts calculations and the interstitial ads they trigger. One conversion is made, then
 * calculate is pressed again on the same page with the same input. Each ad shown is detected as
 * one log line under InterstitialAd.TAG.
 */
package com.syneren.temperaturecalculator;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SimpanPreferencesTest {

    private MainActivity activity = User.start();

    private int interstitialsShown() {
        return ShadowLog.getLogsForTag(InterstitialAd.TAG).size();
    }

    @Test
    public void everyFourthCalculationShowsAnInterstitial() {
        // Calculations 1 to 3 show no ad; the 4th shows the first ad and the 8th the second.
        User.convert(activity, R.id.action_calc, "25", 1, 2);
        for (int calculation = 2; calculation <= 3; calculation++) {
            User.calculate(activity);
        }
        assertEquals(3, User.clicks(activity));
        assertEquals(0, interstitialsShown());

        User.calculate(activity);
        assertEquals(4, User.clicks(activity));
        assertEquals(1, interstitialsShown());

        for (int calculation = 5; calculation <= 8; calculation++) {
            User.calculate(activity);
        }
        assertEquals(2, interstitialsShown());
    }
}

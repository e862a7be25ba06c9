/*
 * Checks MainActivity from its first screen: the toolbar title, the banner view, and the formula
 * page built with a data argument of 1 for temperature or 2 for density. It also checks what the
 * share, policy and exit menu items do. Menu items are clicked through Robolectric shadows, and
 * started intents are read back with getNextStartedActivity instead of being launched.
 */
package com.syneren.temperaturecalculator;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.webkit.WebView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity = User.start();

    @Test
    public void startShowsToolbarBannerAndTemperatureFormulas() {

        assertEquals("Temperature Calculator", activity.getSupportActionBar().getTitle());
        // The banner slot in the layout must inflate as AdView.
        assertTrue(activity.findViewById(R.id.adView) instanceof AdView);
        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
        assertTrue(page instanceof MainActivityFragment);
        assertEquals(1, page.getArguments().getInt("data"));
        assertTrue(User.html(activity, R.id.wvRumus).contains("Temperature Conversion Formulas"));
    }

    @Test
    public void temperatureFormulasShowTwelveFormulasStyledFromAssets() throws Exception {
        // Opening another page first shows that the formula page is rebuilt when chosen again, not
        // only at start.
        User.open(activity, R.id.action_densitas);
        User.open(activity, R.id.action_formula);

        WebView page = activity.findViewById(R.id.wvRumus);
        String html = User.html(activity, R.id.wvRumus);
        // split with limit -1 keeps trailing empty pieces, so the piece count is the number of
        // matches plus one. The 12 titles cover each of four units converted to each of the other
        // three.
        assertEquals(12, html.split("<p>[A-Z][a-z]+ to [A-Z][a-z]+</p>", -1).length - 1);
        assertTrue(html.contains("<p>F = <span class=\"frac\" ><sup>9</sup><span>/</span><sub>5</sub></span> x C + 32</p>"));
        assertTrue(html.contains("<p>C = K - 273.15</p>"));
        // The relative style.css link resolves against the assets base URL checked below, and that
        // asset must define the .frac class used by the fraction markup.
        assertTrue(html.contains("href=\"style.css\""));
        assertEquals("file:///android_asset/", shadowOf(page).getLastLoadDataWithBaseURL().baseUrl);
        try (InputStream css = activity.getAssets().open("style.css")) {
            // The \\A delimiter matches only at the start of input, so next() returns the whole
            // file.
            assertTrue(new Scanner(css).useDelimiter("\\A").next().contains(".frac"));
        }
    }

    @Test
    public void densityFormulasShowTheThreeForms() {
        Fragment page = User.open(activity, R.id.action_formula_density);

        assertEquals(2, page.getArguments().getInt("data"));
        String html = User.html(activity, R.id.wvRumus);
        assertTrue(html.contains("Density = Mass / Volume"));
        assertTrue(html.contains("Mass = Density x Volume"));
        assertTrue(html.contains("Volume = Mass / Density"));
    }

    @Test
    public void shareSendsTheStoreLink() {
        shadowOf(activity).clickMenuItem(R.id.action_share);

        // The intent must be ACTION_SEND itself, not wrapped in a chooser. Its text is the shareAp
        // string, a space, then the store link.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals("text/plain", intent.getType());
        assertEquals("Temperature Calculator", intent.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(activity.getString(R.string.shareAp)
                        + " https://play.google.com/store/apps/details?id=com.example.temperaturecalculator",
                intent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void policyOpensThePolicyPage() {
        shadowOf(activity).clickMenuItem(R.id.action_policy);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://maker.example/policy/temperatur.html", intent.getDataString());
    }

    @Test
    public void exitResetsTheCountAndFinishes() {
        // One conversion raises the saved count to 1, so the reset below is visible.
        User.convert(activity, R.id.action_calc, "25", 1, 2);
        assertEquals(1, User.clicks(activity));
        assertFalse(activity.isFinishing());

        shadowOf(activity).clickMenuItem(R.id.action_exit);

        assertEquals(0, User.clicks(activity));
        // Both the saved count and the static SimpanPreferences.nilaiKlik must return to 0.
        assertEquals(0, SimpanPreferences.nilaiKlik);
        assertTrue(activity.isFinishing());
    }
}

/*
 * Holds the static steps the tests share, each acting on a MainActivity made by start. Where a
 * step reaches the UI through posted work, it idles Robolectric's main looper before returning, so
 * callers can read the screen at once. Views are found with activity.findViewById, so an id must
 * belong to the page currently shown.
 */
package com.syneren.temperaturecalculator;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.widget.Spinner;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * What a user does in the tests: starts the app as its start does, picks menu items, types,
 * chooses spinner entries and reads the screen.
 */
final class User {

    private User() {
    }

    static MainActivity start() {
        // setup() takes the activity through create, start, post-create, resume and visible, as a
        // launch would.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static Fragment open(MainActivity activity, int menuItem) {
        shadowOf(activity).clickMenuItem(menuItem);
        // Running posted main-looper work puts a fragment change from the menu in place before the
        // lookup below.
        ShadowLooper.idleMainLooper();
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
    }

    static void type(MainActivity activity, int field, String text) {
        TextView view = activity.findViewById(field);
        // The field gets focus, as a tap would, before its text changes.
        shadowOf(activity).setCurrentFocus(view);
        view.setText(text);
    }

    static void choose(MainActivity activity, int spinner, int position) {
        ((Spinner) activity.findViewById(spinner)).setSelection(position);
        // Spinner delivers a selection to its listener through a posted message, so the page
        // reacts only after this idle.
        ShadowLooper.idleMainLooper();
    }

    static void calculate(MainActivity activity) {
        // performClick calls the click listener directly; the idle then runs anything it posted.
        activity.findViewById(R.id.btCalc).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** On a converter page: types the value, picks both units and calculates. */
    static void convert(MainActivity activity, int page, String value, int from, int to) {
        open(activity, page);
        type(activity, R.id.ed1, value);
        choose(activity, R.id.sp1, from);
        choose(activity, R.id.sp2, to);
        calculate(activity);
    }

    static String text(MainActivity activity, int view) {
        return ((TextView) activity.findViewById(view)).getText().toString();
    }

    /** The HTML that a WebView was last given, by either of the calls the app uses. */
    static String html(MainActivity activity, int webView) {
        WebView view = activity.findViewById(webView);
        // If the view received both calls, the base-URL call's data is returned.
        if (shadowOf(view).getLastLoadDataWithBaseURL() != null) {
            return shadowOf(view).getLastLoadDataWithBaseURL().data;
        }
        return shadowOf(view).getLastLoadData().data;
    }

    static int clicks(Context context) {
        // getInt returns 0 when no count has been saved yet.
        return context.getSharedPreferences("dataKlik", Context.MODE_PRIVATE).getInt("klik", 0);
    }
}

/*
 * main runs this class's single test through JUnitCore and turns the outcome into the exit code: 0
 * on success, 1 on failure.
 */
package com.syneren.temperaturecalculator;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: does the Android host's part, with Robolectric as the host. It creates MainActivity
 * and prints the action bar's title and the HTML of the page shown.
 * Run: mvn -q test-compile exec:java
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    public static void main(String[] args) {
        // Robolectric leaves a non-daemon main-looper thread, so the exit is explicit.
        System.exit(JUnitCore.runClasses(Start.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() {
        // Nothing is asserted, so this fails only if starting the activity or reading its views
        // throws.
        MainActivity activity = User.start();
        System.out.println(activity.getSupportActionBar().getTitle());
        System.out.println(User.html(activity, R.id.wvRumus));
    }
}

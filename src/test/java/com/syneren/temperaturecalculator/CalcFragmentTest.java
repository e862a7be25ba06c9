/*
 * Drives the temperature converter page through User as a person would: type a value, pick the
 * from and to units, press calculate, then read the result field and the HTML of the explanation
 * view. JUnit builds a new instance for each test, so each test gets its own MainActivity from the
 * field initializer.
 */
package com.syneren.temperaturecalculator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CalcFragmentTest {

    /**
     * These are spinner positions for the units. Position 0 is the unchosen entry, which the
     * refusal test uses.
     */
    private static final int CELSIUS = 1, FAHRENHEIT = 2, REAMUR = 3, KELVIN = 4;

    private MainActivity activity = User.start();

    private void convert(String value, int from, int to) {
        User.convert(activity, R.id.action_calc, value, from, to);
    }

    private String result() {
        return User.text(activity, R.id.tvHasil);
    }

    private String steps() {
        return User.html(activity, R.id.wvKet);
    }

    @Test
    public void convertsCelsiusToFahrenheitWithSteps() {
        convert("25", CELSIUS, FAHRENHEIT);

        assertEquals("77", result());
        assertTrue(steps().contains("Celsius to Fahrenheit"));
        // The steps trace 9/5 x 25 + 32 as 225/5 + 32, then 45 + 32, then 77, with <br /> between
        // lines.
        assertTrue(steps().contains("25 C = 9/5 x 25 + 32<br />25 C = (9 x 25)/5 + 32<br />25 C = 225/5 + 32"
                + "<br />25 C = 45 + 32<br />25 C = 77 F"));
    }

    @Test
    public void convertsEveryUnitPair() {
        // Every ordered pair of the four units is tested, all from 50. For example, Fahrenheit to
        // Celsius is (50 - 32) x 5/9 = 10, Reamur to Fahrenheit is 50 x 9/4 + 32 = 144.5 (shown as
        // 144.50), and Kelvin to Fahrenheit is (50 - 273.15) x 9/5 + 32 = -369.67. Whole results
        // show no decimals; others show two.
        Object[][] table = {
                {CELSIUS, FAHRENHEIT, "122"}, {CELSIUS, REAMUR, "40"}, {CELSIUS, KELVIN, "323.15"},
                {FAHRENHEIT, CELSIUS, "10"}, {FAHRENHEIT, REAMUR, "8"}, {FAHRENHEIT, KELVIN, "283.15"},
                {REAMUR, FAHRENHEIT, "144.50"}, {REAMUR, CELSIUS, "62.50"}, {REAMUR, KELVIN, "335.65"},
                {KELVIN, CELSIUS, "-223.15"}, {KELVIN, FAHRENHEIT, "-369.67"}, {KELVIN, REAMUR, "-178.52"},
        };
        for (Object[] row : table) {
            convert("50", (int) row[0], (int) row[1]);
            // The pair of unit positions names the failing row in the assertion message.
            assertEquals(row[0] + " to " + row[1], row[2], result());
        }
    }

    @Test
    public void refusesAnEmptyValueOrAnUnchosenUnitWithoutCounting() {
        // Empty text and a lone dot both count as no value.
        convert("", CELSIUS, FAHRENHEIT);
        assertEquals("Enter a value", ShadowToast.getTextOfLatestToast());
        convert(".", CELSIUS, FAHRENHEIT);
        assertEquals("Enter a value", ShadowToast.getTextOfLatestToast());
        convert("25", 0, FAHRENHEIT);
        assertEquals("Choose the unit to convert from", ShadowToast.getTextOfLatestToast());
        convert("25", CELSIUS, 0);
        assertEquals("Choose the unit to convert to", ShadowToast.getTextOfLatestToast());

        // A refused input must neither write a result nor add to the saved click count.
        assertEquals("", result());
        assertEquals(0, User.clicks(activity));
    }

    @Test
    public void showsDecimalsUnlessAllAreZero() {
        // 9/5 x 10.03 = 18.054 and 50.054 are both shown to two decimals.
        convert("10.03", CELSIUS, FAHRENHEIT);
        assertEquals("50.05", result());
        assertTrue(steps().contains("10.03 C = 18.05 + 32"));

        convert("1.05", CELSIUS, KELVIN);
        assertTrue(steps().contains("1.05 C = 1.05 + 273.15"));

        // A whole value typed as 4.0 is echoed in the steps as 4.
        convert("4.0", CELSIUS, FAHRENHEIT);
        assertTrue(steps().contains("4 C = 9/5 x 4 + 32"));

        // An input below 0.001 is echoed in the E notation of Java's Double.toString, not cut to
        // two decimals.
        convert("0.0001", CELSIUS, KELVIN);
        assertTrue(steps().contains("1.0E-4 C = 1.0E-4 + 273.15"));
    }
}

/*
 * Checks the density unit converter page. User.convert types the value, picks both spinners and
 * calculates, and this class's convert returns the result field's text. The four units sit at
 * positions 0 to 3 with no unchosen entry, and they form two scales a factor of 1000 apart.
 */
package com.syneren.temperaturecalculator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DensityConverterFragmentTest {

    private static final int KG_M3 = 0, KG_L = 1, G_CM3 = 2, G_ML = 3;

    private MainActivity activity = User.start();

    private String convert(String value, int from, int to) {
        User.convert(activity, R.id.action_densitas_convert, value, from, to);
        return User.text(activity, R.id.tvHasil);
    }

    @Test
    public void convertsKilogramsPerLitreToKilogramsPerCubicMetre() {
        // 2.5 kg/L is 2.5 x (1 x 1000) = 2500 kg/m³, and the explanation must show both steps.
        assertEquals("2500", convert("2.5", KG_L, KG_M3));
        assertTrue(User.html(activity, R.id.wvKet).contains("2.5 kg/L = 2.5 x (1 x 1000)<br />2.5 kg/L = 2500 kg/m³"));
    }

    @Test
    public void convertsEveryUnitPair() {
        // kg/L, g/cm³ and g/mL are one scale, so 2.5 stays 2.5 among them. Only kg/m³ differs, by
        // 1000 in each direction.
        Object[][] table = {
                {KG_M3, KG_L, "0.0025"}, {KG_M3, G_CM3, "0.0025"}, {KG_M3, G_ML, "0.0025"},
                {KG_L, KG_M3, "2500"}, {KG_L, G_CM3, "2.5"}, {KG_L, G_ML, "2.5"},
                {G_CM3, KG_M3, "2500"}, {G_CM3, KG_L, "2.5"}, {G_CM3, G_ML, "2.5"},
                {G_ML, KG_M3, "2500"}, {G_ML, KG_L, "2.5"}, {G_ML, G_CM3, "2.5"},
        };
        for (Object[] row : table) {
            assertEquals(row[0] + " to " + row[1], row[2], convert("2.5", (int) row[0], (int) row[1]));
        }
    }

    @Test
    public void keepsTinyValues() {
        // 0.01 / 1000 = 0.00001, which must show in E notation rather than vanish in rounding.
        assertEquals("1.0E-5", convert("0.01", KG_M3, KG_L));
    }

    @Test
    public void refusesAnEmptyValueOrNoNumberWithoutCounting() {
        assertEquals("", convert("", KG_L, KG_M3));
        assertEquals("Enter a value", ShadowToast.getTextOfLatestToast());
        // A lone minus sign holds no number, so it is refused like empty text.
        assertEquals("", convert("-", KG_L, KG_M3));
        assertEquals("Enter a value", ShadowToast.getTextOfLatestToast());
        assertEquals(0, User.clicks(activity));
    }
}

/*
 * Tests the mass, volume and density solver page. The test chooses which quantity to find in
 * spTanya and types the two known fields. The answer must then appear in the field of the unknown:
 * ed1 for mass, ed2 for volume, ed3 for density. spTanya positions are 1 mass, 2 volume and 3
 * density, with 0 meaning nothing is chosen.
 */
package com.syneren.temperaturecalculator;

import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DensityFragmentTest {

    private static final int MASS = 1, VOLUME = 2, DENSITY = 3;

    private MainActivity activity = User.start();

    /** Opens the solver, picks the unknown, then types the known values (null: left empty). */
    private void solve(int unknown, String mass, String volume, String density) {
        // Each solve clicks the menu item for the page again before filling it.
        User.open(activity, R.id.action_densitas);
        User.choose(activity, R.id.spTanya, unknown);
        // Null becomes empty text, which the page must treat as a value not entered.
        User.type(activity, R.id.ed1, mass == null ? "" : mass);
        User.type(activity, R.id.ed2, volume == null ? "" : volume);
        User.type(activity, R.id.ed3, density == null ? "" : density);
        User.calculate(activity);
    }

    @Test
    public void findsTheMassWithItsExplanation() {
        // Mass = density x volume = 2.5 x 4 = 10.
        solve(MASS, null, "4", "2.5");

        assertEquals("10", User.text(activity, R.id.ed1));
        assertTrue(User.html(activity, R.id.wvKet).contains("<p>Mass = 2.5 x 4</p><p>Mass = 10</p>"));
    }

    @Test
    public void findsEachUnknown() {
        // Volume = 10 / 2.5 = 4, and density = 10 / 4 = 2.5.
        solve(VOLUME, "10", null, "2.5");
        assertEquals("4", User.text(activity, R.id.ed2));

        solve(DENSITY, "10", "4", null);
        assertEquals("2.5", User.text(activity, R.id.ed3));

        // 1 x 1.05 must show as 1.05. 100000 x 100000 = 10^10 must show as eleven plain digits.
        // Yet 1 / 100000 = 0.00001 does show as 1.0E-5.
        solve(MASS, null, "1", "1.05");
        assertEquals("1.05", User.text(activity, R.id.ed1));

        solve(MASS, null, "100000", "100000");
        assertEquals("10000000000", User.text(activity, R.id.ed1));

        solve(DENSITY, "1", "100000", null);
        assertEquals("1.0E-5", User.text(activity, R.id.ed3));
    }

    @Test
    public void densityUnitSetsTheMassAndVolumeUnits() {
        User.open(activity, R.id.action_densitas);
        // With mass as the unknown, each density unit must set the mass spinner sp1 and the volume
        // spinner sp2 to its two parts; for example, position 2 gives g and cm³.
        User.choose(activity, R.id.spTanya, MASS);
        Spinner mass = activity.findViewById(R.id.sp1);
        Spinner volume = activity.findViewById(R.id.sp2);
        String[] units = {"kg m³", "kg L", "g cm³", "g mL"};
        for (int position = 0; position < units.length; position++) {
            User.choose(activity, R.id.sp3, position);
            assertEquals(units[position], mass.getSelectedItem() + " " + volume.getSelectedItem());
        }
    }

    @Test
    public void asksForWhatIsMissing() {
        // The choice of unknown is asked for even when all three values are filled.
        solve(0, "10", "4", "2.5");
        assertEquals("Choose what to find", ShadowToast.getTextOfLatestToast());
        // When finding mass, the volume is checked before the density: with both empty the volume
        // is asked for, and a lone dot counts as empty.
        solve(MASS, null, null, "2.5");
        assertEquals("Enter the volume", ShadowToast.getTextOfLatestToast());
        solve(MASS, null, ".", "2.5");
        assertEquals("Enter the volume", ShadowToast.getTextOfLatestToast());
        solve(MASS, null, "4", null);
        assertEquals("Enter the density", ShadowToast.getTextOfLatestToast());
        // Finding volume needs the mass first. Finding density with the mass given asks for the
        // volume next.
        solve(VOLUME, null, null, "2.5");
        assertEquals("Enter the mass", ShadowToast.getTextOfLatestToast());
        solve(DENSITY, "10", null, null);
        assertEquals("Enter the volume", ShadowToast.getTextOfLatestToast());
    }
}

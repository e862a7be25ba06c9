/*
 * Converts a temperature typed by the user between Celsius, Fahrenheit, Reamur and Kelvin, and
 * shows the result with a step-by-step working. onCreateView inflates the layout, fills the two
 * unit spinners from string arrays and attaches the hitung listener to the button. On a click the
 * listener validates the text and both choices, then passes the parsed number and the two spinner
 * positions to konversi. konversi picks one of twelve source and target pairs and builds each step
 * as HTML, using cariKoma to choose whether a number prints with no decimals or with two, and
 * round to cut intermediate quotients to two places. The final figure goes to tvHasil and the
 * whole working goes to the WebView.
 */
package com.syneren.temperaturecalculator;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

public class CalcFragment extends Fragment{

    /**
     * These views are looked up in onCreateView, and both the click listener and konversi read
     * them, so they depend on that method having run first.
     */
    EditText ed1;
    TextView tvHasil;
    Spinner sp1,sp2;
    WebView wv;
    Button btCalc;

    /**
     * Assigned only inside a successful click, so it stays null until the first conversion that
     * passes all checks.
     */
    SimpanPreferences sp;

    /**
     * Checks run in order: empty or non-numeric input, then the source unit, then the target unit.
     * Position 0 in either spinner counts as no choice, and only the first failing check shows a
     * toast.
     */
    View.OnClickListener hitung = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String val = ed1.getText().toString();
            // Position 0 is the placeholder entry, and positions 1 to 4 are the units that
            // konversi treats as Celsius, Fahrenheit, Reamur and Kelvin, in that order.
            int from = sp1.getSelectedItemPosition();
            int to = sp2.getSelectedItemPosition();
            if (bukanAngka(val)){
                Toast.makeText(getActivity().getBaseContext(), getString(R.string.cekAngka),
                        Toast.LENGTH_SHORT).show();
            } else if(from == 0){
                Toast.makeText(getActivity().getBaseContext(), getString(R.string.cekFrom),
                        Toast.LENGTH_SHORT).show();
            } else if(to == 0){
                Toast.makeText(getActivity().getBaseContext(), getString(R.string.cekTo),
                        Toast.LENGTH_SHORT).show();
            } else {
                // The cast requires the fragment to be hosted by MainActivity, otherwise a
                // ClassCastException is thrown here.
                sp = ((MainActivity) getActivity()).sp;

                sp.hitungKlik();
                sp.iklanTampil();

                // Parsing happens only after all three checks pass, so text that is not a number
                // never reaches Double.valueOf.
                double value = Double.valueOf(val);
                // Writes directly into tvHasil and the WebView, and returns nothing.
                konversi(value, from, to);
            }
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment_calc, container, false);

        ed1 = (EditText) v.findViewById(R.id.ed1);
        tvHasil = (TextView) v.findViewById(R.id.tvHasil);

        sp1 = (Spinner) v.findViewById(R.id.sp1);
        sp2 = (Spinner) v.findViewById(R.id.sp2);

        wv = (WebView) v.findViewById(R.id.wvKet);

        btCalc = (Button) v.findViewById(R.id.btCalc);
        btCalc.setOnClickListener(hitung);

        // The entry order in temperature_array must match the numbering 1 to 4 used in konversi,
        // with the placeholder at position 0, which the listener rejects.
        ArrayAdapter<CharSequence> adapter1 = ArrayAdapter.createFromResource(
                getActivity().getBaseContext(), R.array.temperature_array,
                android.R.layout.simple_spinner_item);
        adapter1.setDropDownViewResource(
                android.R.layout.simple_spinner_dropdown_item);
        sp1.setAdapter(adapter1);


        // The target spinner has its own array, but its positions are compared against the same
        // numbering, so its order must line up in the same way.
        ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(
                getActivity().getBaseContext(), R.array.temperature_array_to,
                android.R.layout.simple_spinner_item);
        adapter2.setDropDownViewResource(
                android.R.layout.simple_spinner_dropdown_item);
        sp2.setAdapter(adapter2);


        return v;
    }

    /**
     * Each branch tests one exact from and to pair. When from equals to, no branch matches, so
     * hasil and body stay empty and both views are cleared.
     */
    private void konversi(double value, int from, int to) {
        // hitung carries the running value from step to step, selisih holds the printed difference
        // for sources that subtract an offset first, and hasil holds only the final figure.
        double hitung = 0;
        String body = "";
        String putarkoma = "";
        String selisih = "";
        String hasil = "";

        // The input prints without a trailing .0 when it is whole: 25.0 shows as "25", while 36.6
        // keeps its full form "36.6" rather than being cut to two places.
        if (cariKoma(value).equals("nol")) {
            putarkoma = String.format("%.0f", value);
        } else {
            putarkoma = String.valueOf(value);
        }

        // Celcius
        //disini convert nya ke fahren
        if (from == 1 && to == 2) {
            body += "<center><h4>" + getString(R.string.c_f) + "</h4></center>";

            body += putarkoma + " C = 9/5 x " + putarkoma + " + 32<br />";

            body += putarkoma + " C = (9 x " + putarkoma + ")/5 + 32<br />";

            // Multiplying before dividing is what lets the page show the (9 x v)/5 form as a
            // separate line.
            hitung = value * 9;
            body += putarkoma + " C = "
                    + ((cariKoma(hitung).equals("nol")) ? String.format("%.0f", hitung) : String.format("%.2f", hitung))
                    + "/5 + 32<br />";

            // Rounding before printing makes the shown intermediate the same number that is
            // carried into the + 32 step.
            hitung = round(hitung / 5, 2);
            body += putarkoma + " C = "
                    + ((cariKoma(hitung).equals("nol")) ? String.format("%.0f", hitung) : String.format("%.2f", hitung))
                    + " + 32<br />";

            hitung = hitung + 32;

            // The last step has no round call, so %.2f alone decides the two printed decimals when
            // the sum is not whole.
            if (cariKoma(hitung).equals("nol")) {
                hasil = String.format("%.0f", hitung);
                body += putarkoma + " C = " + hasil + " F";
            } else {
                hasil = String.format("%.2f", hitung);
                body += putarkoma + " C = " + hasil + " F";
            }
        }

        // disini convert nya Celcius ke Reamur
        else if (from == 1 && to == 3) {
            body += "<center><h4>" + getString(R.string.c_r) + "</h4></center>";

            body += putarkoma + " C = 4/5 x " + value + "<br/>";

            body += putarkoma + " C = (4 x " + value + ")/5<br/>";

            hitung = value * 4;
            body += putarkoma + " C = "
                    + ((cariKoma(hitung).equals("nol")) ? String.format("%.0f", hitung) : String.format("%.2f", hitung))
                    + "/5<br />";

            hitung = round(hitung / 5, 2);
            if (cariKoma(hitung).equals("nol")) {
                hasil = String.format("%.0f", hitung);
                body += putarkoma + " C = " + hasil + " R";
            } else {
                hasil = String.format("%.2f", hitung);
                body += putarkoma + " C = " + hasil + " R";
            }
        }

        // disini convert nya ke kelvin
        else if (from == 1 && to == 4) {
            body += "<center><h4>" + getString(R.string.c_k) + "</h4></center>";
            body += putarkoma + " C = " + value + " + 273.15<br/>";

            hitung = value + 273.15;
            if (cariKoma(hitung).equals("nol")) {
                hasil = String.format("%.0f", hitung);
                body += putarkoma + " C = " + hasil + " K";
            } else {
                hasil = String.format("%.2f", hitung);
                body += putarkoma + " C = " + hasil + " K";
            }
        }

        // Fahrenheit

        // disini convert nya ke Celcius
        if (from == 2 && to == 1) {
            body += "<center><h4>" + getString(R.string.f_c) + "</h4></center>";

            body += putarkoma + " F = 5/9 x (" + putarkoma + " - 32)<br/>";

            // Subtracting first keeps the bracketed difference as its own printed step, and
            // selisih holds that text for the next two lines.
            hitung = value - 32;
            if (cariKoma(hitung).equals("nol")) {
                selisih = String.format("%.0f", hitung);
            } else {
                selisih = String.format("%.2f", hitung);
            }

            body += putarkoma + " F = 5/9 x " + selisih + "<br/>";

            body += putarkoma + " F = (5 x " + selisih + ")/9<br />";

            hitung = hitung * 5;
            body += putarkoma + " F = "
                    + ((cariKoma(hitung).equals("nol")) ? String.format("%.0f", hitung) : String.format("%.2f", hitung))
                    + " / 9<br />";

            hitung = round(hitung / 9, 2);
            if (cariKoma(hitung).equals("nol")) {
                hasil = String.format("%.0f", hitung);
                body += putarkoma + " F = " + hasil + " C";
            } else {
                hasil = String.format("%.2f", hitung);
                body += putarkoma + " F = " + hasil + " C";
            }
        }
        // disini convert nya ke Reamur
        else if (from == 2 && to == 3) {
            body += "<center><h4>" + getString(R.string.f_r) + "</h4></center>";
            body += putarkoma + " F = 4/9 x (" + putarkoma + " - 32)<br/>";

            hitung = value - 32;
            if (cariKoma(hitung).equals("nol")) {
                selisih = String.format("%.0f", hitung);
            } else {
                selisih = String.format("%.2f", hitung);
            }

            body += putarkoma + " F = 4/9 x " + selisih + "<br/>";

            body += putarkoma + " F = (4 x " + selisih + ")/9<br />";

            hitung = hitung * 4;
            body += putarkoma + " F = "
                    + ((cariKoma(hitung).equals("nol")) ? String.format("%.0f", hitung) : String.format("%.2f", hitung))
                    + "/9<br />";

            hitung = round(hitung / 9, 2);
            if (cariKoma(hitung).equals("nol")) {
                hasil = String.format("%.0f", hitung);
                body += putarkoma + " F = " + hasil + " R";
            } else {
                hasil = String.format("%.2f", hitung);
                body += putarkoma + " F = " + hasil + " R";
            }

        }
        // disini convert nya ke kelvin
        else if (from == 2 && to == 4) {
            body += "<center><h4>" + getString(R.string.f_k) + "</h4></center>";
            body += putarkoma + " F = 5/9 x (" + putarkoma + " - 32) + 273.15<br/>";

            hitung = value - 32;
            if (cariKoma(hitung).equals("nol")) {
                selisih = String.format("%.0f", hitung);
            } else {
                selisih = String.format("%.2f", hitung);
            }

            body += putarkoma + " F =  5/9 x " + selisih + " + 273.15 <br/>";

            body += putarkoma + " F = (5 x " + selisih + ")/9 + 273.15<br />";

            hitung = hitung * 5;
            body += putarkoma + " F = "
                    + ((cariKoma(hitung).equals("nol")) ? String.format("%.0f", hitung) : String.format("%.2f", hitung))
                    + " / 9 + 273.15<br />";

            hitung = round(hitung / 9, 2);
            body += putarkoma + " F = "
                    + ((cariKoma(hitung).equals("nol")) ? String.format("%.0f", hitung) : String.format("%.2f", hitung))
                    + " + 273.15 <br />";

            // The Kelvin offset is added after the two-place rounding, and the sum is then
            // formatted with %.2f.
            hitung = hitung + 273.15;

            if (cariKoma(hitung).equals("nol")) {
                hasil = String.format("%.0f", hitung);
                body += putarkoma + " F = " + hasil + " K";
            } else {
                hasil = String.format("%.2f", hitung);
                body += putarkoma + " F = " + hasil + " K";
            }
        }

        // Reamur

        // disini convert nya ke fahrenheit
        if (from == 3 && to == 2) {
            body += "<center><h4>" + getString(R.string.r_f) + "</h4></center>";
            body += putarkoma + " R = 9/4 x " + putarkoma + " + 32<br/>";

            body += putarkoma + " R = (9 x " + putarkoma + ")/4 + 32<br/>";

            hitung = value * 9;
            body += putarkoma + " R = "
                    + ((cariKoma(hitung).equals("nol")) ? String.format("%.0f", hitung) : String.format("%.2f", hitung))
                    + "/4 + 32<br />";

            hitung = round(hitung / 4, 2);
            body += putarkoma + " R = "
                    + ((cariKoma(hitung).equals("nol")) ? String.format("%.0f", hitung) : String.format("%.2f", hitung))
                    + " + 32<br />";

            hitung = hitung + 32;
            if (cariKoma(hitung).equals("nol")) {
                hasil = String.format("%.0f", hitung);
                body += putarkoma + " R = " + hasil + " F";
            } else {
                hasil = String.format("%.2f", hitung);
                body += putarkoma + " R = " + hasil + " F";
            }
        }

        // disini convert nya ke Celcius
        else if (from == 3 && to == 1) {
            body += "<center><h4>" + getString(R.string.r_c) + "</h4></center>";

            body += putarkoma + " R = 5/4 x " + putarkoma + "<br/>";

            body += putarkoma + " R = (5 x " + putarkoma + ")/4<br/>";

            hitung = value * 5;
            body += putarkoma + " R = "
                    + ((cariKoma(hitung).equals("nol")) ? String.format("%.0f", hitung) : String.format("%.2f", hitung))
                    + "/4<br />";

            hitung = round(hitung / 4, 2);
            if (cariKoma(hitung).equals("nol")) {
                hasil = String.format("%.0f", hitung);
                body += putarkoma + " R = " + hasil + " C";
            } else {
                hasil = String.format("%.2f", hitung);
                body += putarkoma + " R = " + hasil + " C";
            }
        }
        // disini convert nya ke Kelvin
        else if (from == 3 && to == 4) {
            body += "<center><h4>" + getString(R.string.r_k) + "</h4></center>";
            body += putarkoma + " R = 5/4 x " + putarkoma + " + 273.15<br/>";

            body += putarkoma + " R = (5 x " + putarkoma + ")/4 + 273.15<br/>";

            hitung = value * 5;
            body += putarkoma + " R = "
                    + ((cariKoma(hitung).equals("nol")) ? String.format("%.0f", hitung) : String.format("%.2f", hitung))
                    + "/4 + 273.15<br />";

            hitung = round(hitung / 4, 2);
            body += putarkoma + " R = "
                    + ((cariKoma(hitung).equals("nol")) ? String.format("%.0f", hitung) : String.format("%.2f", hitung))
                    + " + 273.15 <br />";
            hitung = hitung + 273.15;

            if (cariKoma(hitung).equals("nol")) {
                hasil = String.format("%.0f", hitung);
                body += putarkoma + " R = " + hasil + " K";
            } else {
                hasil = String.format("%.2f", hitung);
                body += putarkoma + " R = " + hasil + " K";
            }
        }

        // Kelvin

        // disini convert nya ke Celcius
        if (from == 4 && to == 1) {
            body += "<center><h4>" + getString(R.string.k_c) + "</h4></center>";

            body += putarkoma + " K = " + putarkoma + " - 273.15<br/>";

            hitung = value - 273.15;

            if (cariKoma(hitung).equals("nol")) {
                hasil = String.format("%.0f", hitung);
                body += putarkoma + " K = " + hasil + " C";
            } else {
                hasil = String.format("%.2f", hitung);
                body += putarkoma + " K = " + hasil + " C";
            }
        }
        // disini convert nya ke Fahrenheit
        else if (from == 4 && to == 2) {
            body += "<center><h4>" + getString(R.string.k_f) + "</h4></center>";

            body += putarkoma + " K = 9/5 x (" + putarkoma + " - 273.15) + 32<br/>";

            hitung = value - 273.15;
            if (cariKoma(hitung).equals("nol")) {
                selisih = String.format("%.0f", hitung);
            } else {
                selisih = String.format("%.2f", hitung);
            }

            body += putarkoma + " K = 9/5 x " + selisih + " + 32<br/>";

            body += putarkoma + " K = (9 x " + selisih + ")/5 + 32<br />";

            hitung = hitung * 9;

            body += putarkoma + " K = "
                    + ((cariKoma(hitung).equals("nol")) ? String.format("%.0f", hitung) : String.format("%.2f", hitung))
                    + "/5 + 32 <br />";

            hitung = round(hitung / 5, 2);

            body += putarkoma + " K = "
                    + ((cariKoma(hitung).equals("nol")) ? String.format("%.0f", hitung) : String.format("%.2f", hitung))
                    + " + 32 <br />";

            hitung = hitung + 32;

            if (cariKoma(hitung).equals("nol")) {
                hasil = String.format("%.0f", hitung);
                body += putarkoma + " K = " + hasil + " F";
            } else {
                hasil = String.format("%.2f", hitung);
                body += putarkoma + " K = " + hasil + " F";
            }
        }
        // disini convert nya ke Reamur
        else if (from == 4 && to == 3) {
            body += "<center><h4>" + getString(R.string.k_r) + "</h4></center>";

            body += putarkoma + " K = 4/5 x (" + putarkoma + " - 273.15)<br/>";

            hitung = value - 273.15;
            if (cariKoma(hitung).equals("nol")) {
                selisih = String.format("%.0f", hitung);
            } else {
                selisih = String.format("%.2f", hitung);
            }

            body += putarkoma + " K = 4/5 x " + selisih + "<br/>";

            body += putarkoma + " K = (4 x " + selisih + ")/5<br />";

            hitung = hitung * 4;

            body += putarkoma + " K = "
                    + ((cariKoma(hitung).equals("nol")) ? String.format("%.0f", hitung) : String.format("%.2f", hitung))
                    + "/5 <br />";

            hitung = round(hitung / 5, 2);
            if (cariKoma(hitung).equals("nol")) {
                hasil = String.format("%.0f", hitung);
                body += putarkoma + " K = " + hasil + " R";
            } else {
                hasil = String.format("%.2f", hitung);
                body += putarkoma + " K = " + hasil + " R";
            }
        }

        // The text view shows only the final number, with no unit; the units and steps appear only
        // in the HTML.
        tvHasil.setText(hasil);
        // The asset base URL makes relative references inside the HTML resolve against the app's
        // assets folder. A null history URL means no history entry is recorded for this page.
        wv.loadDataWithBaseURL("file:///android_asset/", body, "text/html",
                "UTF-8", null);
    }

    /**
     * Classifies the fractional part by every digit between the point and any exponent: "nol"
     * when all are 0, "ada" when one is 1-9 or the exponent is negative, "g" when the text has no
     * point at all. So 25.0 gives "nol", and 36.6, 1.05 and 1.0E-4 give "ada".
     */
    String cariKoma(double value) {
        String[] hasil;
        String result = "g";
        // For finite values, Double.toString always writes a point, so "g" comes only from NaN and
        // the infinities. Double.valueOf accepts those words, so they can reach this method from
        // the text field.
        String str = String.valueOf(value);

        if (str.contains(".")) {
            // The point must be escaped because split takes a regex and a bare "." would match
            // every character. Large values print as "1.0E10", whose exponent is left out.
            hasil = str.split("\\.");
            if (hasil[1].split("E")[0].replace("0", "").length() > 0 || hasil[1].contains("E-")) {
                result = "ada";
            } else {
                result = "nol";
            }
        } else {
            result = "g";
        }
        return result;
    }

    /**
     * Scales the value by 10 to the power of places, rounds it to a whole long with Math.round
     * (halves go toward positive infinity), then divides back. Example: 65.876 with 2 places
     * becomes 6587.6, then 6588, then 65.88. A negative places throws. Products beyond the long
     * range saturate at Long.MAX_VALUE.
     */
    public static double round(double value, int places) {
        if (places < 0)
            throw new IllegalArgumentException();

        // The cast is exact for small place counts, since Math.pow(10, 2) is exactly 100.0.
        long factor = (long) Math.pow(10, places);
        value = value * factor;
        long tmp = Math.round(value);
        return (double) tmp / factor;
    }

    /**
     * True when the text is empty or is no number that Double.valueOf can read, such as "." or "-".
     * The density pages use it too.
     */
    static boolean bukanAngka(String teks) {
        // Double.valueOf ignores leading and trailing whitespace and accepts forms such as "1e3"
        // and "NaN", so these count as numbers here. An empty string throws and is reported as not
        // a number.
        try {
            Double.valueOf(teks);
            return false;
        } catch (NumberFormatException e) {
            return true;
        }
    }


}

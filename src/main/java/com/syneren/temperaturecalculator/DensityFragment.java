/*
 * Solves density = mass / volume for whichever quantity the user marks as unknown, and shows the
 * steps. spTanya picks the unknown (positions 1, 2 and 3 for mass, volume and density), and
 * klikTanya clears the fields and enables the two inputs that are needed. A press on btCalc goes
 * through hitung: it reads the three fields, checks the two inputs, calls kalkulasi, and writes
 * the result into the empty field through dob_ke_int. kalkulasi also writes an HTML explanation
 * into wv. Before any checks, every press calls hitungKlik and iklanTampil on the host activity's
 * SimpanPreferences.
 */
package com.syneren.temperaturecalculator;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

public class DensityFragment extends Fragment {

    /**
     * ed1, ed2 and ed3 hold mass, volume and density in that order. hitung reads them as those
     * quantities and writes each result back into the one that was unknown.
     */
    EditText ed1, ed2, ed3;
    Spinner spM, spV, spD;
    Spinner spTanya;
    Button btCalc;
    WebView wv;
    /**
     * Set from MainActivity on every press, not at creation, so it is always the activity's
     * current instance.
     */
    SimpanPreferences sp;

    public DensityFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_density,
                container, false);

        ed1 = (EditText) view.findViewById(R.id.ed1);
        ed2 = (EditText) view.findViewById(R.id.ed2);
        ed3 = (EditText) view.findViewById(R.id.ed3);

        spM = (Spinner) view.findViewById(R.id.sp1);
        spV = (Spinner) view.findViewById(R.id.sp2);
        spD = (Spinner) view.findViewById(R.id.sp3);

        spTanya = (Spinner) view.findViewById(R.id.spTanya);
        wv = (WebView) view.findViewById(R.id.wvKet);
        btCalc = (Button) view.findViewById(R.id.btCalc);
        btCalc.setOnClickListener(hitung);

        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
                getActivity().getBaseContext(), R.array.arr_mass,
                android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // All three unit spinners start disabled. klikTanya enables spD only after a question is
        // picked, and nothing in this class enables spM or spV, so they change only through klikD.
        spM.setEnabled(false);
        spM.setAdapter(adapter);

        ArrayAdapter<CharSequence> adapterVol = ArrayAdapter.createFromResource(
                getActivity().getBaseContext(), R.array.arr_vol,
                android.R.layout.simple_spinner_item);
        adapterVol.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spV.setEnabled(false);
        spV.setAdapter(adapterVol);

        ArrayAdapter<CharSequence> adapterAsk = ArrayAdapter.createFromResource(
                getActivity().getBaseContext(), R.array.arr_tanya,
                android.R.layout.simple_spinner_item);
        adapterAsk.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spTanya.setAdapter(adapterAsk);

        ArrayAdapter<CharSequence> adapterDensity = ArrayAdapter.createFromResource(
                getActivity().getBaseContext(), R.array.arr_density,
                android.R.layout.simple_spinner_item);
        adapterDensity.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spD.setEnabled(false);
        spD.setAdapter(adapterDensity);

        spD.setOnItemSelectedListener(klikD);
        spTanya.setOnItemSelectedListener(klikTanya);

        return view;
    }

    /**
     * Keeps the mass and volume unit spinners in step with the density unit, so the user picks
     * units through spD alone.
     */
    AdapterView.OnItemSelectedListener klikD = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Density positions 0 and 1 select mass unit 0, and every later position selects mass
            // unit 1. For example, position 2 gives spM 1 and spV 2.
            if (position == 0 || (position == 1)){
                spM.setSelection(0);
            } else {
                spM.setSelection(1);
            }
            // spV takes the same index as spD, so entries of arr_vol and arr_density are paired by
            // position.
            spV.setSelection(position);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    /**
     * Sets the form up for the chosen unknown. The unknown's field is disabled with an empty hint,
     * and focus goes to the first field the user must fill.
     */
    AdapterView.OnItemSelectedListener klikTanya = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            switch (position) {
                case 1:
                    // Clearing first makes sure no earlier result or hint stays visible before the
                    // new hints are set.
                    bersih();
                    ed1.setEnabled(false);
                    ed2.setEnabled(true);
                    ed3.setEnabled(true);
                    ed1.setHint("");
                    ed2.setHint(getString(R.string.insert_vol));
                    ed3.setHint(getString(R.string.insert_d));
                    spM.setEnabled(false);
                    spV.setEnabled(false);
                    spD.setEnabled(true);
                    ed2.requestFocus();
                    break;
                case 2:
                    bersih();
                    ed1.setEnabled(true);
                    ed2.setEnabled(false);
                    ed3.setEnabled(true);
                    ed1.setHint(getString(R.string.insert_mass));
                    ed2.setHint("");
                    ed3.setHint(getString(R.string.insert_d));
                    spM.setEnabled(false);
                    spV.setEnabled(false);
                    spD.setEnabled(true);
                    ed1.requestFocus();
                    break;
                case 3:
                    bersih();
                    ed1.setEnabled(true);
                    ed2.setEnabled(true);
                    ed3.setEnabled(false);
                    ed1.setHint(getString(R.string.insert_mass));
                    ed2.setHint(getString(R.string.insert_vol));
                    ed3.setHint("");
                    spM.setEnabled(false);
                    spV.setEnabled(false);
                    spD.setEnabled(true);
                    ed1.requestFocus();
                    break;
                // Position 0 changes nothing, so the fields keep whatever state the last question
                // left.
                default:
                    break;
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    /**
     * Calculates the unknown picked in spTanya and writes it into that field. Invalid input
     * produces a toast instead.
     */
    View.OnClickListener hitung = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int posAsk = spTanya.getSelectedItemPosition();

            String sMass = ed1.getText().toString();
            String sVol = ed2.getText().toString();
            String sDensity = ed3.getText().toString();
            // The cast assumes the host is MainActivity. The two calls run before validation, so
            // every press is counted, even when the input is then rejected.
            sp = ((MainActivity)getActivity()).sp;
            sp.hitungKlik();
            sp.iklanTampil();

            switch (posAsk) {
                case 0:
                    tampilPesan(getString(R.string.choose_unit));
                    break;

                case 1: //mencari massa
                    // Each input is checked with CalcFragment.bukanAngka before Double.valueOf
                    // parses it. The first failing field gets a toast and focus, and the
                    // calculation is skipped.
                    if (CalcFragment.bukanAngka(sVol)) {
                        tampilPesan(getString(R.string.vol_null));
                        ed2.requestFocus();
                        break;
                    } else if (CalcFragment.bukanAngka(sDensity)){
                        tampilPesan(getString(R.string.density_null));
                        ed3.requestFocus();
                        break;
                    }else{
                        // Mass is passed as 0.0 because the "m" branch ignores it. For example,
                        // volume 3 and density 2 give 6.0, which is shown as "6".
                        Double nilai = kalkulasi(0.0, Double.valueOf(sVol), Double.valueOf(sDensity), "m");
                        ed1.setText(dob_ke_int(nilai));
                    }
                    break;

                case 2: //mencari volume
                    if (CalcFragment.bukanAngka(sMass)){
                        tampilPesan(getString(R.string.mass_null));
                        ed1.requestFocus();
                        break;
                    }else if (CalcFragment.bukanAngka(sDensity)){
                        tampilPesan(getString(R.string.density_null));
                        ed3.requestFocus();
                        break;
                    }else{
                        // A density of 0 gives Infinity, which is shown as "Infinity", and mass 0
                        // with density 0 gives NaN.
                        Double nilai = kalkulasi(Double.valueOf(sMass), 0.0, Double.valueOf(sDensity), "v");
                        ed2.setText(dob_ke_int(nilai));
                    }
                    break;

                case 3: //mencari densitas
                    if (CalcFragment.bukanAngka(sMass)){
                        tampilPesan(getString(R.string.mass_null));
                        ed1.requestFocus();
                        break;
                    }else if (CalcFragment.bukanAngka(sVol)){
                        tampilPesan(getString(R.string.vol_null));
                        ed2.requestFocus();
                        break;
                    }else{
                        Double nilai = kalkulasi(Double.valueOf(sMass), Double.valueOf(sVol), 0.0, "d");
                        ed3.setText(dob_ke_int(nilai));
                    }
                    break;

                default:
                    break;
            }

            // The keyboard is hidden after every press, including rejected input and position 0.
            InputMethodManager inputManager = (InputMethodManager)
                    getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(
                    getActivity().getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    };

    /**
     * Empties all three fields and their hints. klikTanya calls this before setting the hints for
     * the new question.
     */
    private void bersih() {
        ed1.setText("");
        ed2.setText("");
        ed3.setText("");
        ed1.setHint("");
        ed2.setHint("");
        ed3.setHint("");
    }

    private void tampilPesan(String msg) {
        Toast.makeText(getActivity().getBaseContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * jenis selects the formula: "m" gives density × volume, "v" gives mass / density, and any
     * other value gives mass / volume. The argument for the unknown is ignored.
     */
    private double kalkulasi(double Massa, double Volume, double Densitas, String jenis) {
        double jawaban;
        // Starts with the heading, then adds the general formula, the formula with the numbers
        // filled in, and the result, each formatted by dob_ke_int.
        String jawab = "<h3>" + getString(R.string.explain) + "</h3>";
        if (jenis.equals("m")){
            jawaban = Densitas * Volume;
            //compose jawaban
            jawab += "<p>" + getString(R.string.massa) + " = " + getString(R.string.density) + " x " +getString(R.string.volume)+"</p>"+
                    "<p>" +getString(R.string.massa) + " = " + dob_ke_int(Densitas) + " x " + dob_ke_int(Volume)+"</p>"+
                    "<p>" +getString(R.string.massa) + " = " + dob_ke_int(jawaban)+"</p>";
        }else if (jenis.equals("v")){
            jawaban = Massa/Densitas;
            //compose jawaban
            jawab += getString(R.string.volume) + " = " + getString(R.string.massa) + " / " + getString(R.string.density) +
                    "<p>" +getString(R.string.volume) + " = " + dob_ke_int(Massa) + " / " + dob_ke_int(Densitas)+"</p>"+
                    "<p>" +getString(R.string.volume) + " = " + dob_ke_int(jawaban)+"</p>";
        }else{
            jawaban = Massa/Volume;
            //compose jawaban
            jawab += getString(R.string.density) + " = " + getString(R.string.massa) + " / " + getString(R.string.volume) +
                    "<p>" +getString(R.string.density) + " = " + dob_ke_int(Massa) + " / " + dob_ke_int(Volume)+"</p>"+
                    "<p>" +getString(R.string.density) + " = " + dob_ke_int(jawaban)+"</p>";
        }
        // loadData replaces the page on each call, so wv shows only the latest explanation.
        wv.loadData(jawab, "text/html", "UTF-8");
        return jawaban;
    }

    /**
     * Looks at every digit after the point of String.valueOf(d), up to any exponent. 2.5, 1.05 and
     * 1.0E-5 give "ada" and 3.0 gives "nol". NaN and Infinity have no point, so they give "g".
     */
    String cariKoma(double d){
        String jadi = String.valueOf(d);
        if (jadi.contains(".")){
            // split takes a regular expression, so the point must be escaped. Otherwise every
            // character would count as a separator.
            String[] pisah = jadi.split("\\.");
            // Only the digits before any exponent count. A negative exponent counts as a fraction
            // even when those digits are all zero.
            if (pisah[1].split("E")[0].replace("0", "").length() > 0 || pisah[1].contains("E-")) {
                return "ada";
            }else {
                return "nol";
            }
        }
        return "g";
    }

    /**
     * Drops the ".0" from whole-looking values: 4.0 shows as "4" and 1.0E10 as "10000000000", while
     * 2.5 stays "2.5". Callers pass autoboxed doubles, so value is never null here.
     */
    private String dob_ke_int(Double value){
        if (cariKoma(value).equals("nol")){
            // "%.0f" prints the whole value without an exponent, so 1.0E10 becomes "10000000000".
            return String.format("%.0f", value);
        }else {
            return String.valueOf(value);
        }
    }

    /**
     * Rounds to places decimals by scaling with a power of ten, rounding to the nearest long and
     * scaling back. Negative places throw.
     */
    public static double round(double value, int places) {
        if (places < 0) throw new IllegalArgumentException();

        // For example, value 3.14159 and places 2 give factor 100 and 314.159, which rounds to 314
        // and comes back as 3.14.
        long factor = (long) Math.pow(10, places);
        value = value * factor;
        long tmp = Math.round(value);
        return (double) tmp / factor;
    }
}

/*
 * Shows a read-only formula sheet in a WebView. The int argument "data" chooses which sheet: 1
 * gives the temperature conversion formulas, and any other value gives the mass, volume and
 * density formulas. Both sheets are built as HTML strings from string resources and loaded with
 * the assets folder as the base URL, so style.css applies to them. The fragment must be created
 * with an arguments Bundle, as MainActivity does, because getArguments() is read without a null
 * check.
 */
package com.syneren.temperaturecalculator;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

public class MainActivityFragment extends Fragment {

    WebView wv;

    public MainActivityFragment() {
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_main, container, false);
        wv =  (WebView) rootView.findViewById(R.id.wvRumus);

        Bundle b = getArguments();
        // Bundle.getInt returns 0 when "data" is missing, so a Bundle without it shows the density
        // sheet.
        int pointer = b.getInt("data");
        if (pointer == 1){
            rumus();
        }else
            rumus_massa();

        return rootView;
    }

    /**
     * Builds four bordered boxes, one for each starting scale (C, R, F and K), each converting to
     * the other three. Fractions use the frac class from style.css.
     */
    private void rumus(){
        String rumus;
        String font = "<link rel=\"stylesheet\" type=\"text/css\" href=\"style.css\" />";
        // The formulas are written out in full. For example, C to F is 9/5 × C + 32, so 100 gives
        // 212, and C to R is 4/5 × C, so 100 gives 80.
        rumus = font + "<center><h3>" + getString(R.string.rumus)+"</h3></center>"+
                "<div style=\"border:3px solid #CCC;text-align:center;font-size:10pt\">"+
                "<p>"+getString(R.string.c_f)+"</p><p>" +
                "F = " +
                "<span class=\"frac\" >" +
                "<sup>9</sup><span>/</span><sub>5</sub></span>" +
                " x " + getString(R.string.c_val)+" + 32</p>" +
                "<hr />"+
                "<p>"+getString(R.string.c_r)+"</p><p>" +
                "R = <span class=\"frac\" style=\"font-size:10pt\">" +
                "<sup>4</sup>" +
                "<span>/</span><sub>5</sub></span> x "+getString(R.string.c_val)+"</p>" +
                "<hr />" +
                "<p>"+getString(R.string.c_k)+"</p><p>" +
                "K = <span style=\"font-size:10pt\">"+getString(R.string.c_val)+" + 273.15</span></p>" +
                "</div><br />"+
                "<div style=\"border:3px solid #CCC;text-align:center;font-size:10pt\">"+
                "<p>"+getString(R.string.r_f)+"</p><p>" +
                "F = <span class=\"frac\" >" +
                "<sup>9</sup><span>/</span><sub>4</sub></span>" +
                " x "+getString(R.string.r_val)+" + 32</p>" +
                "<hr />"+
                "<p>"+getString(R.string.r_c)+"</p><p>" +
                "C = <span class=\"frac\" style=\"font-size:10pt\">" +
                "<sup>5</sup><span>/</span><sub>4</sub></span> x " +
                ""+getString(R.string.r_val)+"</p>" +
                "<hr />" +
                "<p>"+getString(R.string.r_k)+"</p><p>" +
                "K = <span class=\"frac\" style=\"font-size:10pt\">" +
                "<sup>5</sup><span>/</span><sub>4</sub></span> x "+
                ""+getString(R.string.r_val)+" + 273.15</p>" +
                "</div><br />"+
                "<div style=\"border:3px solid #CCC;text-align:center;font-size:10pt\">"+
                "<p>"+getString(R.string.f_c)+"</p><p>" +
                "C = <span class=\"frac\" >" +
                "<sup>5</sup><span>/</span><sub>9</sub></span> x " +
                "("+getString(R.string.f_val)+" - 32)</p>" +
                "<hr />"+
                "<p>"+getString(R.string.f_r)+"</p><p>" +
                "R = <span class=\"frac\" style=\"font-size:10pt\">" +
                "<sup>4</sup><span>/</span><sub>9</sub></span> x " +
                "("+getString(R.string.f_val)+" - 32 )</p>" +
                "<hr />"+
                "<p>"+getString(R.string.f_k)+"</p><p>" +
                "K = <span class=\"frac\" >" +
                "<sup>5</sup><span>/</span><sub>9</sub></span> x " +
                "("+getString(R.string.f_val)+" - 32)+273.15" +
                "</div><br /><div style=\"border:3px solid #CCC;text-align:center;font-size:10pt\">"+
                "<p>"+getString(R.string.k_c)+"</p><p>" +
                "C = " +getString(R.string.k_val) + " - 273.15</p>" +
                "<hr />"+
                "<p>"+getString(R.string.k_r)+"</p><p>" +
                "R = <span class=\"frac\" style=\"font-size:10pt\">" +
                "<sup>4</sup><span>/</span><sub>5</sub></span> x (" +
                getString(R.string.k_val) + " - 273.15) " +
                "</p><hr />"+
                "<p>"+getString(R.string.k_f)+"</p><p>" +
                "F = <span class=\"frac\" style=\"font-size:10pt\">" +
                "<sup>9</sup><span>/</span><sub>5</sub></span> x (" +
                 getString(R.string.k_val) + " - 273.15) + 32" +
                "</p>";
        // The assets base URL lets the relative href "style.css" resolve to the file in the app's
        // assets.
        wv.loadDataWithBaseURL("file:///android_asset/",rumus, "text/html", "UTF-8", null);
    }

    /**
     * Shows the three forms of the density relation in one box, matching the formulas
     * DensityFragment.kalkulasi uses.
     */
    private void rumus_massa(){
        String rumus;
        String font = "<link rel=\"stylesheet\" type=\"text/css\" href=\"style.css\" />";
        rumus = font + "<center><h3>" + getString(R.string.rumus_m)+"</h3></center>"+
                "<div style=\"border:3px solid #CCC;text-align:center;font-size:10pt\">"+
                "<p>"+getString(R.string.density)+" = "+getString(R.string.massa) +
                " / "+getString(R.string.volume)+"</p><hr />"+
                "<p>"+getString(R.string.massa)+" = "+getString(R.string.density) +
                " x "+getString(R.string.volume)+"</p><hr />"+
                "<p>"+getString(R.string.volume)+" = "+getString(R.string.massa) +
                " / "+getString(R.string.density)+"</p>"+
                "</div>";
        // Uses the same assets base URL as rumus, so both sheets share the same stylesheet.
        wv.loadDataWithBaseURL("file:///android_asset/",rumus, "text/html", "UTF-8", null);
    }
}

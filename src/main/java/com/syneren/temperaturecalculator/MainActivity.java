/*
 * Hosts one fragment at a time in R.id.fragment, starting with the temperature formula sheet, and
 * swaps it through the options menu. It also sets up a banner ad and an interstitial ad, and each
 * reloads after it is closed. The interstitial and its request live in static fields, so other
 * classes can call mintaIklan and tampilIklan without a reference to the activity. Those calls
 * need onCreate to have run, because iad is created there. The SimpanPreferences created here is
 * read by DensityFragment through getActivity().
 */
package com.syneren.temperaturecalculator;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class MainActivity extends AppCompatActivity {

    AlertDialog levelDialog;
    ArrayAdapter<CharSequence> adapter;
    /**
     * DensityFragment reads this by casting getActivity(), so it must be set before that
     * fragment's button is used.
     */
    SimpanPreferences sp;

    AdRequest adRequest1;
    AdView mAdView;
    /**
     * Static so the static mintaIklan and tampilIklan can reach it. It holds the instance made by
     * the most recent onCreate.
     */
    static InterstitialAd iad;
    static AdRequest adReq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        sp = new SimpanPreferences(MainActivity.this);

        // On recreation the FragmentManager restores the fragment already shown, so adding one
        // again would stack a duplicate in the container.
        if (savedInstanceState == null) {
            Fragment fm = new MainActivityFragment();
            Bundle data = new Bundle();
            // "data" set to 1 makes MainActivityFragment show the temperature formulas.
            data.putInt("data", 1);
            fm.setArguments(data);
            FragmentManager fM = getSupportFragmentManager();
            FragmentTransaction fT = fM.beginTransaction();
            fT.add(R.id.fragment, fm);
            fT.commit();
        }

        mAdView = (AdView) findViewById(R.id.adView);
        // Initialized before the first banner or interstitial load.
        MobileAds.initialize(getApplicationContext(),getString(R.string.iklan));
        // When the banner is closed, a new banner request is made.
        mAdView.setAdListener(new AdListener(){

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                tampilIklanKecil(); //meminta iklan baru lagi setelah iklan ditutup
            }
        });
        tampilIklanKecil();


        // When the interstitial is closed, a new one is loaded right away, so tampilIklan usually
        // finds an ad ready.
        iad = new InterstitialAd(this);
        iad.setAdUnitId(getString(R.string.iklanBesar));
        iad.setAdListener(new AdListener(){

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mintaIklan(); //meminta iklan baru lagi setelah iklan ditutup
            }
        });
        mintaIklan();

    }

    /**
     * Builds a fresh request on each call and starts loading into iad.
     */
    protected static void mintaIklan(){
        adReq = new AdRequest.Builder().build();
        iad.loadAd(adReq);
    }

    /**
     * Does nothing when no ad has finished loading, so a caller never waits or fails here.
     */
    protected static void tampilIklan(){
        if (iad.isLoaded())
            iad.show();
    }

    private void tampilIklanKecil() {
        adRequest1 = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest1);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each screen item replaces the current fragment with a new instance, so no state from the
        // previous screen carries over.
        int id = item.getItemId();

        if (id == R.id.action_formula) {
            Fragment fm = new MainActivityFragment();
            Bundle data = new Bundle();
            // 1 selects the temperature formula sheet, and 2 (below) selects the mass, volume and
            // density sheet.
            data.putInt("data", 1);
            fm.setArguments(data);

            FragmentManager fM = getSupportFragmentManager();
            FragmentTransaction fT = fM.beginTransaction();
            fT.replace(R.id.fragment, fm, "ft");
            fT.commit();
            return true;
        }else if (id == R.id.action_formula_density) {
            Fragment fm = new MainActivityFragment();
            Bundle data = new Bundle();
            data.putInt("data", 2);
            fm.setArguments(data);

            FragmentManager fM = getSupportFragmentManager();
            FragmentTransaction fT = fM.beginTransaction();
            fT.replace(R.id.fragment, fm, "fm");
            fT.commit();
            return true;
        }else if (id == R.id.action_calc) {
            CalcFragment cF = new CalcFragment();
            FragmentManager fM = getSupportFragmentManager();
            FragmentTransaction fT = fM.beginTransaction();
            fT.replace(R.id.fragment, cF);
            fT.commit();
            return true;
        }else if (id == R.id.action_densitas){
            DensityFragment dF = new DensityFragment();
            FragmentManager fM = getSupportFragmentManager();
            FragmentTransaction fT = fM.beginTransaction();
            fT.replace(R.id.fragment, dF);
            fT.commit();
            return true;
        }else if (id == R.id.action_densitas_convert){
            DensityConverterFragment cF = new DensityConverterFragment();
            FragmentManager fM = getSupportFragmentManager();
            FragmentTransaction fT = fM.beginTransaction();
            fT.replace(R.id.fragment, cF);
            fT.commit();
            return true;
        }else if (id == R.id.action_share) {
            // Sends the app name as the subject and a store link as plain text to any app that
            // accepts it.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
            intent.putExtra(Intent.EXTRA_TEXT,
                    getString(R.string.shareAp) + " " + "https://play.google.com/store/apps/details?id=com.example.temperaturecalculator");
            intent.setType("text/plain");
            startActivity(intent);
            return true;
        }
        else if (id == R.id.action_exit){
            // Clears the click count both through sp and in the static nilaiKlik before closing
            // the activity.
            sp.resetKlik();
            SimpanPreferences.nilaiKlik = 0;
            finish();
        }else if (id == R.id.action_policy){
            startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("http://maker.example/policy/temperatur.html")));
        }
        // The exit and policy items reach this line instead of returning true, like any item not
        // matched above.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds an HTML snippet: the R.string.buat text, then a table with a blog link and a second
     * row labelled with the same string.
     */
    String about(){
        return getString(R.string.buat) + " <br /><table><tr><td>Blog </td>" +
                "<td><a href='http://maker.example'> http://maker.example</a></td></tr>" +
                "<tr><td>" + getString(R.string.buat) + "</td><td> <a href='http://kursus.maker.example'>" +
                "kursus.maker.example</a></td></tr></table>";
    }
}

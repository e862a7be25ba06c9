/*
 * Counts clicks persistently in the private "dataKlik" preferences and asks MainActivity to show
 * and request an ad at certain counts; hitungKlik must run before iklanTampil so the static count
 * is current.
 */
package com.syneren.temperaturecalculator;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

public class SimpanPreferences {

    SharedPreferences dataKlik;
    SharedPreferences.Editor editData;
    Context konteks;
    int klik;
    static int nilaiKlik;
    static protected ArrayList arAngka = new ArrayList();

    SimpanPreferences(Context konteks) {
        this.konteks = konteks;
        dataKlik = konteks.getSharedPreferences("dataKlik", Context.MODE_PRIVATE);
        editData = dataKlik.edit();
        // Fills the shared list with the multiples of 4 from 4 to 96.
        for(int i=4; i<100; i+=4) {
            arAngka.add(i);
        }
    }

    protected void hitungKlik(){
        klik = dataKlik.getInt("klik", 0);
        // The incremented total is kept in a static field so iklanTampil can check it.
        nilaiKlik = klik+1;

        editData.putInt("klik", nilaiKlik);
        editData.commit();
    }

    protected void iklanTampil() {
        // For example, the 8th click matches and triggers the ad, but the 9th and the 100th do
        // not.
        if(arAngka.contains(nilaiKlik)) {
            MainActivity.tampilIklan();
            MainActivity.mintaIklan();
        }
    }

    protected void resetKlik() {
        editData.putInt("klik", 0);
        editData.commit();
    }
}

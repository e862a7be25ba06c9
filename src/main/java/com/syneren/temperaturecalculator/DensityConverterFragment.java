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

/**
 * Converts a density value between the four units listed in R.array.arr_density and shows the
 * result plus a step-by-step explanation. The branches assume position 0 is the m3 unit, 1 is L, 2
 * is cm3 and 3 is mL.
 */
public class DensityConverterFragment extends Fragment {

    EditText ed1;
    TextView tvHasil;
    Spinner sp1, sp2;
    WebView wv;
    Button btCalc;

    /**
     * Only assigned inside the click handler, taken from MainActivity, so it is null until the
     * first calculation with non-empty input.
     */
    SimpanPreferences sp;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_density_converter, container, false);

        // bagian akses komponen / view yang ada pada layout
        // akses editext
        ed1 = (EditText) rootView.findViewById(R.id.ed1);

        // akses textview
        tvHasil = (TextView) rootView.findViewById(R.id.tvHasil);

        // akses spinner
        sp1 = (Spinner) rootView.findViewById(R.id.sp1);
        sp2 = (Spinner) rootView.findViewById(R.id.sp2);

        // akses webview
        wv = (WebView) rootView.findViewById(R.id.wvKet);

        // akses button
        btCalc = (Button) rootView.findViewById(R.id.btCalc);
        // hitung is an instance field initialised when the fragment is constructed, so it is
        // already non-null when this runs.
        btCalc.setOnClickListener(hitung);

        // membuat ArrayAdapter untuk mengisi spinner dengan data dari arr_density
        ArrayAdapter<CharSequence> adapterAwal = ArrayAdapter.createFromResource(getActivity().getBaseContext(), R.array.arr_density,
                android.R.layout.simple_spinner_item);

        adapterAwal.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp1.setAdapter(adapterAwal);

        // membuat ArrayAdapter untuk mengisi Spinner ke-2 dengan data dari arr_density
        ArrayAdapter<CharSequence> adapterTujuan = ArrayAdapter.createFromResource(getActivity().getBaseContext(), R.array.arr_density,
                android.R.layout.simple_spinner_item);

        adapterTujuan.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Both spinners read the same arr_density array, so one position means the same unit in
        // both. The unit pairs in konversi depend on that.
        sp2.setAdapter(adapterTujuan);

        return rootView;
    }


    // respon terhadap Button (btCalc)
    View.OnClickListener hitung = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // ambil data input dari user
            String strAwal = ed1.getText().toString();

            // ambil posisi/index spinner awal dan tujuan
            int spAwal = sp1.getSelectedItemPosition();
            // Positions are read before the empty check but are only used when there is input.
            int spTujuan = sp2.getSelectedItemPosition();

            // cek apakah user tadi tidak memasukkan angka
            if (CalcFragment.bukanAngka(strAwal)) {
                // kalau tidak memasukkan angka, maka bikin peringatan (toast)
                Toast.makeText(getActivity().getBaseContext(), getString(R.string.cekAngka),
                        Toast.LENGTH_SHORT).show();
            } else {
                // kalau tadi input angka ...

                // akses kelas SimpanPreferences dari MainActivity
                sp = ((MainActivity) getActivity()).sp;

                // The click is counted before the number is parsed; the check above has made sure
                // that it parses.
                sp.hitungKlik(); // tambah klik kalkulasi
                sp.iklanTampil();

                double valAwal = Double.valueOf(strAwal); // konversi string input menjadi double/desimal

                // susun nilai variabel "valAwal" dan besaran hasil konversi untuk ditampilkan
                konversi(valAwal, spAwal, spTujuan);
            }
        }
    };


    /**
     * Builds the result text and the HTML explanation for one unit pair. When both spinners have
     * the same position, no branch matches: hasil stays "", the result view is cleared and only
     * the heading is shown.
     */
    private void konversi(double valAwal, int spAwal, int spTujuan) {

        // mengecek apakah ada data desimal atau bukan (ada atau tidaknya "koma")
        String cariKoma = cariKoma(valAwal);

        // membuat variable (+ inisialisasi) yang berisi konten input nilai dari user di EditText
        String n1 = "";
        if (cariKoma.equals("nol")) { // cek apakah string: cariKoma bernilai "nol", yang berarti ada nilai desimalnya yang bernilai nol (no koma)
            // Whole numbers are shown without ".0". For example, 143.0 becomes "143" and 1.0E7
            // becomes "10000000".
            n1 = String.format("%.0f", valAwal);
        } else {
            // Otherwise Double.toString's form is kept, e.g. "2.5", or "1.5E7" for 15000000. The
            // "5" before the E counts as a non-zero decimal.
            n1 = String.valueOf(valAwal);
        }

        // untuk menyusun nilai hasil konversi dari nilai n1
        String hasil = "";

        // buat atau update teks di layar untuk penjelasan
        String html = "<center><h4>" + getString(R.string.explain) + "</h4></center>";

        // tampung teks item / pilihan dari Spinner 1 dan spinner ke-2
        String spinnerAwal = sp1.getSelectedItem().toString(); // teks pilihan di Spinner 1
        String spinnerTujuan = sp2.getSelectedItem().toString(); // teks pilihan di Spinner 2

        // jika spAwal dan spTujuan bernilai 0 dan 1
        if (spAwal == 0 && spTujuan == 1) {
            html = html + "<p>1 m<sup>3</sup> = 1000 L</p>"; // pakai tag html <sup> untuk penulisan angka pangkat

            html = html + n1 + " " + spinnerAwal + " = " + n1 + " x 1/1000<br />";

            html = html + n1 + " " + spinnerAwal + " = " + n1 + "/1000<br />";

            // m3 to L divides by 1000, e.g. 2500 becomes 2.5. The result uses the same
            // whole-number formatting as n1.
            String cariKomaN1 = cariKoma(valAwal / 1000);
            if (cariKomaN1.equals("nol")) { // cek apakah string: cariKomaN1 bernilai "nol", yang berarti ada nilai desimalnya yang bernilai nol (no koma)
                hasil = String.format("%.0f", (valAwal / 1000));
            } else {
                hasil = String.valueOf((valAwal / 1000));
            }
            html = html + n1 + " " + spinnerAwal + " = " + hasil + " " + spinnerTujuan;

        }

        else if (spAwal == 0 && spTujuan == 2) {
            // jika spAwal dan spTujuan bernilai 0 dan 2

            html = html + "<p>1 kg = 1000 g</p>";

            html = html + "<p>1 m<sup>3</sup> = 1000000 cm<sup>3</sup></p>"; // pakai tag html <sup> untuk penulisan angka pangkat

            // The kg-to-g and m3-to-cm3 factors combine as 1000/1000000 = 1/1000, so the value is
            // divided by 1000.
            html = html + n1 + " " + spinnerAwal + " = " + n1 + " x (1000 / 1000000)<br />";

            html = html + n1 + " " + spinnerAwal + " = " + n1 + " x (1/1000 )<br />";
            String cariKomaN1 = cariKoma(valAwal / 1000);
            if (cariKomaN1.equals("nol")) { // cek apakah string: cariKomaN1 bernilai "nol", yang berarti ada nilai desimalnya yang bernilai nol (no koma)
                hasil = String.format("%.0f", (valAwal / 1000));
            } else {
                hasil = String.valueOf((valAwal / 1000));
            }
            html = html + n1 + " " + spinnerAwal + " = " + hasil + " " + spinnerTujuan;

        }

        else if (spAwal == 0 && spTujuan == 3) {
            // jika spAwal dan spTujuan bernilai 0 dan 3

            html = html + "<p>1 kg = 1000 g</p>";

            html = html + "<p>1 m<sup>3</sup> = 1000000 mL</p>"; // pakai tag html <sup> untuk penulisan angka pangkat

            html = html + n1 + " " + spinnerAwal + " = " + n1 + " x (1000 / 1000000)<br />";

            html = html + n1 + " " + spinnerAwal + " = " + n1 + " x (1/1000)<br />";

            String cariKomaN1 = cariKoma(valAwal / 1000);
            if (cariKomaN1.equals("nol")) { // cek apakah string: cariKomaN1 bernilai "nol", yang berarti ada nilai desimalnya yang bernilai nol (no koma)
                hasil = String.format("%.0f", (valAwal / 1000));
            } else {
                hasil = String.valueOf((valAwal / 1000));
            }
            html = html + n1 + " " + spinnerAwal + " = " + hasil + " " + spinnerTujuan;

        }

        else if (spAwal == 1 && spTujuan == 0) {
            // jika spAwal dan spTujuan bernilai 1 dan 0

            html = html + "<p>1 L = 1/1000 m<sup>3</sup></p>"; // pakai tag html <sup> untuk penulisan angka pangkat

            // Dividing by 1/1000 is multiplying by 1000, e.g. 2.5 becomes 2500.
            html = html + n1 + " " + spinnerAwal + " = " + n1 + " x (1 / 1/1000)<br />";

            html = html + n1 + " " + spinnerAwal + " = " + n1 + " x (1/1 x 1000/1)<br />";

            html = html + n1 + " " + spinnerAwal + " = " + n1 + " x (1 x 1000)<br />";

            String cariKomaN1 = cariKoma(valAwal * 1000);
            if (cariKomaN1.equals("nol")) { // cek apakah string: cariKomaN1 bernilai "nol", yang berarti ada nilai desimalnya yang bernilai nol (no koma)
                hasil = String.format("%.0f", (valAwal * 1000));
            } else {
                hasil = String.valueOf((valAwal * 1000));
            }
            html = html + n1 + " " + spinnerAwal + " = " + hasil + " " + spinnerTujuan;

        }

        else if (spAwal == 1 && spTujuan == 2) {
            // jika spAwal dan spTujuan bernilai 1 dan 2

            html = html + "<p>1 kg = 1000 g</p>";

            html = html + "<p>1 L = 1000 cm<sup>3</sup></p>";

            html = html + n1 + " " + spinnerAwal + " = " + n1 + " x (1000 / 1000)<br />";

            html = html + n1 + " " + spinnerAwal + " = " + n1 + " x 1<br />";
            // The factor is 1 because the 1000 from kg to g cancels the 1000 from L to cm3. The "*
            // 1" keeps this branch in the same shape as the others.
            String cariKomaN1 = cariKoma(valAwal * 1);
            if (cariKomaN1.equals("nol")) { // cek apakah string: cariKomaN1 bernilai "nol", yang berarti ada nilai desimalnya yang bernilai nol (no koma)
                hasil = String.format("%.0f", (valAwal * 1));
            } else {
                hasil = String.valueOf((valAwal * 1));
            }
            html = html + n1 + " " + spinnerAwal + " = " + hasil + " " + spinnerTujuan;

        }

        else if (spAwal == 1 && spTujuan == 3) {
            // jika spAwal dan spTujuan bernilai 1 dan 3

            html = html + "<p>1 kg = 1000 g</p>";

            html = html + "<p>1 L = 1000 mL</p>";

            html = html + n1 + " " + spinnerAwal + " = " + n1 + " x (1000/1000)<br />";

            html = html + n1 + " " + spinnerAwal + " = " + n1 + " x 1<br />";
            String cariKomaN1 = cariKoma(valAwal * 1);
            if (cariKomaN1.equals("nol")) { // cek apakah string: cariKomaN1 bernilai "nol", yang berarti ada nilai desimalnya yang bernilai nol (no koma)
                hasil = String.format("%.0f", (valAwal * 1));
            } else {
                hasil = String.valueOf((valAwal * 1));
            }
            html = html + n1 + " " + spinnerAwal + " = " + hasil + " " + spinnerTujuan;

        }

        else if (spAwal == 2 && spTujuan == 0) {
            // jika spAwal dan spTujuan bernilai 2 dan 0

            html = html + "<p>1 g = 1/1000 kg</p>";

            html = html + "<p>1 cm<sup>3</sup> = 1/1000000 m<sup>3</sup></p>"; // pakai tag html <sup> untuk penulisan angka pangkat

            // g to kg gives 1/1000 and cm3 to m3 gives 1/1000000, so the net factor is
            // 1000000/1000 = 1000. For example, 1 becomes 1000.
            html = html + n1 + " " + spinnerAwal + " = " + n1 + " x (1/1000 / 1/1000000)<br />";

            html = html + n1 + " " + spinnerAwal + " = " + n1 + " x (1/1000 x 1000000/1)<br />";

            html = html + n1 + " " + spinnerAwal + " = " + n1 + " x (1000000/1000)<br />";

            html = html + n1 + " " + spinnerAwal + " = " + n1 + " x 1000<br />";

            String cariKomaN1 = cariKoma(valAwal * 1000);
            if (cariKomaN1.equals("nol")) { // cek apakah string: cariKomaN1 bernilai "nol", yang berarti ada nilai desimalnya yang bernilai nol (no koma)
                hasil = String.format("%.0f", (valAwal * 1000));
            } else {
                hasil = String.valueOf((valAwal * 1000));
            }
            html = html + n1 + " " + spinnerAwal + " = " + hasil + " " + spinnerTujuan;

        }

        else if (spAwal == 2 && spTujuan == 1) {
            // jika spAwal dan spTujuan bernilai 2 dan 1

            html = html + "<p>1 g = 1/1000 kg</p>";

            html = html + "<p>1 cm<sup>3</sup> = 1/1000 L</p>"; // pakai tag html <sup> untuk penulisan angka pangkat

            html = html + n1 + " " + spinnerAwal + " = " + n1 + " x (1/1000 / 1/1000)<br />";

            html = html + n1 + " " + spinnerAwal + " = " + n1 + " x (1/1000 x 1000/1)<br />";

            html = html + n1 + " " + spinnerAwal + " = " + n1 + " x 1000/1000<br />";

            html = html + n1 + " " + spinnerAwal + " = " + n1 + " x 1 <br />";

            String cariKomaN1 = cariKoma(valAwal * 1);
            if (cariKomaN1.equals("nol")) { // cek apakah string: cariKomaN1 bernilai "nol", yang berarti ada nilai desimalnya yang bernilai nol (no koma)
                hasil = String.format("%.0f", (valAwal * 1));
            } else {
                hasil = String.valueOf((valAwal * 1));
            }
            html = html + n1 + " " + spinnerAwal + " = " + hasil + " " + spinnerTujuan;

        }

        else if (spAwal == 2 && spTujuan == 3) {
            // jika spAwal dan spTujuan bernilai 2 dan 3

            html = html + "<p>1 cm<sup>3</sup> = 1 mL</p>";

            // cm3 and mL are the same volume, so the value passes through unchanged.
            html = html + n1 + " " + spinnerAwal + " = " + n1 + " x 1/1<br />";

            html = html + n1 + " " + spinnerAwal + " = " + n1 + " x 1 <br />";

            String cariKomaN1 = cariKoma(valAwal * 1);
            if (cariKomaN1.equals("nol")) { // cek apakah string: cariKomaN1 bernilai "nol", yang berarti ada nilai desimalnya yang bernilai nol (no koma)
                hasil = String.format("%.0f", (valAwal * 1));
            } else {
                hasil = String.valueOf((valAwal * 1));
            }
            html = html + n1 + " " + spinnerAwal + " = " + hasil + " " + spinnerTujuan;

        }

        else if (spAwal == 3 && spTujuan == 0) {
            // jika spAwal dan spTujuan bernilai 3 dan 0

            html = html + "<p>1 g = 1/1000 kg</p>";

            html = html + "<p>1 mL = 1/1000000 m<sup>3</sup></p>"; // pakai tag html <sup> untuk penulisan angka pangkat

            // mL scales like cm3, so the steps and the factor of 1000 match the cm3-to-m3 branch.
            html = html + n1 + " " + spinnerAwal + " = " + n1 + " x (1/1000 / 1/1000000)<br />";

            html = html + n1 + " " + spinnerAwal + " = " + n1 + " x (1/1000 x 1000000/1)<br />";

            html = html + n1 + " " + spinnerAwal + " = " + n1 + " x (1000000/1000)<br />";

            html = html + n1 + " " + spinnerAwal + " = " + n1 + " x 1000<br />";

            String cariKomaN1 = cariKoma(valAwal * 1000);
            if (cariKomaN1.equals("nol")) { // cek apakah string: cariKomaN1 bernilai "nol", yang berarti ada nilai desimalnya yang bernilai nol (no koma)
                hasil = String.format("%.0f", (valAwal * 1000));
            } else {
                hasil = String.valueOf((valAwal * 1000));
            }
            html = html + n1 + " " + spinnerAwal + " = " + hasil + " " + spinnerTujuan;

        }

        else if (spAwal == 3 && spTujuan == 1) {
            // jika spAwal dan spTujuan bernilai 3 dan 1

            html = html + "<p>1 g = 1/1000 kg</p>";

            html = html + "<p>1 mL = 1/1000 L</p>";

            html = html + n1 + " " + spinnerAwal + " = " + n1 + " x (1/1000 / 1/1000)<br />";

            html = html + n1 + " " + spinnerAwal + " = " + n1 + " x (1/1000 x 1000/1)<br />";

            html = html + n1 + " " + spinnerAwal + " = " + n1 + " x 1000/1000<br />";

            html = html + n1 + " " + spinnerAwal + " = " + n1 + " x 1 <br />";

            String cariKomaN1 = cariKoma(valAwal * 1);
            if (cariKomaN1.equals("nol")) { // cek apakah string: cariKomaN1 bernilai "nol", yang berarti ada nilai desimalnya yang bernilai nol (no koma)
                hasil = String.format("%.0f", (valAwal * 1));
            } else {
                hasil = String.valueOf((valAwal * 1));
            }
            html = html + n1 + " " + spinnerAwal + " = " + hasil + " " + spinnerTujuan;

        }

        else if (spAwal == 3 && spTujuan == 2) {
            // jika spAwal dan spTujuan bernilai 3 dan 2

            html = html + "<p>1 mL = 1 cm<sup>3</sup></p>";

            html = html + n1 + " " + spinnerAwal + " = " + n1 + " x (1/1)<br />";

            html = html + n1 + " " + spinnerAwal + " = " + n1 + " x 1<br />";

            String cariKomaN1 = cariKoma(valAwal * 1);
            if (cariKomaN1.equals("nol")) { // cek apakah string: cariKomaN1 bernilai "nol", yang berarti ada nilai desimalnya yang bernilai nol (no koma)
                hasil = String.format("%.0f", (valAwal * 1));
            } else {
                hasil = String.valueOf((valAwal * 1));
            }
            html = html + n1 + " " + spinnerAwal + " = " + hasil + " " + spinnerTujuan;

        }

        // menuliskan hasil konversi ke layar via TextView
        tvHasil.setText(hasil);

        // buat atau update teks di layar untuk penjelasan
        wv.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null);

    }


    // ---------------------------
    // Method / function tambahan
    // ---------------------------

    // cari angka desimal
    String cariKoma(double valAwal) {
        // buat variabel dengan tipe "String" dimulai huruf kecil, dengan nama "s1", yang bernilai input angka dari user setelah dikonversi ke String
        String s1 = String.valueOf(valAwal);

        // "g" is returned only when the text has no ".". Double.toString always includes one for
        // finite values, so this happens only for NaN and Infinity.
        String ketemu = "g";
        // Only the digits between "." and any "E" are checked, so 1.0E7 gives "0" and 2.05 gives
        // "05". A negative exponent, as in 1.0E-5, always means decimals.
        if (s1.contains(".")) {
            // mengambil angka "0", dari nilai 143.0 -> misalnya
            String sisaDesimal = s1.split("\\.")[1];
            // abaikan bagian eksponen (mis. 1.0E7) dan cek apakah ada digit selain nol
            String digitDesimal = sisaDesimal.split("E")[0];
            // Removing every "0" leaves text only if some decimal digit is non-zero. "05" leaves
            // "5", so the result is "ada", while "0" leaves nothing, so the result is "nol".
            if (digitDesimal.replace("0", "").length() > 0 || sisaDesimal.contains("E-")) {
                // jika ada angka desimal yang lebih dari nol ...
                ketemu = "ada"; // angka yang dimaksud memiliki koma yang tidak bernilai nol
            } else {
                // jika angka desimal hanya 0 ...
                ketemu = "nol"; // angka dianggap udah tidak punya koma / desimal
            }
        }
        // Callers compare only against "nol". Both "ada" and "g" fall through to String.valueOf.
        return ketemu;
    }

    // round / bulatin angka desimal
    public static double round(double value, int places) {
        // A negative number of places would make the factor a fraction that the long cast
        // truncates to 0, so it is rejected.
        if (places < 0) {
            throw new IllegalArgumentException();
        }
        // Math.pow(10, places) cast to long is exact only up to 18 places. From 19 on it saturates
        // at Long.MAX_VALUE.
        long factor = (long) Math.pow(10, places);
        value = value * factor;
        // Math.round rounds halves upward. Example with places 2: 1.236 × 100 = 123.6, which
        // rounds to 124, and 124 / 100 gives 1.24.
        long tmp = Math.round(value);
        return (double) tmp / factor;
    }
}

/*
 * Shows three ways of opening a bottom sheet from buttons: a MiBottomSheet fragment from
 * newInstance, a BottomSheetDialog built once in onCreate with the stats layout, and a
 * MiBottomSheet made with its constructor. The dialog is kept in a field so the second button
 * reuses the same instance and onDestroy can dismiss it.
 */
package com.evreno.firebase.activities;

import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.evreno.firebase.R;
import com.evreno.firebase.others.MiBottomSheet;

public class BottomSheetActivity extends AppCompatActivity {

    private LinearLayout bottomSheet;
    private Button buno;
    private Button bdos;
    private Button btres;
    private BottomSheetDialog bsd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bottom_sheet);
        buno = findViewById(R.id.botonuno);
        bdos = findViewById(R.id.botondos);
        btres = findViewById(R.id.botontres);
        bottomSheet = findViewById(R.id.bottomSheet);
        // Attaches bottom-sheet behaviour to the sheet inside the layout; the returned behaviour
        // is not stored, so the sheet keeps default settings.
        BottomSheetBehavior.from(bottomSheet);

        //Vista con bottomSheet de Support.Design (botón dos)

        final View viewSmiley = getLayoutInflater().inflate(R.layout.bottom_sheet_stats, null);
        bsd = new BottomSheetDialog(this,R.style.BottomSheetDialogTheme);
        bsd.setContentView(viewSmiley);


        //Eventos

        //Llamada a bottomsheet por fragment manager
        buno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each fragment button adds its sheet through the fragment manager, under a
                // different tag.
                MiBottomSheet.newInstance().show(getSupportFragmentManager(),"BSDialog");
            }
        });

        bdos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bsd.show();
            }
        });

        //Llamada a bottomSheet por fragment
        btres.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MiBottomSheet().show(getSupportFragmentManager(),"TAG");
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Dismissed before destruction so that a dialog still on screen does not outlive its
        // activity's window.
        bsd.dismiss();
        super.onDestroy();
    }
}

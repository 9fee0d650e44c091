/*
 * Lets the user switch between day and night themes. The switch starts from the app-wide default
 * night mode, and each change applies the new mode globally and to this screen, then stores
 * "noche" or "dia" under the "nocturno" key of the "Preferencias" store that RMFemActivity reads
 * on create.
 */
package com.evreno.firebase.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.Toolbar;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.evreno.firebase.R;

public class SettingsActivity extends AppCompatActivity {
    Switch swDayNight;
    String nocturno;
    int modeType;
    private SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        showToolbar("Configuración",true);
        prefs = getSharedPreferences("Preferencias", Context.MODE_PRIVATE);
        swDayNight = findViewById(R.id.switch1);
        modeType = AppCompatDelegate.getDefaultNightMode();
        // When the default mode is neither YES nor NO, the switch keeps the state from its layout.
        if (modeType==AppCompatDelegate.MODE_NIGHT_YES) {
            swDayNight.setChecked(true);
        } else if (modeType==AppCompatDelegate.MODE_NIGHT_NO){
            swDayNight.setChecked(false);
        }
        // The listener is added after setChecked, so setting the starting state does not fire a
        // save.
        swDayNight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b == true) {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                    getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                    nocturno = "noche";
                }
                else{
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                    getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                    nocturno = "dia";
                }
                saveOnPreferences(nocturno);
            }
        });
    }

    /**
     * Called with true in onCreate, so the toolbar shows an up button titled with the screen name.
     */
    public void showToolbar(String title, boolean upButton) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(upButton);
    }

    /**
     * apply stores the value asynchronously, and the main screen reads it on its next create.
     */
    private void saveOnPreferences(String dayNight){
        /**
         *
         * Guarda en preferences el modo dia/noche
         *
         * */
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("nocturno", dayNight);
        editor.apply();
    }

}

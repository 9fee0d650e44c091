/*
 * Displays the activity_toast layout and does nothing more; its two view fields are never bound
 * here.
 */
package com.evreno.firebase.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evreno.firebase.R;

public class ToastActivity extends AppCompatActivity {

    private TextView texto;
    private ImageButton escudo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toast);
    }
}

/*
 * Signs a user in to Firebase with an email and password, then opens the main screen. onCreate
 * fills the fields from a remembered email and password in shared preferences. onClick checks that
 * neither field is empty before signInAccount starts the sign-in. When sign-in succeeds, the typed
 * values are written back to preferences, the fields are cleared and MainActivity starts in a
 * fresh task. An auth state listener is added in onStart and removed in onStop, and it only logs
 * sign-in changes.
 */
package com.evreno.firebase.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.evreno.firebase.R;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * MainActivity reads the same preference file and the same email key, so these names must stay
     * in step across both activities.
     */
    private static final String PREFERENCES = "Preferencias";
    /**
     * Used only as the log tag.
     */
    private static final String USUARIO = "SESION";
    private static final String CORREO = "email";
    private static final String PASS = "pass";

    FirebaseAuth mAuth;
    FirebaseAuth.AuthStateListener mAuthListener;
    Button buttonLogin;
    EditText editTextEmail;
    EditText editTextPass;

    private SharedPreferences prefs;
    private Switch switchRemember;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        prefs = getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);

        mAuth = FirebaseAuth.getInstance();

        buttonLogin = findViewById(R.id.login);
        editTextEmail = findViewById(R.id.useremail);
        editTextPass = findViewById(R.id.password);
        switchRemember = findViewById(R.id.switch_recordar);

        // Runs after the views are looked up, since it writes into the text fields and the switch.
        recuperarCampos();

        buttonLogin.setOnClickListener(this);

        mAuthListener = new FirebaseAuth.AuthStateListener() {
            @Override
            public void onAuthStateChanged(@NonNull FirebaseAuth firebaseAuth) {

                FirebaseUser usuario = firebaseAuth.getCurrentUser();

                if (usuario != null){
                    Log.d(USUARIO, "onAuthStateChanged:signed_in:" + usuario.getUid());
                } else {
                    Log.d(USUARIO, "onAuthStateChanged:signed_out");
                }

            }
        };
    }

    public void signInAccount(String email, String password) {
        mAuth.signInWithEmailAndPassword(email, password).addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(@NonNull Task<AuthResult> task) {

                // Every failed sign-in shows the same short message, whatever the cause, and
                // leaves the typed values in place.
                if (!task.isSuccessful()) {
                    Toast.makeText(LoginActivity.this, R.string.login_failed,
                            Toast.LENGTH_SHORT).show();
                } else {
                    Log.d(USUARIO, "signInWithEmail:onComplete:" + task.isSuccessful());

                    // The fields are read again here, before they are cleared just below; swapping
                    // these steps would save empty strings.
                    String correo = editTextEmail.getText().toString();
                    String pass = editTextPass.getText().toString();

                    saveOnPreferences(correo, pass);

                    editTextEmail.setText("");
                    editTextPass.setText("");

                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                    // NEW_TASK together with CLEAR_TASK drops this activity from the back stack,
                    // so Back on the main screen does not return to login.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The listener is registered only while the activity is started.
        mAuth.addAuthStateListener(mAuthListener);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mAuthListener != null) {
            mAuth.removeAuthStateListener(mAuthListener);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mAuth.removeAuthStateListener(mAuthListener);
    }


    private void recuperarCampos() {

        String correo = getUserMailPrefs();
        String pass = getUserPassPrefs();

        // Fields are restored, and the switch turned on, only when both values are stored. After a
        // sign-in with the switch off, the password is removed, so only the email is kept and
        // nothing is restored here.
        if (!TextUtils.isEmpty(correo) && !TextUtils.isEmpty(pass)){
            editTextEmail.setText(correo);
            editTextPass.setText(pass);
            switchRemember.setChecked(true);
        }
    }

    private String getUserMailPrefs(){
        return prefs.getString(CORREO, "");
    }

    private String getUserPassPrefs(){
        return prefs.getString(PASS, "");
    }

    /**
     * With the switch on, both the email and the password are stored. With it off, the email is
     * still stored and any saved password is removed. apply writes in the background.
     */
    private void saveOnPreferences(String correo, String pass) {

        if (switchRemember.isChecked()) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(CORREO, correo);
            editor.putString(PASS, pass);
            editor.apply();

        } else {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(CORREO, correo);
            editor.remove(PASS);
            editor.apply();
        }
    }

    @Override
    public void onClick(View v) {

        EditText editEmail = findViewById(R.id.useremail);
        EditText editPass = findViewById(R.id.password);

        String correo = editEmail.getText().toString();
        String pass = editPass.getText().toString();

        // matches("") is true only for an exact empty string, so a field holding spaces still goes
        // on to sign-in.
        if (correo.matches("") | pass.matches("")){
            Toast.makeText(this, "El correo o la contrase\u00f1a no pueden estar vac\u00edos.", Toast.LENGTH_SHORT).show();
        } else {
            signInAccount(editTextEmail.getText().toString(), editTextPass.getText().toString());}
    }
}

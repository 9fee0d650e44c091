/*
 * Shows one player's statistics and lets a single editor account change them. onCreate reads the
 * stored "nocturno" preference to pick the theme, the captions and the database node (plantel),
 * takes the player key from the "clavePlayer" extra, and calls bindDataToFields, which does a
 * one-time read of plantel/claveKey into the text views. The edit menu item swaps the read-only
 * views for prefilled input fields and shows the save button. That button writes the six values
 * through savePlayer, swaps the views back and reads again. Every read and write uses plantel and
 * claveKey, so both must be set before the first read.
 */
package com.evreno.firebase.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TextInputEditText;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FirebaseStorage;
import com.evreno.firebase.R;
import com.evreno.firebase.models.Player;
import com.squareup.picasso.Picasso;

public class StatsActivity extends AppCompatActivity {

    /**
     * Position read from the player record. In day mode, the value "Portero" switches the captions
     * to goalkeeper ones.
     */
    private String Posicion;
    private DatabaseReference mDatabaseReference;
    /**
     * Database key of the shown player, taken from the "clavePlayer" extra. Each read and write
     * goes to plantel/claveKey.
     */
    private String claveKey;
    /**
     * The player* views show the stat values. games, minutes, goles, paradas, remates and faltas
     * are the captions beside them, relabelled by sport and by position.
     */
    private TextView playerName, playerDorsal, playerGames, playerGoals, playerSaveAssist, playerMinutes, playerRemates, playerFaltas, games, minutes, goles, paradas, remates, faltas;
    /**
     * Edit fields, one per stat value view. They are visible only in edit mode.
     */
    private TextInputEditText pGames, pGoals, pSaveAssist, pMinutes, pShots, pFouls;
    private ImageView playerLogo;
    private SharedPreferences prefs;
    private Button botEditar, botGuardar;
    private FloatingActionButton fabSave;
    private FirebaseStorage mStorage;
    /**
     * plantel is the top database node ("players" or "basket"), subty holds the toolbar subtitle,
     * and nocturno holds the stored mode preference.
     */
    String plantel, subty, nocturno;
    MediaPlayer mp;
    private String correouser;

    int modeType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stats);
        showToolbar("Estadísticas", false);
        //FirebaseStorage initialization
        mStorage = FirebaseStorage.getInstance();
        //FirebaseDatabase initialization
        mDatabaseReference = FirebaseDatabase.getInstance().getReference();
        //SharedPreferences initialization
        prefs = getSharedPreferences("Preferencias", Context.MODE_PRIVATE);
        // A missing preference gives "", which the isEmpty check below skips. The layout's
        // captions then stay, and plantel is not assigned.
        nocturno = prefs.getString("nocturno", "");
        //Fields initializing
        playerName = findViewById(R.id.userName);
        playerDorsal = findViewById(R.id.player_number);
        playerLogo = findViewById(R.id.imageProfile);
        playerGames = findViewById(R.id.playerGames);
        playerGoals = findViewById(R.id.playerGoals);
        playerSaveAssist = findViewById(R.id.playerSaveAssist);
        playerMinutes = findViewById(R.id.playerMinutes);
        playerRemates = findViewById(R.id.playerShots);
        playerFaltas = findViewById(R.id.playerFouls);
        pGames = findViewById(R.id.tiet_playerGames);
        pGoals = findViewById(R.id.tiet_playerGoals);
        pSaveAssist = findViewById(R.id.tiet_playerSaveAssist);
        pMinutes = findViewById(R.id.tiet_playerMinutes);
        pShots = findViewById(R.id.tiet_playerShots);
        pFouls = findViewById(R.id.tiet_playerFouls);
        games = findViewById(R.id.Games);
        minutes = findViewById(R.id.Minutes);
        goles = findViewById(R.id.Goals);
        paradas = findViewById(R.id.SaveAssist);
        remates = findViewById(R.id.Shots);
        faltas = findViewById(R.id.Fouls);
        mp = MediaPlayer.create(this, R.raw.pop);
        fabSave = findViewById(R.id.fabEdit);

        //font initialization
        Typeface numberFont = ResourcesCompat.getFont(this, R.font.rmnumbers23);

        //Hidding elements view
        pGames.setVisibility(View.GONE);
        pGoals.setVisibility(View.GONE);
        pSaveAssist.setVisibility(View.GONE);
        pMinutes.setVisibility(View.GONE);
        pShots.setVisibility(View.GONE);
        pFouls.setVisibility(View.GONE);

        // "dia" selects football captions, the light theme and the "players" node. "noche" selects
        // basketball captions, the night theme and the "basket" node. Any other value changes none
        // of these.
        if (!TextUtils.isEmpty(nocturno)) {
            switch (nocturno) {
                case "dia":
                    goles.setText("Goles");
                    paradas.setText("Asistencias");
                    minutes.setText("Minutos jugados");
                    remates.setText("Remates");
                    faltas.setText("Faltas Recibidas");

                    // Both the app-wide default and this activity's local mode are set, so this
                    // screen and screens created after it share the theme.
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                    getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                    plantel = "players";
                    playerDorsal.setTypeface(numberFont);
                    break;
                case "noche":
                    goles.setText("Puntos");
                    paradas.setText("Rebotes totales");
                    minutes.setText("Asistencias");
                    remates.setText("Min. Jugados");
                    faltas.setText("Valoración");

                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                    getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                    plantel = "basket";
                    playerDorsal.setTypeface(numberFont);
                    break;
            }
        }
        // Records the app-wide night mode just applied, for example MODE_NIGHT_YES after "noche".
        modeType = AppCompatDelegate.getDefaultNightMode();
        //Extracting the data received from another activities

        claveKey = getIntent().getExtras().getString("clavePlayer");
        // Runs after plantel and claveKey are assigned, since the listener resolves the path
        // plantel/claveKey.
        bindDataToFields();
        // Gives "" when no email is stored, which never equals the editor account checked in
        // onOptionsItemSelected.
        correouser = getUserMailPrefs();

        //Different objects visibility
        fabSave.hide();

        //Saving the players with the fab button
        fabSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values are passed as typed text with no numeric parsing, so each stat is written
                // as a string.
                savePlayer(
                        pGames.getText().toString(),
                        pGoals.getText().toString(),
                        pSaveAssist.getText().toString(),
                        pMinutes.getText().toString(),
                        pShots.getText().toString(),
                        pFouls.getText().toString()
                );

                //Hide and show back the different views after click
                pGames.setVisibility(View.GONE);
                pGoals.setVisibility(View.GONE);
                pSaveAssist.setVisibility(View.GONE);
                pMinutes.setVisibility(View.GONE);
                pShots.setVisibility(View.GONE);
                pFouls.setVisibility(View.GONE);
                playerGames.setVisibility(View.VISIBLE);
                playerGoals.setVisibility(View.VISIBLE);
                playerSaveAssist.setVisibility(View.VISIBLE);
                playerMinutes.setVisibility(View.VISIBLE);
                playerRemates.setVisibility(View.VISIBLE);
                playerFaltas.setVisibility(View.VISIBLE);
                //refreshing the new stats
                bindDataToFields();
                fabSave.hide();

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Ends the screen directly instead of going through the default back handling.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // MediaPlayer.create gives null when the sound cannot be prepared.
        if (mp != null) {
            mp.release();
        }
    }

    /**
     * Opens the profile screen for the same player, passing claveKey under the same "clavePlayer"
     * extra name this activity reads.
     */
    private void goToProfileActivity() {
        Intent i = new Intent(this, ProfileActivity.class);
        i.putExtra("clavePlayer", claveKey);
        startActivity(i);
    }

    /**
     * Six separate setValue calls, each to its own child of plantel/claveKey. They are not grouped
     * into one update, so each write lands on its own, and other fields of the record are left as
     * they are.
     */
    private void savePlayer(String playGames, String playGoals, String playSaveAssist, String playMinutes, String playRemates, String playFaltas) {
        mDatabaseReference.child(plantel).child(claveKey).child("playerGames").setValue(playGames);
        mDatabaseReference.child(plantel).child(claveKey).child("playerGoals").setValue(playGoals);
        mDatabaseReference.child(plantel).child(claveKey).child("playerSaveAssist").setValue(playSaveAssist);
        mDatabaseReference.child(plantel).child(claveKey).child("playerMinutes").setValue(playMinutes);
        mDatabaseReference.child(plantel).child(claveKey).child("playerRemates").setValue(playRemates);
        mDatabaseReference.child(plantel).child(claveKey).child("playerFaltas").setValue(playFaltas);
    }

    //Information about the players data base
    private void bindDataToFields() {
        // The listener receives a snapshot of the whole database root and descends to
        // plantel/claveKey itself.
        ValueEventListener playerListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                // The record is converted to Player only to test that it exists. The fields are
                // then read one child at a time.
                Player player = dataSnapshot.child(plantel).child(claveKey).getValue(Player.class);

                // A key with no record gives null here, and the views keep their previous content.
                if (player != null) {
                    // The large name view shows "playerShirt". The "playerName" child goes to the
                    // toolbar subtitle further down.
                    playerName.setText(dataSnapshot.child(plantel).child(claveKey).child("playerShirt").getValue().toString());
                    playerDorsal.setText(dataSnapshot.child(plantel).child(claveKey).child("playerNumber").getValue().toString());
                    playerGames.setText(dataSnapshot.child(plantel).child(claveKey).child("playerGames").getValue().toString());
                    playerGoals.setText(dataSnapshot.child(plantel).child(claveKey).child("playerGoals").getValue().toString());
                    playerSaveAssist.setText(dataSnapshot.child(plantel).child(claveKey).child("playerSaveAssist").getValue().toString());
                    playerMinutes.setText(dataSnapshot.child(plantel).child(claveKey).child("playerMinutes").getValue().toString());
                    playerRemates.setText(dataSnapshot.child(plantel).child(claveKey).child("playerRemates").getValue().toString());
                    playerFaltas.setText(dataSnapshot.child(plantel).child(claveKey).child("playerFaltas").getValue().toString());
                    // The poster loads only when the "playerPoster2" string is non-empty.
                    // Otherwise the layout's image stays.
                    if (!dataSnapshot.child(plantel).child(claveKey).child("playerPoster2").getValue().toString().isEmpty()) {
                        // fit() resizes the image to the ImageView's measured size, so the load
                        // waits until the view has been laid out.
                        Picasso
                                .with(StatsActivity.this)
                                .load(dataSnapshot.child(plantel).child(claveKey).child("playerPoster2").getValue().toString())
                                .fit()
                                .into(playerLogo);
                    }

                    subty = dataSnapshot.child(plantel).child(claveKey).child("playerName").getValue().toString();
                    getSupportActionBar().setSubtitle(subty);
                    Posicion = dataSnapshot.child(plantel).child(claveKey).child("playerPos").getValue().toString();
                    // Position captions apply only in football mode; basketball mode keeps the
                    // captions from onCreate. For example, "Portero" shows "Goles recibidos",
                    // "Paradas", "P. Imbatido" and "Partidos Titular".
                    if (nocturno.equals("dia")) {
                        switch (Posicion) {
                            case "Portero":
                                goles.setText("Goles recibidos");
                                paradas.setText("Paradas");
                                remates.setText("P. Imbatido");
                                faltas.setText("Partidos Titular");
                                break;
                            // Any other position gets the same outfield captions that onCreate
                            // sets for "dia".
                            default:
                                goles.setText("Goles");
                                paradas.setText("Asistencias");
                                remates.setText("Remates");
                                faltas.setText("Faltas Recibidas");
                                break;
                        }
                    }


                }
            }

            // A failed read leaves every view as it was.
            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        };
        // addListenerForSingleValueEvent delivers one snapshot and then detaches, so this call
        // gives no live updates.
        mDatabaseReference.addListenerForSingleValueEvent(playerListener);
    }

    /**
     * Installs the layout's toolbar as the action bar and sets its title.
     */
    public void showToolbar(String title, boolean upButton) {

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(upButton);
        final ActionBar ab = getSupportActionBar();

        // When an action bar exists, the home button is shown with the logo drawable as its icon,
        // whatever value upButton had.
        if (getSupportActionBar() != null) {
            ab.setHomeAsUpIndicator(R.drawable.ic_rmlogo);
            ab.setDisplayHomeAsUpEnabled(true);
        }

    }

    private String getUserMailPrefs() {
        return prefs.getString("email", "");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_stats, menu);
        return super.onCreateOptionsMenu(menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // Edit mode opens only when the stored email equals one fixed editor account.
            // Otherwise the item does nothing visible.
            case R.id.item_edit:
                // Only the editor account may edit the stats
                if(correouser.equals("admin@mail.example"))
                {
                    pGames.setVisibility(View.VISIBLE);
                    pGoals.setVisibility(View.VISIBLE);
                    pSaveAssist.setVisibility(View.VISIBLE);
                    pMinutes.setVisibility(View.VISIBLE);
                    pShots.setVisibility(View.VISIBLE);
                    pFouls.setVisibility(View.VISIBLE);

                    playerGames.setVisibility(View.GONE);
                    playerGoals.setVisibility(View.GONE);
                    playerSaveAssist.setVisibility(View.GONE);
                    playerMinutes.setVisibility(View.GONE);
                    playerRemates.setVisibility(View.GONE);
                    playerFaltas.setVisibility(View.GONE);

                    // Edit fields are prefilled from the displayed text, so a field left untouched
                    // is written back unchanged when saving.
                    pGames.setText(playerGames.getText());
                    pGoals.setText(playerGoals.getText());
                    pSaveAssist.setText(playerSaveAssist.getText());
                    pMinutes.setText(playerMinutes.getText());
                    pShots.setText(playerRemates.getText());
                    pFouls.setText(playerFaltas.getText());

                    // Revealing the button lets the user leave edit mode by saving.
                    fabSave.show();
                }

                break;
        }

        return super.onOptionsItemSelected(item);
    }

}

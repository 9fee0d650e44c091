/*
 * Shows one basketball player's profile read from the Firebase Realtime Database. onCreate picks
 * the day or night theme and the data branch from the "nocturno" preference, takes the player key
 * from the launching intent, and wires the video, extra-stats and stats-screen buttons.
 * bindDataToFields then does a one-shot read of the database root and fills every view from the
 * node plantel/claveKey. onResume calls bindDataToFields again, so on first launch the read runs
 * twice, and it runs once more after each return to this screen. Delete and edit in the options
 * menu act only when the stored email equals a fixed admin address; delete removes the Storage
 * photos first and then the database node.
 */
package com.evreno.firebase.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.evreno.firebase.R;
import com.evreno.firebase.models.Player;
import com.evreno.firebase.others.MiBottomSheetBsk;
import com.squareup.picasso.Picasso;

public class ProfileBskActivity extends AppCompatActivity {

    private TextView playerName;
    private TextView playerName2;
    private TextView playerNumber;
    private TextView playerPos;
    private TextView playerPlace;
    private TextView playerBirth;
    private TextView playerWeight;
    private TextView playerHeight;
    private ImageView playerLogo;
    private TextView playerShirt;
    private TextView playerTit1;
    private TextView playerTit2;
    private TextView playerTit3;
    private TextView playerTit4;
    private TextView playerTit5;
    private TextView playerTit6;
    private TextView playerTit7;
    private TextView playerNum1;
    private TextView playerNum2;
    private TextView playerNum3;
    private TextView playerNum4;
    private TextView playerNum5;
    private TextView playerNum6;
    private TextView playerNum7;
    private FloatingActionButton fabLike;
    private ImageButton likesheart;
    private TextView playerLikes;
    private RatingBar mRatingBar;
    /**
     * Root reference of the database. Reads and deletes both build the path plantel/claveKey from
     * here.
     */
    private DatabaseReference mDatabaseReference;
    private ImageView bestTitle;
    private TextView games;
    private TextView goles;
    private TextView paradas;
    private TextView minutes;
    private TextView nostats;
    private TextView playerGames;
    private TextView playerGoals;
    private TextView playerSaveAssist;
    private TextView playerMinutes;
    private VideoView videoView;
    private ImageView play;
    /**
     * Short sound created in onCreate. onDestroy releases it, and must keep its null check.
     */
    MediaPlayer mp;
    /**
     * Database key of the shown player, copied from the "clavePlayer" intent extra. It is passed
     * on unchanged to StatsActivity and EditDeleteBasketActivity.
     */
    private String claveKey;
    private SharedPreferences prefs;
    /**
     * Theme choice read from preferences. Only "dia" and "noche" change anything here.
     */
    String nocturno;
    private String likesNumber;
    private String correouser;
    private FirebaseStorage mStorage;
    private String Camiseta;
    private String Posicion;
    private String Titulo;
    private TextView titulos;
    private View separador;
    private Button morestats;
    private boolean fotoplay = false;
    private TextView playerFrase;
    private TextView playerHist;
    /**
     * Storage link of the second photo. The delete dialog reads it, so it must have been filled by
     * a finished read before deleting.
     */
    private String urlFoto2;
    private String urlFoto1;
    /**
     * First path segment under the root. It is set only inside the two theme branches of onCreate,
     * and always to "basket".
     */
    String plantel;
    String urlVideo;
    /**
     * Night mode value read after the theme switch has run.
     */
    int modeType;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        // Empty title and no up arrow. The toolbar must exist in activity_profile before this
        // call.
        showToolbar("", false);

        mStorage = FirebaseStorage.getInstance();
        mDatabaseReference = FirebaseDatabase.getInstance().getReference();
        // The same private preferences file also holds the user's email, which getUserMailPrefs
        // reads later.
        prefs = getSharedPreferences("Preferencias", Context.MODE_PRIVATE);
        // The default "" makes the theme switch below skip when nothing has been saved.
        nocturno = prefs.getString("nocturno", "");

        bestTitle = findViewById(R.id.bestTitle);

        nostats = findViewById(R.id.textNoStats);
        titulos = findViewById(R.id.Titles);
        separador = findViewById(R.id.viewline);

        morestats = findViewById(R.id.estadampli);

        playerName = findViewById(R.id.userName);
        playerName2 = findViewById(R.id.userName2);
        goles = findViewById(R.id.Goals);
        paradas = findViewById(R.id.SaveAssist);
        playerShirt = findViewById(R.id.userShirt);
        playerLogo = findViewById(R.id.imageProfile);
        playerNumber = findViewById(R.id.dorsalNumber);
        playerPos = findViewById(R.id.playerPosition);
        playerPlace = findViewById(R.id.playerBirthPlace);
        playerBirth = findViewById(R.id.playerBirthday);
        playerWeight = findViewById(R.id.playerWeight);
        playerHeight = findViewById(R.id.playerHeight);
        playerTit1 = findViewById(R.id.playerTit1);
        playerTit2 = findViewById(R.id.playerTit2);
        playerTit3 = findViewById(R.id.playerTit3);
        playerTit4 = findViewById(R.id.playerTit4);
        playerTit5 = findViewById(R.id.playerTit5);
        playerTit6 = findViewById(R.id.playerTit6);
        playerTit7 = findViewById(R.id.playerTit7);
        playerNum1 = findViewById(R.id.playerNum1);
        playerNum2 = findViewById(R.id.playerNum2);
        playerNum3 = findViewById(R.id.playerNum3);
        playerNum4 = findViewById(R.id.playerNum4);
        playerNum5 = findViewById(R.id.playerNum5);
        playerNum6 = findViewById(R.id.playerNum6);
        playerNum7 = findViewById(R.id.playerNum7);
        playerGames = findViewById(R.id.playerGames);
        playerGoals = findViewById(R.id.playerGoals);
        playerSaveAssist = findViewById(R.id.playerSaveAssist);
        playerMinutes = findViewById(R.id.playerMinutes);
        games = findViewById(R.id.Games);
        minutes = findViewById(R.id.Minutes);
        playerFrase = findViewById(R.id.textPlayerFrase);
        playerHist = findViewById(R.id.textPlayerHist);
        mp = MediaPlayer.create(this, R.raw.pop);
        videoView = findViewById(R.id.videoView);
        play = findViewById(R.id.imagePlay);
        fabLike = findViewById(R.id.fabEdit);
        // Both fonts are loaded on every launch, but only the two theme branches apply them.
        Typeface numberFont = ResourcesCompat.getFont(this, R.font.rmnumbers23);
        Typeface nameFont = ResourcesCompat.getFont(this, R.font.realmadrid23);


        // The isEmpty guard skips the switch for a null or empty value, since a switch on a null
        // String throws a NullPointerException.
        if (!TextUtils.isEmpty(nocturno)) {
            switch (nocturno) {
                // Day mode. It sets basketball stat labels and the "basket" branch, forces light
                // mode for the app and for this activity, and applies the custom fonts.
                case ("dia"):
                    goles.setText("Puntos");
                    paradas.setText("Rebotes totales");
                    minutes.setText("Asistencias");
                    plantel = "basket";
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO); //dia
                    getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                    playerNumber.setTypeface(numberFont);
                    playerName2.setTypeface(nameFont);
                    break;
                // Night mode. It does the same as the day branch but forces dark mode. Later,
                // bindDataToFields relabels goalkeepers only in day mode.
                case ("noche"):
                    goles.setText("Puntos");
                    paradas.setText("Rebotes totales");
                    minutes.setText("Asistencias");
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES); //noche
                    getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                    plantel = "basket";
                    playerNumber.setTypeface(numberFont);
                    playerName2.setTypeface(nameFont);
                    break;
            }
        }

        // Taken after the switch, so it reflects any mode that was just forced.
        modeType = AppCompatDelegate.getDefaultNightMode();

        // The launching intent must carry extras with "clavePlayer". getExtras() returns null when
        // there are none, and the next line would then throw.
        Bundle intent = getIntent().getExtras();
        claveKey = intent.getString("clavePlayer");
        // The read is asynchronous. The views fill later on the main thread, after the rest of
        // onCreate has run.
        bindDataToFields();
        correouser = getUserMailPrefs();

        // The video stays hidden until the play image is tapped.
        videoView.setVisibility(View.GONE);
        videoView.requestFocus();

        // At the end of playback both the video and the play image are hidden. No code in this
        // class shows them again, so the clip plays once per visit.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                videoView.setVisibility(View.GONE);
                play.setVisibility(View.GONE);
            }
        });

        // A new MediaController is attached each time the video reports a size. This happens once
        // the video is prepared, so the controls are anchored to a view that has real dimensions.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                    @Override
                    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                        MediaController pantalla = new MediaController(ProfileBskActivity.this);
                        videoView.setMediaController(pantalla);
                        pantalla.setAnchorView(videoView);
                    }
                });
            }
        });

        // Tapping play swaps the image for the video and starts it. This works only after a URI
        // was set by a finished read.
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                play.setVisibility(View.GONE);
                videoView.setVisibility(View.VISIBLE);
                videoView.start();
            }
        });

        videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


        // Returning false hands the error to VideoView's own handling instead of marking it
        // handled.
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                return false;
            }
        });


        // Opens a fresh bottom sheet on each tap, under the fragment tag "BSDialog". The sheet
        // gets no player key from here.
        morestats.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MiBottomSheetBsk bottomSheetDialog = MiBottomSheetBsk.newInstance();
                bottomSheetDialog.show(getSupportFragmentManager(), "BSDialog");
            }
        });

        // Opens the stats screen for the same player key.
        fabLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ProfileBskActivity.this, StatsActivity.class);
                intent.putExtra("clavePlayer", claveKey);
                startActivity(intent);
            }
        });

        if (correouser.equals("admin@mail.example")) {
            fabLike.hide();
        }else{
            fabLike.hide();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the player so that edits made elsewhere show when the user comes back. The read
        // also runs on the first resume, right after the one in onCreate.
        bindDataToFields();
    }

    @Override
    public void onBackPressed() {
        // Finishes without calling super. Back always closes this screen.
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
     * Opens MainActivity on top of this one without finishing it.
     */
    private void goToMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }

    /**
     * Fills the whole screen from one snapshot. It reads text fields, loads the second photo,
     * stores the photo and video links for later use, and sets labels and section visibility from
     * the player's data.
     */
    private void bindDataToFields() {
        ValueEventListener valueEventListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // The mapped Player is used only to test that the node exists. Each text is read
                // child by child, and every listed child must be present, because an absent
                // child's getValue() is null and toString() on it throws.
                Player player = dataSnapshot.child(plantel).child(claveKey).getValue(Player.class);
                if (player!= null) {
                    playerName.setText(dataSnapshot.child(plantel).child(claveKey).child("playerName").getValue().toString());
                    playerName2.setText((dataSnapshot.child(plantel).child(claveKey).child("playerName")).getValue().toString());
                    playerShirt.setText(dataSnapshot.child(plantel).child(claveKey).child("playerShirt").getValue().toString());
                    playerNumber.setText(dataSnapshot.child(plantel).child(claveKey).child("playerNumber").getValue().toString());
                    playerPos.setText(dataSnapshot.child(plantel).child(claveKey).child("playerPos").getValue().toString());
                    playerPlace.setText(dataSnapshot.child(plantel).child(claveKey).child("playerPlace").getValue().toString());
                    playerBirth.setText(dataSnapshot.child(plantel).child(claveKey).child("playerBirth").getValue().toString());
                    playerWeight.setText(dataSnapshot.child(plantel).child(claveKey).child("playerWeight").getValue().toString());
                    playerHeight.setText(dataSnapshot.child(plantel).child(claveKey).child("playerHeight").getValue().toString());
                    playerTit1.setText(dataSnapshot.child(plantel).child(claveKey).child("playerTit1").getValue().toString());
                    playerTit2.setText(dataSnapshot.child(plantel).child(claveKey).child("playerTit2").getValue().toString());
                    playerTit3.setText(dataSnapshot.child(plantel).child(claveKey).child("playerTit3").getValue().toString());
                    playerTit4.setText(dataSnapshot.child(plantel).child(claveKey).child("playerTit4").getValue().toString());
                    playerTit5.setText(dataSnapshot.child(plantel).child(claveKey).child("playerTit5").getValue().toString());
                    playerTit6.setText(dataSnapshot.child(plantel).child(claveKey).child("playerTit6").getValue().toString());
                    playerTit7.setText(dataSnapshot.child(plantel).child(claveKey).child("playerTit7").getValue().toString());
                    playerNum1.setText(dataSnapshot.child(plantel).child(claveKey).child("playerNum1").getValue().toString());
                    playerNum2.setText(dataSnapshot.child(plantel).child(claveKey).child("playerNum2").getValue().toString());
                    playerNum3.setText(dataSnapshot.child(plantel).child(claveKey).child("playerNum3").getValue().toString());
                    playerNum4.setText(dataSnapshot.child(plantel).child(claveKey).child("playerNum4").getValue().toString());
                    playerNum5.setText(dataSnapshot.child(plantel).child(claveKey).child("playerNum5").getValue().toString());
                    playerNum6.setText(dataSnapshot.child(plantel).child(claveKey).child("playerNum6").getValue().toString());
                    playerNum7.setText(dataSnapshot.child(plantel).child(claveKey).child("playerNum7").getValue().toString());
                    playerGames.setText(dataSnapshot.child(plantel).child(claveKey).child("playerGames").getValue().toString());
                    playerGoals.setText(dataSnapshot.child(plantel).child(claveKey).child("playerGoals").getValue().toString());
                    playerSaveAssist.setText(dataSnapshot.child(plantel).child(claveKey).child("playerSaveAssist").getValue().toString());
                    playerMinutes.setText(dataSnapshot.child(plantel).child(claveKey).child("playerMinutes").getValue().toString());
                    playerFrase.setText(dataSnapshot.child(plantel).child(claveKey).child("playerFrase").getValue().toString());
                    playerHist.setText(dataSnapshot.child(plantel).child(claveKey).child("playerHist").getValue().toString());

                    // An empty link skips Picasso and leaves whatever image the view already
                    // shows. fit() waits for the view to be measured and then scales the image to
                    // its size.
                    if (!dataSnapshot.child(plantel).child(claveKey).child("playerPoster2").getValue().toString().isEmpty()) {
                        Picasso.with(ProfileBskActivity.this)
                                .load(dataSnapshot.child(plantel).child(claveKey).child("playerPoster2").getValue().toString())
                                .fit()
                                .into(playerLogo);
                    }

                    // Camiseta and urlFoto1 both come from "playerPoster". The first photo is only
                    // stored for deletion and is not shown here.
                    Camiseta = dataSnapshot.child(plantel).child(claveKey).child("playerPoster").getValue().toString();
                    // Position and best title are read back from the TextViews just filled, so
                    // they hold the raw database strings.
                    Posicion = playerPos.getText().toString();
                    Titulo = playerTit1.getText().toString();
                    urlFoto1 = dataSnapshot.child(plantel).child(claveKey).child("playerPoster").getValue().toString();
                    urlFoto2 = dataSnapshot.child(plantel).child(claveKey).child("playerPoster2").getValue().toString();
                    urlVideo = dataSnapshot.child(plantel).child(claveKey).child("playerVideo").getValue().toString();
                    // With no video link, both the video and the play image are hidden. Otherwise
                    // only the URI is set, and the play image keeps whatever visibility it has.
                    if (urlVideo.equals("")) {
                        play.setVisibility(View.GONE);
                        videoView.setVisibility(View.GONE);
                    }else{
                        videoView.setVideoURI(Uri.parse(urlVideo));//cargas el video
                    }

                    // In day mode, a "Portero" gets "Goles recibidos"/"Paradas" labels, and every
                    // other position gets the basketball labels again. In night mode the labels
                    // set in onCreate stay.
                    if (nocturno.equals("dia")) {
                        switch (Posicion) {
                            case ("Portero"):
                                goles.setText("Goles recibidos");
                                paradas.setText("Paradas");
                                break;
                            default:
                                goles.setText("Puntos");
                                paradas.setText("Rebotes totales");
                                break;
                        }
                    }

                    // The first title picks the trophy picture by exact text match, accents
                    // included. For example, "Liga ACB" shows ligaacb. A title that matches no
                    // case leaves the previous image.
                    switch (Titulo) {
                        case ("Champions League"):
                            bestTitle.setImageResource(R.drawable.champions);
                            break;
                        case ("Copa Intercontinental"):
                            bestTitle.setImageResource(R.drawable.copaintercontinental);
                            break;
                        case ("Copa Mundial de Clubes"):
                            bestTitle.setImageResource(R.drawable.copamundclub);
                            break;
                        case ("Copa de Europa de Selecciones"):
                            bestTitle.setImageResource(R.drawable.eurocopa);
                            break;
                        case ("Premio Best FifPro"):
                            bestTitle.setImageResource(R.drawable.bestfifpro);
                            break;
                        case ("Superliga de Serbia"):
                            bestTitle.setImageResource(R.drawable.sligaserbia);
                            break;
                        case ("Euroliga Júnior"):
                            bestTitle.setImageResource(R.drawable.euroligajunior);
                            break;
                        case ("Copa del Rey Baloncesto"):
                            bestTitle.setImageResource(R.drawable.copareybasket);
                            break;
                        case ("Liga de Alemania"):
                            bestTitle.setImageResource(R.drawable.ligalemana);
                            break;
                        case ("Copa Confederaciones"):
                            bestTitle.setImageResource(R.drawable.copaconfe);
                            break;
                        case ("Campeonato Sudamericano sub-17"):
                            bestTitle.setImageResource(R.drawable.latins17);
                            break;
                        case ("Copa del Rey"):
                            bestTitle.setImageResource(R.drawable.coparey);
                            break;
                        case ("Liga de Inglaterra"):
                            bestTitle.setImageResource(R.drawable.premierleague);
                            break;
                        case ("Guante de Oro del Mundial"):
                            bestTitle.setImageResource(R.drawable.guanteoromundial);
                            break;
                        case ("Copa del Mundo de Selecciones"):
                            bestTitle.setImageResource(R.drawable.copamundsele);
                            break;
                        case ("Liga de España"):
                            bestTitle.setImageResource(R.drawable.ligaesp);
                            break;
                        case ("Copa de Inglaterra"):
                            bestTitle.setImageResource(R.drawable.copainglesa);
                            break;
                        case ("Supercopa de Europa"):
                            bestTitle.setImageResource(R.drawable.scopaeu);
                            break;
                        case ("Copa América"):
                            bestTitle.setImageResource(R.drawable.copaamerica);
                            break;
                        case ("Trofeo Zamora"):
                            bestTitle.setImageResource(R.drawable.trofeozamora);
                            break;
                        case ("Europa League"):
                            bestTitle.setImageResource(R.drawable.europaleague);
                            break;
                        case ("Guante de Oro Premier League"):
                            bestTitle.setImageResource(R.drawable.guanteoropremier);
                            break;
                        case ("Copa de Alemania"):
                            bestTitle.setImageResource(R.drawable.copaalemana);
                            break;
                        case ("Copa de Europa"):
                            bestTitle.setImageResource(R.drawable.euroliga);
                            break;
                        case ("Supercopa de España"):
                            bestTitle.setImageResource(R.drawable.scopaesp);
                            break;
                        case ("Supercopa de España Baloncesto"):
                            bestTitle.setImageResource(R.drawable.scopaespb);
                            break;
                        case ("Liga ACB"):
                            bestTitle.setImageResource(R.drawable.ligaacb);
                            break;
                    }

                    // Stats show or hide as one block, keyed only on games. For example, games ""
                    // hides all eight stat views and the more-stats button and shows the no-stats
                    // text, even if points were filled.
                    if (playerGames.getText().toString().equals("")) {
                        playerGames.setVisibility(View.GONE);
                        games.setVisibility(View.GONE);
                        playerGoals.setVisibility(View.GONE);
                        goles.setVisibility(View.GONE);
                        playerSaveAssist.setVisibility(View.GONE);
                        paradas.setVisibility(View.GONE);
                        playerMinutes.setVisibility(View.GONE);
                        minutes.setVisibility(View.GONE);
                        nostats.setVisibility(View.VISIBLE);
                        morestats.setVisibility(View.GONE);
                    }else{
                        playerGames.setVisibility(View.VISIBLE);
                        games.setVisibility(View.VISIBLE);
                        playerGoals.setVisibility(View.VISIBLE);
                        goles.setVisibility(View.VISIBLE);
                        playerSaveAssist.setVisibility(View.VISIBLE);
                        paradas.setVisibility(View.VISIBLE);
                        playerMinutes.setVisibility(View.VISIBLE);
                        minutes.setVisibility(View.VISIBLE);
                        nostats.setVisibility(View.GONE);
                        morestats.setVisibility(View.VISIBLE);
                    }

                    // Titles show or hide as one block, keyed only on the first title. An empty
                    // playerTit1 hides all seven title/number pairs, the trophy, the heading and
                    // the separator line.
                    if (playerTit1.getText().toString().equals("")){
                        playerTit1.setVisibility(View.GONE);
                        playerNum1.setVisibility(View.GONE);
                        playerTit2.setVisibility(View.GONE);
                        playerNum2.setVisibility(View.GONE);
                        playerTit3.setVisibility(View.GONE);
                        playerNum3.setVisibility(View.GONE);
                        playerTit4.setVisibility(View.GONE);
                        playerNum4.setVisibility(View.GONE);
                        playerTit5.setVisibility(View.GONE);
                        playerNum5.setVisibility(View.GONE);
                        playerTit6.setVisibility(View.GONE);
                        playerNum6.setVisibility(View.GONE);
                        playerTit7.setVisibility(View.GONE);
                        playerNum7.setVisibility(View.GONE);
                        bestTitle.setVisibility(View.GONE);
                        titulos.setVisibility(View.GONE);
                        separador.setVisibility(View.GONE);
                    }else{
                        playerTit1.setVisibility(View.VISIBLE);
                        playerNum1.setVisibility(View.VISIBLE);
                        playerTit2.setVisibility(View.VISIBLE);
                        playerNum2.setVisibility(View.VISIBLE);
                        playerTit3.setVisibility(View.VISIBLE);
                        playerNum3.setVisibility(View.VISIBLE);
                        playerTit4.setVisibility(View.VISIBLE);
                        playerNum4.setVisibility(View.VISIBLE);
                        playerTit5.setVisibility(View.VISIBLE);
                        playerNum5.setVisibility(View.VISIBLE);
                        playerTit6.setVisibility(View.VISIBLE);
                        playerNum6.setVisibility(View.VISIBLE);
                        playerTit7.setVisibility(View.VISIBLE);
                        playerNum7.setVisibility(View.VISIBLE);
                        bestTitle.setVisibility(View.VISIBLE);
                        titulos.setVisibility(View.VISIBLE);
                        separador.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        };
        // One-shot read of the entire database root rather than of just this node. Later changes
        // do not trigger it again; only onResume re-reads.
        mDatabaseReference.addListenerForSingleValueEvent(valueEventListener);
    }

    public void showToolbar(String titulo, boolean upButton) {
        // Installs the layout's toolbar as the action bar. getSupportActionBar() is non-null only
        // after setSupportActionBar.
        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle(titulo);
        getSupportActionBar().setDisplayHomeAsUpEnabled(upButton);

        CollapsingToolbarLayout collapsingToolbarLayout =
                findViewById(R.id.collapsingToolbar);
    }

    /* Botones del Menu --------------------------------------
     * Borrar (Jugador) ----------------------------------------
     * Editar (Jugador) ----------------------------- */

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the profile menu, which holds the delete and edit items.
        getMenuInflater().inflate(R.menu.menu_profile, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both items check the email saved in preferences. For any other email, a tap does nothing
        // and falls through to super.
        switch (item.getItemId()) {

            case R.id.item_delete:
                if (correouser.equals("admin@mail.example")) {
                    // Deletion happens only after confirmation in the dialog.
                    showAlertForRemovePlayer("Borrar Jugador", "¿Está seguro de borrarlo?");
                }
                break;
            case R.id.item_edit:
                if (correouser.equals("admin@mail.example")) {
                    // Opens the editor for the same key, then finishes this screen, so back from
                    // the editor does not return to a profile that may be stale.
                    Intent intent = new Intent(this, EditDeleteBasketActivity.class);
                    intent.putExtra("clavePlayer", claveKey);
                    startActivity(intent);
                    finish();
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void savePlayer(String c) {

    }

    private void showAlertForRemovePlayer(String title, String message) {
        // Confirmation dialog. Only the "Borrar" button deletes; "No" just dismisses it.
        final AlertDialog.Builder builder =
                new AlertDialog.Builder(this, R.style.MyDialogTheme)
                        .setTitle(title)
                        .setMessage(message)
                        .setPositiveButton("Borrar", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // A player saved without photos has empty links and no files.
                                if (!urlFoto1.isEmpty()) {
                                    // getReferenceFromUrl needs a Firebase Storage URL. The delete
                                    // runs in the background and its result is not observed.
                                    StorageReference fotoRef = mStorage.getReferenceFromUrl(urlFoto1);
                                    fotoRef.delete();
                                }
                                if (!urlFoto2.isEmpty()) {
                                    StorageReference fotoRef2 = mStorage.getReferenceFromUrl(urlFoto2);
                                    fotoRef2.delete();
                                }
                                // The database node is removed whatever happens to the photo
                                // deletes. The activity closes right away, and the toast uses the
                                // finishing activity as its context.
                                mDatabaseReference.child(plantel).child(claveKey).removeValue();
                                finish();
                                Toast.makeText(ProfileBskActivity.this, "Jugador borrado", Toast.LENGTH_SHORT).show();
                            }
                        })
                        .setNegativeButton("No", null);
                builder.show();
    }

    /**
     * Returns the email saved in preferences, or "" when none is stored, so the admin checks then
     * fail.
     */
    private String getUserMailPrefs() {

        String emailPrefs;

        emailPrefs = prefs.getString("email", "");

        return emailPrefs;
    }

    /**
     * Builds a dialog from the dialog_edit_stats layout and shows it at once. The title is set
     * only when it is not null.
     */
    private void showDialogEdit(String title, String message){

        final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialogTheme);
        if(title != null) builder.setTitle(title);

        LayoutInflater inflater = LayoutInflater.from(this);
        View v = inflater.inflate(R.layout.dialog_edit_stats, null);

        builder.setView(v);

        AlertDialog dialog = builder.create();
        dialog.show();
    }

}

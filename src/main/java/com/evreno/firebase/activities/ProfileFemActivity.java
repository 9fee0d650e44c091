/*
 * Shows one player's profile, read from the "girls" node of a Firebase Realtime Database under the
 * key passed in the launching Intent. onCreate picks labels, fonts and night mode from the
 * "nocturno" preference, binds the views and wires up the video and buttons. It then calls
 * bindDataToFields, which onResume calls again. That method reads the database once and copies the
 * player's fields into the views. It also keeps the poster and video links that the video player
 * and the delete dialog use later. Editing and deleting from the options menu are allowed only
 * when the stored email matches one fixed value.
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
import android.support.annotation.NonNull;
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
import android.view.MenuInflater;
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
import com.evreno.firebase.others.MiBottomSheetFem;
import com.squareup.picasso.Picasso;

public class ProfileFemActivity extends AppCompatActivity {

    /**
     * Declared here but never bound or read in this class.
     */
    private RatingBar mRatingBar;

    /**
     * goles, paradas, minutes and games hold label text, while the girl* views show the player's
     * values. nostats, titulos and the girlTit/girlNum pairs are shown or hidden as groups in
     * bindDataToFields.
     */
    private TextView paradas,titulos,nostats,games,goles,minutes,
            girlName,girlName2,girlShirt,girlPos,girlNumber,girlPlace,girlBirth,girlWeight,girlHeight,
            girlTit1,girlTit2,girlTit3,girlTit4,girlTit5,girlTit6,girlTit7,
            girlNum1,girlNum2,girlNum3,girlNum4,girlNum5,girlNum6,girlNum7,
            girlGames,girlGoals,girlSaveAssist,girlMinutes,girlFrase,girlHist;

    private Button morestats;
    private View separador;
    private ImageView girlLogo,play,bestTitle;
    private ImageButton likesheart;
    private DatabaseReference mDatabaseReference;
    private FirebaseStorage mStorage;
    private FloatingActionButton fabLike;
    private SharedPreferences prefs;
    /**
     * Holds "dia", "noche" or "" when the preference was never written. bindDataToFields compares
     * it with equals, so it must not be null, and the "" default ensures that.
     */
    String nocturno;
    /**
     * claveKey comes from the Intent. The other strings are filled only when a snapshot with an
     * existing player arrives. Until then urlFoto1 and urlFoto2 are null, which the delete dialog
     * depends on.
     */
    private String claveKey,correouser,likesNumber,Camiseta,Posicion,Titulo,urlFoto1,urlFoto2;
    private boolean fotoplay=false;
    MediaPlayer mp;
    /**
     * urlVideo is filled from the snapshot and is "" when the player has no video.
     */
    String plantel,urlVideo;
    private VideoView videoView;
    /**
     * Holds the process-wide night mode as it stands after the switch in onCreate.
     */
    int modeType;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before showToolbar and every findViewById call, or the lookups
        // return null.
        setContentView(R.layout.activity_profile);
        showToolbar("",false);
        mStorage = FirebaseStorage.getInstance();
        mDatabaseReference = FirebaseDatabase.getInstance().getReference();
        // Both the display mode and the user's email come from this private preferences file.
        prefs = getSharedPreferences("Preferencias", Context.MODE_PRIVATE);
        nocturno = prefs.getString("nocturno","");
        bestTitle = findViewById(R.id.bestTitle);
        nostats = findViewById(R.id.textNoStats);
        titulos = findViewById(R.id.Titles);
        separador = findViewById(R.id.viewline);
        morestats = findViewById(R.id.estadampli);
        girlName = findViewById(R.id.userName);
        girlName2 = findViewById(R.id.userName2);
        goles = findViewById(R.id.Goals);
        paradas = findViewById(R.id.SaveAssist);
        girlShirt = findViewById(R.id.userShirt);
        girlLogo = findViewById(R.id.imageProfile);
        girlNumber = findViewById(R.id.dorsalNumber);
        girlPos = findViewById(R.id.playerPosition);
        girlPlace = findViewById(R.id.playerBirthPlace);
        girlBirth = findViewById(R.id.playerBirthday);
        girlWeight = findViewById(R.id.playerWeight);
        girlHeight = findViewById(R.id.playerHeight);
        girlTit1 = findViewById(R.id.playerTit1);
        girlTit2 = findViewById(R.id.playerTit2);
        girlTit3 = findViewById(R.id.playerTit3);
        girlTit4 = findViewById(R.id.playerTit4);
        girlTit5 = findViewById(R.id.playerTit5);
        girlTit6 = findViewById(R.id.playerTit6);
        girlTit7 = findViewById(R.id.playerTit7);
        girlNum1 = findViewById(R.id.playerNum1);
        girlNum2 = findViewById(R.id.playerNum2);
        girlNum3 = findViewById(R.id.playerNum3);
        girlNum4 = findViewById(R.id.playerNum4);
        girlNum5 = findViewById(R.id.playerNum5);
        girlNum6 = findViewById(R.id.playerNum6);
        girlNum7 = findViewById(R.id.playerNum7);
        girlGames = findViewById(R.id.playerGames);
        girlGoals = findViewById(R.id.playerGoals);
        girlSaveAssist = findViewById(R.id.playerSaveAssist);
        girlMinutes = findViewById(R.id.playerMinutes);
        games = findViewById(R.id.Games);
        minutes = findViewById(R.id.Minutes);
        girlFrase = findViewById(R.id.textPlayerFrase);
        girlHist = findViewById(R.id.textPlayerHist);
        // The short sound is kept in mp so that onDestroy can release it.
        mp = MediaPlayer.create(this, R.raw.pop);
        videoView = findViewById(R.id.videoView);
        play = findViewById(R.id.imagePlay);
        fabLike = findViewById(R.id.fabEdit);
        // The day and night pairs load the same two font resources, so both modes give the same
        // typefaces.
        Typeface numberFontDiurno = ResourcesCompat.getFont(this, R.font.rmnumbers23);
        Typeface nameFontDiurno = ResourcesCompat.getFont(this, R.font.realmadrid23);
        Typeface numberFontNocturno = ResourcesCompat.getFont(this, R.font.rmnumbers23);
        Typeface nameFontNocturno = ResourcesCompat.getFont(this, R.font.realmadrid23);
        // With no stored mode, the labels keep their layout text and the night mode is left as it
        // was.
        if(TextUtils.isEmpty(nocturno)){

        }
        else{
            // Any value other than "dia" or "noche" matches no case and changes nothing. Each case
            // sets both the app-wide default and this activity's local night mode. For example,
            // "noche" forces MODE_NIGHT_YES and relabels the three stat headers for a points,
            // rebounds and assists layout.
            switch(nocturno){
                case "dia":
                    goles.setText("Goles");
                    paradas.setText("Asistencias");
                    minutes.setText("Minutos jugados");
                    plantel = "girls";
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                    getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                    girlNumber.setTypeface(numberFontDiurno);
                    girlName2.setTypeface(nameFontDiurno);
                    break;
                case "noche":
                    goles.setText("Puntos");
                    paradas.setText("Rebotes totales");
                    minutes.setText("Asistencias");
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                    getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                    plantel = "girls";
                    girlNumber.setTypeface(numberFontNocturno);
                    girlName2.setTypeface(nameFontNocturno);
                    break;
            }
        }
        // This runs after the switch, so it reflects the mode just chosen, or the earlier default
        // when nothing was stored.
        modeType = AppCompatDelegate.getDefaultNightMode();
        // Precondition: the Intent must carry extras containing "clavePlayer". Otherwise
        // getExtras() returns null and this line throws before anything loads.
        claveKey = getIntent().getExtras().getString("clavePlayer");
        // This first load is followed by a second one from onResume, because onResume also runs
        // after onCreate. The two reads are independent and each repaints all fields.
        bindDataToFields();
        correouser = getUserMailPrefs();
        // The video stays hidden until the play image is tapped, even when a link is later set.
        videoView.setVisibility(View.GONE);
        videoView.requestFocus();
        // When playback ends, both the video and the play image are hidden, so the clip can't be
        // replayed from this screen.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                videoView.setVisibility(View.GONE);
                play.setVisibility(View.GONE);
            }
        });

        // The MediaController is attached only once the video reports a size. It is anchored to
        // the VideoView, so its controls show up over the clip.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                    @Override
                    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                        MediaController mediaController = new
                                MediaController(ProfileFemActivity.this);
                        videoView.setMediaController(mediaController);
                        mediaController.setAnchorView(videoView);
                    }
                });
            }
        });
        // Tapping play swaps the image for the video and starts playback of the URI that
        // bindDataToFields set.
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
        // Returning false means this listener does not consume the error, so VideoView's own error
        // handling goes ahead.
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                return false;
            }
        });
        // Opens the bottom sheet with extra statistics. It gets no arguments from here, so it has
        // no player key from this activity.
        morestats.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MiBottomSheetFem.newInstance().show(getSupportFragmentManager(),"BSDialog");
            }
        });
        // Opens StatsActivity with the same player key this screen was opened with.
        fabLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent3 = new Intent(ProfileFemActivity.this,StatsActivity.class);
                intent3.putExtra("clavePlayer",claveKey);
                startActivity(intent3);
            }
        });
        if(correouser.equals("admin@mail.example")){
            fabLike.hide();
        }
        else{
            fabLike.hide();
        }

    }
    @Override
    protected void onResume() {
        super.onResume();
        // This reloads the whole profile each time the activity comes back to the foreground. For
        // example, changes made on StatsActivity show up after returning.
        bindDataToFields();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // MediaPlayer.create gives null when the sound cannot be prepared.
        if (mp != null) {
            mp.release();
        }
    }

    @Override
    public void onBackPressed() {
        // This only ends the activity, so the previous one on the back stack shows again.
        finish();
    }

    /**
     * Adds a one-shot listener on the database root. The snapshot passed to onDataChange therefore
     * holds the whole tree, and each field is reached by the path girls/claveKey/field. Callbacks
     * run on the main thread, so the views can be updated directly.
     */
    private void bindDataToFields() {

        ValueEventListener valueEventListener = new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // Mapping to Player serves only as an existence check. If the key is missing, the
                // result is null and every view keeps its current state.
                Player player = dataSnapshot.child("girls").child(claveKey).getValue(Player.class);
                if (player != null) {
                    // Precondition for this block: each field read below must exist under the
                    // player node. getValue() returns null for a missing child, and toString()
                    // would then throw.
                    girlName.setText(dataSnapshot.child("girls").child(claveKey).child("playerName").getValue().toString());
                    girlName2.setText(dataSnapshot.child("girls").child(claveKey).child("playerName").getValue().toString());
                    girlShirt.setText(dataSnapshot.child("girls").child(claveKey).child("playerShirt").getValue().toString());
                    girlNumber.setText(dataSnapshot.child("girls").child(claveKey).child("playerNumber").getValue().toString());
                    girlPos.setText(dataSnapshot.child("girls").child(claveKey).child("playerPos").getValue().toString());
                    girlPlace.setText(dataSnapshot.child("girls").child(claveKey).child("playerPlace").getValue().toString());
                    girlBirth.setText(dataSnapshot.child("girls").child(claveKey).child("playerBirth").getValue().toString());
                    girlWeight.setText(dataSnapshot.child("girls").child(claveKey).child("playerWeight").getValue().toString());
                    girlHeight.setText(dataSnapshot.child("girls").child(claveKey).child("playerHeight").getValue().toString());
                    girlTit1.setText(dataSnapshot.child("girls").child(claveKey).child("playerTit1").getValue().toString());
                    girlTit2.setText(dataSnapshot.child("girls").child(claveKey).child("playerTit2").getValue().toString());
                    girlTit3.setText(dataSnapshot.child("girls").child(claveKey).child("playerTit3").getValue().toString());
                    girlTit4.setText(dataSnapshot.child("girls").child(claveKey).child("playerTit4").getValue().toString());
                    girlTit5.setText(dataSnapshot.child("girls").child(claveKey).child("playerTit5").getValue().toString());
                    girlTit6.setText(dataSnapshot.child("girls").child(claveKey).child("playerTit6").getValue().toString());
                    girlTit7.setText(dataSnapshot.child("girls").child(claveKey).child("playerTit7").getValue().toString());
                    girlNum1.setText(dataSnapshot.child("girls").child(claveKey).child("playerNum1").getValue().toString());
                    girlNum2.setText(dataSnapshot.child("girls").child(claveKey).child("playerNum2").getValue().toString());
                    girlNum3.setText(dataSnapshot.child("girls").child(claveKey).child("playerNum3").getValue().toString());
                    girlNum4.setText(dataSnapshot.child("girls").child(claveKey).child("playerNum4").getValue().toString());
                    girlNum5.setText(dataSnapshot.child("girls").child(claveKey).child("playerNum5").getValue().toString());
                    girlNum6.setText(dataSnapshot.child("girls").child(claveKey).child("playerNum6").getValue().toString());
                    girlNum7.setText(dataSnapshot.child("girls").child(claveKey).child("playerNum7").getValue().toString());
                    girlGames.setText(dataSnapshot.child("girls").child(claveKey).child("playerGames").getValue().toString());
                    girlGoals.setText(dataSnapshot.child("girls").child(claveKey).child("playerGoals").getValue().toString());
                    girlSaveAssist.setText(dataSnapshot.child("girls").child(claveKey).child("playerSaveAssist").getValue().toString());
                    girlMinutes.setText(dataSnapshot.child("girls").child(claveKey).child("playerMinutes").getValue().toString());
                    girlFrase.setText(dataSnapshot.child("girls").child(claveKey).child("playerFrase").getValue().toString());
                    girlHist.setText(dataSnapshot.child("girls").child(claveKey).child("playerHist").getValue().toString());
                    // The second poster loads only when its link is non-empty. Picasso's fit()
                    // waits until girlLogo has been measured, then scales the image to its bounds.
                    if (!dataSnapshot.child("girls").child(claveKey).child("playerPoster2").getValue().toString().equals(""))
                        Picasso.with(ProfileFemActivity.this)
                                .load(dataSnapshot.child("girls").child(claveKey).child("playerPoster2").getValue().toString())
                                .fit()
                                .into(girlLogo);
                    // Camiseta and urlFoto1 both take the playerPoster link.
                    Camiseta = dataSnapshot.child("girls").child(claveKey).child("playerPoster").getValue().toString();
                    // Both are read back from the TextViews that were just filled, so they equal
                    // the playerPos and playerTit1 strings.
                    Posicion = girlPos.getText().toString();
                    Titulo = girlTit1.getText().toString();
                    // These two links drive the deletion of the stored images in
                    // showAlertForRemovePlayer.
                    urlFoto1 = dataSnapshot.child("girls").child(claveKey).child("playerPoster").getValue().toString();
                    urlFoto2 = dataSnapshot.child("girls").child(claveKey).child("playerPoster2").getValue().toString();
                    urlVideo = dataSnapshot.child("girls").child(claveKey).child("playerVideo").getValue().toString();
                    // An empty link hides both the play image and the video. Otherwise the URI is
                    // only set here, and playback waits for the play image to be tapped.
                    if(urlVideo.equals("")){
                        play.setVisibility(View.GONE);
                        videoView.setVisibility(View.GONE);
                    }else{
                        videoView.setVideoURI(Uri.parse(urlVideo));
                    }
                    // Only day mode relabels by position. For example, a player whose position is
                    // "Portero" gets two different header labels, and any other position gets the
                    // default pair. Night mode keeps the labels set in onCreate.
                    if(nocturno.equals("dia")){
                        switch(Posicion){
                            case "Portero":
                                goles.setText("Goles recibidos");
                                paradas.setText("Paradas");
                                break;
                            default:
                                goles.setText("Goles");
                                paradas.setText("Asistencias");
                                break;
                        }
                    }
                    // Picks the trophy image for the first title by exact string match, accents
                    // included. A title with no matching case leaves bestTitle showing whatever
                    // image it had before.
                    switch(Titulo) {
                        case "Champions League":
                            bestTitle.setImageResource(R.drawable.champions);
                            break;
                        case "Europa League":
                            bestTitle.setImageResource(R.drawable.europaleague);
                            break;
                        case "Supercopa de Europa":
                            bestTitle.setImageResource(R.drawable.scopaeu);
                            break;
                        case "Copa Mundial de Clubes":
                            bestTitle.setImageResource(R.drawable.copamundclub);
                            break;
                        case "Guante de Oro Premier League":
                            bestTitle.setImageResource(R.drawable.guanteoropremier);
                            break;
                        case "Liga de Espa\u00f1a":
                            bestTitle.setImageResource(R.drawable.ligaesp);
                            break;
                        case "Guante de Oro del Mundial":
                            bestTitle.setImageResource(R.drawable.guanteoromundial);
                            break;
                        case "Copa del Mundo de Selecciones":
                            bestTitle.setImageResource(R.drawable.copamundsele);
                            break;
                        case "Copa de Europa de Selecciones":
                            bestTitle.setImageResource(R.drawable.eurocopa);
                            break;
                        case "Copa de Europa":
                            bestTitle.setImageResource(R.drawable.euroliga);
                            break;
                        case "Liga de Inglaterra":
                            bestTitle.setImageResource(R.drawable.premierleague);
                            break;
                        case "Liga de Alemania":
                            bestTitle.setImageResource(R.drawable.ligalemana);
                            break;
                        case "Copa de Alemania":
                            bestTitle.setImageResource(R.drawable.copaalemana);
                            break;
                        case "Campeonato Sudamericano sub-17":
                            bestTitle.setImageResource(R.drawable.latins17);
                            break;
                        case "Copa Intercontinental":
                            bestTitle.setImageResource(R.drawable.copaintercontinental);
                            break;
                        case "Copa Am\u00e9rica":
                            bestTitle.setImageResource(R.drawable.copaamerica);
                            break;
                        case "Supercopa de Espa\u00f1a":
                            bestTitle.setImageResource(R.drawable.scopaesp);
                            break;
                        case "Copa del Rey":
                            bestTitle.setImageResource(R.drawable.coparey);
                            break;
                        case "Superliga de Serbia":
                            bestTitle.setImageResource(R.drawable.sligaserbia);
                            break;
                        case "Copa del Rey Baloncesto":
                            bestTitle.setImageResource(R.drawable.copareybasket);
                            break;
                        case "Premio Best FifPro":
                            bestTitle.setImageResource(R.drawable.bestfifpro);
                            break;
                        case "Euroliga J\u00fanior":
                            bestTitle.setImageResource(R.drawable.euroligajunior);
                            break;
                        case "Supercopa de Espa\u00f1a Baloncesto":
                            bestTitle.setImageResource(R.drawable.scopaespb);
                            break;
                        case "Copa Confederaciones":
                            bestTitle.setImageResource(R.drawable.copaconfe);
                            break;
                        case "Liga ACB":
                            bestTitle.setImageResource(R.drawable.ligaacb);
                            break;
                        case "Trofeo Zamora":
                            bestTitle.setImageResource(R.drawable.trofeozamora);
                            break;
                        case "Copa de Inglaterra":
                            bestTitle.setImageResource(R.drawable.copainglesa);
                            break;
                    }
                    // An empty games value hides the four stat pairs and the button for more
                    // stats, and shows the no-stats text instead. Any non-empty value, even "0",
                    // shows the full block.
                    if(girlGames.getText().toString().equals("") ){
                        girlGames.setVisibility(View.GONE);
                        games.setVisibility(View.GONE);
                        girlGoals.setVisibility(View.GONE);
                        goles.setVisibility(View.GONE);
                        girlSaveAssist.setVisibility(View.GONE);
                        paradas.setVisibility(View.GONE);
                        girlMinutes.setVisibility(View.GONE);
                        minutes.setVisibility(View.GONE);
                        nostats.setVisibility(View.VISIBLE);
                        morestats.setVisibility(View.GONE);
                    }
                    else {
                        girlGames.setVisibility(View.VISIBLE);
                        games.setVisibility(View.VISIBLE);
                        girlGoals.setVisibility(View.VISIBLE);
                        goles.setVisibility(View.VISIBLE);
                        girlSaveAssist.setVisibility(View.VISIBLE);
                        paradas.setVisibility(View.VISIBLE);
                        girlMinutes.setVisibility(View.VISIBLE);
                        minutes.setVisibility(View.VISIBLE);
                        nostats.setVisibility(View.GONE);
                        morestats.setVisibility(View.VISIBLE);
                    }
                    // The whole titles section depends only on the first title. For example, an
                    // empty playerTit1 hides all seven title and number pairs, even if later ones
                    // are filled.
                    if(girlTit1.getText().toString().equals("") || girlTit1.getText().toString().equals("")){
                        girlTit1.setVisibility(View.GONE);
                        girlNum1.setVisibility(View.GONE);
                        girlTit2.setVisibility(View.GONE);
                        girlNum2.setVisibility(View.GONE);
                        girlTit3.setVisibility(View.GONE);
                        girlNum3.setVisibility(View.GONE);
                        girlTit4.setVisibility(View.GONE);
                        girlNum4.setVisibility(View.GONE);
                        girlTit5.setVisibility(View.GONE);
                        girlNum5.setVisibility(View.GONE);
                        girlTit6.setVisibility(View.GONE);
                        girlNum6.setVisibility(View.GONE);
                        girlTit7.setVisibility(View.GONE);
                        girlNum7.setVisibility(View.GONE);
                        bestTitle.setVisibility(View.GONE);
                        titulos.setVisibility(View.GONE);
                        separador.setVisibility(View.GONE);
                    }else {
                        girlTit1.setVisibility(View.VISIBLE);
                        girlNum1.setVisibility(View.VISIBLE);
                        girlTit2.setVisibility(View.VISIBLE);
                        girlNum2.setVisibility(View.VISIBLE);
                        girlTit3.setVisibility(View.VISIBLE);
                        girlNum3.setVisibility(View.VISIBLE);
                        girlTit4.setVisibility(View.VISIBLE);
                        girlNum4.setVisibility(View.VISIBLE);
                        girlTit5.setVisibility(View.VISIBLE);
                        girlNum5.setVisibility(View.VISIBLE);
                        girlTit6.setVisibility(View.VISIBLE);
                        girlNum6.setVisibility(View.VISIBLE);
                        girlTit7.setVisibility(View.VISIBLE);
                        girlNum7.setVisibility(View.VISIBLE);
                        bestTitle.setVisibility(View.VISIBLE);
                        titulos.setVisibility(View.VISIBLE);
                        separador.setVisibility(View.VISIBLE);
                    }


                }

            }

            // A cancelled read is ignored, so the views keep their layout or earlier content and
            // nothing is reported.
            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        };
        // The listener fires once and then detaches. Later changes in the database reach the
        // screen only on the next onResume.
        mDatabaseReference.addListenerForSingleValueEvent(valueEventListener);
    }

    /**
     * Makes the layout's toolbar the action bar, which getSupportActionBar depends on. onCreate
     * passes an empty title and no up arrow.
     */
    public void showToolbar(String titulo,boolean upButton){

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(titulo);
        getSupportActionBar().setDisplayHomeAsUpEnabled(upButton);
        CollapsingToolbarLayout collapsingToolbarLayout = findViewById(R.id.collapsingToolbar);
    }

    /**
     * Builds a themed dialog around the dialog_edit_stats layout. The title is set only when one
     * is given.
     */
    private void showDialogEdit(String titulo,String mensaje){
        AlertDialog.Builder builder = new AlertDialog.Builder(ProfileFemActivity.this, R.style.MyDialogTheme);
        if(titulo!=null){
            builder.setTitle(titulo);
        }

        LayoutInflater layoutInflater = LayoutInflater.from(ProfileFemActivity.this);
        // Inflating with a null parent means the dialog's frame supplies the layout parameters.
        View view = layoutInflater.inflate(R.layout.dialog_edit_stats,null);
        builder.setView(view);

        builder.create().show();

    }

    /**
     * Returns "" when no email was stored, so the equals checks on correouser never see null.
     */
    private String getUserMailPrefs() {
        return prefs.getString("email", "");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_profile,menu);
        // The menu shows for every user, and the email check happens only when an item is
        // selected.
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Both actions do something only when correouser equals the one fixed email, and any other
        // user's taps do nothing. Editing opens EditDeleteGirlActivity with the player key and
        // then finishes this screen, so returning from the editor skips this stale profile.
        switch(item.getItemId()){
            case R.id.item_delete:
                if(correouser.equals("admin@mail.example")) {
                    showAlertForRemovePlayer("Borrar Jugador", "\u00bfEst\u00e1 seguro de borrarlo?");
                }
                break;
            case R.id.item_edit:
                if(correouser.equals("admin@mail.example")) {
                    Intent intent2 = new Intent(ProfileFemActivity.this, EditDeleteGirlActivity.class);
                    intent2.putExtra("clavePlayer", claveKey);
                    startActivity(intent2);
                    finish();
                }
                break;
        }
        // Handled items still fall through to the superclass.
        return super.onOptionsItemSelected(item);
    }

    private void showAlertForRemovePlayer(String titulo, String mensaje) {
        // The negative button passes a null listener, so "No" simply closes the dialog.
        final android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(ProfileFemActivity.this,R.style.MyDialogTheme);
        builder.setTitle(titulo)
                .setMessage(mensaje)
                .setPositiveButton("Borrar", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A player saved without photos has empty links and no files.
                        if (!urlFoto1.isEmpty()) {
                            // getReferenceFromUrl needs a Firebase Storage link. Both delete calls
                            // are started without waiting for their result, so a failed file
                            // deletion goes unnoticed.
                            StorageReference storageReference1 = mStorage.getReferenceFromUrl(urlFoto1);
                            storageReference1.delete();
                        }
                        if (!urlFoto2.isEmpty()) {
                            StorageReference storageReference2 = mStorage.getReferenceFromUrl(urlFoto2);
                            storageReference2.delete();
                        }
                        // The database node is removed after the file deletions are started. The
                        // activity then closes, and the toast still shows because it is tied to
                        // the application window rather than this screen.
                        mDatabaseReference.child("girls").child(claveKey).removeValue();
                        finish();
                        Toast.makeText(ProfileFemActivity.this,"Jugador borrado",Toast.LENGTH_SHORT).show();
                    }
                }).setNegativeButton("No", null).show();

    }

    /**
     * Opens MainActivity without finishing this screen.
     */
    private void goToMainActivity() {
        Intent intent = new Intent(ProfileFemActivity.this,MainActivity.class);
        startActivity(intent);
    }
    private void savePlayer(String urlPhoto) {

    }
}

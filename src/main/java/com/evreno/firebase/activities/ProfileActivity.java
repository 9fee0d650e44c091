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
import com.evreno.firebase.R;
import com.evreno.firebase.models.Player;
import com.evreno.firebase.others.MiBottomSheet;
import com.squareup.picasso.Picasso;

public class ProfileActivity extends AppCompatActivity{

    // Referencia a la base de datos (nodo raíz)
    private DatabaseReference mDatabaseReference;
    // Referencia a la storage
    private FirebaseStorage mStorage;

    //Mostrar el jugador seleccionado en el ListView del main
    private String claveKey;

    //Nodos donde se guardan los jugadores de 1º o 2º equipo
    String plantel;

    //Datos del jugador a mostrar en el perfil
    private TextView playerName, playerName2, playerShirt, playerNumber, playerPos, playerPlace, playerBirth, playerWeight, playerHeight, playerTit1,
                     playerTit2, playerTit3, playerTit4, playerTit5, playerTit6, playerTit7, playerNum1, playerNum2, playerNum3, playerNum4,
                     playerNum5, playerNum6, playerNum7, playerFrase, playerHist, playerGames, playerGoals,
                     playerSaveAssist, playerMinutes, playerLikes;
    private ImageView playerLogo, bestTitle, play;
    //Labels de los datos del jugador a mostrar en el perfil
    private TextView titulos, nostats, games, goles, paradas, minutes;
    private Button morestats;
    //Separador
    private View separador;
    //Rating bar para seleccionar el número de likes para cada jugador
    private RatingBar mRatingBar;

    //Preferencias del usuario
    private SharedPreferences prefs;

    //VideoView
    private VideoView videoView;
    private boolean fotoplay = false;
    String urlVideo;
    MediaPlayer mp;

    //Boton flotante para ver y añadir likes a cada jugador
    private FloatingActionButton fabLike;
    private ImageButton likesheart;

    private String likesNumber;

    //Correo del usuario previamente logeado
    private String correouser;

    //Definición de las variables globales para que funcione correctamente el modo diario y nocturno
    int modeType;
    String nocturno;

    //Urls para borrar de la Storage al borrar el jugador
    private String urlFoto1, urlFoto2;

    private String Camiseta, Posicion, Titulo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        //Se quita el nombre de la app de la toolbar de la cabecera
        showToolbar("",false);

        mStorage = FirebaseStorage.getInstance();

        //Se crea la base de datos enlazando con el nodo raíz
        mDatabaseReference = FirebaseDatabase.getInstance().getReference();

        prefs = getSharedPreferences("Preferencias", Context.MODE_PRIVATE);
        nocturno = prefs.getString("nocturno", "");

        //Se enlaza cada variable con el elemento del xml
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
        mp = MediaPlayer.create(ProfileActivity.this,R.raw.pop);
        videoView = findViewById(R.id.videoView);
        play = findViewById(R.id.imagePlay);
        fabLike = findViewById(R.id.fabEdit);

        //Asignación de las fuentes TypeFace a cada elemento del xml según modo Día o Noche
        Typeface numberFontNocturno = ResourcesCompat.getFont(this, R.font.rmnumbers23);
        Typeface nameFontNocturno = ResourcesCompat.getFont(this, R.font.realmadrid20);
        Typeface numberFontDiurno = ResourcesCompat.getFont(this, R.font.rmnumbers23);
        Typeface nameFontDiurno = ResourcesCompat.getFont(this, R.font.realmadrid23);

        //Preferencias del usuario según si es modo Día o Noche
        //En cada caso llama a los nodos 'players' o 'vplayers' de la base de datos
        //y se cambian las fuentes en función del modo que el usuario tenga elegido
        if (!TextUtils.isEmpty(nocturno)) {
            switch (nocturno) {
                case "dia":
                    goles.setText("Goles");
                    paradas.setText("Asistencias");
                    minutes.setText("Minutos jugados");
                    plantel = "players";
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                    getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                    playerNumber.setTypeface(numberFontDiurno);
                    playerName2.setTypeface(nameFontDiurno);
                    break;
                case "noche":
                    goles.setText("Goles");
                    paradas.setText("Asistencias");
                    minutes.setText("Minutos jugados");
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                    getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                    plantel = "vplayers";
                    playerNumber.setTypeface(numberFontNocturno);
                    playerName2.setTypeface(nameFontNocturno);
                    break;
            }
        }

        modeType = AppCompatDelegate.getDefaultNightMode();
        //Recoge la clave del jugador al hacer clic en la seleccionado del ListView
        claveKey = getIntent().getExtras().getString("clavePlayer");

        //Llama al método 'bindDataToFields()' y pasa los datos del jugador
        bindDataToFields();

        correouser = getUserMailPrefs();

        //Comando importante para que cuando se abra el perfil no comience reproduciendo el video
        videoView.setVisibility(View.GONE);
        videoView.requestFocus();
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer arg0) {
                //ponemos visibilidad en el videoView en GONE (ocultar)
                videoView.setVisibility(View.GONE);
                play.setVisibility(View.GONE);

            }
        });
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                    @Override
                    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                        MediaController mc = new MediaController(ProfileActivity.this);
                        videoView.setMediaController(mc);
                        mc.setAnchorView(videoView);
                    }
                });
            }
        });

        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Al hacer clic se oculta el botón de inicio
                play.setVisibility(View.GONE);
                //se le da visibilidad a videoView y se reproduce el video
                videoView.setVisibility(View.VISIBLE);
                videoView.start();
            }
        });
        videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                return false;
            }
        });
        //Funcionamiento del botón para ver más estadísticas del jugador
        morestats.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MiBottomSheet bottomSheetDialog = MiBottomSheet.newInstance();
                bottomSheetDialog.show(getSupportFragmentManager(),"BSDialog");
            }
        });
        //Se abre activity para dar likes al jugador
        fabLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent goToStats = new Intent(ProfileActivity.this, StatsActivity.class);
                goToStats.putExtra("clavePlayer", claveKey);
                startActivity(goToStats);
            }
        });

        if (correouser.equals("admin@players.example")){
            fabLike.hide();
        }
            else{
            fabLike.hide();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        //Método al que se vuelve al cerrar el jugador, llamando a la misma acción del onCreate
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
        //Se cierra la ventana al usar el botón físico atrás de la parte inferior del móvil
        finish();
    }

    //Método para inicializar los componentes con la información del jugador que se haya abierto
    private void bindDataToFields() {
        ValueEventListener listener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                //Recoge toda la información del jugador en el nodo 'players' o 'vplayers'
                Player playerList = dataSnapshot.child(plantel).child(claveKey).getValue(Player.class);
                //Se comprueba si 'playerList' tiene información, y si no está vacío se procede a mostrar la información en el ProfileActivity
                if (playerList != null){
                    //Los campos de tipo TextView usan el método 'setText' para mostrar un String o un número
                    //En el caso de las imágenes, se usa 'PicassoLoad' para cargar la imagen desde Firebase Storage
                    playerName.setText(dataSnapshot.child(plantel).child(claveKey).child("playerName").getValue().toString());
                    playerName2.setText(dataSnapshot.child(plantel).child(claveKey).child("playerName").getValue().toString());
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

                    if (!dataSnapshot.child(plantel).child(claveKey).child("playerPoster2").getValue().toString().equals("")){
                        Picasso.with(ProfileActivity.this).load(dataSnapshot.child(plantel).child(claveKey).child("playerPoster2").getValue().toString()).fit().into(playerLogo);
                    }

                    Camiseta = dataSnapshot.child(plantel).child(claveKey).child("playerPoster").getValue().toString();
                    Posicion = playerPos.getText().toString();
                    Titulo = playerTit1.getText().toString();

                    //Para grabar el url de la foto y no de la ficha
                    urlFoto1 = dataSnapshot.child(plantel).child(claveKey).child("playerPoster").getValue().toString();
                    //Para grabar los urls de la foto de la ficha del jugador
                    urlFoto2 = dataSnapshot.child(plantel).child(claveKey).child("playerPoster2").getValue().toString();
                    //Recoger url video del nodo de la base de datos
                    urlVideo = dataSnapshot.child(plantel).child(claveKey).child("playerVideo").getValue().toString();
                    //Si 'urlVideo' viene vacío desde la base de datos se oculta el botón y reproductor
                    if(urlVideo.equals("")){
                        play.setVisibility(View.GONE);
                        videoView.setVisibility(View.GONE);
                    }
                    //Si 'urlVideo' no está vacío se procede a reproducir el video usando VideoView
                    else{
                        videoView.setVideoURI(Uri.parse(urlVideo));
                    }

                    //Modificación de las etiquetas en caso de que el perfil abierto corresponda a un portero, para lo cuál son diferentes los datos de interés
                    if(nocturno.equals("dia")){
                        switch (Posicion) {
                            case "Portero":
                                goles.setText("Goles recibidos");
                                paradas.setText("Paradas");
                                break;
                            default:
                                goles.setText("Goles");
                                paradas.setText("Asistencias");
                                break;}
                    }

                    switch (Titulo) {
                        case "Liga de España":
                            bestTitle.setImageResource(R.drawable.ligaesp);
                            break;
                        case "Champions League":
                            bestTitle.setImageResource(R.drawable.champions);
                            break;
                        case "Liga ACB":
                            bestTitle.setImageResource(R.drawable.ligaacb);
                            break;
                        case "Supercopa de Europa":
                            bestTitle.setImageResource(R.drawable.scopaeu);
                            break;
                        case "Europa League":
                            bestTitle.setImageResource(R.drawable.europaleague);
                            break;
                        case "Copa del Rey":
                            bestTitle.setImageResource(R.drawable.coparey);
                            break;
                        case "Guante de Oro del Mundial":
                            bestTitle.setImageResource(R.drawable.guanteoromundial);
                            break;
                        case "Campeonato Sudamericano sub-17":
                            bestTitle.setImageResource(R.drawable.latins17);
                            break;
                        case "Copa Mundial de Clubes":
                            bestTitle.setImageResource(R.drawable.copamundclub);
                            break;
                        case "Euroliga Júnior":
                            bestTitle.setImageResource(R.drawable.euroligajunior);
                            break;
                        case "Supercopa de España Baloncesto":
                            bestTitle.setImageResource(R.drawable.scopaespb);
                            break;
                        case "Supercopa de España":
                            bestTitle.setImageResource(R.drawable.scopaesp);
                            break;
                        case "Guante de Oro Premier League":
                            bestTitle.setImageResource(R.drawable.guanteoropremier);
                            break;
                        case "Premio Best FifPro":
                            bestTitle.setImageResource(R.drawable.bestfifpro);
                            break;
                        case "Superliga de Serbia":
                            bestTitle.setImageResource(R.drawable.sligaserbia);
                            break;
                        case "Trofeo Zamora":
                            bestTitle.setImageResource(R.drawable.trofeozamora);
                            break;
                        case "Copa de Inglaterra":
                            bestTitle.setImageResource(R.drawable.copainglesa);
                            break;
                        case "Copa del Rey Baloncesto":
                            bestTitle.setImageResource(R.drawable.copareybasket);
                            break;
                        case "Liga de Alemania":
                            bestTitle.setImageResource(R.drawable.ligalemana);
                            break;
                        case "Liga de Inglaterra":
                            bestTitle.setImageResource(R.drawable.premierleague);
                            break;
                        case "Copa Intercontinental":
                            bestTitle.setImageResource(R.drawable.copaintercontinental);
                            break;
                        case "Copa Confederaciones":
                            bestTitle.setImageResource(R.drawable.copaconfe);
                            break;
                        case "Copa de Alemania":
                            bestTitle.setImageResource(R.drawable.copaalemana);
                            break;
                        case "Copa América":
                            bestTitle.setImageResource(R.drawable.copaamerica);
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
                    }

                    if(playerGames.getText().toString().equals(""))
                    {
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
                    }
                    else
                    {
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

                    if(playerTit1.getText().toString().equals(""))
                    {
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
                    }
                    else
                    {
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

        //Se añade el evento Listener a la referencia para escuchar los cambios
        mDatabaseReference.addListenerForSingleValueEvent(listener);
    }

    //Se quita el nombre de la app de la toolbar de la cabecera
    public void showToolbar(String title, boolean upButton){
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(upButton);
        CollapsingToolbarLayout collapsingToolbarLayout = findViewById(R.id.collapsingToolbar);
    }
    //Método para mostrar un alertdialog para editar los likes de los jugadores
    private void showDialogEdit (String title, String message){
        AlertDialog.Builder builder = new AlertDialog.Builder(ProfileActivity.this, R.style.MyDialogTheme);
        if (title != null){
            builder.setTitle(title);
        }
        LayoutInflater inflater = LayoutInflater.from(this);
        View v = inflater.inflate(R.layout.dialog_edit_stats, null);
        builder.setView(v);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    //Método para tomar el correo del usuario logeado
    private String getUserMailPrefs(){

        String userEmail = prefs.getString("email","");

        return userEmail;
    }

    //Se agrega el menú al ProfileActivity
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_profile, menu);
        return super.onCreateOptionsMenu(menu);
    }
    //Se añade funcionalidad a cada botón del menú según cada caso
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.item_delete:
                if (correouser.equals("admin@players.example")){
                    showAlertForRemovePlayer("Borrar Jugador","¿Está seguro de borrarlo?");
                }
                break;
            case R.id.item_edit:
                if (correouser.equals("admin@players.example")){
                    Intent goToEditActivity = new Intent(ProfileActivity.this, EditDeletePlayerActivity.class);
                    goToEditActivity.putExtra("clavePlayer",claveKey);
                    startActivity(goToEditActivity);
                    finish();
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    //Método para borrado de jugadores
    private void showAlertForRemovePlayer(String title, String message) {
        new AlertDialog.Builder(ProfileActivity.this, R.style.MyDialogTheme)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("Borrar", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        //Se borrarán de la storage las dos fotos de cada jugador
                        //Un jugador guardado sin fotos tiene los enlaces vacíos y ningún fichero
                        String url1 = urlFoto1;
                        if (!url1.isEmpty()) {
                            mStorage.getReferenceFromUrl(url1).delete();
                        }
                        String url2 = urlFoto2;
                        if (!url2.isEmpty()) {
                            mStorage.getReferenceFromUrl(url2).delete();
                        }
                        //Se borrará el nodo del jugador borrado de la base de datos
                        mDatabaseReference.child(plantel).child(claveKey).removeValue();
                        finish();
                        Toast.makeText(ProfileActivity.this, "Jugador borrado", Toast.LENGTH_SHORT).show();
                    }
                })
                .setNegativeButton("No", null)
                .show();
    }
    //Método para volver atrás
    private void goToMainActivity() {
        Intent seeMain = new Intent(ProfileActivity.this, MainActivity.class);
        startActivity(seeMain);
    }
    //Método para guardar los likes del jugador abierto
    private void savePlayer(String s) {
}
}

/*
 * Edits one player record in Firebase Realtime Database and manages its two poster images in
 * Firebase Storage. onCreate reads the nocturno preference, which picks both the day or night
 * theme and the root node (players or vplayers). It then loads the record stored under that node
 * and the key passed in the intent into the form, and wires up the buttons. Submit writes every
 * form field back and closes the screen. Deleting the posters removes both stored images. The user
 * then picks and uploads two replacements in turn, and the second download URL triggers a save of
 * the whole record. sel_foto, borrado and the enabled state of submit and upload keep these steps
 * in order.
 */
package com.evreno.firebase.activities;

import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TextInputEditText;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.OnProgressListener;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.StorageTask;
import com.google.firebase.storage.UploadTask;
import com.evreno.firebase.R;
import com.evreno.firebase.models.Player;
import com.squareup.picasso.Picasso;

/**
 * Expects the launching intent to carry the player's key as the string extra clavePlayer, and the
 * Preferencias store to hold nocturno as dia or noche. Together these form the plantel/claveKey
 * path used by every read and write here.
 */
public class EditDeletePlayerActivity extends AppCompatActivity {

    /**
     * Request code passed to startActivityForResult in openFileChooser; onActivityResult ignores
     * results that carry any other code.
     */
    private static final int PICK_IMAGE_REQUEST = 1;

    /**
     * plantel is the top-level database node holding the players: players in day mode and vplayers
     * in night mode. nocturno holds the raw preference value it is chosen from.
     */
    private String plantel, nocturno;

    private RatingBar mRatingBar;
    /**
     * One input per stored player field. savePlayer writes each one to a child named after it
     * under plantel/claveKey, and bindDataToFields fills each one from that same child.
     */
    private TextInputEditText playerName, playerNumber, playerPlace, playerBirth, playerWeight, playerHeight, playerVideo,
    playerFrase, playerHist, playerShirt, playerGoals, playerMinutes, playerRemates, playerFaltas, playerTit1, playerTit2, playerTit3, playerTit4, playerTit5,
            playerTit6, playerTit7, playerNum1, playerNum2, playerNum3, playerNum4, playerNum5, playerNum6, playerNum7, playerGames, playerSaveAssist;
    /**
     * Hold the current poster download URLs as text. Submit saves this text as playerPoster and
     * playerPoster2, and the delete dialog resolves storage references from it, so it must always
     * hold a storage URL or be empty.
     */
    private TextView playerLogo, playerLogo2;
    /**
     * Previews of the first and second poster. They are loaded from the stored URLs, from a newly
     * picked image, or set to the placeholder drawables after deletion.
     */
    private ImageView playerImage, playerImage2;
    private RadioButton radPor, radDef, radMed, radDel, radEnt;
    private Spinner spinner;
    /**
     * Six position labels whose array index is the spinner position, so the listener sets
     * playerPos = puestos[i]. The reverse mapping in bindDataToFields must keep the same order for
     * a reloaded player to land on the right entry.
     */
    private String[] puestos = new String[6];
    /**
     * playerPos holds the label picked in the spinner and is trimmed on save. It must have been
     * set by the spinner listener before submit or before the second upload saves the record.
     */
    private String playerPos, playerLikes, link, urlFotos, urlFotos2;
    /**
     * Points at the database root, so every path is built from here as plantel, then claveKey,
     * then the field name.
     */
    private DatabaseReference mDatabaseReference;
    private FirebaseStorage mStorage;
    /**
     * Key of this player's node under plantel, taken from the intent and never changed afterwards.
     */
    private String claveKey;
    private Button bSubmit, b_delete, b_select, b_upload;
    private SharedPreferences prefs;
    /**
     * sel_foto is 1 or 2 and names the poster slot the next picked image fills. borrado is 1 from
     * a confirmed poster delete until a submit or a failed delete, and blocks the back button
     * meanwhile. playpos is the spinner index derived from the stored position. modeType records
     * the default night mode once the preference has been applied.
     */
    int sel_foto, borrado, playpos, modeType;

    private boolean isCreation;

    /**
     * Storage folder named uploads; each new poster is stored directly under it with a time-based
     * name.
     */
    private StorageReference mStorageRef;
    /**
     * Last image returned by the chooser. It is kept after an upload, so b_upload being disabled
     * is what stops the same image from going into both slots until a new pick.
     */
    private Uri mImageUri;

    /**
     * Kept so the upload button can refuse to start a second upload while this one is still in
     * progress.
     */
    private StorageTask mUploadTask;

    private ProgressBar mProgressBar;

    /**
     * Order matters here: views are looked up first. Then the preference sets plantel and puestos,
     * the adapter is built from puestos, the intent key is read, and finally the asynchronous load
     * is started, which needs both plantel and claveKey.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_delete_player);
        showToolbar("Editar Jugador", false);

        // mStorage is used only to resolve existing poster URLs for deletion, while mStorageRef
        // below is the folder new uploads go into.
        mStorage = FirebaseStorage.getInstance();

        //Instancia a la BaseDeDatos
        mDatabaseReference = FirebaseDatabase.getInstance().getReference();

        // Every view is looked up before the listeners below reference it and before
        // bindDataToFields fills it asynchronously.
        playerName = findViewById(R.id.tiet_player_name);
        playerShirt = findViewById(R.id.tiet_player_shirt);
        playerLogo = findViewById(R.id.tv_player_logo);
        playerLogo2 = findViewById(R.id.tv_player_logo2);
        playerNumber = findViewById(R.id.tiet_player_number);
        playerPlace = findViewById(R.id.tiet_player_place);
        playerBirth = findViewById(R.id.tiet_player_birth);
        playerWeight = findViewById(R.id.tiet_player_weight);
        playerHeight = findViewById(R.id.tiet_player_height);
        playerVideo = findViewById(R.id.tiet_player_video);
        playerTit1 = findViewById(R.id.tiet_playerTit1);
        playerTit2 = findViewById(R.id.tiet_playerTit2);
        playerTit3 = findViewById(R.id.tiet_playerTit3);
        playerTit4 = findViewById(R.id.tiet_playerTit4);
        playerTit5 = findViewById(R.id.tiet_playerTit5);
        playerTit6 = findViewById(R.id.tiet_playerTit6);
        playerTit7 = findViewById(R.id.tiet_playerTit7);
        playerNum1 = findViewById(R.id.tiet_playerNum1);
        playerNum2 = findViewById(R.id.tiet_playerNum2);
        playerNum3 = findViewById(R.id.tiet_playerNum3);
        playerNum4 = findViewById(R.id.tiet_playerNum4);
        playerNum5 = findViewById(R.id.tiet_playerNum5);
        playerNum6 = findViewById(R.id.tiet_playerNum6);
        playerNum7 = findViewById(R.id.tiet_playerNum7);
        playerGames = findViewById(R.id.tiet_playerGames);
        playerGoals = findViewById(R.id.tiet_playerGoals);
        playerSaveAssist = findViewById(R.id.tiet_playerSaveAssist);
        playerMinutes = findViewById(R.id.tiet_playerMinutes);
        playerRemates = findViewById(R.id.tiet_playerRemates);
        playerFaltas = findViewById(R.id.tiet_playerFaltas);
        playerFrase = findViewById(R.id.tiet_player_frase);
        playerHist = findViewById(R.id.tiet_player_hist);
        playerImage = findViewById(R.id.tiet_player_logo_preview);
        playerImage2 = findViewById(R.id.tiet_player_logo_preview2);
        radPor = findViewById(R.id.radPor);
        radDef = findViewById(R.id.radDef);
        radMed = findViewById(R.id.radMed);
        radDel = findViewById(R.id.radDel);
        radEnt = findViewById(R.id.radEnt);
        mRatingBar = findViewById(R.id.rating_bar);
        bSubmit = findViewById(R.id.b_submit);
        spinner = findViewById(R.id.spinnerPos);
        b_delete = findViewById(R.id.b_delete);
        b_select = findViewById(R.id.b_select);
        b_upload = findViewById(R.id.b_upload);
        mProgressBar = findViewById(R.id.progress_bar);

        // The pick and upload buttons stay hidden until both old posters are deleted; the success
        // path of the delete dialog shows them.
        b_select.setVisibility(View.GONE);
        b_upload.setVisibility(View.GONE);

        mStorageRef = FirebaseStorage.getInstance().getReference("uploads");

        // One preference selects both the theme and the data node. Worked example: nocturno =
        // "noche" turns night mode on and sets plantel = "vplayers", so the player is read from
        // and saved to vplayers/claveKey.
        prefs = getSharedPreferences("Preferencias",MODE_PRIVATE);
        nocturno = prefs.getString("nocturno","");
        // Both recognised values load the football labels. An empty or unknown value leaves
        // plantel null and puestos unfilled, yet every database path below is built from plantel,
        // so the preference must hold dia or noche.
        if (!TextUtils.isEmpty(nocturno)) {
            switch (nocturno) {
                case "dia": AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                    getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                    plantel = "players";
                    populateStringArrayFutbol();
                    break;
                case "noche": AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                    getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                    plantel = "vplayers";
                    populateStringArrayFutbol();
                    break;
            }
        }
        // Read back after the switch, so with no stored preference this is whatever default mode
        // was already in effect.
        modeType = AppCompatDelegate.getDefaultNightMode();

        // The adapter is created only after puestos has been filled, because it displays the
        // array's contents.
        ArrayAdapter<String> adp = new ArrayAdapter<>(EditDeletePlayerActivity.this, android.R.layout.simple_spinner_item, puestos);
        adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adp);
        // Android also calls onItemSelected for the initial selection and after
        // spinner.setSelection in bindDataToFields, so playerPos follows the stored position as
        // well as user picks.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Each case copies the label at the chosen index. Worked example: picking the
                // fourth entry gives i = 3, so playerPos = "Delantero". In football mode, index 5
                // yields the empty label.
                switch (i) {
                    case 0:
                        playerPos = puestos[0];
                        break;
                    case 1:
                        playerPos = puestos[1];
                        break;
                    case 2:
                        playerPos = puestos[2];
                        break;
                    case 3:
                        playerPos = puestos[3];
                        break;
                    case 4:
                        playerPos = puestos[4];
                        break;
                    case 5:
                        playerPos = puestos[5];
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Opens the system image picker; the chosen image arrives later in onActivityResult.
        b_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFileChooser();
            }
        });

        // Starts an upload of the picked image into the current slot, but only if no earlier
        // upload is still running.
        b_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap during a running upload only shows a toast. Otherwise uploadFile starts a
                // new upload, or shows a toast if no image has been picked yet.
                if (mUploadTask != null && mUploadTask.isInProgress()) {
                    Toast.makeText(EditDeletePlayerActivity.this, "Subida en progreso", Toast.LENGTH_SHORT).show();
                } else {
                    uploadFile();
                }
            }
        });

        // The first picked image goes to the first poster slot; uploadFile advances this to 2 and
        // later back to 1.
        sel_foto = 1;
        borrado = 0;
        // Upload stays disabled until onActivityResult receives an image.
        b_upload.setEnabled(false);

        //Obtenemos la clave que nos da firebase para el jugador
        claveKey = getIntent().getExtras().getString("clavePlayer");

        setActivityTitle();
        // Starts an asynchronous read. The fields are filled later, in the listener, not by the
        // time this call returns.
        bindDataToFields();

        b_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // borrado is set and submit is disabled only when the user confirms with Borrar.
                // A later submit click or a failed delete sets borrado back to 0, and submit is
                // re-enabled after the second poster upload or that failure.
                showAlertForRemoveImages("Borrar imágenes", "¿Está seguro de borrarlas?");
            }
        });

        // Submit saves the form to plantel/claveKey and closes the screen. It is disabled between
        // a confirmed poster delete and the second new upload.
        bSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Clearing borrado releases the back-button lock set by a poster delete, before
                // the activity finishes below.
                borrado = 0;

                // Name and shirt are trimmed; every other text field is saved exactly as typed.
                String playerN = playerName.getText().toString().trim();
                String playerS = playerShirt.getText().toString().trim();
                String poster = playerLogo.getText().toString();
                String poster2 = playerLogo2.getText().toString();
                float rating = mRatingBar.getRating();
                String numero = playerNumber.getText().toString();
                // playerPos must already be non-null here, which the spinner's selection callback
                // normally ensures.
                String player_pos = playerPos.trim();
                String lugar = playerPlace.getText().toString();
                String nacim = playerBirth.getText().toString();
                String weight = playerWeight.getText().toString();
                String height = playerHeight.getText().toString();
                String video = playerVideo.getText().toString();
                String frase = playerFrase.getText().toString();
                String hist = playerHist.getText().toString();
                String tit1 = playerTit1.getText().toString();
                String tit2 = playerTit2.getText().toString();
                String tit3 = playerTit3.getText().toString();
                String tit4 = playerTit4.getText().toString();
                String tit5 = playerTit5.getText().toString();
                String tit6 = playerTit6.getText().toString();
                String tit7 = playerTit7.getText().toString();
                String num1 = playerNum1.getText().toString();
                String num2 = playerNum2.getText().toString();
                String num3 = playerNum3.getText().toString();
                String num4 = playerNum4.getText().toString();
                String num5 = playerNum5.getText().toString();
                String num6 = playerNum6.getText().toString();
                String num7 = playerNum7.getText().toString();
                String games = playerGames.getText().toString();
                String goals = playerGoals.getText().toString();
                String saveassists = playerSaveAssist.getText().toString();
                String minutes = playerMinutes.getText().toString();
                String remates = playerRemates.getText().toString();
                String faltas = playerFaltas.getText().toString();

                savePlayer(playerN, playerS, poster, poster2, rating, numero, player_pos, lugar, nacim, weight, height, video, frase, hist,
                        tit1, num1, tit2, num2, tit3, num3, tit4, num4, tit5, num5, tit6, num6,
                        tit7, num7, games, goals, saveassists, minutes, remates, faltas);

                // Closes the screen right after the writes are issued, without waiting for any of
                // them to complete.
                finish();
            }
        });
    }

    /**
     * Personalizar el título del Activity
     */
    private void setActivityTitle() {
        setTitle((isCreation)? "Real Madrid": "Editar Jugador");
    }



    /**
     * Hace que nos vayamos a la actividad principal (MainActivity)
     */
    private void goToMainActivity() {
        // Opens MainActivity as a new screen. The dialog that calls this finishes the current
        // activity first, so back from MainActivity does not return here.
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Back finishes the activity unless borrado is 1. Because super is not called, back is
        // ignored entirely while a poster delete is unresolved, that is, until a submit or a
        // failed delete clears borrado.
        if(borrado != 1) {
            finish(); //El activity termina
        }
    }

    /**
     * Fills puestos with six basketball labels, in the same order as the basketball cases of the
     * position switch in bindDataToFields; for example, Alero is at index 3 in both.
     */
    private void populateStringArrayBasket() {
        puestos[0] = "Base";
        puestos[1] = "Base-Escolta";
        puestos[2] = "Escolta";
        puestos[3] = "Alero";
        puestos[4] = "Ala-Pívot";
        puestos[5] = "Pívot";
    }

    private void populateStringArrayFutbol() {
        // Index order matches the football cases in bindDataToFields. The sixth entry is empty, so
        // picking it saves an empty position, and an empty stored position matches no case there.
        puestos[0] = "Portero";
        puestos[1] = "Defensa";
        puestos[2] = "Medio";
        puestos[3] = "Delantero";
        puestos[4] = "Técnico";
        puestos[5] = "";
    }


    /**
     * Guarda los datos del jugador en la base de datos
     */
    private void savePlayer(String name, String shirt, String poster, String poster2, float rating, String numero, String player_pos, String lugar, String nacim, String weight, String height, String video, String frase, String hist,
                            String tit1, String num1, String tit2, String num2, String tit3, String num3, String tit4, String num4, String tit5, String num5, String tit6, String num6,
                            String tit7, String num7, String games, String goals, String saveassists, String minutes, String remates, String faltas) {
                // Each field is a separate setValue under plantel/claveKey, so the writes are
                // independent rather than one combined update, and a node missing a field gains
                // it. The rating is stored as a number; every other field is stored as a string.
                mDatabaseReference.child(plantel).child(claveKey).child("playerName").setValue(name);
                mDatabaseReference.child(plantel).child(claveKey).child("playerShirt").setValue(shirt);
                mDatabaseReference.child(plantel).child(claveKey).child("playerPoster").setValue(poster);
                mDatabaseReference.child(plantel).child(claveKey).child("playerPoster2").setValue(poster2);
                mDatabaseReference.child(plantel).child(claveKey).child("playerRating").setValue(rating);
                mDatabaseReference.child(plantel).child(claveKey).child("playerNumber").setValue(numero);
                mDatabaseReference.child(plantel).child(claveKey).child("playerPlace").setValue(lugar);
                mDatabaseReference.child(plantel).child(claveKey).child("playerBirth").setValue(nacim);
                mDatabaseReference.child(plantel).child(claveKey).child("playerWeight").setValue(weight);
                mDatabaseReference.child(plantel).child(claveKey).child("playerHeight").setValue(height);
                mDatabaseReference.child(plantel).child(claveKey).child("playerVideo").setValue(video);
                mDatabaseReference.child(plantel).child(claveKey).child("playerFrase").setValue(frase);
                mDatabaseReference.child(plantel).child(claveKey).child("playerHist").setValue(hist);
                // Together these write every child that bindDataToFields later reads, so a record
                // saved here can be loaded back without a missing child.
                mDatabaseReference.child(plantel).child(claveKey).child("playerPos").setValue(player_pos);

                mDatabaseReference.child(plantel).child(claveKey).child("playerTit1").setValue(tit1);
                mDatabaseReference.child(plantel).child(claveKey).child("playerTit2").setValue(tit2);
                mDatabaseReference.child(plantel).child(claveKey).child("playerTit3").setValue(tit3);
                mDatabaseReference.child(plantel).child(claveKey).child("playerTit4").setValue(tit4);
                mDatabaseReference.child(plantel).child(claveKey).child("playerTit5").setValue(tit5);
                mDatabaseReference.child(plantel).child(claveKey).child("playerTit6").setValue(tit6);
                mDatabaseReference.child(plantel).child(claveKey).child("playerTit7").setValue(tit7);
                mDatabaseReference.child(plantel).child(claveKey).child("playerNum1").setValue(num1);
                mDatabaseReference.child(plantel).child(claveKey).child("playerNum2").setValue(num2);
                mDatabaseReference.child(plantel).child(claveKey).child("playerNum3").setValue(num3);
                mDatabaseReference.child(plantel).child(claveKey).child("playerNum4").setValue(num4);
                mDatabaseReference.child(plantel).child(claveKey).child("playerNum5").setValue(num5);
                mDatabaseReference.child(plantel).child(claveKey).child("playerNum6").setValue(num6);
                mDatabaseReference.child(plantel).child(claveKey).child("playerNum7").setValue(num7);
                mDatabaseReference.child(plantel).child(claveKey).child("playerGames").setValue(games);
                mDatabaseReference.child(plantel).child(claveKey).child("playerGoals").setValue(goals);
                mDatabaseReference.child(plantel).child(claveKey).child("playerSaveAssist").setValue(saveassists);
                mDatabaseReference.child(plantel).child(claveKey).child("playerMinutes").setValue(minutes);
                mDatabaseReference.child(plantel).child(claveKey).child("playerRemates").setValue(remates);
                mDatabaseReference.child(plantel).child(claveKey).child("playerFaltas").setValue(faltas);

    }

    /**
     * Muestra un dialog cuando queremos borrar el jugador, para asegurarnos que ¿queremos borrarlo?
     * @param title del dialog
     * @param message del dialog
     */
    private void showAlertForRemovePlayer(String title, String message) {
        // Same confirm-then-act pattern as the image dialog: No just dismisses it, and nothing is
        // removed.
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("Borrar", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Removes the whole player node under plantel, then closes this screen and
                        // opens MainActivity in its place.
                        mDatabaseReference.child(plantel).child(claveKey).removeValue();
                        finish();
                        goToMainActivity();
                    }
                })
                .setNegativeButton("No", null)
                .show();
    }

    /**
     * Carga los datos del jugador desde la base de datos de firebase en los campos
     */
    private void bindDataToFields() {

        // Runs once with a snapshot of the database root, so every value below is reached by
        // navigating plantel, then claveKey, then the field name.
        ValueEventListener dataEventListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                // This converts the player's node and only checks that it exists. The reads below
                // then require every child to be present under plantel/claveKey: getValue()
                // returns null for a missing child, and toString() on it would throw.
                Player player = dataSnapshot.child(plantel).child(claveKey).getValue(Player.class);

                // The form is filled only when the node converts to a Player; a missing node
                // leaves the form empty and shows no message.
                if (player != null) {
                    // Each read converts the stored value to text with toString, so number values
                    // such as a stored rating arrive as their decimal text.
                    String name = dataSnapshot
                            .child(plantel)
                            .child(claveKey)
                            .child("playerName").getValue().toString();
                    playerName.setText(name);

                    String numero = dataSnapshot
                            .child(plantel)
                            .child(claveKey)
                            .child("playerNumber").getValue().toString();
                    playerNumber.setText(numero);

                    String lugar = dataSnapshot
                            .child(plantel)
                            .child(claveKey)
                            .child("playerPlace").getValue().toString();
                    playerPlace.setText(lugar);

                    String nacim = dataSnapshot
                            .child(plantel)
                            .child(claveKey)
                            .child("playerBirth").getValue().toString();
                    playerBirth.setText(nacim);
                    String weight = dataSnapshot
                            .child(plantel)
                            .child(claveKey)
                            .child("playerWeight").getValue().toString();
                    playerWeight.setText(weight);
                    String height = dataSnapshot
                            .child(plantel)
                            .child(claveKey)
                            .child("playerHeight").getValue().toString();
                    playerHeight.setText(height);
                    String video = dataSnapshot
                            .child(plantel)
                            .child(claveKey)
                            .child("playerVideo").getValue().toString();
                    playerVideo.setText(video);
                    String frase = dataSnapshot
                            .child(plantel)
                            .child(claveKey)
                            .child("playerFrase").getValue().toString();
                    playerFrase.setText(frase);
                    String hist = dataSnapshot
                            .child(plantel)
                            .child(claveKey)
                            .child("playerHist").getValue().toString();
                    playerHist.setText(hist);
                    String shirt = dataSnapshot
                            .child(plantel)
                            .child(claveKey)
                            .child("playerShirt").getValue().toString();
                    playerShirt.setText(shirt);

                    String tit1 = dataSnapshot
                            .child(plantel)
                            .child(claveKey)
                            .child("playerTit1").getValue().toString();
                    playerTit1.setText(tit1);
                    String tit2 = dataSnapshot
                            .child(plantel)
                            .child(claveKey)
                            .child("playerTit2").getValue().toString();
                    playerTit2.setText(tit2);
                    String tit3 = dataSnapshot
                            .child(plantel)
                            .child(claveKey)
                            .child("playerTit3").getValue().toString();
                    playerTit3.setText(tit3);
                    String tit4 = dataSnapshot
                            .child(plantel)
                            .child(claveKey)
                            .child("playerTit4").getValue().toString();
                    playerTit4.setText(tit4);
                    String tit5 = dataSnapshot
                            .child(plantel)
                            .child(claveKey)
                            .child("playerTit5").getValue().toString();
                    playerTit5.setText(tit5);
                    String tit6 = dataSnapshot
                            .child(plantel)
                            .child(claveKey)
                            .child("playerTit6").getValue().toString();
                    playerTit6.setText(tit6);
                    String tit7 = dataSnapshot
                            .child(plantel)
                            .child(claveKey)
                            .child("playerTit7").getValue().toString();
                    playerTit7.setText(tit7);
                    String num1 = dataSnapshot
                            .child(plantel)
                            .child(claveKey)
                            .child("playerNum1").getValue().toString();
                    playerNum1.setText(num1);
                    String num2 = dataSnapshot
                            .child(plantel)
                            .child(claveKey)
                            .child("playerNum2").getValue().toString();
                    playerNum2.setText(num2);
                    String num3 = dataSnapshot
                            .child(plantel)
                            .child(claveKey)
                            .child("playerNum3").getValue().toString();
                    playerNum3.setText(num3);
                    String num4 = dataSnapshot
                            .child(plantel)
                            .child(claveKey)
                            .child("playerNum4").getValue().toString();
                    playerNum4.setText(num4);
                    String num5 = dataSnapshot
                            .child(plantel)
                            .child(claveKey)
                            .child("playerNum5").getValue().toString();
                    playerNum5.setText(num5);
                    String num6 = dataSnapshot
                            .child(plantel)
                            .child(claveKey)
                            .child("playerNum6").getValue().toString();
                    playerNum6.setText(num6);
                    String num7 = dataSnapshot
                            .child(plantel)
                            .child(claveKey)
                            .child("playerNum7").getValue().toString();
                    playerNum7.setText(num7);
                    String games = dataSnapshot
                            .child(plantel)
                            .child(claveKey)
                            .child("playerGames").getValue().toString();
                    playerGames.setText(games);
                    String goals = dataSnapshot
                            .child(plantel)
                            .child(claveKey)
                            .child("playerGoals").getValue().toString();
                    playerGoals.setText(goals);
                    String saveassists = dataSnapshot
                            .child(plantel)
                            .child(claveKey)
                            .child("playerSaveAssist").getValue().toString();
                    playerSaveAssist.setText(saveassists);
                    String minutes = dataSnapshot
                            .child(plantel)
                            .child(claveKey)
                            .child("playerMinutes").getValue().toString();
                    playerMinutes.setText(minutes);
                    String remates = dataSnapshot
                            .child(plantel)
                            .child(claveKey)
                            .child("playerRemates").getValue().toString();
                    playerRemates.setText(remates);
                    String faltas = dataSnapshot
                            .child(plantel)
                            .child(claveKey)
                            .child("playerFaltas").getValue().toString();
                    playerFaltas.setText(faltas);

                    // The URL text is kept in playerLogo so that submit writes it back unchanged
                    // and the delete dialog can resolve it.
                    String logo = dataSnapshot
                            .child(plantel)
                            .child(claveKey)
                            .child("playerPoster").getValue().toString();
                    playerLogo.setText(logo);
                    // A player saved without photos has empty links, which load no image.
                    Picasso.with(EditDeletePlayerActivity.this)
                            .load(logo.isEmpty() ? null : logo)
                            .fit().into(playerImage);

                    String logo2 = dataSnapshot
                            .child(plantel)
                            .child(claveKey)
                            .child("playerPoster2").getValue().toString();
                    playerLogo2.setText(logo2);
                    Picasso.with(EditDeletePlayerActivity.this)
                            .load(logo2.isEmpty() ? null : logo2)
                            .fit().into(playerImage2);

                    // The rating comes back as a number. toString and then parseFloat turn a
                    // stored 3.5 into 3.5f, and a stored whole number 4 into "4" and then 4.0f.
                    float rating = Float.parseFloat(dataSnapshot.child(plantel)
                            .child(claveKey)
                            .child("playerRating")
                            .getValue().toString());
                    mRatingBar.setRating(rating);

                    //Para que al darle a editar el teclado no salte, nada más mostrar los datos. Hay que esconderlo
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(playerName.getWindowToken(), 0);

                    String pos = dataSnapshot.child(plantel)
                            .child(claveKey)
                            .child("playerPos")
                            .getValue().toString();

                    // Maps the stored label back to its spinner index, with one group of cases per
                    // label set. Worked example: both "Medio" and "Escolta" give 2. A label that
                    // matches no case, such as the empty sixth football entry, keeps the previous
                    // playpos, which is 0 on first load.
                    switch(pos) {
                        case "Base": playpos = 0;
                        break;
                        case "Base-Escolta": playpos = 1;
                        break;
                        case "Escolta": playpos = 2;
                        break;
                        case "Alero": playpos = 3;
                        break;
                        case "Ala-Pívot": playpos = 4;
                        break;
                        case "Pívot": playpos = 5;
                        break;
                        case "Portero": playpos = 0;
                            break;
                        case "Defensa": playpos = 1;
                            break;
                        case "Medio": playpos = 2;
                            break;
                        case "Delantero": playpos = 3;
                            break;
                        case "Técnico": playpos = 4;
                            break;
                    }

                    // Selecting this index triggers the spinner listener, which sets playerPos
                    // from puestos at the same index.
                    spinner.setSelection(playpos);
                }

            }

            // On a cancelled read nothing is shown and the form keeps its layout defaults.
            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        };

        //Para que escuche solamente una vez, que si no empieza a escuchar sin parar, y por cada cambio que hagamos
        //Lo editaremos.
        mDatabaseReference.addListenerForSingleValueEvent(dataEventListener);
    }

    /**
     * Muestra el toolbar superior
     * @param title
     * @param upButton
     */
    public void showToolbar(String title, boolean upButton) {
        // Installs the layout's Toolbar as the action bar; getSupportActionBar() returns it only
        // after this call.
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(upButton);

        CollapsingToolbarLayout collapsingToolbarLayout = findViewById(R.id.collapsingToolbar);

    }

    /**
     * Muestra un dialog cuando queremos borrar los posters del jugador, para asegurarnos que ¿queremos borrarlos?
     * @param title del dialog
     * @param message del dialog
     */
    private void showAlertForRemoveImages(String title, String message) {
        // Confirming starts deletion of both stored posters; the UI then waits for the second
        // poster's result before changing anything.
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("Borrar", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // From here until borrado returns to 0, the back button is ignored.
                        borrado = 1;
                        bSubmit.setEnabled(false);
                        // Both poster fields must hold storage URLs for getReferenceFromUrl. The
                        // screen is reset only when the second delete succeeds, and unlocked again
                        // if it fails; the first delete's success does nothing visible.
                        mStorage.getReferenceFromUrl(playerLogo.getText().toString()).delete().addOnSuccessListener(new OnSuccessListener<Void>() {
                            @Override
                            public void onSuccess(Void aVoid) {
                            }
                        });

                        // This delete runs alongside the first and does not wait for it, so the
                        // reset below can happen while the first delete is still pending or after
                        // it has failed.
                        mStorage.getReferenceFromUrl(playerLogo2.getText().toString()).delete().addOnSuccessListener(new OnSuccessListener<Void>() {
                            @Override
                            public void onSuccess(Void aVoid) {
                                Toast.makeText(EditDeletePlayerActivity.this, "Imágenes borradas", Toast.LENGTH_SHORT).show();
                                playerLogo.setText("");
                                playerLogo2.setText("");
                                // Placeholder drawables replace the previews, and the emptied URL
                                // texts are what a submit would now save.
                                playerImage.setImageResource(R.drawable.rm_front);
                                playerImage2.setImageResource(R.drawable.rm_turn);

                                b_delete.setVisibility(View.GONE); // The button will be gone, and can not use space
                                // Exposes pick and upload so two new posters can be added.
                                // sel_foto is 1 whenever the delete button is visible, so the
                                // first slot is filled first.
                                b_select.setVisibility(View.VISIBLE);
                                b_upload.setVisibility(View.VISIBLE);
                                // Submit stays disabled until the second upload completes, so the
                                // record is not saved from here with only one new poster.
                                bSubmit.setEnabled(false);
                            }
                        }).addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                                Toast.makeText(EditDeletePlayerActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                                // A failed delete releases the back lock and re-enables submit,
                                // returning the screen to its normal editing state.
                                borrado = 0;
                                bSubmit.setEnabled(true);
                            }
                        });
                    }
                })
                .setNegativeButton("No", null)
                .show();
    }

    private void openFileChooser() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, PICK_IMAGE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick, or a result without a URI, leaves the previous selection and the
        // upload button's state unchanged.
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK && data != null && data.getData() != null) {
            mImageUri = data.getData();

            // The local image is only previewed here; the slot's URL text stays untouched until
            // the upload's download URL arrives.
            if (sel_foto == 1) {
                Picasso.with(this).load(mImageUri).fit().into(playerImage);
            } else {
                Picasso.with(this).load(mImageUri).fit().into(playerImage2);
            }

            b_upload.setEnabled(true);
        }
    }

    /**
     * Derives the file extension from the content resolver's MIME type for the URI; for example,
     * image/png gives png.
     */
    private String getFileExtension(Uri uri) {
        ContentResolver cR = getContentResolver();
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        return mime.getExtensionFromMimeType(cR.getType(uri));
    }

    /**
     * Uploads mImageUri into the slot named by sel_foto. The chain runs upload, then download URL
     * lookup, then UI update, while progress events drive mProgressBar as bytes are sent.
     */
    private void uploadFile() {
        if (mImageUri != null) {
            // Names the file after the current time in milliseconds plus the extension, such as a
            // millisecond count followed by .jpg, so successive uploads get different names.
            StorageReference fileReference = mStorageRef.child(System.currentTimeMillis()
                    + "."
                    + getFileExtension(mImageUri));

            mUploadTask =
                    fileReference.putFile(mImageUri)
                            .addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                                @Override
                                public void onSuccess(final UploadTask.TaskSnapshot taskSnapshot) {
                                    // Resets the progress bar half a second after success, so the
                                    // full bar stays visible briefly.
                                    Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            mProgressBar.setProgress(0);
                                        }
                                    }, 500);
                                    Toast.makeText(EditDeletePlayerActivity.this, "Subida correcta", Toast.LENGTH_LONG).show();

                                    // The download URL is fetched in a second asynchronous step,
                                    // and the slot logic below runs only when it arrives, not as
                                    // soon as the upload finishes.
                                    taskSnapshot.getMetadata().getReference().getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
                                        @Override
                                        public void onSuccess(Uri uri) {

                                            // Disabled until another image is picked, since
                                            // mImageUri still holds the image just uploaded.
                                            b_upload.setEnabled(false);
                                            // In the first slot, the preview and URL text are
                                            // updated and sel_foto moves to 2, but nothing is
                                            // saved yet. In the second slot, the screen returns to
                                            // normal and the whole record, including both new
                                            // URLs, is saved.
                                            if (sel_foto == 1) {
                                                Picasso.with(EditDeletePlayerActivity.this).load(uri.toString()).fit().into(playerImage);
                                                sel_foto = 2;
                                                playerLogo.setText(uri.toString());
                                            } else {
                                                Picasso.with(EditDeletePlayerActivity.this).load(uri.toString()).fit().into(playerImage2);
                                                playerLogo2.setText(uri.toString());
                                                // A later delete starts again from the first poster.
                                                sel_foto = 1;
                                                b_delete.setVisibility(View.VISIBLE);
                                                b_select.setVisibility(View.GONE);
                                                b_upload.setVisibility(View.GONE);
                                                bSubmit.setEnabled(true);

                                                // Saves straight away rather than waiting for
                                                // submit, using the current form values, so both new
                                                // poster URLs are stored before the user presses
                                                // submit.
                                                savePlayer(playerName.getText().toString().trim(), playerShirt.getText().toString().trim(), playerLogo.getText().toString(),
                                                        playerLogo2.getText().toString(), mRatingBar.getRating(), playerNumber.getText().toString(),
                                                        playerPos.trim(), playerPlace.getText().toString(), playerBirth.getText().toString(),
                                                        playerWeight.getText().toString(), playerHeight.getText().toString(), playerVideo.getText().toString(),
                                                        playerFrase.getText().toString(), playerHist.getText().toString(), playerTit1.getText().toString(),
                                                        playerNum1.getText().toString(), playerTit2.getText().toString(), playerNum2.getText().toString(),
                                                        playerTit3.getText().toString(), playerNum3.getText().toString(), playerTit4.getText().toString(),
                                                        playerNum4.getText().toString(), playerTit5.getText().toString(), playerNum5.getText().toString(),
                                                        playerTit6.getText().toString(), playerNum6.getText().toString(), playerTit7.getText().toString(),
                                                        playerNum7.getText().toString(), playerGames.getText().toString(), playerGoals.getText().toString(),
                                                        playerSaveAssist.getText().toString(), playerMinutes.getText().toString(), playerRemates.getText().toString(),
                                                        playerFaltas.getText().toString());
                                            }
                                        }
                                    });
                                }
                            })
                            .addOnFailureListener(new OnFailureListener() {
                                @Override
                                public void onFailure(Exception e) {
                                    // A failed upload only shows the error. sel_foto and the
                                    // enabled upload button are left unchanged, so the same image
                                    // can be retried.
                                    Toast.makeText(EditDeletePlayerActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            })
                            .addOnProgressListener(new OnProgressListener<UploadTask.TaskSnapshot>() {
                                @Override
                                public void onProgress(UploadTask.TaskSnapshot taskSnapshot) {
                                    // Worked example: 512000 of 2048000 bytes gives 100.0 * 512000
                                    // / 2048000 = 25.0, which the cast shows as 25.
                                    double progress = (100.0 * taskSnapshot.getBytesTransferred())/ taskSnapshot.getTotalByteCount();
                                    mProgressBar.setProgress((int) progress);
                                }
                            });

        } else {
            // Reached when upload is tapped before any image has been picked.
            Toast.makeText(this, "Ningún archivo seleccionado", Toast.LENGTH_SHORT).show();
        }
    }


}

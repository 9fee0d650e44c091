/*
 * Edits one player record kept under a team node in Firebase Realtime Database, and replaces the
 * record's two photos in Firebase Storage. onCreate reads the night-mode preference, which also
 * selects the node and the six position names, then bindDataToFields reads the record once and
 * fills the form. Submit copies the form back through savePlayer, one child write per field, and
 * closes the screen. Replacing photos follows a fixed order: the user confirms the delete, both
 * stored photos are removed, and then the user picks and uploads the front image and after it the
 * back image. The second upload writes the whole record with both new URLs, and the fields
 * sel_foto and borrado carry the state that steers this sequence.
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
import com.google.android.gms.tasks.Task;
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

public class EditDeleteBasketActivity extends AppCompatActivity {

    /**
     * Each input is filled from the record child of the same name in bindDataToFields and is
     * written back under that name by savePlayer.
     */
    private TextInputEditText playerName, playerHeight, playerWeight, playerBirth, playerTit1, playerTit2,
            playerTit3, playerTit4, playerTit5, playerTit6, playerTit7, playerNum1, playerNum2, playerNum3,
            playerNum4, playerNum5, playerNum6, playerNum7, playerPlace, playerNumber, playerShirt,
            playerFrase, playerVideo, playerHist, playerGames, playerGoals, playerSaveAssist,
            playerMinutes, playerRemates, playerFaltas;
    /**
     * These hold the download URLs of the front and back photos as text. That text is what gets
     * stored as playerPoster and playerPoster2, and it is what the delete dialog turns into
     * storage references.
     */
    private TextView playerLogo, playerLogo2;
    /**
     * These are the previews for the two photos, and they show placeholder drawables once the
     * stored photos are deleted.
     */
    private ImageView playerImage, playerImage2;
    private RatingBar mRatingBar;
    private RadioButton radPor, radDef, radMed, radDel, radEnt;
    private Button bSubmit, b_select, b_upload, b_delete;
    private Spinner spinner;
    private DatabaseReference mDatabaseReference;
    private FirebaseStorage mStorage;
    /**
     * claveKey is the record key passed in the launching intent and plantel is the top-level node,
     * so every read and write uses the path plantel/claveKey. playerPos holds the position name
     * last chosen in the spinner.
     */
    private String claveKey, nocturno, plantel, playerPos, urlFotos, urlFotos2, playerLikes;
    /**
     * These are the six position names shown in the spinner. Index i matches spinner position i
     * and the playpos index worked out when the record loads.
     */
    private String[] puestos = new String[6];
    private SharedPreferences prefs;
    private boolean isCreation;
    /**
     * This request code links the image picker's result back to onActivityResult.
     */
    private final static int PICK_IMAGE_REQUEST = 1;
    /**
     * This is the last image chosen in the picker. uploadFile sends it, and it stays set after the
     * upload finishes.
     */
    private Uri mImageUri;
    private ProgressBar mProgressBar;
    /**
     * New photos go into the "uploads" folder of the default storage bucket.
     */
    private StorageReference mStorageRef;
    /**
     * The current upload is kept so that the upload button can refuse to start a second one while
     * it runs.
     */
    private StorageTask mUploadTask;
    /**
     * sel_foto is 1 while the front image is next and 2 for the back image. borrado is 1 from the
     * confirmed delete until submit, or until the second delete fails.
     */
    int sel_foto, borrado;
    private String link;
    /**
     * playpos is the spinner index derived from the stored position name. modeType records the
     * default night mode, read back after the preference has been applied.
     */
    int playpos, modeType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_delete_player);

        // The toolbar gets its title with no up arrow.
        showToolbar("Editar Jugador", false);

        // Photo deletes resolve URLs through this storage instance, and all record reads and
        // writes start from the database root.
        mStorage = FirebaseStorage.getInstance();
        mDatabaseReference = FirebaseDatabase.getInstance().getReference();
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
        // Picking and uploading are hidden until both stored photos have been deleted.
        b_select.setVisibility(View.GONE);
        b_upload.setVisibility(View.GONE);

        mStorageRef = FirebaseStorage.getInstance().getReference("uploads");
        prefs = getSharedPreferences("Preferencias", Context.MODE_PRIVATE);
        // An empty default stands for no saved preference, and in that case the switch below is
        // skipped.
        nocturno = prefs.getString("nocturno", "");

        if (!TextUtils.isEmpty(nocturno)) {
            // Both known values point plantel at the "basket" node and load the basketball
            // positions. They differ only in the night mode, which is set both as the app default
            // and on this activity's delegate.
            switch (nocturno) {
                case "noche":
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                    getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                    plantel = "basket";
                    populateStringArrayBasket();
                    break;
                case "dia":
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                    getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                    plantel = "basket";
                    populateStringArrayBasket();
                    break;
            }
        }

        modeType = AppCompatDelegate.getDefaultNightMode();

        // The adapter is built over the puestos array as it stands at this point, so the names
        // must be filled in above first.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, puestos);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // The spinner position maps straight to the array entry, so position 3 gives
                // "Alero".
                switch (position) {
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
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        b_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFileChooser();
            }
        });

        b_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap while an upload is still running only shows a message, so the same image
                // is not sent twice at once.
                if (mUploadTask != null && mUploadTask.isInProgress()) {
                    Toast.makeText(EditDeleteBasketActivity.this, "Subida en progreso", Toast.LENGTH_SHORT).show();
                } else {
                    uploadFile();
                }
            }
        });

        // The form starts on the front image and unlocked. Upload stays disabled until
        // onActivityResult receives a picked image.
        sel_foto = 1;
        borrado = 0;
        b_upload.setEnabled(false);
        // This is the key of the player to edit. The extras are read without a check, so the
        // launching intent must carry "clavePlayer".
        claveKey = getIntent().getExtras().getString("clavePlayer");

        // bindDataToFields builds its path from plantel and claveKey, so it has to run after both
        // are set above.
        setActivityTitle();
        bindDataToFields();

        // borrado is set only when Borrar is chosen. While it is 1 the back button does nothing,
        // and submit or a failed delete sets it back to 0.
        b_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAlertForRemoveImages("Borrar im\u00e1genes", "\u00bfEst\u00e1 seguro de borrarlas?");
            }
        });

        bSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A submit after the photo sequence releases the lock that the delete dialog set.
                borrado = 0;
                // Name, shirt and position are trimmed and the other fields are saved exactly as
                // typed. The position comes from playerPos, which the spinner listener must
                // already have set.
                String playerN = playerName.getText().toString().trim();
                String playerS = playerShirt.getText().toString().trim();
                String logo = playerLogo.getText().toString();
                String logo2 = playerLogo2.getText().toString();
                float puntuacion = mRatingBar.getRating();
                String number = playerNumber.getText().toString();
                String puesto = playerPos.trim();
                String pais = playerPlace.getText().toString();
                String birth = playerBirth.getText().toString();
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
                String saveAssist = playerSaveAssist.getText().toString();
                String minutes = playerMinutes.getText().toString();
                String remates = playerRemates.getText().toString();
                String faltas = playerFaltas.getText().toString();
                savePlayer(
                        playerN, playerS, logo, logo2, puntuacion,
                        number, puesto, pais, birth, weight, height, video,
                        frase, hist, tit1, num1, tit2, num2, tit3, num3, tit4, num4, tit5, num5,
                        tit6, num6, tit7, num7, games, goals, saveAssist, minutes, remates, faltas
                );

                // The screen closes as soon as the writes are issued, without waiting for them to
                // complete; the database client sends them by itself.
                finish();
            }
        });

    }

    /**
     * isCreation is never assigned in this class, so it stays false and the title set here is
     * "Editar Jugador".
     */
    private void setActivityTitle() {
        String tituloString = "Real Madrid";
        setTitle(isCreation ? tituloString : "Editar Jugador");
    }

    /**
     * This opens the main screen and is used after a whole player record has been removed.
     */
    private void goToMainActivity() {
        Intent mainActivity = new Intent(this, MainActivity.class);
        startActivity(mainActivity);
    }

    /**
     * Back closes the screen without saving anything. After the second upload the record is
     * already written, but back stays blocked until submit resets borrado.
     */
    @Override
    public void onBackPressed() {
        // Leaving is blocked while the images are being replaced
        if (borrado != 1) {
            finish();
        }
    }

    /**
     * The index order matches the playpos mapping in bindDataToFields, running from Base at 0 to
     * Pívot at 5.
     */
    private void populateStringArrayBasket() {
        puestos[0] = "Base";
        puestos[1] = "Base-Escolta";
        puestos[2] = "Escolta";
        puestos[3] = "Alero";
        puestos[4] = "Ala-P\u00edvot";
        puestos[5] = "P\u00edvot";
    }

    /**
     * The football names use the same slots as the playpos mapping, Portero at 0 through Técnico
     * at 4, and slot 5 is left empty.
     */
    private void populateStringArrayFutbol() {
        puestos[0] = "Portero";
        puestos[1] = "Defensa";
        puestos[2] = "Medio";
        puestos[3] = "Delantero";
        puestos[4] = "T\u00e9cnico";
        puestos[5] = "";
    }

    /**
     * This writes every form value to its own child of plantel/claveKey. Both the submit button
     * and the final upload step call it, passing the values in the same order.
     */
    private void savePlayer(String playerName,
                            String playerShirt,
                            String posterPlayer,
                            String posterPlayer2,
                            float puntuacion,
                            String number,
                            String puesto,
                            String place,
                            String birth,
                            String weight,
                            String height,
                            String video,
                            String frase,
                            String hist,
                            String tit1,
                            String num1,
                            String tit2,
                            String num2,
                            String tit3,
                            String num3,
                            String tit4,
                            String num4,
                            String tit5,
                            String num5,
                            String tit6,
                            String num6,
                            String tit7,
                            String num7,
                            String games,
                            String goals,
                            String saveAssist,
                            String minutes,
                            String remates,
                            String faltas) {
        // Each child is set separately, so these are independent writes, and any child not listed
        // here, such as likes, keeps its stored value.
        mDatabaseReference.child(plantel).child(claveKey).child("playerName").setValue(playerName);
        mDatabaseReference.child(plantel).child(claveKey).child("playerShirt").setValue(playerShirt);
        mDatabaseReference.child(plantel).child(claveKey).child("playerPoster").setValue(posterPlayer);
        mDatabaseReference.child(plantel).child(claveKey).child("playerPoster2").setValue(posterPlayer2);
        // The rating is stored as a float such as 3.5, while every other value is stored as a
        // string. bindDataToFields reads it back by parsing its text.
        mDatabaseReference.child(plantel).child(claveKey).child("playerRating").setValue(puntuacion);
        mDatabaseReference.child(plantel).child(claveKey).child("playerNumber").setValue(number);
        mDatabaseReference.child(plantel).child(claveKey).child("playerPlace").setValue(place);
        mDatabaseReference.child(plantel).child(claveKey).child("playerBirth").setValue(birth);
        mDatabaseReference.child(plantel).child(claveKey).child("playerWeight").setValue(weight);
        mDatabaseReference.child(plantel).child(claveKey).child("playerHeight").setValue(height);
        mDatabaseReference.child(plantel).child(claveKey).child("playerVideo").setValue(video);
        mDatabaseReference.child(plantel).child(claveKey).child("playerFrase").setValue(frase);
        mDatabaseReference.child(plantel).child(claveKey).child("playerHist").setValue(hist);
        mDatabaseReference.child(plantel).child(claveKey).child("playerPos").setValue(puesto);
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
        mDatabaseReference.child(plantel).child(claveKey).child("playerSaveAssist").setValue(saveAssist);
        mDatabaseReference.child(plantel).child(claveKey).child("playerMinutes").setValue(minutes);
        mDatabaseReference.child(plantel).child(claveKey).child("playerRemates").setValue(remates);
        mDatabaseReference.child(plantel).child(claveKey).child("playerFaltas").setValue(faltas);
    }

    /**
     * This asks for confirmation before the whole player record is removed. Choosing "No" only
     * closes the dialog.
     */
    private void showAlertForRemovePlayer(String title, String message) {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("Borrar", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // This removes the record and all its children, closes this screen and
                        // then opens MainActivity.
                        mDatabaseReference.child(plantel).child(claveKey).removeValue();
                        finish();
                        goToMainActivity();
                    }
                })
                .setNegativeButton("No", null)
                .show();
    }

    /**
     * This loads the record once and copies each child into its widget. It also loads both photos
     * and sets the rating and the spinner position.
     */
    private void bindDataToFields() {
        ValueEventListener dataEventListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // The snapshot covers the whole database root, so the record is reached by path.
                // Mapping it to Player only tests that the record exists, and the fields are then
                // read as raw child values.
                Player player = snapshot.child(plantel).child(claveKey).getValue(Player.class);
                if (player != null) {
                    // Every value is converted with toString, so each child listed here has to be
                    // present in the record.
                    playerName.setText(snapshot.child(plantel).child(claveKey).child("playerName").getValue().toString());
                    playerNumber.setText(snapshot.child(plantel).child(claveKey).child("playerNumber").getValue().toString());
                    playerPlace.setText(snapshot.child(plantel).child(claveKey).child("playerPlace").getValue().toString());
                    playerBirth.setText(snapshot.child(plantel).child(claveKey).child("playerBirth").getValue().toString());
                    playerWeight.setText(snapshot.child(plantel).child(claveKey).child("playerWeight").getValue().toString());
                    playerHeight.setText(snapshot.child(plantel).child(claveKey).child("playerHeight").getValue().toString());
                    playerVideo.setText(snapshot.child(plantel).child(claveKey).child("playerVideo").getValue().toString());
                    playerFrase.setText(snapshot.child(plantel).child(claveKey).child("playerFrase").getValue().toString());
                    playerHist.setText(snapshot.child(plantel).child(claveKey).child("playerHist").getValue().toString());
                    playerShirt.setText(snapshot.child(plantel).child(claveKey).child("playerShirt").getValue().toString());
                    playerTit1.setText(snapshot.child(plantel).child(claveKey).child("playerTit1").getValue().toString());
                    playerTit2.setText(snapshot.child(plantel).child(claveKey).child("playerTit2").getValue().toString());
                    playerTit3.setText(snapshot.child(plantel).child(claveKey).child("playerTit3").getValue().toString());
                    playerTit4.setText(snapshot.child(plantel).child(claveKey).child("playerTit4").getValue().toString());
                    playerTit5.setText(snapshot.child(plantel).child(claveKey).child("playerTit5").getValue().toString());
                    playerTit6.setText(snapshot.child(plantel).child(claveKey).child("playerTit6").getValue().toString());
                    playerTit7.setText(snapshot.child(plantel).child(claveKey).child("playerTit7").getValue().toString());
                    playerNum1.setText(snapshot.child(plantel).child(claveKey).child("playerNum1").getValue().toString());
                    playerNum2.setText(snapshot.child(plantel).child(claveKey).child("playerNum2").getValue().toString());
                    playerNum3.setText(snapshot.child(plantel).child(claveKey).child("playerNum3").getValue().toString());
                    playerNum4.setText(snapshot.child(plantel).child(claveKey).child("playerNum4").getValue().toString());
                    playerNum5.setText(snapshot.child(plantel).child(claveKey).child("playerNum5").getValue().toString());
                    playerNum6.setText(snapshot.child(plantel).child(claveKey).child("playerNum6").getValue().toString());
                    playerNum7.setText(snapshot.child(plantel).child(claveKey).child("playerNum7").getValue().toString());
                    playerGames.setText(snapshot.child(plantel).child(claveKey).child("playerGames").getValue().toString());
                    playerGoals.setText(snapshot.child(plantel).child(claveKey).child("playerGoals").getValue().toString());
                    playerSaveAssist.setText(snapshot.child(plantel).child(claveKey).child("playerSaveAssist").getValue().toString());
                    playerMinutes.setText(snapshot.child(plantel).child(claveKey).child("playerMinutes").getValue().toString());
                    playerRemates.setText(snapshot.child(plantel).child(claveKey).child("playerRemates").getValue().toString());
                    playerFaltas.setText(snapshot.child(plantel).child(claveKey).child("playerFaltas").getValue().toString());
                    playerLogo.setText(snapshot.child(plantel).child(claveKey).child("playerPoster").getValue().toString());
                    // A player saved without photos has empty links, which load no image.
                    Picasso.with(EditDeleteBasketActivity.this)
                            .load(playerLogo.getText().toString().isEmpty() ? null : playerLogo.getText().toString())
                            .fit()
                            .into(playerImage);
                    playerLogo2.setText(snapshot.child(plantel).child(claveKey).child("playerPoster2").getValue().toString());
                    Picasso.with(EditDeleteBasketActivity.this)
                            .load(playerLogo2.getText().toString().isEmpty() ? null : playerLogo2.getText().toString())
                            .fit()
                            .into(playerImage2);
                    // The rating is parsed from its text form, so a stored 3.5 turns into "3.5"
                    // and then 3.5f.
                    float rati = Float.parseFloat(snapshot.child(plantel).child(claveKey).child("playerRating").getValue().toString());
                    mRatingBar.setRating(rati);
                    // The keyboard is hidden once the form is filled, so it does not cover the
                    // loaded values.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(playerName.getWindowToken(), 0);
                    // Football and basketball names both map to the index of that name in their
                    // own list, so "Alero" gives 3. A name that is not listed leaves playpos as it
                    // was, which is 0 on the first load.
                    String pos = snapshot.child(plantel).child(claveKey).child("playerPos").getValue().toString();
                    switch (pos) {
                        case "Portero":
                            playpos = 0;
                            break;
                        case "Defensa":
                            playpos = 1;
                            break;
                        case "Medio":
                            playpos = 2;
                            break;
                        case "Delantero":
                            playpos = 3;
                            break;
                        case "T\u00e9cnico":
                            playpos = 4;
                            break;
                        case "Base":
                            playpos = 0;
                            break;
                        case "Base-Escolta":
                            playpos = 1;
                            break;
                        case "Escolta":
                            playpos = 2;
                            break;
                        case "Alero":
                            playpos = 3;
                            break;
                        case "Ala-P\u00edvot":
                            playpos = 4;
                            break;
                        case "P\u00edvot":
                            playpos = 5;
                            break;
                    }
                    // Selecting the index sets the spinner, whose listener in turn updates
                    // playerPos to the matching name.
                    spinner.setSelection(playpos);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        };
        // This is a single read, so later changes in the database do not refill the form.
        mDatabaseReference.addListenerForSingleValueEvent(dataEventListener);
    }

    /**
     * This installs the layout's toolbar as the action bar and sets its title and whether it shows
     * an up arrow.
     */
    public void showToolbar(String toolbarName, boolean upButton) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(toolbarName);
        getSupportActionBar().setDisplayHomeAsUpEnabled(upButton);
        CollapsingToolbarLayout collapsingToolbarLayout = findViewById(R.id.collapsingToolbar);
    }

    /**
     * This confirms and then deletes both stored photos. On success it switches the form to
     * pick-and-upload mode, and on failure of the back delete it unlocks the form again.
     */
    private void showAlertForRemoveImages(String title, String message) {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("Borrar", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The screen is locked before any delete starts: borrado blocks back and
                        // submit is disabled, so the form cannot be saved while it points at
                        // photos being deleted.
                        borrado = 1;
                        bSubmit.setEnabled(false);
                        // The front URL text is turned into a storage reference here, and the back
                        // URL is handled the same way below.
                        StorageReference photoRef = mStorage.getReferenceFromUrl(playerLogo.getText().toString());
                        photoRef.delete()
                                .addOnSuccessListener(new OnSuccessListener<Void>() {
                                    @Override
                                    public void onSuccess(Void aVoid) {

                                    }
                                });
                        // The form switches to upload mode only when this second delete succeeds;
                        // if it fails, the form is unlocked again. The result of the first delete
                        // is not waited on.
                        photoRef = mStorage.getReferenceFromUrl(playerLogo2.getText().toString());
                        photoRef.delete()
                                .addOnSuccessListener(new OnSuccessListener<Void>() {
                                    @Override
                                    public void onSuccess(Void aVoid) {
                                        Toast.makeText(EditDeleteBasketActivity.this, "Im\u00e1genes borradas", Toast.LENGTH_SHORT).show();
                                        // Both URLs are cleared and placeholders are shown. From
                                        // here only the select and upload buttons move the form
                                        // forward, and submit stays disabled.
                                        playerLogo.setText("");
                                        playerLogo2.setText("");
                                        playerImage.setImageResource(R.drawable.rm_front);
                                        playerImage2.setImageResource(R.drawable.rm_turn);
                                        b_delete.setVisibility(View.GONE);
                                        b_select.setVisibility(View.VISIBLE);
                                        b_upload.setVisibility(View.VISIBLE);
                                        bSubmit.setEnabled(false);
                                    }
                                })
                                .addOnFailureListener(new OnFailureListener() {
                                    @Override
                                    public void onFailure(Exception e) {
                                        Toast.makeText(EditDeleteBasketActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                                        // This undoes the lock from the start of the dialog so
                                        // that back and submit work again.
                                        borrado = 0;
                                        bSubmit.setEnabled(true);
                                    }
                                });
                    }
                })
                .setNegativeButton("No", null)
                .show();
    }

    /**
     * This opens the system picker for any image type. Its result arrives in onActivityResult
     * under PICK_IMAGE_REQUEST.
     */
    private void openFileChooser() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, PICK_IMAGE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This acts only on a successful result from this picker that carries an image URI, so a
        // cancelled pick changes nothing.
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK && data != null && data.getData() != null) {
            mImageUri = data.getData();
            // sel_foto decides which preview shows the picked image: the front while it is 1, and
            // the back otherwise.
            if (sel_foto == 1) {
                Picasso.with(this).load(mImageUri).fit().into(playerImage);
            } else {
                Picasso.with(this).load(mImageUri).fit().into(playerImage2);
            }
            // Upload is enabled only once an image is in hand, and the upload success step turns
            // it off again.
            b_upload.setEnabled(true);
        }
    }

    /**
     * This looks up the MIME type of the content and maps it to a file extension, so "image/png"
     * gives "png". It returns null when no mapping is known.
     */
    private String getFileExtension(Uri uri) {
        ContentResolver cR = getContentResolver();
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        return mime.getExtensionFromMimeType(cR.getType(uri));
    }

    private void uploadFile() {
        // Without a picked image nothing is uploaded and only a message is shown.
        if (mImageUri != null) {
            // The file is named by the current time in milliseconds plus the extension, so 1000
            // and "png" give uploads/1000.png. A null extension becomes the text "null" in the
            // name.
            StorageReference fileReference = mStorageRef.child(System.currentTimeMillis()
                    + "." + getFileExtension(mImageUri));
            mUploadTask = fileReference.putFile(mImageUri)
                    .addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                        @Override
                        public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                            // The progress bar is reset after half a second, so a full bar stays
                            // visible briefly after the upload ends.
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mProgressBar.setProgress(0);
                                }
                            }, 500);
                            Toast.makeText(EditDeleteBasketActivity.this, "Subida correcta", Toast.LENGTH_LONG).show();
                            // The download URL is fetched in a second task from the uploaded
                            // file's reference. This URL, not the storage path, is what gets
                            // stored and displayed.
                            Task<Uri> urlTask = taskSnapshot.getMetadata().getReference().getDownloadUrl();
                            urlTask.addOnSuccessListener(new OnSuccessListener<Uri>() {
                                @Override
                                public void onSuccess(Uri uri) {
                                    // Upload stays disabled until the next image is picked in
                                    // onActivityResult.
                                    b_upload.setEnabled(false);
                                    // The first upload is the front image, the second one the back image
                                    if (sel_foto == 1) {
                                        Picasso.with(EditDeleteBasketActivity.this)
                                                .load(uri.toString())
                                                .fit()
                                                .into(playerImage);
                                        // The next pick and upload go to the back image, and the
                                        // front URL is kept in playerLogo until the back upload
                                        // saves both.
                                        sel_foto = 2;
                                        playerLogo.setText(uri.toString());
                                    } else {
                                        Picasso.with(EditDeleteBasketActivity.this)
                                                .load(uri.toString())
                                                .fit()
                                                .into(playerImage2);
                                        // Reaching here means both new images are uploaded. The
                                        // whole record is therefore written at once with both new
                                        // URLs, and submit is enabled again. sel_foto goes back to
                                        // 1, so a later delete starts again from the front image.
                                        sel_foto = 1;
                                        playerLogo2.setText(uri.toString());
                                        b_delete.setVisibility(View.VISIBLE);
                                        b_select.setVisibility(View.GONE);
                                        b_upload.setVisibility(View.GONE);
                                        bSubmit.setEnabled(true);
                                        savePlayer(playerName.getText().toString().trim(),
                                                playerShirt.getText().toString().trim(),
                                                playerLogo.getText().toString(),
                                                playerLogo2.getText().toString(),
                                                mRatingBar.getRating(),
                                                playerNumber.getText().toString(),
                                                playerPos.trim(),
                                                playerPlace.getText().toString(),
                                                playerBirth.getText().toString(),
                                                playerWeight.getText().toString(),
                                                playerHeight.getText().toString(),
                                                playerVideo.getText().toString(),
                                                playerFrase.getText().toString(),
                                                playerHist.getText().toString(),
                                                playerTit1.getText().toString(),
                                                playerNum1.getText().toString(),
                                                playerTit2.getText().toString(),
                                                playerNum2.getText().toString(),
                                                playerTit3.getText().toString(),
                                                playerNum3.getText().toString(),
                                                playerTit4.getText().toString(),
                                                playerNum4.getText().toString(),
                                                playerTit5.getText().toString(),
                                                playerNum5.getText().toString(),
                                                playerTit6.getText().toString(),
                                                playerNum6.getText().toString(),
                                                playerTit7.getText().toString(),
                                                playerNum7.getText().toString(),
                                                playerGames.getText().toString(),
                                                playerGoals.getText().toString(),
                                                playerSaveAssist.getText().toString(),
                                                playerMinutes.getText().toString(),
                                                playerRemates.getText().toString(),
                                                playerFaltas.getText().toString()
                                        );
                                    }
                                }
                            });
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            // On failure sel_foto is unchanged and the upload button stays
                            // enabled, so uploading again retries the same image.
                            Toast.makeText(EditDeleteBasketActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    })
                    .addOnProgressListener(new OnProgressListener<UploadTask.TaskSnapshot>() {
                        @Override
                        public void onProgress(UploadTask.TaskSnapshot taskSnapshot) {
                            // The transferred bytes become a whole percentage, so 512 of 2048
                            // bytes gives 25.0 and the bar is set to 25.
                            double progress = (100.0 * taskSnapshot.getBytesTransferred() / taskSnapshot.getTotalByteCount());
                            mProgressBar.setProgress((int) progress);
                        }
                    });
        } else {
            // This runs when upload is tapped before any image has been picked.
            Toast.makeText(this, "Ning\u00fan archivo seleccionado", Toast.LENGTH_SHORT).show();
        }
    }
}

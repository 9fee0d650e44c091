/*
 * Collects a player's details from a form, can upload up to two photos to Firebase Storage, and
 * saves the result as a new Player record under a generated key in the Realtime Database. The
 * "nocturno" preference sets the night mode and the database child the record goes to ("players"
 * or "vplayers"), and it fills the position list the spinner shows. Photos are picked through a
 * system chooser, previewed, then uploaded one at a time. sel_foto tracks whether the next upload
 * fills the first or the second photo slot. Each download URL is written into a text view, and the
 * submit button later reads that text as the photo link.
 */
package com.evreno.firebase.activities;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TextInputEditText;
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
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.OnProgressListener;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.StorageTask;
import com.google.firebase.storage.UploadTask;
import com.evreno.firebase.R;
import com.evreno.firebase.models.Player;
import com.squareup.picasso.Picasso;

@SuppressWarnings("ConstantConditions")
public class AddPlayerActivity extends AppCompatActivity {

    /**
     * Request code passed to startActivityForResult so that onActivityResult can recognise the
     * image chooser's result.
     */
    private static final int PICK_IMAGE_REQUEST = 1;

    /**
     * Position label taken from the spinner by index and trimmed when the player is saved.
     */
    private String playerPos;
    /**
     * Database child that new players are pushed under: "players" when the preference is "dia",
     * "vplayers" when it is "noche".
     */
    private String plantel;
    /**
     * Six spinner labels, filled in place by a populate method. The adapter is built on this same
     * array, so it must be filled before the adapter is created.
     */
    private String[] puestos = new String[6];
    private String playerLikes;

    private TextInputEditText playerName, playerShirt, playerNumber,  playerPlace, playerBirth,
            playerWeight, playerHeight, playerVideo, playerFrase, playerHist, playerTit1,
            playerTit2,playerTit3,playerTit4,playerTit5,playerTit6,playerTit7,
            playerNum1,playerNum2,playerNum3,playerNum4,playerNum5,playerNum6,playerNum7,
            playerGames, playerGoals, playerSaveAssist, playerMinutes, playerRemates, playerFaltas;
    /**
     * Hold the download URLs of the first and second uploaded photos as text; these texts are what
     * get saved as the player's photo links.
     */
    private TextView playerLogo, playerLogo2;

    /**
     * playerImage and playerImage2 preview a picked image before upload for slot one and slot two;
     * minimag1 and minimag2 show each photo after its upload succeeds.
     */
    private ImageView playerImage, playerImage2, minimag1, minimag2;

    private RatingBar mRatingBar;

    private RadioButton radPor, radDef, radMed, radDel, radEnt;

    int modeType;
    private SharedPreferences prefs;
    private String nocturno;

    private Button bSubmit, b_select, b_upload;

    /**
     * Last image picked in the chooser; uploadFile sends this URI and shows a toast instead when
     * it is still null.
     */
    private Uri mImageUri;

    private StorageReference mStorageRef;
    private DatabaseReference mDatabaseReference;
    /**
     * Current upload, checked with isInProgress so that neither a second upload nor a submit can
     * start while a transfer is running.
     */
    private StorageTask mUploadTask;

    private ProgressBar mProgressBar;

    private String photoLink1;
    private String photoLink2;
    private String urlFotos;
    private String urlFotos2;
    /**
     * Photo slot that the next pick and upload fill: it starts at 1, becomes 2 after the first
     * upload succeeds, and stays 2 from then on.
     */
    private int sel_foto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_player);
        showToolbar("Añadir Jugador",true);
        //initComponentes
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
        minimag1 = findViewById(R.id.minimage1);
        minimag2 = findViewById(R.id.minimage2);
        radPor = findViewById(R.id.radPor);
        radDef = findViewById(R.id.radDef);
        radMed = findViewById(R.id.radMed);
        radDel = findViewById(R.id.radDel);
        radEnt = findViewById(R.id.radEnt);
        mRatingBar = findViewById(R.id.rating_bar);
        bSubmit = findViewById(R.id.b_submit);
        b_select = findViewById(R.id.b_select);
        b_upload = findViewById(R.id.b_upload);
        mProgressBar = findViewById(R.id.progress_bar);
        // Uploads go under the "uploads" folder. The upload button stays disabled until an image
        // is picked, and the second preview stays hidden until the first photo has been uploaded.
        mStorageRef = FirebaseStorage.getInstance().getReference("uploads");
        sel_foto = 1;
        b_upload.setEnabled(false);
        playerImage2.setVisibility(View.GONE);
        mDatabaseReference = FirebaseDatabase.getInstance().getReference();

        // Only the values "dia" and "noche" set plantel and the position labels; any other stored
        // value, or none, leaves both as they were initialised.
        prefs = getSharedPreferences("Preferencias", MODE_PRIVATE);
        nocturno=prefs.getString("nocturno", "");
        if (!TextUtils.isEmpty(nocturno)) {
            switch(nocturno) {
                case "dia": {
                    // Sets both the app-wide default and this activity's local mode, so the screen
                    // that is already open matches straight away.
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                    getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                    plantel="players";
                    // Both modes fill the football labels; the mode only changes which list the
                    // player is stored in.
                    populateStringArrayFutbol();
                }
                break;
                case "noche": {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                    getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                    plantel="vplayers";
                    populateStringArrayFutbol();
                }
                break;
            }
        }

        // Read after the switch, so it reflects the mode just applied, or the existing default
        // when no case matched.
        modeType = AppCompatDelegate.getDefaultNightMode();

        final Spinner spinnerEntrenador = findViewById(R.id.spinnerPos);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, puestos);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerEntrenador.setAdapter(adapter);

        spinnerEntrenador.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each spinner position picks the label at the same index; for example, position 3
                // with the football list gives puestos[3], "Delantero".
                switch (position) {
                    case 0: {
                        playerPos =puestos[0];
                    } break;
                    case 1: {
                        playerPos =puestos[1];
                    } break;
                    case 2: {
                        playerPos =puestos[2];
                    } break;
                    case 3: {
                        playerPos =puestos[3];
                    } break;
                    case 4: {
                        playerPos =puestos[4];
                    } break;
                    case 5: {
                        playerPos =puestos[5];
                    } break;
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });

        /*Código de eventos*/
        b_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFileChooser();
            }
        });

        b_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The slot in sel_foto only advances when an upload succeeds, so while one
                // transfer runs the user gets a toast instead of a second upload.
                if (mUploadTask != null && mUploadTask.isInProgress()) {
                    Toast.makeText(AddPlayerActivity.this, "Subida en progreso", Toast.LENGTH_SHORT).show();
                } else {
                    uploadFile();
                }
            }
        });

        bSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is the only required field, and text made only of whitespace counts as
                // empty. While a photo is still uploading, nothing is saved yet.
                boolean subiendo = mUploadTask != null && mUploadTask.isInProgress();
                if (subiendo) {
                    Toast.makeText(AddPlayerActivity.this, "Subida en progreso", Toast.LENGTH_SHORT).show();
                } else if (!isEmpty(playerName)) {
                    // Every new player starts with a like count of "0".
                    playerLikes= "0";
                    // The photo links come from the two text views that upload success fills, so a
                    // slot that was never uploaded is saved with whatever text its view holds.
                    // Place, birth, weight, height, video, phrase and history are passed
                    // untrimmed, unlike the other fields.
                    myNewPlayer(playerName.getText().toString().trim(),
                            playerShirt.getText().toString().trim(),playerLogo.getText().toString(),
                            playerLogo2.getText().toString(),
                            mRatingBar.getRating(), playerNumber.getText().toString().trim(),
                            playerPos.trim(),playerPlace.getText().toString(),
                            playerBirth.getText().toString(), playerWeight.getText().toString(),
                            playerHeight.getText().toString(), playerVideo.getText().toString(),
                            playerFrase.getText().toString(), playerHist.getText().toString(), playerLikes.trim(),
                            playerTit1.getText().toString().trim(),playerNum1.getText().toString().trim(),
                            playerTit2.getText().toString().trim(),playerNum2.getText().toString().trim(),
                            playerTit3.getText().toString().trim(),playerNum3.getText().toString().trim(),
                            playerTit4.getText().toString().trim(),playerNum4.getText().toString().trim(),
                            playerTit5.getText().toString().trim(),playerNum5.getText().toString().trim(),
                            playerTit6.getText().toString().trim(),playerNum6.getText().toString().trim(),
                            playerTit7.getText().toString().trim(),playerNum7.getText().toString().trim(),
                            playerGames.getText().toString().trim(),playerGoals.getText().toString().trim(),
                            playerSaveAssist.getText().toString().trim(),playerMinutes.getText().toString().trim(),
                            playerRemates.getText().toString().trim(),playerFaltas.getText().toString().trim());

                } else {
                    // Reached only when no upload is running and the name is blank after trimming.
                    if (isEmpty(playerName)) {
                        Toast.makeText(AddPlayerActivity.this, "El nombre del jugador no puede estar vacío", Toast.LENGTH_SHORT).show();
                    }
                }
                //Cierre del teclado cuando anulas el introduccir datos -ir hacia atrás
                InputMethodManager imm = (InputMethodManager) getSystemService(
                        INPUT_METHOD_SERVICE);
                // Hides the keyboard. The screen closes only once the player is saved, so an empty
                // name or a running upload can be waited on or fixed.
                imm.hideSoftInputFromWindow(playerLogo.getWindowToken(), 0);
                // Same two conditions as the save branch, so the screen closes exactly when a
                // player has been pushed.
                if (!subiendo && !isEmpty(playerName)) {
                    finish();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Closes the screen without saving a player; photos already uploaded are left in Storage.
        finish();
    }

    /**
     * Fills the same six slots with basketball positions, so the spinner code works with either
     * list.
     */
    private void populateStringArrayBasket() {
        puestos[0]="Base";
        puestos[1]="Base-Escolta";
        puestos[2]="Escolta";
        puestos[3]="Alero";
        puestos[4]="Ala-Pívot";
        puestos[5]="Pívot";
    }

    /**
     * Football has five positions, so the sixth label is set to an empty string and shows as a
     * blank spinner entry.
     */
    private void populateStringArrayFutbol() {
        puestos[0]="Portero";
        puestos[1]="Defensa";
        puestos[2]="Medio";
        puestos[3]="Delantero";
        puestos[4]="Técnico";
        puestos[5]="";
    }

    //Definir la toolbar
    public void showToolbar(String title, boolean upButton) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(upButton);
    }

    /**
     * Builds a Player from the form values in the order its constructor takes them. It pushes the
     * Player to a fresh unique key under plantel. setValue runs asynchronously and its result is
     * not awaited, so the caller can finish the screen immediately.
     */
    private void myNewPlayer(String name, String shirt, String photoLink, String photoLink2,
                             float rating, String number, String position, String place,
                             String birth, String weight, String height, String video, String frase,
                             String hist, String likes, String tit1, String num1, String tit2, String num2,
                             String tit3, String num3, String tit4, String num4, String tit5, String num5,
                             String tit6, String num6, String tit7, String num7, String games, String goals,
                             String saveAssist, String minutes, String remates, String faltas) {
        Player myPlayer = new Player(name,shirt,photoLink,photoLink2,rating,number, position,place,birth,weight,height,
                video,frase,hist, likes, tit1,num1,tit2,num2,tit3,num3,tit4,num4,tit5,num5,tit6,num6,tit7,num7,games,goals,saveAssist,minutes,remates,faltas);
        mDatabaseReference.child(plantel).push().setValue(myPlayer);
    }

    /**
     * Trims before measuring, so text made only of spaces counts as empty.
     */
    private boolean isEmpty(TextInputEditText etText) {
        return etText.getText().toString().trim().length() <= 0;
    }

    /**
     * Lets any app that can return an image answer; the chosen URI comes back through
     * onActivityResult under PICK_IMAGE_REQUEST.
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
        // Only a successful pick that carries a URI is used; cancelling keeps the previous image,
        // preview and button state.
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK
                && data != null
                && data.getData() != null) {
            mImageUri = data.getData();
            // The preview matches the slot that the next upload will fill.
            if (sel_foto==1) {
                Picasso.with(this).load(mImageUri).fit().into(playerImage);
            } else {
                Picasso.with(this).load(mImageUri).fit().into(playerImage2);
            }
            b_upload.setEnabled(true); //Colocar el boton de subir cuando se tiene la imagen seleccionada
        }
    }

    /**
     * The extension comes from the content resolver's MIME type; for example, "image/jpeg" maps to
     * "jpg". It forms part of the stored file name.
     */
    private String getFileExtension(Uri uri) {
        ContentResolver cR = getContentResolver();
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        return mime.getExtensionFromMimeType(cR.getType(uri));
    }

    //Subir la imagen seleccionada a Storage y mostrar su enlace de descarga
    private void uploadFile() {
        if (mImageUri != null) {
            // The file name is the current time in milliseconds plus the extension; for example, a
            // PNG is stored as "<millis>.png" inside "uploads".
            StorageReference fileReference = mStorageRef.child(System.currentTimeMillis()
                    + "." + getFileExtension(mImageUri));

            mUploadTask = fileReference.putFile(mImageUri)
                    .addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                        @Override
                        public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                            // Resets the progress bar half a second after success, so the full bar
                            // stays visible briefly before it clears.
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mProgressBar.setProgress(0);
                                }
                            }, 500);

                            Toast.makeText(AddPlayerActivity.this, "Subida correcta", Toast.LENGTH_LONG).show();
                            // The download URL is fetched in a second asynchronous step. The slot
                            // only advances, and the link is only stored, when that URL arrives.
                            taskSnapshot.getMetadata().getReference().getDownloadUrl()
                                    .addOnSuccessListener(new OnSuccessListener<Uri>() {
                                        @Override
                                        public void onSuccess(Uri url1) {
                                            photoLink1=url1.toString() ;
                                            // Stops the same image from being uploaded twice;
                                            // picking a new image enables the button again.
                                            b_upload.setEnabled(false);
                                            // The first success sets thumbnail 1 and link 1, moves
                                            // the slot to 2 and swaps the previews. Every later
                                            // success goes to slot 2 and replaces link 2.
                                            if (sel_foto==1) {
                                                Picasso.with(AddPlayerActivity.this).load(url1.toString()).fit().into(minimag1);
                                                sel_foto=2;
                                                playerLogo.setText(url1.toString());
                                                playerImage.setVisibility(View.GONE);
                                                playerImage2.setVisibility(View.VISIBLE);
                                            } else {
                                                Picasso.with(AddPlayerActivity.this).load(url1.toString()).fit().into(minimag2);
                                                playerLogo2.setText(url1.toString());
                                            }
                                        }
                                    });
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            // Shows the exception message. The slot and the links stay unchanged,
                            // and the upload button stays enabled, so the same image can be sent
                            // again.
                            Toast.makeText(AddPlayerActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    })
                    .addOnProgressListener(new OnProgressListener<UploadTask.TaskSnapshot>() {
                        @Override
                        public void onProgress(UploadTask.TaskSnapshot taskSnapshot) {
                            // Percentage of bytes sent; for example, 250000 of 1000000 bytes gives
                            // 25.0, which the cast makes 25 for the bar.
                            double progress = (100.0 * taskSnapshot.getBytesTransferred()) / taskSnapshot
                                    .getTotalByteCount();
                            mProgressBar.setProgress((int) progress);
                        }
                    });
        } else {
            Toast.makeText(this, "Ningún archivo seleccionado", Toast.LENGTH_SHORT).show();
        }
    }
}

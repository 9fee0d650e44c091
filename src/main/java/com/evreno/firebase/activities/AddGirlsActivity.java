/*
 * Shows a form for a new player record, uploads up to two photos to Firebase Storage, and pushes
 * the finished Player under a Realtime Database node. onCreate binds the views, reads the
 * "nocturno" preference to pick the theme and the six position labels, then wires three buttons.
 * Select opens an image picker whose result lands in onActivityResult, and upload sends that image
 * under "uploads". The returned download URL is written into the first or second logo TextView
 * depending on sel_foto, which moves from 1 to 2 after the first success. Submit reads every
 * field, including those URL texts, builds a Player, pushes it under a generated key and closes
 * the screen.
 */
package com.evreno.firebase.activities;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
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

public class AddGirlsActivity extends AppCompatActivity{

    private TextInputEditText girlName, girlShirt, girlNumber, girlPlace, girlBirth, girlWeight, girlHeight, girlNum1, girlNum2, girlNum3, girlNum4, girlNum5, girlNum6, girlNum7, girlTit1, girlTit2, girlTit3, girlTit4, girlTit5,girlTit6, girlTit7, girlGames, girlGoals, girlSaveAssist, girlMinutes, girlRemates, girlFaltas, girlFrase, girlHist, girlVideo;
    private TextView girlLogo, girlLogo2;
    private ImageView girlImage, girlImage2, minimag1, minimag2;
    private RadioButton radPor, radDef, radMed, radDel, radEnt;
    private DatabaseReference mDatabaseReference;
    private Button bSubmit, b_select, b_upload;
    private ProgressBar mProgressBar;

    /**
     * Six position labels, filled by one of the populate methods before the spinner adapter is
     * built over this same array in onCreate.
     */
    private String[] puestos = new String[6];

    /**
     * plantel is the database child written on submit and is set only inside the preference
     * switch; girlPos comes from the spinner; girlLikes is set to "0" on each submit.
     */
    private String nocturno, plantel, photoLink1,photoLink2, urlFotos, urlFotos2, girlPos, girlLikes;
    private SharedPreferences prefs;

    /**
     * Which photo slot is active: 1 until the first upload's download URL arrives, then 2 for
     * good. It chooses both the preview ImageView and the TextView that receives the URL.
     */
    private int sel_foto;

    /**
     * Last image picked in onActivityResult, read by uploadFile.
     */
    private Uri mImageUri;

    /**
     * Request code passed to the picker and checked again when its result comes back.
     */
    private static final int PICK_IMAGE_REQUEST = 1;

    private StorageReference mStorageRef;
    /**
     * Kept so the upload button can refuse a new upload while this one is still running.
     */
    private StorageTask mUploadTask;
    private RatingBar mRatingBar;
    /**
     * Default night mode read back after the preference has been applied.
     */
    int modeType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_player);

        showToolbar("Añadir Jugador", true);

        //recuperamos los valores introducidos

        girlName = findViewById(R.id.tiet_player_name);
        girlShirt = findViewById(R.id.tiet_player_shirt);
        girlLogo = findViewById(R.id.tv_player_logo);
        girlLogo2 = findViewById(R.id.tv_player_logo2);
        girlNumber = findViewById(R.id.tiet_player_number);
        girlPlace = findViewById(R.id.tiet_player_place);
        girlBirth = findViewById(R.id.tiet_player_birth);
        girlWeight = findViewById(R.id.tiet_player_weight);
        girlHeight = findViewById(R.id.tiet_player_height);
        girlVideo = findViewById(R.id.tiet_player_video);

        girlTit1 = findViewById(R.id.tiet_playerTit1);
        girlTit2 = findViewById(R.id.tiet_playerTit2);
        girlTit3 = findViewById(R.id.tiet_playerTit3);
        girlTit4 = findViewById(R.id.tiet_playerTit4);
        girlTit5 = findViewById(R.id.tiet_playerTit5);
        girlTit6 = findViewById(R.id.tiet_playerTit6);
        girlTit7 = findViewById(R.id.tiet_playerTit7);

        girlNum1 = findViewById(R.id.tiet_playerNum1);
        girlNum2 = findViewById(R.id.tiet_playerNum2);
        girlNum3 = findViewById(R.id.tiet_playerNum3);
        girlNum4 = findViewById(R.id.tiet_playerNum4);
        girlNum5 = findViewById(R.id.tiet_playerNum5);
        girlNum6 = findViewById(R.id.tiet_playerNum6);
        girlNum7 = findViewById(R.id.tiet_playerNum7);

        girlGames = findViewById(R.id.tiet_playerGames);
        girlGoals = findViewById(R.id.tiet_playerGoals);
        girlSaveAssist = findViewById(R.id.tiet_playerSaveAssist);
        girlMinutes = findViewById(R.id.tiet_playerMinutes);
        girlRemates = findViewById(R.id.tiet_playerRemates);
        girlFaltas = findViewById(R.id.tiet_playerFaltas);

        girlFrase = findViewById(R.id.tiet_player_frase);
        girlHist = findViewById(R.id.tiet_player_hist);
        girlImage = findViewById(R.id.tiet_player_logo_preview);
        girlImage2 = findViewById(R.id.tiet_player_logo_preview2);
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
        // Every uploaded photo is stored as a child of this "uploads" reference.
        mStorageRef = FirebaseStorage.getInstance().getReference("uploads");
        sel_foto = 1;
        // Upload stays disabled until the picker returns an image, so uploadFile is normally
        // reached with mImageUri set.
        b_upload.setEnabled(false);
        // The second preview stays hidden until the first photo's URL has arrived.
        girlImage2.setVisibility(View.GONE);

        mDatabaseReference = FirebaseDatabase.getInstance().getReference();

        prefs = getSharedPreferences("Preferencias", MODE_PRIVATE);
        // Returns an empty string when the key was never saved, which matches neither case of the
        // switch below.
        nocturno = prefs.getString("nocturno", "");

        // This preference picks the theme and the positions; both modes write to the "girls" node.
        // "dia" gives the light theme and football positions, "noche" the night theme and
        // basketball positions. With an empty or other value neither branch runs, so plantel and
        // puestos keep their defaults.
        if (nocturno != null && !TextUtils.isEmpty(nocturno)) {
            switch (nocturno) {
                case "dia":
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                    getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                    plantel = "girls";
                    populateStringArrayFutbol();
                    break;
                case "noche":
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                    getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                    plantel = "girls";
                    populateStringArrayBasket();
                    break;
            }
        }
        // Read after the switch so it reflects any mode set there.
        modeType = AppCompatDelegate.getDefaultNightMode();

        Spinner staticSpinner = findViewById(R.id.spinnerPos);
        // The adapter shows the puestos entries in index order, so spinner position i matches
        // puestos[i].
        ArrayAdapter<String> staticAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,puestos);
        staticAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        staticSpinner.setAdapter(staticAdapter);

        staticSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Positions 0 to 5 copy the matching label. The adapter has six entries, so no
                // other position arrives and girlPos is never left stale by an unmatched index.
                switch (i) {
                    case 0:
                        girlPos = puestos[0];
                        break;
                    case 1:
                        girlPos = puestos[1];
                        break;
                    case 2:
                        girlPos = puestos[2];
                        break;
                    case 3:
                        girlPos = puestos[3];
                        break;
                    case 4:
                        girlPos = puestos[4];
                        break;
                    case 5:
                        girlPos = puestos[5];
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        b_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openFileChooser();
            }
        });

        b_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blocks a second upload while one is running; otherwise both would race to fill
                // the same URL slot.
                if (mUploadTask != null && mUploadTask.isInProgress()) {
                    Toast.makeText(AddGirlsActivity.this, "Subida en progreso", Toast.LENGTH_SHORT).show();
                } else {
                    uploadFile();
                }
            }
        });

        bSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //comprobamos que los campos obligatorios no esten vacios

                if (!isEmpty(girlName)) {

                    // Each new player starts with zero likes. The arguments below must stay in the
                    // order of myNewPlayer's parameters, which are passed straight to the Player
                    // constructor.
                    girlLikes = "0";

                    //Llamamos al método que nos creará al jugador

                    myNewPlayer(girlName.getText().toString().trim(),
                            girlShirt.getText().toString().trim(),
                            girlLogo.getText().toString(),
                            girlLogo2.getText().toString(),
                            mRatingBar.getRating(),
                            girlNumber.getText().toString().trim(),
                            girlPos.trim(),
                            girlPlace.getText().toString(),
                            girlBirth.getText().toString(),
                            girlWeight.getText().toString(),
                            girlHeight.getText().toString(),
                            girlVideo.getText().toString(),
                            girlFrase.getText().toString(),
                            girlHist.getText().toString(),
                            girlLikes.trim(),
                            girlTit1.getText().toString().trim(),
                            girlNum1.getText().toString().trim(),
                            girlTit2.getText().toString().trim(),
                            girlNum2.getText().toString().trim(),
                            girlTit3.getText().toString().trim(),
                            girlNum3.getText().toString().trim(),
                            girlTit4.getText().toString().trim(),
                            girlNum4.getText().toString().trim(),
                            girlTit5.getText().toString().trim(),
                            girlNum5.getText().toString().trim(),
                            girlTit6.getText().toString().trim(),
                            girlNum6.getText().toString().trim(),
                            girlTit7.getText().toString().trim(),
                            girlNum7.getText().toString().trim(),
                            girlGames.getText().toString().trim(),
                            girlGoals.getText().toString().trim(),
                            girlSaveAssist.getText().toString().trim(),
                            girlMinutes.getText().toString().trim(),
                            girlRemates.getText().toString().trim(),
                            girlFaltas.getText().toString().trim());

                } else if(isEmpty(girlName)) {
                    Toast.makeText(AddGirlsActivity.this, "El nombre del jugador no puede estar vacío", Toast.LENGTH_SHORT).show();
                }

                //ocultamos el teclado malvado!!
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Any view in this window gives the token; girlLogo is used here.
                imm.hideSoftInputFromWindow(girlLogo.getWindowToken(), 0);

                //y salimos de la activity solo cuando la jugadora queda guardada, así un nombre vacío se puede corregir
                if (!isEmpty(girlName)) {
                    // Same check as the save branch, so an empty name keeps the form open with the
                    // toast shown.
                    finish();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Closes the form without saving anything that was typed.
        finish();
    }

    /**
     * Basketball labels, used in night mode; all six slots are filled.
     */
    private void populateStringArrayBasket() {
        puestos[0] = "Base";
        puestos[1] = "Base-Escolta";
        puestos[2] = "Escolta";
        puestos[3] = "Alero";
        puestos[4] = "Ala-Pívot";
        puestos[5] = "Pívot";
    }

    /**
     * Football labels, used in day mode; there are only five, so the sixth is an empty string and
     * shows as a blank spinner row that gives an empty position if chosen.
     */
    private void populateStringArrayFutbol() {
        puestos[0] = "Portero";
        puestos[1] = "Defensa";
        puestos[2] = "Medio";
        puestos[3] = "Delantero";
        puestos[4] = "Técnico";
        puestos[5] = "";
    }

    //Método para mostrar la toolbar en la activity
    public void showToolbar(String title, boolean upButton) {

        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar must be installed as the action bar first, or getSupportActionBar below has
        // nothing to return.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(upButton);

    }

    //Método para crear un nuevo jugador y guardarlo en la BBDD

    private void myNewPlayer(String name, String shirt, String link, String link2, float rating1, String num, String pos, String place, String birth, String weight, String height, String video, String frase, String hist, String likes, String tit1, String num1, String tit2, String num2, String tit3, String num3, String tit4, String num4, String tit5, String num5, String tit6, String num6, String tit7, String num7, String girlGames, String girlGoals, String girlSaveAssist, String girlMinutes, String girlRemates, String girlFaltas) {

        // Arguments go to the constructor one to one in parameter order, so adding a field means
        // changing this call, the submit call and the Player model together.
        Player myNewPlayer = new Player(name, shirt, link, link2, rating1, num, pos, place, birth, weight, height, video, frase, hist, likes, tit1, num1, tit2, num2, tit3, num3, tit4, num4, tit5, num5, tit6, num6, tit7, num7, girlGames, girlGoals, girlSaveAssist, girlMinutes, girlRemates, girlFaltas);

        // push() makes a new unique child key under the plantel node, so every submit adds a
        // record rather than overwriting one. setValue starts the write and nothing here waits for
        // its outcome.
        mDatabaseReference.child(plantel).push().setValue(myNewPlayer);

    }

    //Método para ver si un EditText esta vacío

    private boolean isEmpty(TextInputEditText textInputEditText) {

        // Trims first, so a field holding only spaces counts as empty. For example, "  " trims to
        // "" of length 0 and returns true.
        return textInputEditText.getText().toString().trim().length() <= 0;
    }

    /////método para subir foto

    private void openFileChooser() {
        Intent intent = new Intent();
        // Any image MIME type is accepted; the chosen app returns a content Uri in the result.
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, PICK_IMAGE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or empty pick fails these checks and leaves the previous image, previews and
        // button state unchanged.
        if (requestCode == PICK_IMAGE_REQUEST  && resultCode == RESULT_OK
                && data != null && data.getData() != null) {
            // Stored for uploadFile; picking again before uploading replaces it.
            mImageUri = data.getData();

            // The preview follows the active slot: the first ImageView before the first upload
            // finishes, the second afterwards.
            if (sel_foto == 1) {
                Picasso.with(this).load(mImageUri).fit().into(girlImage);
            } else {
                Picasso.with(this).load(mImageUri).fit().into(girlImage2);
            }
            // Enabled only once there is something to upload.
            b_upload.setEnabled(true);
        }
    }

    private String getFileExtension(Uri uri) {
        ContentResolver cR = getContentResolver();
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        // Asks the ContentResolver for the Uri's MIME type and maps it to an extension; for
        // example "image/png" gives "png".
        return mime.getExtensionFromMimeType(cR.getType(uri));
    }

    private void uploadFile() {
        if (mImageUri != null) {
            // Names the file by the current time in milliseconds plus the extension, e.g.
            // "123456789.png", so repeated uploads get different names.
            StorageReference fileReference = mStorageRef.child(System.currentTimeMillis()
                    + "." + getFileExtension(mImageUri));

            // Upload, failure and progress listeners are all attached to the same task, which is
            // stored for the in-progress check.
            mUploadTask = fileReference.putFile(mImageUri)
                    .addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                        @Override
                        public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                            Handler handler = new Handler();
                            // Resets the bar half a second after success, so the full bar stays
                            // visible briefly before clearing.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mProgressBar.setProgress(0);
                                }
                            }, 500);
                            Toast.makeText(AddGirlsActivity.this, "Subida correcta" , Toast.LENGTH_LONG).show();
                            // The public download URL is fetched in a second asynchronous step
                            // that starts only after the upload has succeeded.
                            taskSnapshot.getMetadata().getReference().getDownloadUrl()
                                    .addOnSuccessListener(new OnSuccessListener<Uri>() {
                                        @Override
                                        public void onSuccess(Uri downloadUrl) {

                                            // Holds the URL of whichever photo was uploaded most
                                            // recently, first or second.
                                            photoLink1 = downloadUrl.toString();
                                            // Disabled until a new image is picked, so the same
                                            // Uri is not uploaded twice by accident.
                                            b_upload.setEnabled(false);

                                            if (sel_foto == 1) {
                                                Picasso.with(AddGirlsActivity.this).load(downloadUrl.toString()).fit().into(minimag1);
                                                // Moving to slot 2 makes the next pick and upload
                                                // target the second preview and girlLogo2. The slot
                                                // never returns to 1, so later uploads overwrite the
                                                // second URL.
                                                sel_foto = 2;
                                                // Submit reads this TextView's text as the first
                                                // photo link.
                                                girlLogo.setText(downloadUrl.toString());
                                                girlImage.setVisibility(View.GONE);
                                                girlImage2.setVisibility(View.VISIBLE);
                                            } else {
                                                // Every upload after the first lands here; submit
                                                // reads girlLogo2 as the second photo link.
                                                Picasso.with(AddGirlsActivity.this).load(downloadUrl.toString()).fit().into(minimag2);
                                                girlLogo2.setText(downloadUrl.toString());
                                            }

                                        }
                                    });
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            // Shows the Storage error message; sel_foto and the URL fields stay as
                            // they were, so the same image can be retried.
                            Toast.makeText(AddGirlsActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    })
                    .addOnProgressListener(new OnProgressListener<UploadTask.TaskSnapshot>() {
                        @Override
                        public void onProgress(UploadTask.TaskSnapshot taskSnapshot) {

                            // Multiplying by 100.0 first keeps the math in floating point. For
                            // example, 512 of 2048 bytes gives 51200.0 / 2048 = 25.0, shown as 25.
                            double progress = (100.0 * taskSnapshot.getBytesTransferred() / taskSnapshot
                                    .getTotalByteCount());
                            mProgressBar.setProgress((int) progress);
                        }
                    });

        } else {
            // Reached only if upload is enabled without a picked image; nothing is sent.
            Toast.makeText(this,"Ningún archivo seleccionado", Toast.LENGTH_SHORT).show();
        }
    }
}

/*
 * Form screen that builds a basketball player record and saves it to Firebase. The stored
 * "nocturno" preference sets the day or night theme, the target database node and the position
 * labels. The user picks an image, then uploads it to Storage. The first upload fills photo slot 1
 * and switches later uploads to slot 2. Each download URL is written into a text view, and submit
 * reads the photo links back from those views. Submit needs a non-blank name; it pushes a new
 * Player under the chosen node and closes the screen.
 */
package com.evreno.firebase.activities;

import android.content.ContentResolver;
import android.content.Context;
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

public class AddBasketActivity extends AppCompatActivity  {
    /**
     * Request code that ties the picker started in openFileChooser to its result in
     * onActivityResult.
     */
    private static final int PICK_IMAGE_REQUEST = 1;

    // Variables del modo nocturno
    private SharedPreferences prefs;
    /**
     * Stored theme choice; only "dia" and "noche" are acted on in onCreate.
     */
    private String nocturno;
    int modeType;

    // Variables de Firebase
    private DatabaseReference mDatabaseReference;

    // Variables de Subida de fotos
    private Button b_select;
    private Button b_upload;
    private ImageView minimag1;
    private ImageView minimag2;
    private TextInputEditText playerHist;
    private TextInputEditText playerFrase;
    private TextInputEditText playerVideo;
    private TextInputEditText playerFaltas;
    private TextInputEditText playerRemates;
    private TextInputEditText playerMinutes;
    private TextInputEditText playerSaveAssist;
    private TextInputEditText playerGoals;
    private TextInputEditText playerGames;
    private TextInputEditText playerNum7;
    private TextInputEditText playerTit7;
    private TextInputEditText playerNum6;
    private TextInputEditText playerTit6;
    private TextInputEditText playerNum5;
    private TextInputEditText playerTit5;
    private TextInputEditText playerNum4;
    private TextInputEditText playerTit4;
    private TextInputEditText playerNum3;
    private TextInputEditText playerTit3;
    private TextInputEditText playerNum2;
    private TextInputEditText playerTit2;
    private TextInputEditText playerNum1;
    private TextInputEditText playerTit1;
    private TextInputEditText playerHeight;
    private TextInputEditText playerWeight;
    private TextInputEditText playerBirth;
    private TextInputEditText playerPlace;
    private TextInputEditText playerNumber;
    private ProgressBar mProgressBar;
    private ImageView playerImage;
    private ImageView playerImage2;
    /**
     * Set to each download URL, but submit takes the photo links from playerLogo and playerLogo2,
     * not from this field.
     */
    private String photoLink1;
    private String photoLink2;
    private String urlFotos;
    private String urlFotos2;
    /**
     * Last image the user picked; uploadFile sends it. It stays set after an upload, so pressing
     * upload again after a new pick sends the new image.
     */
    private Uri mImageUri;
    private StorageReference mStorageRef;
    /**
     * Most recent upload; the upload button checks it so a second upload can't start while one is
     * running.
     */
    private StorageTask mUploadTask;
    /**
     * Holds the slot-1 download URL as text; submit passes this text as the first photo link.
     */
    private TextView playerLogo;
    private TextView playerLogo2;
    private Button bSubmit;
    /**
     * Slot (1 or 2) that the next picked image previews into and the next upload fills. It starts
     * at 1, becomes 2 after the first successful upload and never returns to 1, so every later
     * upload replaces the slot-2 URL.
     */
    private int sel_foto;

    // Variables para obtener información desde el Activity
    private TextInputEditText playerName;
    /**
     * Every new player is saved with the string "0" here.
     */
    private String playerLikes;
    private RatingBar mRatingBar;
    private TextInputEditText playerShirt;

    // Variables para las posiciones
    private RadioButton radPor;
    private RadioButton radDef;
    private RadioButton radMed;
    private RadioButton radDel;
    private RadioButton radEnt;
    /**
     * Label of the spinner's selected position, copied from puestos.
     */
    private String playerPos;

    //Variables para los Spinner
    private String plantel;
    /**
     * Six position labels backing the spinner adapter; they must be filled before the adapter is
     * created below.
     */
    private String[] puestos = new String[6];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_player);

        showToolbar("Añadir Jugador",true);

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
        minimag1=findViewById(R.id.minimage1);
        minimag2=findViewById(R.id.minimage2);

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
        // Every image goes under the "uploads" folder of the default Storage bucket.
        mStorageRef = FirebaseStorage.getInstance().getReference("uploads");
        sel_foto =1;
        // Upload stays disabled until an image has been picked.
        b_upload.setEnabled(false);
        // The second preview appears only after the first upload finishes.
        playerImage2.setVisibility(View.GONE);

        mDatabaseReference = FirebaseDatabase.getInstance().getReference();

        // Establecer la noche
        prefs=getSharedPreferences("Preferencias",0);
        nocturno = prefs.getString("nocturno","");
        // With no stored value neither branch runs: the theme stays as it was, plantel stays null
        // and puestos keeps null entries.
        if (!TextUtils.isEmpty(nocturno)){
           switch (nocturno){
                case "dia":
                    // The default mode applies app-wide, and the local mode applies it to this
                    // activity's delegate as well.
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                    getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                    this.plantel="basket";
                    populateStringArrayBasket();
                    break;
                case "noche":
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                    getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                    this.plantel="basket";
                    populateStringArrayBasket();
                    break;
            }
        }
        // Records the mode in effect after the preference was applied.
        modeType = AppCompatDelegate.getDefaultNightMode();

        //Spinner Puestos
        Spinner spinner = findViewById(R.id.spinnerPos);
        // Creating adapter for spinner
        ArrayAdapter<String> puestosAdapter = new ArrayAdapter(AddBasketActivity.this,android.R.layout.simple_spinner_item, puestos);
        puestosAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(puestosAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,int posicion, long id) {
                // The spinner position is the index into puestos; picking position 3 on the
                // basketball list sets playerPos to "Alero".
                switch (posicion){
                    case 0:
                        playerPos=puestos[0];
                        break;
                    case 1:
                        playerPos=puestos[1];
                        break;
                    case 2:
                        playerPos=puestos[2];
                        break;
                    case 3:
                        playerPos=puestos[3];
                        break;
                    case 4:
                        playerPos=puestos[4];
                        break;
                    case 5:
                        playerPos=puestos[5];
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //Listener para subir imagenes.
        b_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFileChooser();
            }
        });

        b_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows a notice instead of starting a parallel upload while one is running;
                // otherwise a new upload starts.
                if (mUploadTask != null && mUploadTask.isInProgress()) {
                    Toast.makeText(AddBasketActivity.this, "Subida en progreso", Toast.LENGTH_SHORT).show();
                } else {
                    uploadFile();
                }
            }
        });

        //Listener para el botón de enviar.
        bSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the name is required; every other field is sent as typed, empty ones as
                // empty strings.
                if (!isEmpty(playerName)){
                    playerLikes = "0";

                    // Arguments must stay in the order of myNewPlayer's parameters. Both photo
                    // links come from the text of playerLogo and playerLogo2, whatever they hold
                    // at this moment.
                    myNewPlayer(
                            playerName.getText().toString().trim(),
                            playerShirt.getText().toString().trim(),
                            playerLogo.getText().toString(),
                            playerLogo2.getText().toString(),
                            mRatingBar.getRating(),
                            playerNumber.getText().toString().trim(),
                            playerPos.trim(),
                            playerPlace.getText().toString(),
                            playerBirth.getText().toString(),
                            playerWeight.getText().toString(),
                            playerHeight.getText().toString(),
                            playerVideo.getText().toString(),
                            playerFrase.getText().toString(),
                            playerHist.getText().toString(),
                            playerLikes.trim(),
                            playerTit1.getText().toString().trim(),
                            playerNum1.getText().toString().trim(),
                            playerTit2.getText().toString().trim(),
                            playerNum2.getText().toString().trim(),
                            playerTit3.getText().toString().trim(),
                            playerNum3.getText().toString().trim(),
                            playerTit4.getText().toString().trim(),
                            playerNum4.getText().toString().trim(),
                            playerTit5.getText().toString().trim(),
                            playerNum5.getText().toString().trim(),
                            playerTit6.getText().toString().trim(),
                            playerNum6.getText().toString().trim(),
                            playerTit7.getText().toString().trim(),
                            playerNum7.getText().toString().trim(),
                            playerGames.getText().toString().trim(),
                            playerGoals.getText().toString().trim(),
                            playerSaveAssist.getText().toString().trim(),
                            playerMinutes.getText().toString().trim(),
                            playerRemates.getText().toString().trim(),
                            playerFaltas.getText().toString().trim());
                    }
                    else{
                    // The warning shows only when the name is blank, so nothing was saved.
                    if(isEmpty(playerName)){Toast.makeText(AddBasketActivity.this,"El nombre del jugador no puede estar vacío",Toast.LENGTH_SHORT).show();}}
                // Runs whether or not the player was saved. The keyboard is hidden, and the
                // activity closes only once the player is saved, so an empty name can be fixed.
                InputMethodManager inputManager = (InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                // Any view in this window supplies a valid token; playerLogo is used for it.
                inputManager.hideSoftInputFromWindow(playerLogo.getWindowToken(), 0);
                if (!isEmpty(playerName)) {
                    finish();
                }
            }
        });
    }

    // Cerramos la actividad.
    @Override
    public void onBackPressed() {
        // Leaves without saving. Images already uploaded stay in Storage, because nothing here
        // deletes them.
        finish();
    }

    // Rellenar el Array de posiciones
    private void populateStringArrayBasket(){
        // Index order matches spinner positions 0 to 5.
        puestos[0]="Base";
        puestos[1]="Base-Escolta";
        puestos[2]="Escolta";
        puestos[3]="Alero";
        puestos[4]="Ala-Pívot";
        puestos[5]="Pívot";
    }
    /**
     * Football labels; the sixth slot is an empty string.
     */
    private void populateStringArrayFutbol(){
        puestos[0]="Portero";
        puestos[1]="Defensa";
        puestos[2]="Medio";
        puestos[3]="Delantero";
        puestos[4]="Técnico";
        puestos[5]="";
    }

    /**
     * Requires a toolbar in the layout. Once it is set as the support action bar,
     * getSupportActionBar() returns it, so the calls below have a target.
     */
    public void showToolbar(String tittle,boolean upButton){

        Toolbar toolbar  = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle(tittle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(upButton);
    }

    private void myNewPlayer(String playerName, String playerShirt, String photoLink1, String photoLink2, float starNumber, String playerNumber, String playerPos, String playerPlace, String playerBirth, String playerWeight, String playerHeight, String playerVideo, String playerFrase, String playerHist, String playerLikes, String playerTit1, String playerNum1, String playerTit2, String playerNum2, String playerTit3, String playerNum3, String playerTit4, String playerNum4, String playerTit5, String playerNum5, String playerTit6, String playerNum6, String playerTit7, String playerNum7, String playerGames, String playerGoals, String playerSaveAssist, String playerMinutes, String playerRemates, String playerFaltas) {
        // Argument order must match the Player constructor, since all of these values are strings
        // except starNumber.
        Player newPlayer=new Player(playerName,playerShirt,photoLink1,photoLink2,starNumber,playerNumber,playerPos,playerPlace,playerBirth,playerWeight,playerHeight,playerVideo,playerFrase,playerHist,playerLikes,playerTit1,playerNum1,playerTit2,playerNum2,playerTit3,playerNum3,playerTit4,playerNum4,playerTit5,playerNum5,playerTit6,playerNum6,playerTit7,playerNum7,playerGames,playerGoals,playerSaveAssist,playerMinutes,playerRemates,playerFaltas);
        // push() makes a new unique key under plantel, so each submit adds a record instead of
        // replacing one. The write runs asynchronously and is not awaited before the activity
        // finishes.
        mDatabaseReference.child(this.plantel).push().setValue(newPlayer);
    }

    // Compruebo que no se deje el campo nombre en blanco.
    private boolean isEmpty(TextInputEditText etxt){
        // Trimming first means a name made only of spaces counts as empty.
        return etxt.getText().toString().trim().length() <= 0;
    }

    //Métodos de cargar imágenes.
    private void openFileChooser() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, PICK_IMAGE_REQUEST);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled picks, other request codes and results without a URI are ignored, leaving
        // previews and the upload button unchanged.
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK
                && data != null && data.getData() != null) {
            mImageUri = data.getData();
            // Previews into the slot that the next upload will fill.
            if (sel_foto==1){
                Picasso.with(this).load(mImageUri).fit().into(playerImage);
            } else{
                Picasso.with(this).load(mImageUri).fit().into(playerImage2);
            }
            // Any successful pick enables upload, including a repeat pick before uploading.
            b_upload.setEnabled(true);
        }
    }
    private String getFileExtension(Uri uri) {
        ContentResolver cR = getContentResolver();
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        // Maps the provider's MIME type to an extension, for example "image/png" to "png". If the
        // type is missing or unknown the result is null, and concatenation turns it into the text
        // "null".
        return mime.getExtensionFromMimeType(cR.getType(uri));
    }
    private void uploadFile() {
        if (mImageUri != null) {
            // The object name is the current time in milliseconds plus the extension, for example
            // 12345 and "png" give "12345.png".
            StorageReference fileReference = mStorageRef.child(System.currentTimeMillis()
                    + "." + getFileExtension(mImageUri));
            mUploadTask = fileReference.putFile(mImageUri)
                    .addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                        @Override
                        public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                            // The handler is created on the main thread, where Task listeners run
                            // by default. It clears the bar after 500 ms so the full bar stays
                            // briefly visible.
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mProgressBar.setProgress(0);
                                }
                            }, 500);
                            Toast.makeText(AddBasketActivity.this, "Subida correcta", Toast.LENGTH_LONG).show();
                            // The download URL needs a second asynchronous request; the slots
                            // update only when it succeeds.
                            taskSnapshot.getMetadata().getReference().getDownloadUrl().
                                    addOnSuccessListener(new OnSuccessListener<Uri>() {
                                        @Override
                                        public void onSuccess(Uri uri) {
                                            photoLink1 = uri.toString();
                                            // Disabled again so the same image isn't uploaded
                                            // twice; a new pick re-enables it.
                                            b_upload.setEnabled(false);
                                            // The first upload fills slot 1, hides the large first
                                            // preview, shows the second one and moves sel_foto to
                                            // 2.
                                            if (sel_foto==1) {
                                                Picasso.with(AddBasketActivity.this).load(uri.toString()).fit().into(minimag1);
                                                sel_foto = 2;
                                                playerLogo.setText(uri.toString());
                                                playerImage.setVisibility(View.GONE);
                                                playerImage2.setVisibility(View.VISIBLE);

                                            } else {
                                                // In slot 2 each further upload overwrites the
                                                // previous URL and thumbnail.
                                                Picasso.with(AddBasketActivity.this).load(uri.toString()).fit().into(minimag2);
                                                playerLogo2.setText(uri.toString());
                                            }
                                        }
                                    });
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            // On failure sel_foto and the upload button are unchanged, so the user
                            // can retry the same image.
                            Toast.makeText(AddBasketActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    })
                    .addOnProgressListener(new OnProgressListener<UploadTask.TaskSnapshot>() {
                        @Override
                        public void onProgress(UploadTask.TaskSnapshot taskSnapshot) {
                            // Percentage of bytes sent: 512 of 2048 bytes gives 25.0, and the bar
                            // is set to 25.
                            double progress = (100.0 * taskSnapshot.getBytesTransferred()) / taskSnapshot
                                    .getTotalByteCount();
                            mProgressBar.setProgress((int) progress);
                        }
                    });
        } else {
            // Reached when no image has been picked since the screen opened.
            Toast.makeText(this, "Ningún archivo seleccionado", Toast.LENGTH_SHORT).show();
        }
    }

}

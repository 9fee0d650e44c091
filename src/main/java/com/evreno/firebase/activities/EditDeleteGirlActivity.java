/*
 * Edits one player record stored in the Firebase Realtime Database under plantel/claveKey.
 * onCreate reads the saved theme to pick the position list, wires the buttons, takes the record
 * key from the launching Intent and fills the form from one read. Submitting writes every field
 * back through savePlayer, one child at a time, and closes the screen. Replacing photos follows a
 * fixed order: delete both stored images, which locks back navigation and submit, then pick and
 * upload the first image, then the second. The sel_foto and borrado fields carry that order
 * between callbacks, and the second upload saves the whole record itself.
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
 * The fields fall into three groups: the form's views, the record's location (plantel and
 * claveKey), and the photo state that the delete dialog, the picker and the upload callbacks share
 * (sel_foto, borrado, mImageUri, mUploadTask).
 */
public class EditDeleteGirlActivity extends AppCompatActivity {

    //Creamos el array de puestos para el spinner
    private String[] puestos = new String[6];
    private boolean isCreation;                         //Identificador para saber si es creación o datos a editar
    /**
     * Key of the player's node under plantel. It comes from the "clavePlayer" Intent extra and is
     * part of every read, write and delete path below.
     */
    private String claveKey;
    private String urlFotos;
    private String urlFotos2;
    private DatabaseReference mDatabaseReference;
    private TextInputEditText girlName;
    private TextInputEditText girlShirt;
    private TextInputEditText girlNumber;
    private TextInputEditText girlPlace;
    private TextInputEditText girlBirth;
    private TextInputEditText girlWeight;
    private TextInputEditText girlHeight;
    private TextInputEditText girlVideo;
    private TextInputEditText girlFrase;
    private TextInputEditText girlHist;
    private TextInputEditText girlTit1;
    private TextInputEditText girlTit2;
    private TextInputEditText girlTit3;
    private TextInputEditText girlTit4;
    private TextInputEditText girlTit5;
    private TextInputEditText girlTit6;
    private TextInputEditText girlTit7;
    private TextInputEditText girlNum1;
    private TextInputEditText girlNum2;
    private TextInputEditText girlNum3;
    private TextInputEditText girlNum4;
    private TextInputEditText girlNum5;
    private TextInputEditText girlNum6;
    private TextInputEditText girlNum7;
    private TextInputEditText girlGames;
    private TextInputEditText girlGoals;
    private TextInputEditText girlSaveAssist;
    private TextInputEditText girlMinutes;
    private TextInputEditText girlRemates;
    private TextInputEditText girlFaltas;
    /**
     * Holds the first image's download URL as text. This text is what savePlayer stores as
     * playerPoster and what the delete dialog resolves back to a storage object, so the view
     * doubles as state. girlLogo2 plays the same role for playerPoster2.
     */
    private TextView girlLogo;
    private TextView girlLogo2;
    private ImageView girlImage;
    private ImageView girlImage2;
    private RadioButton radPor;
    private RadioButton radDef;
    private RadioButton radMed;
    private RadioButton radDel;
    private RadioButton radEnt;
    private RatingBar mRatingBar;
    private Button bSubmit;
    private Spinner spinner;
    private String girlLikes;
    /**
     * Set only by the spinner listener, and read with trim() by submit and by the automatic save
     * after the second upload.
     */
    private String girlPos;
    private Button b_delete;
    private FirebaseStorage mStorage;
    private Button b_select;
    private Button b_upload;
    private ProgressBar mProgressBar;

    private StorageReference mStorageRef;
    /**
     * The most recent upload. The upload button checks it so that a press during a running upload
     * only shows a toast.
     */
    private StorageTask mUploadTask;
    String nocturno, plantel;
    int modeType;

    /**
     * Last image picked in the gallery. It is not cleared after an upload; the upload button is
     * disabled instead until a new pick arrives.
     */
    private Uri mImageUri;
    /**
     * Which photo slot the next pick and upload fill: 1 for the first image (girlImage, girlLogo),
     * 2 for the second. A finished first upload moves it to 2, and a finished second upload sets
     * it back to 1.
     */
    int sel_foto;
    /**
     * 1 from the moment image deletion is confirmed. onBackPressed checks it, and it is reset to 0
     * only by a failed second delete or by submit.
     */
    int borrado;
    private static final int PICK_IMAGE_REQUEST = 1;    //Índice de la imagen para comprobar la galería de fotos
    int playpos;

    private String link;

    private SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_delete_player);
        showToolbar("Editar Jugador",false);
        // Two storage handles are used. mStorage turns saved download URLs back into references
        // for deletion, and mStorageRef (set below) is the folder where new uploads are named.
        mStorage = FirebaseStorage.getInstance();
        mDatabaseReference = FirebaseDatabase.getInstance().getReference();
        girlName = findViewById(R.id.tiet_player_name);
        girlShirt = findViewById(R.id.tiet_player_shirt);
        girlLogo =findViewById(R.id.tv_player_logo);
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
        radPor = findViewById(R.id.radPor);
        radDef = findViewById(R.id.radDef);
        radMed = findViewById(R.id.radMed);
        radDel = findViewById(R.id.radDel);
        radEnt = findViewById(R.id.radEnt);
        mRatingBar =findViewById(R.id.rating_bar);
        bSubmit = findViewById(R.id.b_submit);
        spinner = findViewById(R.id.spinnerPos);
        b_delete = findViewById(R.id.b_delete);
        b_select = findViewById(R.id.b_select);
        b_upload = findViewById(R.id.b_upload);
        mProgressBar = findViewById(R.id.progress_bar);

        // Picking and uploading stay hidden until the old images have been deleted. The delete
        // dialog's success handler is what shows them.
        b_select.setVisibility(View.GONE);
        b_upload.setVisibility(View.GONE);

        // Referencia a la carpeta de subidas en Firebase Storage
        mStorageRef = FirebaseStorage.getInstance().getReference("uploads");

        //Llamamos al fichero de preferencias y accedemos a los campos
        prefs = getSharedPreferences("Preferencias", Context.MODE_PRIVATE);
        // A missing key returns the empty default, so the TextUtils.isEmpty check skips the whole
        // switch.
        nocturno = prefs.getString("nocturno", "");

        // The stored theme choice also picks the positions: "dia" gives football positions, "noche"
        // basketball positions, both on the "girls" node. Any other value leaves plantel null and
        // puestos empty, and every database path below depends on plantel.
        if (!TextUtils.isEmpty(nocturno)) {
            switch (nocturno) {
                case "dia":
                    // setDefaultNightMode sets the mode for the whole app, and setLocalNightMode
                    // sets it for this activity's delegate only.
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

        modeType = AppCompatDelegate.getDefaultNightMode();

        //Obtener valores del spinner
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, puestos);
        // The adapter shows the six puestos labels in array order, so a spinner row index equals
        // an index into puestos.
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Stores the label at the chosen row's index. For example, row 3 gives "Alero" in
                // basketball mode and "Delantero" in football mode.
                switch (i){
                    case 0: girlPos = puestos[0]; break;
                    case 1: girlPos = puestos[1]; break;
                    case 2: girlPos = puestos[2]; break;
                    case 3: girlPos = puestos[3]; break;
                    case 4: girlPos = puestos[4]; break;
                    case 5: girlPos = puestos[5]; break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        //Cuando se quiera subir una foto
        b_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFileChooser();
            }
        });

        //Cuando se suba la foto
        b_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second press while an upload is running only shows a toast, so one upload
                // cannot overlap another and change sel_foto twice.
                if (mUploadTask != null && mUploadTask.isInProgress()) {
                    Toast.makeText(EditDeleteGirlActivity.this, "Subida en progreso", Toast.LENGTH_SHORT).show();
                } else {
                    uploadFile();
                }
            }
        });
        // Start state: the first photo slot is next, deletion is not in progress, and upload waits
        // for a picked image.
        sel_foto = 1;
        borrado = 0;
        b_upload.setEnabled(false);

        // The launching Intent must carry extras with a "clavePlayer" string. When an Intent has
        // no extras, getExtras() returns null.
        claveKey =getIntent().getExtras().getString("clavePlayer");
        setActivityTitle();
        // Must come after plantel and claveKey are assigned, because the read callback builds its
        // path from both.
        bindDataToFields();

        b_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button removes only the two stored photos. The player record stays, and its
                // poster fields change only on the next save.
                showAlertForRemoveImages("Borrar imágenes", "¿Está seguro de borrarlas?");
            }
        });

        //Guardar los cambios del jugador
        bSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               borrado =0;
                // Only name and shirt are trimmed. The other text fields are saved exactly as
                // typed, and empty fields are saved as empty strings.
                String name = girlName.getText().toString().trim(); //Obtener el texto del nombre
                String shirt = girlShirt.getText().toString().trim();
                String number= girlNumber.getText().toString();
                String wh = girlWeight.getText().toString();
                String hh = girlHeight.getText().toString();
                String logo = girlLogo.getText().toString();
                String logo2 = girlLogo2.getText().toString();
                float rating = mRatingBar.getRating();
                String place = girlPlace.getText().toString();
                // Uses the label the spinner listener last stored, not a fresh read of the
                // spinner.
                String pos = girlPos.trim();
                String birth = girlBirth.getText().toString();
                String video = girlVideo.getText().toString();
                String frase = girlFrase.getText().toString();
                String hist = girlHist.getText().toString();
                String tit1 = girlTit1.getText().toString();
                String num1 = girlNum1.getText().toString();
                String tit2 = girlTit2.getText().toString();
                String num2 = girlNum2.getText().toString();
                String tit3 = girlTit3.getText().toString();
                String num3 = girlNum3.getText().toString();
                String tit4 = girlTit4.getText().toString();
                String num4 = girlNum4.getText().toString();
                String tit5 = girlTit5.getText().toString();
                String num5 = girlNum5.getText().toString();
                String tit6 = girlTit6.getText().toString();
                String num6 = girlNum6.getText().toString();
                String tit7 = girlTit7.getText().toString();
                String num7 = girlNum7.getText().toString();
                String games = girlGames.getText().toString();
                String goals = girlGoals.getText().toString();
                String save = girlSaveAssist.getText().toString();
                String mins = girlMinutes.getText().toString();
                String remates = girlRemates.getText().toString();
                String faltas = girlFaltas.getText().toString();
                // finish() runs straight after the writes are issued. The database client queues
                // them and sends them without this activity waiting for a result.
                savePlayer(name, shirt,logo,logo2, rating, number, pos, place, birth, wh,hh, video, frase, hist, tit1,num1,
                        tit2,num2,tit3,num3,tit4,num4,tit5,num5,tit6,num6,tit7,num7,games,goals,save,mins,remates,faltas);
                //Cerramos la actividad
                finish();
            }
        });
    }

    //Poner el título de la actividad
    private void setActivityTitle() {
        // With isCreation at Java's default false, the title is "Editar Jugador", the same text
        // showToolbar sets.
        String title = isCreation?"Real Madrid" : "Editar Jugador";
        setTitle(title);
    }

    /**
     * Redirigir a la ventana principal
     */
    private void goToMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
    }

    /**
     * Evitar que el usuario pueda salir de la actividad cuando se borra la imagen
     */
    @Override
    public void onBackPressed() {
        // While borrado is 1 the press is swallowed. super is not called, so nothing closes the
        // screen. After both photos are replaced, borrado is still 1 until submit is pressed.
        if (borrado !=1){
            finish();
        }
    }

    /**
     * Crear el array de puestos de baloncesto
     */
    private void populateStringArrayBasket(){
        // The order matters: bindDataToFields maps each of these labels back to the same index to
        // reselect the spinner row.
        puestos[0] = "Base";
        puestos[1] = "Base-Escolta";
        puestos[2] = "Escolta";
        puestos[3] = "Alero";
        puestos[4] = "Ala-Pívot";
        puestos[5] = "Pívot";
    }

    /**
     * Crear el array de puestos de fútbol
     */
    private void populateStringArrayFutbol(){
        puestos[0] = "Portero";
        puestos[1] = "Defensa";
        puestos[2] = "Medio";
        puestos[3] = "Delantero";
        puestos[4] = "Técnico";
        // The sixth row is empty, so choosing the last spinner row in football mode saves an empty
        // position.
        puestos[5] = "";
    }

    /**
     * Salvar todos los valores de los campos (leerlos desde la edición)
     * @param name
     * @param shirt
     * @param logo
     * @param logo2
     * @param rating
     * @param number
     * @param pos
     * @param country
     * @param birth
     * @param wh
     * @param hh
     * @param video
     * @param frase
     * @param hist
     * @param tit1
     * @param num1
     * @param tit2
     * @param num2
     * @param tit3
     * @param num3
     * @param tit4
     * @param num4
     * @param tit5
     * @param num5
     * @param tit6
     * @param num6
     * @param tit7
     * @param num7
     * @param games
     * @param goals
     * @param save
     * @param mins
     * @param remates
     * @param faltas
     */
    private void savePlayer(String name,String shirt, String logo, String logo2, float rating, String number, String pos, String country,String birth,String wh,String hh,
                            String video,String frase,String hist,String tit1,String num1,String tit2,String num2,String tit3,String num3,String tit4,String num4,
                            String tit5,String num5,String tit6,String num6,String tit7,String num7,String games,String goals,String save,String mins,String remates,String faltas) {
        // Each field is a separate setValue on plantel/claveKey/<child>, so the record changes
        // piece by piece rather than in one update. The country parameter carries the place field
        // into playerPlace. plantel and claveKey must both be set.
        mDatabaseReference.child(plantel).child(claveKey).child("playerName").setValue(name);
        mDatabaseReference.child(plantel).child(claveKey).child("playerShirt").setValue(shirt);
        mDatabaseReference.child(plantel).child(claveKey).child("playerPoster").setValue(logo);
        mDatabaseReference.child(plantel).child(claveKey).child("playerPoster2").setValue(logo2);
        // The rating goes in as a float, so this child holds a number while the others hold
        // strings. bindDataToFields parses it back from its text form.
        mDatabaseReference.child(plantel).child(claveKey).child("playerRating").setValue(rating);
        mDatabaseReference.child(plantel).child(claveKey).child("playerNumber").setValue(number);
        mDatabaseReference.child(plantel).child(claveKey).child("playerPlace").setValue(country);
        mDatabaseReference.child(plantel).child(claveKey).child("playerBirth").setValue(birth);
        mDatabaseReference.child(plantel).child(claveKey).child("playerWeight").setValue(wh);
        mDatabaseReference.child(plantel).child(claveKey).child("playerHeight").setValue(hh);
        mDatabaseReference.child(plantel).child(claveKey).child("playerVideo").setValue(video);
        mDatabaseReference.child(plantel).child(claveKey).child("playerFrase").setValue(frase);
        mDatabaseReference.child(plantel).child(claveKey).child("playerHist").setValue(hist);
        mDatabaseReference.child(plantel).child(claveKey).child("playerPos").setValue(pos);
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
        mDatabaseReference.child(plantel).child(claveKey).child("playerSaveAssist").setValue(save);
        mDatabaseReference.child(plantel).child(claveKey).child("playerMinutes").setValue(mins);
        mDatabaseReference.child(plantel).child(claveKey).child("playerRemates").setValue(remates);
        mDatabaseReference.child(plantel).child(claveKey).child("playerFaltas").setValue(faltas);
    }

    /**
     * Borrar el jugador
     * @param title
     * @param message
     */
    private void showAlertForRemovePlayer(String title, String message) {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("Borrar", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        mDatabaseReference.child(plantel).child(claveKey).removeValue();
                        finish();
                        goToMainActivity();
                    }
                })
                .setNegativeButton("No", null)
                .show();
    }

    /**
     * Cargar los datos del jugador en los campos correspondientes
     */
    private void bindDataToFields() {
        // Handles a single snapshot of the entire database root and looks up plantel/claveKey
        // inside it.
        ValueEventListener velPlayerRead = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // The result is non-null only when the player's node holds data. The fields are
                // then read one by one from the player's own child.
                Player player = dataSnapshot.child(plantel).child(claveKey).getValue(Player.class);
                if (player != null) {
                    // Every child read below must exist in the record: getValue() gives null for a
                    // missing child, and toString() needs a value.
                    girlName.setText(dataSnapshot.child(plantel).child(claveKey).child("playerName").getValue().toString());
                    girlNumber.setText(dataSnapshot.child(plantel).child(claveKey).child("playerNumber").getValue().toString());
                    girlPlace.setText(dataSnapshot.child(plantel).child(claveKey).child("playerPlace").getValue().toString());
                    girlBirth.setText(dataSnapshot.child(plantel).child(claveKey).child("playerBirth").getValue().toString());
                    girlWeight.setText(dataSnapshot.child(plantel).child(claveKey).child("playerWeight").getValue().toString());
                    girlHeight.setText(dataSnapshot.child(plantel).child(claveKey).child("playerHeight").getValue().toString());
                    girlVideo.setText(dataSnapshot.child(plantel).child(claveKey).child("playerVideo").getValue().toString());
                    girlFrase.setText(dataSnapshot.child(plantel).child(claveKey).child("playerFrase").getValue().toString());
                    girlHist.setText(dataSnapshot.child(plantel).child(claveKey).child("playerHist").getValue().toString());
                    girlShirt.setText(dataSnapshot.child(plantel).child(claveKey).child("playerShirt").getValue().toString());
                    girlTit1.setText(dataSnapshot.child(plantel).child(claveKey).child("playerTit1").getValue().toString());
                    girlTit2.setText(dataSnapshot.child(plantel).child(claveKey).child("playerTit2").getValue().toString());
                    girlTit3.setText(dataSnapshot.child(plantel).child(claveKey).child("playerTit3").getValue().toString());
                    girlTit4.setText(dataSnapshot.child(plantel).child(claveKey).child("playerTit4").getValue().toString());
                    girlTit5.setText(dataSnapshot.child(plantel).child(claveKey).child("playerTit5").getValue().toString());
                    girlTit6.setText(dataSnapshot.child(plantel).child(claveKey).child("playerTit6").getValue().toString());
                    girlTit7.setText(dataSnapshot.child(plantel).child(claveKey).child("playerTit7").getValue().toString());
                    girlNum1.setText(dataSnapshot.child(plantel).child(claveKey).child("playerNum1").getValue().toString());
                    girlNum2.setText(dataSnapshot.child(plantel).child(claveKey).child("playerNum2").getValue().toString());
                    girlNum3.setText(dataSnapshot.child(plantel).child(claveKey).child("playerNum3").getValue().toString());
                    girlNum4.setText(dataSnapshot.child(plantel).child(claveKey).child("playerNum4").getValue().toString());
                    girlNum5.setText(dataSnapshot.child(plantel).child(claveKey).child("playerNum5").getValue().toString());
                    girlNum6.setText(dataSnapshot.child(plantel).child(claveKey).child("playerNum6").getValue().toString());
                    girlNum7.setText(dataSnapshot.child(plantel).child(claveKey).child("playerNum7").getValue().toString());
                    girlGames.setText(dataSnapshot.child(plantel).child(claveKey).child("playerGames").getValue().toString());
                    girlGoals.setText(dataSnapshot.child(plantel).child(claveKey).child("playerGoals").getValue().toString());
                    girlSaveAssist.setText(dataSnapshot.child(plantel).child(claveKey).child("playerSaveAssist").getValue().toString());
                    girlMinutes.setText(dataSnapshot.child(plantel).child(claveKey).child("playerMinutes").getValue().toString());
                    girlRemates.setText(dataSnapshot.child(plantel).child(claveKey).child("playerRemates").getValue().toString());
                    girlFaltas.setText(dataSnapshot.child(plantel).child(claveKey).child("playerFaltas").getValue().toString());
                    girlLogo.setText(dataSnapshot.child(plantel).child(claveKey).child("playerPoster").getValue().toString());
                    // A player saved without photos has empty links, which load no image.
                    Picasso.with(EditDeleteGirlActivity.this)
                            .load(girlLogo.getText().toString().isEmpty() ? null : girlLogo.getText().toString())
                            .fit()
                            .into(girlImage);
                    // The second link is loaded the same way as the first. Keeping the text in
                    // girlLogo2 means a later delete or save uses exactly the link that was shown.
                    girlLogo2.setText(dataSnapshot.child(plantel).child(claveKey).child("playerPoster2").getValue().toString());
                    Picasso.with(EditDeleteGirlActivity.this)
                            .load(girlLogo2.getText().toString().isEmpty() ? null : girlLogo2.getText().toString())
                            .fit()
                            .into(girlImage2);
                    // The stored number may come back as a whole or a decimal value. For example,
                    // 4 gives "4" and then 4.0f, and 3.5 gives "3.5" and then 3.5f.
                    float rating = Float.parseFloat(dataSnapshot.child(plantel).child(claveKey).child("playerRating").getValue().toString());
                    mRatingBar.setRating(rating);
                    // Setting the texts above can leave the soft keyboard up; this closes it using
                    // the name field's window token.
                    InputMethodManager in = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    in.hideSoftInputFromWindow(girlName.getWindowToken(), 0);
                    // One switch covers both sports. Each label maps to its index in its own
                    // array, so "Medio" and "Escolta" both give 2. A label not listed here leaves
                    // playpos at its previous value, which is 0 on the first load.
                    switch (dataSnapshot.child(plantel).child(claveKey).child("playerPos").getValue().toString()) {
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
                        case "Técnico":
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
                        case "Ala-Pívot":
                            playpos = 4;
                            break;
                        case "Pívot":
                            playpos = 5;
                            break;
                    }
                    // The row is chosen by index in the current mode's puestos array, so the
                    // spinner listener then stores that row's label in girlPos.
                    spinner.setSelection(playpos);
                }
            }

            // A cancelled or denied read does nothing, and the form stays empty.
            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        };
        // addListenerForSingleValueEvent delivers one snapshot and then detaches, so later changes
        // to the record do not refresh the form.
        mDatabaseReference.addListenerForSingleValueEvent(velPlayerRead);
    }

    /**
     * Para mostrar el toolbar
     * @param title
     * @param upButton
     */
    public void showToolbar(String title, boolean upButton) {
        // Makes the layout's toolbar the action bar so that the title and the up-arrow setting
        // apply to it.
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(upButton);
        CollapsingToolbarLayout collapsingToolbarLayout = findViewById(R.id.collapsingToolbar);
    }

    /**
     * Borrar las imágenes del player en Firebase
     * @param title
     * @param message
     */
    private void showAlertForRemoveImages(String title, String message) {

        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("Borrar", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // While borrado is 1, the back button is ignored. Submit stays disabled
                        // until both replacement images are uploaded, or the second delete fails.
                        borrado = 1;
                        bSubmit.setEnabled(false);
                        // The two deletes start at the same time, from the links shown in girlLogo
                        // and girlLogo2. getReferenceFromUrl maps each download URL back to its
                        // storage object.
                        StorageReference photoRef = mStorage.getReferenceFromUrl(girlLogo.getText().toString());
                        photoRef.delete().addOnSuccessListener(new OnSuccessListener<Void>() {
                            @Override
                            public void onSuccess(Void aVoid) {
                            }
                        });
                        // The UI reset hangs only on the second delete succeeding; its failure
                        // unlocks the form again. If the first delete fails, nothing reports it.
                        StorageReference photoRef2 = mStorage.getReferenceFromUrl(girlLogo2.getText().toString());
                        photoRef2.delete().addOnSuccessListener(new OnSuccessListener<Void>() {
                            @Override
                            public void onSuccess(Void aVoid) {
                                // Clearing both links means a submit at this point would save
                                // empty posters, which bindDataToFields later loads as no image.
                                Toast.makeText(EditDeleteGirlActivity.this, "Imágenes borradas", Toast.LENGTH_SHORT).show();
                                girlLogo.setText("");
                                girlLogo2.setText("");
                                // Local placeholder drawables stand in for the front and back
                                // photos until new ones are uploaded.
                                girlImage.setImageResource(R.drawable.rm_front);
                                girlImage2.setImageResource(R.drawable.rm_turn);
                                b_delete.setVisibility(View.GONE);
                                b_select.setVisibility(View.VISIBLE);
                                b_upload.setVisibility(View.VISIBLE);
                                // Submit stays disabled after deletion; the second successful
                                // upload is what enables it again.
                                bSubmit.setEnabled(false);
                            }
                        }).addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                                // Shows the storage error and unlocks back navigation and submit.
                                // The first image may already be gone at this point.
                                Toast.makeText(EditDeleteGirlActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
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
     * Abrir el selector de imágenes
     */
    private void openFileChooser(){
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent,PICK_IMAGE_REQUEST);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result with no URI, is ignored, and the preview and upload button
        // stay as they were.
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK && data != null && data.getData() != null){
            mImageUri = data.getData();
            // Shows only a local preview in the slot that sel_foto names. Nothing reaches storage
            // until the upload button is pressed.
            if (sel_foto == 1) {
                Picasso.with(this).load(mImageUri).fit().into(girlImage);
            } else {
                Picasso.with(this).load(mImageUri).fit().into(girlImage2);
            }
            b_upload.setEnabled(true);
        }
    }

    private String getFileExtension(Uri uri){
        // Asks the ContentResolver for the picked content's MIME type and maps it to a file
        // extension. For example, image/png gives png.
        ContentResolver cR = getContentResolver();
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        return mime.getExtensionFromMimeType(cR.getType(uri));
    }

    private void uploadFile(){
        if (mImageUri != null) {
            // The object is named after the current time in milliseconds plus the extension. For
            // example, a PNG picked at 1234 ms is stored as uploads/1234.png.
            StorageReference fileReference = mStorageRef.child(System.currentTimeMillis() + "." + getFileExtension(mImageUri));
            mUploadTask = fileReference.putFile(mImageUri)
                    .addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                        @Override
                        public void onSuccess(final UploadTask.TaskSnapshot taskSnapshot) {
                            // The Handler posts to the thread this callback runs on. The bar stays
                            // at its last value for half a second and then returns to 0.
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mProgressBar.setProgress(0);
                                }
                            }, 500);
                            Toast.makeText(EditDeleteGirlActivity.this, "Subida correcta", Toast.LENGTH_LONG).show();
                            // Getting the download URL is a second asynchronous step, and only its
                            // success moves the photo sequence forward.
                            taskSnapshot.getMetadata().getReference().getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
                                @Override
                                public void onSuccess(Uri uri) {
                                    // After each upload, a new pick is needed before the next one,
                                    // even though mImageUri still holds the previous image.
                                    b_upload.setEnabled(false);
                                    // First slot: record its link, show it, and move sel_foto to 2
                                    // so that the next pick fills the second image.
                                    if (sel_foto == 1) {
                                        Picasso.with(EditDeleteGirlActivity.this).load(uri.toString()).fit().into(girlImage);
                                        sel_foto = 2;
                                        girlLogo.setText(uri.toString());
                                    } else {
                                        Picasso.with(EditDeleteGirlActivity.this).load(uri.toString()).fit().into(girlImage2);
                                        girlLogo2.setText(uri.toString());
                                        // A later delete starts again from the first image.
                                        sel_foto = 1;
                                        // Both photos are in place, so the screen returns to its
                                        // start state: delete visible, picking hidden, and submit
                                        // enabled.
                                        b_delete.setVisibility(View.VISIBLE);
                                        b_select.setVisibility(View.GONE);
                                        b_upload.setVisibility(View.GONE);
                                        bSubmit.setEnabled(true);

                                        // The record is saved here without waiting for submit,
                                        // using the same field reads as submit. Unlike submit,
                                        // this does not finish the activity or reset borrado.
                                        String s_name = girlName.getText().toString().trim(); //Obtener el texto del nombre
                                        String s_shirt = girlShirt.getText().toString().trim();
                                        String s_number = girlNumber.getText().toString();
                                        String s_wh = girlWeight.getText().toString();
                                        String s_hh = girlHeight.getText().toString();
                                        String s_logo = girlLogo.getText().toString();
                                        String s_logo2 = girlLogo2.getText().toString();
                                        float s_rating = mRatingBar.getRating();
                                        String s_place = girlPlace.getText().toString();
                                        String s_pos = girlPos.trim();
                                        String s_birth = girlBirth.getText().toString();
                                        String s_video = girlVideo.getText().toString();
                                        String s_frase = girlFrase.getText().toString();
                                        String s_hist = girlHist.getText().toString();
                                        String s_tit1 = girlTit1.getText().toString();
                                        String s_num1 = girlNum1.getText().toString();
                                        String s_tit2 = girlTit2.getText().toString();
                                        String s_num2 = girlNum2.getText().toString();
                                        String s_tit3 = girlTit3.getText().toString();
                                        String s_num3 = girlNum3.getText().toString();
                                        String s_tit4 = girlTit4.getText().toString();
                                        String s_num4 = girlNum4.getText().toString();
                                        String s_tit5 = girlTit5.getText().toString();
                                        String s_num5 = girlNum5.getText().toString();
                                        String s_tit6 = girlTit6.getText().toString();
                                        String s_num6 = girlNum6.getText().toString();
                                        String s_tit7 = girlTit7.getText().toString();
                                        String s_num7 = girlNum7.getText().toString();
                                        String s_games = girlGames.getText().toString();
                                        String s_goals = girlGoals.getText().toString();
                                        String s_save = girlSaveAssist.getText().toString();
                                        String s_mins = girlMinutes.getText().toString();
                                        String s_remates = girlRemates.getText().toString();
                                        String s_faltas = girlFaltas.getText().toString();

                                        savePlayer(s_name,s_shirt,s_logo,s_logo2,s_rating,s_number,s_pos,s_place,s_birth,s_wh,s_hh,s_video,s_frase,s_hist,
                                                s_tit1,s_num1,s_tit2,s_num2,s_tit3,s_num3,s_tit4,s_num4,s_tit5,s_num5,s_tit6,s_num6,s_tit7,s_num7,s_games,
                                                s_goals,s_save,s_mins,s_remates,s_faltas);
                                    }
                                }
                            });
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            // sel_foto is unchanged and the upload button stays enabled, so the
                            // same slot can be retried with the same picked image.
                            Toast.makeText(EditDeleteGirlActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    })
                    .addOnProgressListener(new OnProgressListener<UploadTask.TaskSnapshot>() {
                        @Override
                        public void onProgress(UploadTask.TaskSnapshot taskSnapshot) {
                            // Percentage of bytes sent. For example, 250 of 1000 bytes gives 25.0,
                            // which is cast to 25 for the bar.
                            double progress = (100.0 * taskSnapshot.getBytesTransferred() / taskSnapshot.getTotalByteCount());
                            mProgressBar.setProgress((int) progress);
                        }
                    });
        } else {
            // Upload needs a picked image first; the upload button is enabled only after
            // onActivityResult stores one.
            Toast.makeText(this, "Ningún archivo seleccionado", Toast.LENGTH_SHORT).show();
        }
    }
}

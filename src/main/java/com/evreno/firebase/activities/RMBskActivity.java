/*
 * Shows the players of the squad node named by plantel from a Firebase Realtime Database, as a
 * horizontal strip of shirts and photos plus a detail panel for one selected player. onCreate
 * reads the night-mode choice from shared preferences, and that choice also sets plantel. It then
 * wires the drawer, the night switch, a one-shot read that picks the first player key, a child
 * listener that keeps an ordered list of keys, and the FirebaseRecyclerAdapter. A tap on a strip
 * item maps its position to a key in that list, stores it in claveKey and calls bindDataToFields,
 * which reads the database again and fills the panel, the stat labels and the computed age.
 * claveKey is the state these callbacks share with the photo click that opens the profile screen.
 */
package com.evreno.firebase.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.evreno.firebase.R;
import com.evreno.firebase.models.Player;
import com.evreno.firebase.others.RecyclerItemClickListener;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Activity for one squad screen. Its layout has to hold the panel views, the recycler, a drawer
 * whose item_noche action view contains the night switch, and a floating button, because each is
 * looked up and used without a null check.
 */
public class RMBskActivity extends AppCompatActivity {

    /**
     * Key of the player shown in the panel. It is set first by the one-shot read and then by strip
     * taps, and is read by bindDataToFields and the photo click. It is null until the first read
     * arrives.
     */
    private String claveKey;
    private String urlFotos;
    public String correouser;
    /**
     * Root of the default database. Every one-shot read in this class loads the whole root and
     * then walks down to plantel.
     */
    FirebaseDatabase newdatabase = FirebaseDatabase.getInstance();
    DatabaseReference newDatabaseReference = newdatabase.getReference();
    private RecyclerView newRecyclerView;
    private RecyclerView.LayoutManager newLayoutManager;
    /**
     * Position text copied back from the panel after binding. It decides which stat labels day
     * mode shows.
     */
    public String Posicion;

    private ImageView playerLogo;
    private TextView playerNumber,noPlayers,userLogin,goles,paradas,minutes,remats,falts;

    private TextView playerPos,playerWeight,playerHeight,playerAge,playerName2;
    private TextView playerGames,playerGoals,playerSaveAssist,playerMinutes,playerRemates,playerFaltas;
    /**
     * Birth date of the shown player, expected as day, month and year separated by slashes, or
     * empty.
     */
    public String nacido;

    ScaleAnimation shrinkAnim;
    private FloatingActionButton fab;

    private DrawerLayout drawerLayout;
    private NavigationView navView;

    private SwitchCompat switcher;
    /**
     * Name of the squad node under the root, set only by the day/night switch in onCreate. Every
     * path read here starts from it, so it must be set before the listeners and the adapter are
     * built.
     */
    public String plantel;
    public Typeface numberFont;
    private SharedPreferences prefs;
    /**
     * Stored theme choice, "dia" or "noche". It also picks which set of stat labels
     * bindDataToFields writes.
     */
    public String nocturno;
    /**
     * Default night mode read back after the stored choice is applied. It is used only to preset
     * the drawer switch.
     */
    int modeType;

    public ArrayList listaClaves;
    /**
     * Kept so onDestroy can detach the child listener from the same node.
     */
    private ChildEventListener childEventListener;
    /**
     * Kept so onDestroy can call cleanup, which stops the adapter's own database listener.
     */
    private FirebaseRecyclerAdapter firebaseRecyclerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mainrmapp);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        agregarToolbar("Real Madrid",false);

        // The same private file holds the theme choice and the signed-in email read below.
        prefs = this.getSharedPreferences("Preferencias", Context.MODE_PRIVATE);
        nocturno = prefs.getString("nocturno", "");

        // Custom font that is applied to the shirt number each time a player is bound.
        numberFont = ResourcesCompat.getFont(RMBskActivity.this, R.font.rmnumbers23);

        newRecyclerView = findViewById(R.id.new_recycler_view);
        playerLogo = findViewById(R.id.imageProfile);
        playerNumber = findViewById(R.id.player_number);
        playerPos = findViewById(R.id.player_position);
        playerWeight = findViewById(R.id.player_weight);
        playerHeight = findViewById(R.id.player_height);
        playerAge = findViewById(R.id.player_age);
        playerName2 = findViewById(R.id.play_name);
        playerGames = findViewById(R.id.play_games2);
        playerGoals  = findViewById(R.id.play_goals2);
        playerSaveAssist  = findViewById(R.id.play_saveassist2);
        playerMinutes = findViewById(R.id.play_minutes2);
        playerRemates  = findViewById(R.id.play_remates2);
        playerFaltas  = findViewById(R.id.play_faltas2);
        goles = findViewById(R.id.Goals);
        paradas = findViewById(R.id.SaveAssist);
        minutes = findViewById(R.id.Minutes);
        remats = findViewById(R.id.Remates);
        falts = findViewById(R.id.Faltas);

// Set preferences values

        if (TextUtils.isEmpty(nocturno)) {

            // On a first launch, or after the file is cleared, the value defaults to day mode and
            // is stored so later reads get the same value.
            nocturno = "dia";
            saveOnPreferences(nocturno);

        }

        if(!TextUtils.isEmpty(nocturno)){

            // Sets both the app-wide default and this activity's local mode, so the current screen
            // matches at once.
            switch(nocturno){
                case "dia":
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                    getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                    plantel = "basket";
                    break;
                case "noche":
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                    getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                    plantel = "basket";
                    break;

            }

        }
        // Read after the switch above, so it reflects the stored choice.
        modeType = AppCompatDelegate.getDefaultNightMode();

        drawerLayout = findViewById(R.id.drawer_layout);

        navView = findViewById(R.id.nav_view);

        // Empty string when no email was stored, which also keeps the floating button hidden.
        correouser = getUserMailPrefs();

        // The drawer header is the first header view, and it shows the stored email.
        View headerView = navView.getHeaderView(0);
        userLogin = headerView.findViewById(R.id.loginuser);
        userLogin.setText(correouser);

        navView.setBackgroundColor(getResources().getColor(R.color.drawerground));

        // Listening to NavigationView item selection
        navView.setNavigationItemSelectedListener(
                new NavigationView.OnNavigationItemSelectedListener() {
                    // Each case starts another screen or a view intent. The basket item only shows
                    // a toast and stays on this screen.
                    @Override
                    public boolean onNavigationItemSelected(MenuItem item) {

                        switch (item.getItemId()){
                            case R.id.item_masculino:
                                Intent intent = new Intent(RMBskActivity.this,RMAppActivity.class);
                                startActivity(intent);
                                break;

                            case R.id.item_femenino:
                                Intent intent2 = new Intent(RMBskActivity.this, RMFemActivity.class);
                                startActivity(intent2);
                                break;

                            case R.id.item_basket:
                                Toast.makeText(RMBskActivity.this,"Baloncesto",Toast.LENGTH_SHORT).show();
                                break;

                            case R.id.item_plantilla:
                                Intent intent3 = new Intent(RMBskActivity.this,MainActivity.class);
                                startActivity(intent3);
                                break;

                            case R.id.item_configuracion:
                                Intent intent6 = new Intent(RMBskActivity.this,SettingsActivity.class);
                                startActivity(intent6);
                                break;

                            case R.id.item_store:
                                Uri store = Uri.parse("market://details?id=com.example.firebase");
                                Intent intent7 = new Intent(Intent.ACTION_VIEW,store);
                                startActivity(intent7);
                                break;

                            case R.id.item_privacidad:
                                Uri uri = Uri.parse("https://files.example/privacy-policy.txt");
                                Intent privacidad = new Intent(Intent.ACTION_VIEW,uri);
                                startActivity(privacidad);
                                break;
                        }
                        // Runs for every item, including ids with no case. Returning true marks
                        // the tapped item as selected.
                        drawerLayout.closeDrawers();
                        return true;
                    }
                });

        //switch

        MenuItem item =  navView.getMenu().findItem(R.id.item_noche);

        // Return the action view
        switcher = MenuItemCompat.getActionView(item).findViewById(R.id.drawer_switch);

        //Set switch checked or not checked before drawer open.
        if (modeType == AppCompatDelegate.MODE_NIGHT_YES){
            // Preset before the listener is attached, so this setChecked does not fire it and does
            // not rewrite the preference.
            switcher.setChecked(true);
        } else if (modeType == AppCompatDelegate.MODE_NIGHT_NO){
            switcher.setChecked(false);
        }

        // Set NightMode just when check status of SwitchCompat will change
        switcher.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                    getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                    nocturno = "noche";
                }else{
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                    getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                    nocturno = "dia";
                }
                // Stored after either branch. apply updates the in-memory preferences at once, so
                // an onCreate that runs after the mode change reads the new value.
                saveOnPreferences(nocturno);
            }
        });

        registerForContextMenu(newRecyclerView);

        // Local and final so the anonymous listeners can capture it. Its order follows
        // onChildAdded, and that order is what maps strip positions to keys.
        final ArrayList<String> listaClaves = new ArrayList<>();

        // Leemos de la BD Firebase y mostramos el primer jugador

        ValueEventListener newListener = new ValueEventListener() {

            //Implementamos los métodos de la clase interna anónima
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                // Only a null check on the squad node as a whole. When the node is absent the
                // result is null and the panel stays empty.
                Player newPlayer = dataSnapshot.child(plantel).getValue(Player.class);

                if (newPlayer != null) {

                    // Shows the first key of the node, the first one the child listener below
                    // gathers, read from this snapshot so the order the two arrive in does not
                    // matter.
                    claveKey = dataSnapshot.child(plantel).getChildren().iterator().next().getKey();

                    // Fills the panel for that first key, which issues a second read of the root.
                    bindDataToFields();
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        };

        //Después de creado nuestro valueEventListener ejecutamos  nuestra
        //DatabaseReference con el método addListenerForSingleValueEvent

        newDatabaseReference.addListenerForSingleValueEvent(newListener);

        //Children
        FirebaseDatabase database = FirebaseDatabase.getInstance();

        // Same node the adapter and the one-shot read use, so the key list lines up with the
        // strip.
        DatabaseReference myRef = database.getReference().child(plantel);

        // The returned listener is stored for removal in onDestroy. onChildAdded fires once for
        // each existing child and then for new ones, so index i of listaClaves matches adapter
        // item i while both follow the same node.
        childEventListener = myRef.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                // Keys are appended in arrival order: keys a, b, c give positions 0, 1, 2.
                listaClaves.add(dataSnapshot.getKey());
            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {

            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {

                // Removing by value drops the first equal key, so later keys shift down one
                // position, as the adapter's items do.
                listaClaves.remove(dataSnapshot.getKey());
            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String s) {

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });



        if (null != newRecyclerView) {

            // El tamaño del RecyclerView no depende de su contenido
            newRecyclerView.setHasFixedSize(true);

        }

        //Añadimos un LayoutManager a nuestro recyclerview , el cual trabaja como en una linear lista
        //instanceamos nuestra clase linearlayout de tipo manager y el recycler se rige con base a nuestro layout manager
        newLayoutManager = new LinearLayoutManager(RMBskActivity.this, LinearLayout.HORIZONTAL, false);
        // Horizontal and not reversed, so position 0 is the leftmost item.
        newRecyclerView.setLayoutManager(newLayoutManager);



        //Creamos nuestro firebase adapter con los parametros requeridos
        firebaseRecyclerAdapter = new FirebaseRecyclerAdapter<Player, PlayerViewHolder>(
                Player.class,
                R.layout.player_board_new,
                PlayerViewHolder.class,
                newDatabaseReference.child(plantel).getRef())
        {
            //Implementación del método populateViewHolder
            @Override
            protected void populateViewHolder(RMBskActivity.PlayerViewHolder viewHolder, Player model, int position) {
                // The strip shows the shirt field in the view named playerName. The player's name
                // appears only in the panel.
                viewHolder.playerName.setText(model.getPlayerShirt());
                // A player saved without photos has an empty link, which loads no image.
                Picasso.with(RMBskActivity.this)
                        .load(model.getPlayerPoster2().isEmpty() ? null : model.getPlayerPoster2())
                        .into(viewHolder.PlayPoster2);
            }
        };

        //Establecemos el adapter con el recycler
        newRecyclerView.setAdapter(firebaseRecyclerAdapter);
        // The position from the touch helper indexes listaClaves, which must already hold the key
        // for that position.
        newRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                claveKey = listaClaves.get(position);

                bindDataToFields();
            }
        }));


        playerLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes whichever key the panel currently shows, which is null if no player has
                // been bound yet.
                Intent intent = new Intent(RMBskActivity.this, ProfileBskActivity.class);
                intent.putExtra("clavePlayer",claveKey);
                startActivity(intent);
            }
        });

        // Floating button that opens the screen to add a player

        fab = findViewById(R.id.fab);

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(RMBskActivity.this, AddBasketActivity.class);
                startActivity(intent);

            }
        });

        // The scroll rule can hide or show the button later. The email check right after sets its
        // first state.
        setHideShowFAB();

        // Only the account whose stored email matches this fixed address sees the add button. An
        // empty email hides it.
        if (correouser.equals("owner@mail.example")) {
            fab.show();
        } else {
            fab.hide();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches from the same node path the child listener was added on. The adapter releases
        // its own listener through cleanup.
        newDatabaseReference.child(plantel).removeEventListener(childEventListener);
        firebaseRecyclerAdapter.cleanup();
    }

    /**
     * Sets only the toolbar title and up button. agregarToolbar does the same and also swaps in
     * the logo icon.
     */
    public void showToolbar(String tittle, boolean upButton){
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(tittle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(upButton);
    }

    //Metodo para agregar el toolbar
    private void agregarToolbar(String tittle, boolean upButton){
        // The toolbar must exist in the layout, because getSupportActionBar is used here without a
        // null check.
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(tittle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(upButton);

        // The up arrow is replaced by the logo and forced on, so a tap on it sends
        // android.R.id.home, which opens the drawer.
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setHomeAsUpIndicator (R.drawable.ic_rmlogo);
            ab.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Loads the whole root once and fills every panel view from plantel/claveKey. claveKey must be
     * set before the call. Each field is read with getValue().toString(), so the callback throws
     * NullPointerException for a player missing any of these fields.
     */
    private void bindDataToFields(){

        ValueEventListener newListener = new ValueEventListener() {

            //Implementamos los métodos de la clase interna anónima
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                // Checks only that the squad node exists. The player's own fields are not checked.
                Player newPlayer = dataSnapshot.child(plantel).getValue(Player.class);

                if (newPlayer != null) {

                    // Every field is turned into text whatever its stored type, so a number
                    // appears in its toString form.
                    String playerNumber2 = dataSnapshot.child(plantel).child(claveKey).child("playerNumber").getValue().toString();
                    playerNumber.setText(playerNumber2);
                    String playerPos2 = dataSnapshot.child(plantel).child(claveKey).child("playerPos").getValue().toString();
                    playerPos.setText(playerPos2);
                    String playerWeight2 = dataSnapshot.child(plantel).child(claveKey).child("playerWeight").getValue().toString();
                    playerWeight.setText(playerWeight2);
                    String playerHeight2 = dataSnapshot.child(plantel).child(claveKey).child("playerHeight").getValue().toString();
                    playerHeight.setText(playerHeight2);

                    String playerGames2 = dataSnapshot.child(plantel).child(claveKey).child("playerGames").getValue().toString();
                    playerGames.setText(playerGames2);
                    String playerGoals2 = dataSnapshot.child(plantel).child(claveKey).child("playerGoals").getValue().toString();
                    playerGoals.setText(playerGoals2);
                    String playerSaveAssist2 = dataSnapshot.child(plantel).child(claveKey).child("playerSaveAssist").getValue().toString();
                    playerSaveAssist.setText(playerSaveAssist2);
                    String playerMinutes2 = dataSnapshot.child(plantel).child(claveKey).child("playerMinutes").getValue().toString();
                    playerMinutes.setText(playerMinutes2);
                    String playerRemates2 = dataSnapshot.child(plantel).child(claveKey).child("playerRemates").getValue().toString();
                    playerRemates.setText(playerRemates2);
                    String playerFaltas2 = dataSnapshot.child(plantel).child(claveKey).child("playerFaltas").getValue().toString();
                    playerFaltas.setText(playerFaltas2);

                    String playerName3 = dataSnapshot.child(plantel).child(claveKey).child("playerName").getValue().toString();
                    playerName2.setText(playerName3);

                    // Read back from the view just set, so it equals the stored position text.
                    Posicion = playerPos.getText().toString();

                    nacido = dataSnapshot.child(plantel).child(claveKey).child("playerBirth").getValue().toString();

                    // A player saved without photos has an empty link, which clears the image.
                    String poster2 = dataSnapshot.child(plantel).child(claveKey).child("playerPoster2").getValue().toString();
                    Picasso.with(RMBskActivity.this)
                            .load(poster2.isEmpty() ? null : poster2)
                            .fit()
                            .into(playerLogo);

                    // Day mode picks labels by position: only the exact text "Portero" gets the
                    // keeper labels, and any other text gets the basketball set. A theme value
                    // that is neither "dia" nor "noche" leaves the labels and font as they were.
                    if(nocturno.equals("dia")) {

                        switch (Posicion) {

                            case "Portero":
                                goles.setText("Goles recibidos");
                                paradas.setText("Paradas");
                                minutes.setText("Minutos Jugados");
                                remats.setText("P. Imbatido");
                                falts.setText("Partidos Titular");
                                break;
                            default:
                                goles.setText("Puntos");
                                paradas.setText("Rebotes Tot.");
                                minutes.setText("Asistencias");
                                remats.setText("Min. Jugados");
                                falts.setText("Valoración");
                                break;
                        }

                        playerNumber.setTypeface(numberFont);

                    } else if(nocturno.equals("noche")) {

                        // Night mode uses the basketball labels whatever the position.
                        goles.setText("Puntos");
                        paradas.setText("Rebotes Tot.");
                        minutes.setText("Asistencias");
                        remats.setText("Min. Jugados");
                        falts.setText("Valoración");

                        playerNumber.setTypeface(numberFont);

                    }

                    // An empty birth date clears the age. A non-empty one must be "dd/MM/yyyy", or
                    // the split and parseInt throw.
                    if (!nacido.equals("")) {

                        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
                        Date now = new Date();
                        String fechaActual = df.format(now);
                        //converting String to date
                        String[] actual = fechaActual.split("/");

                        Integer actual_year = Integer.parseInt(actual[2]);

                        String nacida = nacido;
                        String[] nacidoen = nacida.split("/");
                        Integer nacidoen_year = Integer.parseInt(nacidoen[2]);

                        Calendar c = Calendar.getInstance();
                        String nacidoBD = nacido;
                        String[] nacidoenBD = nacidoBD.split("/");

                        // Day, month and year are the three slash parts in that order. Any parts
                        // after the year are ignored.
                        Integer d = Integer.parseInt(nacidoenBD[0]);
                        Integer m = Integer.parseInt(nacidoenBD[1]);
                        Integer y = Integer.parseInt(nacidoenBD[2]);

                        // Age starts as the difference in years and drops by one when this year's
                        // birthday has not come yet. Example: for a birth on day 15 of month 8
                        // read on day 10 of month 3, months = 3 - 8 = -5, so years goes down by
                        // one.
                        Integer years = c.get(Calendar.YEAR) - y;
                        // Calendar.MONTH is zero-based, the stored month is not
                        Integer months = c.get(Calendar.MONTH) + 1 - m;
                        Integer days = c.get(Calendar.DAY_OF_MONTH) - d;

                        // The same month with a later birth day also counts as not yet: a birth
                        // day of 20 against today's day of 10 gives days = -10 and one year less.
                        // On the birthday itself days is 0 and the full count stays.
                        if (months < 0 || (months == 0 && days < 0)) {
                            years = years - 1;
                        }

                        // Shown as a plain whole number with no unit.
                        String edad = Integer.toString(years);
                        playerAge.setText(edad);

                    } else {
                        playerAge.setText("");
                    }
                }

                }
            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        };

        // Each call adds a new one-shot listener, so two fast taps issue two reads. Both read
        // claveKey when their answer arrives, so each shows the latest key.
        newDatabaseReference.addListenerForSingleValueEvent(newListener);
    }

    /**
     * apply writes to disk in the background, but the value is visible at once to code that reads
     * the same preferences.
     */
    private void saveOnPreferences(String nocturno) {

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("nocturno", nocturno);
        editor.apply();

    }

    /**
     * The email is read from the "email" key of this file and is an empty string when absent.
     */
    private String getUserMailPrefs() {
        return prefs.getString("email", "");
    }

    /**
     * Clears every key in the file, the theme choice included, so the next onCreate falls back to
     * day mode.
     */
    private void removeSharedPreferences() {
        prefs.edit().clear().apply();
    }

    /**
     * A downward scroll of more than 50 pixels hides the button, and any upward scroll shows it
     * again only for the matching account. A downward scroll of 30 pixels changes nothing.
     */
    private void setHideShowFAB() {
        newRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 50)
                    fab.hide();
                else if (dy < 0 && correouser.equals("owner@mail.example")) {
                    fab.show();
                }
            }
        });
    }

    // Override  onBackPressed to check if drawer is open or not
    // If drawer is  open then close it otherwise perform normal action

    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawers();
        } else {
            super.onBackPressed();
        }
    }

    // Inflate the options menu of the toolbar
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //creación de items de menu desde resource
        getMenuInflater().inflate(R.menu.menu_mainbasket,menu);
        return  super.onCreateOptionsMenu(menu);
    }

    /**
     * The title is set only when it is not null, so the empty string passed from the menu still
     * sets an empty title. The dialog body is the inflated activity_toast layout.
     */
    private void showAlertVersion(String titulo, String message) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.MyDialogTheme);

        if (titulo != null) builder.setTitle(titulo);

        // Inflated without a parent, because the dialog sets the view as its content.
        View mView = LayoutInflater.from(this).inflate(R.layout.activity_toast, null);

        builder.setView(mView);

        builder.create().show();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {//pasamos a obtener el id del item seleccionado


        // Each list item opens its own screen and then goes on to the default handling below.
        switch (item.getItemId()) {

            case R.id.item_porteros:
                Intent intent5 = new Intent(this, PorterosActivity.class);
                startActivity(intent5);
                break;

            case R.id.item_defensas:
                Intent intent6 = new Intent(this, DefensasActivity.class);
                startActivity(intent6);
                break;

            case R.id.item_medios:
                Intent intent7 = new Intent(this, MediosActivity.class);
                startActivity(intent7);
                break;

            case R.id.item_delanteros:
                Intent intent8 = new Intent(this, DelanterosActivity.class);
                startActivity(intent8);
                break;

            case R.id.item_tecnicos:
                Intent intent9 = new Intent(this, TecnicosActivity.class);
                startActivity(intent9);
                break;

            case R.id.item_version:

                showAlertVersion("", "");
                break;

            // The home id is handled here and opens the drawer instead of navigating up.
            case android.R.id.home:
                drawerLayout.openDrawer(GravityCompat.START);
                return true;

        }

        // Reached by every case that breaks, and by any id not listed here.
        return super.onOptionsItemSelected(item);

    }

    /**
     * Static with a public View constructor, because the adapter receives only the class and
     * builds the holders from it.
     */
    public static class PlayerViewHolder extends RecyclerView.ViewHolder {

        //creamos las variables y referenciamos clases a nuestro layout, en este caso los tipos de datos
        TextView playerName;
        ImageView PlayPoster2;

        //generamos el constructor y lo pasamos como parametro en el ViewHoder
        //debemos de llenar nuestros views con los datos obtenidos
        public PlayerViewHolder(View itemView) {
            super(itemView);

            //referenciamos los views que inflan cada item

            playerName = itemView.findViewById(R.id.player_name);
            // Both ids must exist in player_board_new, the item layout passed to the adapter.
            PlayPoster2 = itemView.findViewById(R.id.iv_player_poster);
        }
    }

}

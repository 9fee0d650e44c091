/*
 * Shows a horizontal strip of player cards from a Firebase Realtime Database node, with a detail
 * panel for whichever card is selected. The node is chosen in onCreate from the stored "nocturno"
 * preference: "dia" reads "players" under the light theme, and "noche" reads "vplayers" under the
 * dark theme. A child listener keeps the node's keys in order, so a tapped row position can be
 * turned into a key. bindDataToFields then reads the database once for that key and fills the
 * panel, including position-dependent labels and an age computed from the birth date. The drawer
 * and the options menu open other screens.
 */
package com.evreno.firebase.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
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
 * Activity that owns all of this state. onCreate wires the views, listeners and adapter, and
 * onDestroy detaches the key listener and the adapter.
 */
public class RMAppActivity extends AppCompatActivity{



    /**
     * Typefaces for the panel's number view, loaded in onCreate before any bind uses them and
     * chosen by the current mode.
     */
    public Typeface numberFontDiurno, numberFontNocturno;
    private RecyclerView newRecyclerView;
    private RecyclerView.LayoutManager newLayoutManager;
    /**
     * The root reference is created in the constructor. Every read fetches from the root and then
     * descends into plantel.
     */
    FirebaseDatabase newdatabase;
    DatabaseReference newDatabaseReference;
    private ImageView playerLogo;
    private TextView playerNumber, playerPos,playerWeight, playerHeight, playerAge, playerName2;
    private TextView playerGames, playerGoals, playerSaveAssist, playerMinutes, playerRemates, playerFaltas;
    private TextView goles, paradas, remats, minutes, falts;

    private FloatingActionButton fab;

    /**
     * Node that holds the roster, either "players" or "vplayers". It is set once in onCreate, and
     * every read and the adapter query depend on it.
     */
    public String plantel;
    public String Posicion;
    /**
     * Key of the selected player. It is set by the first load or by a tap, read by
     * bindDataToFields when its data arrives, and passed to the profile screen. It is null until
     * one of those has happened.
     */
    private String claveKey;
    /**
     * Birth date string, split on "/" and read as day, month and year.
     */
    public String nacido;

    public ArrayList listaClaves;
    private ChildEventListener childEventListener;
    private FirebaseRecyclerAdapter<Player, PlayerViewHolder> mAdapter;
    /**
     * nocturno holds "dia" or "noche" once onCreate has run. correouser is the stored email, or an
     * empty string when none is saved.
     */
    public String nocturno,correouser;
    private SwitchCompat switcher;
    private DrawerLayout drawerLayout;
    private NavigationView navView;
    private TextView userLogin,noPlayers;
    private SharedPreferences prefs;

    /**
     * Default night mode read back after the preference is applied. It sets the switch's starting
     * state.
     */
    int modeType;
    private String urlFotos;


    /**
     * Fetches the database instance and root reference at construction, so both exist before
     * onCreate runs.
     */
    public RMAppActivity() {
        this.newdatabase = FirebaseDatabase.getInstance();
        this.newDatabaseReference = this.newdatabase.getReference();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mainrmapp);
        // Locks the screen to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        agregarToolbar("Real Madrid",false);

        // Private preferences file that holds both the mode key and the email key. On a first
        // launch "nocturno" is empty.
        prefs = getSharedPreferences("Preferencias", Context.MODE_PRIVATE);
        nocturno = prefs.getString("nocturno","");

        numberFontNocturno = ResourcesCompat.getFont(this, R.font.rmnumbers23);
        numberFontDiurno = ResourcesCompat.getFont(this, R.font.rmnumbers23);

        newRecyclerView =  findViewById(R.id.new_recycler_view);
        playerLogo = findViewById(R.id.imageProfile);
        playerNumber = findViewById(R.id.player_number);
        playerPos = findViewById(R.id.player_position);
        playerWeight = findViewById(R.id.player_weight);
        playerHeight = findViewById(R.id.player_height);
        playerAge = findViewById(R.id.player_age);
        playerName2 = findViewById(R.id.play_name);

        playerGames = findViewById(R.id.play_games2);
        playerGoals = findViewById(R.id.play_goals2);
        playerSaveAssist = findViewById(R.id.play_saveassist2);
        playerMinutes = findViewById(R.id.play_minutes2);
        playerRemates = findViewById(R.id.play_remates2);
        playerFaltas = findViewById(R.id.play_faltas2);
        goles = findViewById(R.id.Goals);
        paradas = findViewById(R.id.SaveAssist);
        minutes = findViewById(R.id.Minutes);
        remats = findViewById(R.id.Remates);
        falts = findViewById(R.id.Faltas);

        // An empty value becomes "dia" and is saved, so the switch below receives a known value
        // and sets plantel.
        if (TextUtils.isEmpty(nocturno)){
            nocturno = "dia";
            saveOnPreferences("dia");
        }

        // Applies the mode both as the app default and for this activity, and picks the node. For
        // example, a stored "noche" gives MODE_NIGHT_YES and plantel "vplayers". Everything below
        // that reads plantel relies on this running first.
        if (!TextUtils.isEmpty(nocturno)) {
            switch (nocturno) {
                case "dia":
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                    getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                    plantel = "players";
                    playerNumber.setTypeface(numberFontDiurno);
                    break;
                case "noche":
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                    getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                    plantel = "vplayers";
                    playerNumber.setTypeface(numberFontNocturno);
                    break;
            }
        }

        // Read after the mode is applied above, so it reflects the stored preference.
        modeType = AppCompatDelegate.getDefaultNightMode();

        drawerLayout =  findViewById(R.id.drawer_layout);
        navView = findViewById(R.id.nav_view);
        correouser = getUserMailPrefs();
        // The header view sits at index 0 of the navigation view and shows the stored email.
        View hView =  navView.getHeaderView(0);
        userLogin = hView.findViewById(R.id.loginuser);
        userLogin.setText(correouser);
        navView.setBackgroundColor(getResources().getColor(R.color.drawerground));
        // Each drawer item shows a message, starts an activity or opens a URI. The drawer closes
        // after any item, and returning true marks the item as handled.
        navView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()){
                    case R.id.item_masculino:
                        Toast.makeText(RMAppActivity.this,"Primer Equipo",Toast.LENGTH_SHORT).show();
                        break;
                    case R.id.item_plantilla:
                        Intent intent = new Intent(RMAppActivity.this,MainActivity.class);
                        startActivity(intent);
                        break;
                    case R.id.item_femenino:
                        Intent inten0 = new Intent(RMAppActivity.this,RMFemActivity.class);
                        startActivity(inten0);
                        break;
                    case R.id.item_basket:
                        Intent inten2 = new Intent(RMAppActivity.this,RMBskActivity.class);
                        startActivity(inten2);
                        break;
                    case R.id.item_configuracion:
                        Intent inten3 = new Intent(RMAppActivity.this,SettingsActivity.class);
                        startActivity(inten3);
                        break;
                    case R.id.item_store:
                        Uri store = Uri.parse("market://details?id=com.example.firebase");
                        Intent gostore = new Intent(Intent.ACTION_VIEW,store);
                        startActivity(gostore);
                        break;
                    case R.id.item_privacidad:
                        Uri polipriv = Uri.parse("https://docs.example/Politicaprivacidad.txt");
                        Intent intep = new Intent(Intent.ACTION_VIEW,polipriv);
                        startActivity(intep);
                        break;
                }
                drawerLayout.closeDrawers();
                return true;
            }
        });

        // The switch sits inside the menu item's action view. Its checked state is set before its
        // listener is attached, so this initial setChecked does not rewrite the preference.
        MenuItem itemSwitch = navView.getMenu().findItem(R.id.item_noche);
        switcher = MenuItemCompat.getActionView(itemSwitch).findViewById(R.id.drawer_switch);

        if (modeType == AppCompatDelegate.MODE_NIGHT_YES){
            switcher.setChecked(true);
        } else if (modeType == AppCompatDelegate.MODE_NIGHT_NO){
            switcher.setChecked(false);
        }

        switcher.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Toggling updates both night modes and saves the new word. plantel is chosen only
                // in onCreate, so the roster follows the new value when the activity is created
                // again.
                if (isChecked){
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                    getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                    nocturno="noche";

                }else {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                    getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                    nocturno="dia";
                }
                saveOnPreferences(nocturno);
            }
        });

        registerForContextMenu(newRecyclerView);

        // Keys arrive in the node's key order. The adapter reads the same node without an
        // ordering, so index i of this list matches row i.
        final ArrayList<String> listaClaves = new ArrayList<>();


        // First load. It selects an initial player and fills the panel once, before any tap.
        ValueEventListener postListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // The Player value of the whole node is used only as a presence check. It is null
                // when the node is absent, and in that case nothing is selected.
                Player player = dataSnapshot.child(plantel).getValue(Player.class);

                if (player != null) {
                    // On the first load the node's first key, the first one the child listener
                    // receives, becomes the selected player, so the detail panel is filled without
                    // a tap. It is read from this snapshot, whichever listener fires first.
                    claveKey = dataSnapshot.child(plantel).getChildren().iterator().next().getKey();
                    bindDataToFields();
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }

        };

        // A single-value listener on the root fires once and receives the whole database, not just
        // the roster node.
        newDatabaseReference.addListenerForSingleValueEvent(postListener);

        // Separate reference to the same node. onDestroy removes the listener from an equivalent
        // reference built the same way.
        final DatabaseReference databaseReferenceClaves = FirebaseDatabase.getInstance().getReference().child(plantel);

        childEventListener = databaseReferenceClaves.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                // Appends in arrival order. A removal by key shifts later indices down, keeping
                // the list aligned with the adapter's rows.
                listaClaves.add(dataSnapshot.getKey());
            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {

            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {
                listaClaves.remove(dataSnapshot.getKey());
            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String s) {

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

        // A fixed size lets the list skip relayout when item contents change.
        if (newRecyclerView != null) {
            newRecyclerView.setHasFixedSize(true);
        }

        // Horizontal, non-reversed list. The query is the plain node reference, with no ordering
        // or limit.
        newLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        newRecyclerView.setLayoutManager(newLayoutManager);
        Query query = newDatabaseReference.child(plantel).getRef();

        // FirebaseUI adapter that listens live on the query and builds one row per child. Its
        // listener is released by cleanup() in onDestroy.
        mAdapter = new FirebaseRecyclerAdapter<Player, PlayerViewHolder>(
                Player.class,
                R.layout.player_board_new,
                PlayerViewHolder.class,
                query) {
            @Override
            protected void populateViewHolder(PlayerViewHolder viewHolder, Player model, int position) {
                // The row label shows the shirt field.
                viewHolder.playerName.setText(model.getPlayerShirt());

                // Picasso loads each poster asynchronously into the row's image view. A player
                // saved without photos has an empty link, which loads no image.
                Picasso.with(RMAppActivity.this).load(model.getPlayerPoster2().isEmpty() ? null : model.getPlayerPoster2()).into(viewHolder.PlayPoster2);
            }
        };

        newRecyclerView.setAdapter(mAdapter);

        newRecyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Turns the tapped position into a key and fetches that player's data
                        // again.
                        claveKey = listaClaves.get(position);
                        bindDataToFields();
                    }
                }
                ));

        // The logo opens the profile screen, passing the selected key under "clavePlayer".
        playerLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RMAppActivity.this, ProfileActivity.class);
                intent.putExtra("clavePlayer",claveKey);
                startActivity(intent);
            }
        });



        fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RMAppActivity.this, AddPlayerActivity.class);
                startActivity(intent);
            }
        });

        // Attaches the scroll behaviour for the add button.
        setHideShowFAB();

        if (correouser.equals("admin@mail.example")){
            fab.hide();
        }else {
            fab.hide();
        }

    }
    /**
     * Sets the toolbar as the action bar, with a title and an optional up button.
     */
    public void showToolbar(String titulo,boolean upButton){

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(titulo);
        getSupportActionBar().setDisplayHomeAsUpEnabled(upButton);

    }

    /**
     * Same setup as showToolbar, but it also replaces the up icon with the logo and always enables
     * it. onOptionsItemSelected uses that home item to open the drawer.
     */
    private void agregarToolbar(String titulo,boolean upButton) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(titulo);
        getSupportActionBar().setDisplayHomeAsUpEnabled(upButton);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null){
            actionBar.setHomeAsUpIndicator(R.drawable.ic_rmlogo);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Reads the root once and fills the panel from plantel/claveKey. Because claveKey is read
     * inside the callback, overlapping calls all show the latest selection.
     */
    private void bindDataToFields() {
        ValueEventListener postListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                Player player = dataSnapshot.child(plantel).getValue(Player.class);

                if (player != null) {
                    // Each field is read with getValue().toString(), so the selected record needs
                    // every one of these children.
                    playerNumber.setText(dataSnapshot.child(plantel).child(claveKey).child("playerNumber").getValue().toString());
                    playerPos.setText(dataSnapshot.child(plantel).child(claveKey).child("playerPos").getValue().toString());
                    playerWeight.setText(dataSnapshot.child(plantel).child(claveKey).child("playerWeight").getValue().toString());
                    playerHeight.setText(dataSnapshot.child(plantel).child(claveKey).child("playerHeight").getValue().toString());
                    playerGames.setText(dataSnapshot.child(plantel).child(claveKey).child("playerGames").getValue().toString());
                    playerGoals.setText(dataSnapshot.child(plantel).child(claveKey).child("playerGoals").getValue().toString());
                    playerSaveAssist.setText(dataSnapshot.child(plantel).child(claveKey).child("playerSaveAssist").getValue().toString());
                    playerMinutes.setText(dataSnapshot.child(plantel).child(claveKey).child("playerMinutes").getValue().toString());
                    playerRemates.setText(dataSnapshot.child(plantel).child(claveKey).child("playerRemates").getValue().toString());
                    playerFaltas.setText(dataSnapshot.child(plantel).child(claveKey).child("playerFaltas").getValue().toString());
                    playerName2.setText(dataSnapshot.child(plantel).child(claveKey).child("playerName").getValue().toString());
                    // The position is taken from the text just set, and it drives the label choice
                    // below.
                    Posicion = playerPos.getText().toString();
                    nacido = dataSnapshot.child(plantel).child(claveKey).child("playerBirth").getValue().toString();


                    // A player saved without photos has an empty link, which clears the image.
                    String poster2 = dataSnapshot.child(plantel).child(claveKey).child("playerPoster2").getValue().toString();
                    Picasso.with(RMAppActivity.this).load(poster2.isEmpty() ? null : poster2).fit().into(playerLogo);

                    // In "dia" mode, "Portero" gets goalkeeper labels and every other position
                    // gets outfield labels. "noche" uses one fixed label set whatever the
                    // position.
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
                                goles.setText("Goles");
                                paradas.setText("Asistencias");
                                minutes.setText("Minutos Jugados");
                                remats.setText("Remates");
                                falts.setText("Faltas Recibidas");
                        }

                        playerNumber.setTypeface(numberFontDiurno);

                    } else if (nocturno.equals("noche")){

                        goles.setText("Puntos");
                        paradas.setText("Rebotes Tot.");
                        minutes.setText("Asistencias");
                        remats.setText("Min. Jugados");
                        falts.setText("Valoración");

                        playerNumber.setTypeface(numberFontNocturno);
                    }

                    // The age is computed only when a birth date is stored. The string is expected
                    // as day/month/year numbers, since each part goes to Integer.parseInt.
                    if(!nacido.equals("")) {
                        Date dateActual2 = new Date();
                        final String patron2 = "dd/MM/yyyy";
                        SimpleDateFormat formato2 = new SimpleDateFormat(patron2);
                        String fecha2 = formato2.format(dateActual2);

                        String[] strnac2 = nacido.split("/");

                        String[] strfecha2 = fecha2.split("/");
                        int anioactual2 = Integer.parseInt(strfecha2[2]);

                        int nacido2 = Integer.parseInt(strnac2[2]);

                        Calendar c2 = Calendar.getInstance();

                        String[] fecnacform2 = nacido.split("/");

                        //fecha actual
                        int dia_actual2 = c2.get(Calendar.DAY_OF_MONTH);
                        // Calendar.MONTH counts from 0, so 1 is added to match the 1 to 12 month
                        // in the stored string.
                        int mes_actual2 = c2.get(Calendar.MONTH) + 1;
                        int anno_actual2 = c2.get(Calendar.YEAR);

                        //fecha de nacimiento
                        int dia_cumple2 = Integer.parseInt(fecnacform2[0]);
                        int mes_cumple2 = Integer.parseInt(fecnacform2[1]);
                        int anno_cumple2 = Integer.parseInt(fecnacform2[2]);

                        // Starts from the year difference and subtracts one if the birthday has
                        // not yet come this year. For example, a year gap of 24 with birth month 8
                        // and current month 3 gives difmes -5, so the age shown is 23.
                        int edadint = anno_actual2 - anno_cumple2;
                        int difmes = mes_actual2 - mes_cumple2;
                        int difdia = dia_actual2 - dia_cumple2;

                        //aun no ha cumplido este año
                        if (difmes < 0 || (difmes == 0 && difdia < 0)) {
                            edadint--;
                        }
                        playerAge.setText(Integer.toString(edadint));
                    }
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }

        };

        // Each call starts a new one-time fetch of the whole root.
        newDatabaseReference.addListenerForSingleValueEvent(postListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the key listener and the adapter's live listener so neither keeps delivering
        // after the activity is gone.
        FirebaseDatabase.getInstance().getReference().child(plantel).removeEventListener(childEventListener);
        mAdapter.cleanup();
    }

    /**
     * Saves the mode word under "nocturno". apply() writes to disk asynchronously.
     */
    private void saveOnPreferences(String moda) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("nocturno",moda);
        editor.apply();
    }

    /**
     * Returns the stored email, or an empty string when none is saved.
     */
    private String getUserMailPrefs() {
        return prefs.getString("email","");
    }

    private void removeSharedPreferences() {
        prefs.edit().clear().apply();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer, and leaves the activity only when the drawer is
        // already closed.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)){

            drawerLayout.closeDrawers();
        }else {
            super.onBackPressed();
        }
    }

    /**
     * Public and static with a View constructor, because FirebaseUI creates it by reflection from
     * the class passed to the adapter.
     */
    public static class PlayerViewHolder extends RecyclerView.ViewHolder {

        TextView playerName;
        TextView playerNumber;
        ImageView PlayPoster2;

        public PlayerViewHolder(View itemView) {
            super(itemView);

            playerName = itemView.findViewById(R.id.player_name);
            PlayPoster2 = itemView.findViewById(R.id.iv_player_poster);
        }
    }
    /**
     * Hides the button on a scroll step greater than 50 pixels. A negative step hides it only when
     * correouser equals the fixed account string.
     */
    private void setHideShowFAB(){
        newRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 50) fab.hide();
                else if (dy < 0 && correouser.equals("admin@mail.example")) fab.hide();
            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_mainbasket, menu);
        // Inflates the menu resource into the action bar before returning the superclass result.
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Builds a themed dialog with a custom layout, sets the title only when it is not null, and
     * shows it.
     */
    private void showAlertVersion(String title, String text){

        AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.MyDialogTheme);

        if (title != null){
            builder.setTitle(title);
        }

        LayoutInflater inflater = LayoutInflater.from(this);
        View viewtoas = inflater.inflate(R.layout.activity_toast,null);

        builder.setView(viewtoas);

        AlertDialog dialog = builder.create();

        dialog.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home opens the drawer and is consumed by returning true. The other items start a screen
        // or show the dialog, then fall through to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                //Abrir cajon
                drawerLayout.openDrawer(GravityCompat.START);
                return true;
            case R.id.item_porteros:
                startActivity( new Intent(RMAppActivity.this,PorterosActivity.class) );
                break;
            case R.id.item_defensas:
                startActivity( new Intent(RMAppActivity.this,DefensasActivity.class) );
                break;
            case R.id.item_medios:
                startActivity( new Intent(RMAppActivity.this,MediosActivity.class) );
                break;
            case R.id.item_delanteros:
                startActivity( new Intent(RMAppActivity.this,DelanterosActivity.class) );
                break;
            case R.id.item_tecnicos:
                startActivity( new Intent(RMAppActivity.this,TecnicosActivity.class) );
                break;
            case R.id.item_version:
                showAlertVersion("","");
                break;
        }
        return super.onOptionsItemSelected(item);
    }

}

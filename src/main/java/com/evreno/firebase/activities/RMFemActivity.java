/*
 * Shows a horizontal carousel of players read from the realtime database node named by plantel,
 * with a detail card above it for the selected player. onCreate restores the day/night choice from
 * the "Preferencias" store and wires the navigation drawer, the night switch and the add button.
 * It then starts a one-shot read that picks the first player key, plus a child listener that
 * collects player keys in listaClaves in the order they are reported. Carousel taps turn a
 * position into a key from that list and call bindDataToFields, which re-reads the root, fills the
 * card and computes the age. onDestroy detaches the child listener and stops the adapter.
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

public class RMFemActivity extends AppCompatActivity {

    private TextView userLogin;
    public String correouser;

    private RecyclerView newRecyclerView;
    private RecyclerView.LayoutManager newLayoutManager;
    private DrawerLayout drawerLayout;
    private NavigationView navView;

    private ImageView girlLogo;
    private TextView girlNumber;
    private TextView girlPos;
    private TextView girlHeight;
    private TextView girlWeight;
    private TextView girlAge;

    private TextView girlName2;
    private TextView girlGames;
    private TextView girlGoals;
    private TextView girlFaltas;
    private TextView girlRemates;
    private TextView girlMinutes;
    private TextView girlSaveAssist;

    private TextView goles;
    private TextView paradas;
    private TextView minutes;
    private TextView remats;
    private TextView falts;

    private SwitchCompat switcher;

    public String nacido;
    public String Posicion;

    private String urlFotos;
    /**
     * Name of the child node under the database root that holds the players. Both branches of the
     * mode switch set it to "girls", and this must happen before the child listener and the
     * adapter are built, since both use it as their path.
     */
    public String plantel;
    FirebaseDatabase newdatabase = FirebaseDatabase.getInstance();
    DatabaseReference newDatabaseReference = newdatabase.getReference();
    /**
     * Key of the player the card shows. The first one-shot read sets it, and so does each carousel
     * tap; the photo click passes it on.
     */
    private String claveKey;
    public ArrayList listaClaves;
    private ChildEventListener childEventListener;
    private FirebaseRecyclerAdapter<Player, PlayerViewHolder> recyclerAdapter;
    private TextView noPlayers;

    private FloatingActionButton fab;
    ScaleAnimation shrinkAnim;
    private SharedPreferences prefs;
    /**
     * Holds "dia" or "noche". It picks both the theme and which set of stat labels
     * bindDataToFields writes.
     */
    public String nocturno;
    public Typeface numberFont;
    /**
     * Default night mode read after the stored choice has been applied. It is used only to set the
     * drawer switch's starting state.
     */
    int modeType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mainrmapp);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        agregarToolbar("Real Madrid", false);
        // Uses the same store and "nocturno" key that SettingsActivity writes, so a choice made on
        // either screen is picked up here on the next create.
        prefs = getSharedPreferences("Preferencias", Context.MODE_PRIVATE);
        nocturno = prefs.getString("nocturno", "");
        numberFont = ResourcesCompat.getFont(this, R.font.rmnumbers23);

        newRecyclerView = findViewById(R.id.new_recycler_view);

        // fotos y texto fijos del banner superior
        girlLogo = findViewById(R.id.imageProfile);
        girlNumber = findViewById(R.id.player_number);
        girlPos = findViewById(R.id.player_position);
        girlWeight = findViewById(R.id.player_weight);
        girlHeight = findViewById(R.id.player_height);
        girlAge = findViewById(R.id.player_age);

        // nombre y resto de las estadisticas
        girlName2 = findViewById(R.id.play_name);
        girlGames = findViewById(R.id.play_games2);
        girlGoals = findViewById(R.id.play_goals2);
        girlSaveAssist = findViewById(R.id.play_saveassist2);
        girlMinutes = findViewById(R.id.play_minutes2);
        girlRemates = findViewById(R.id.play_remates2);
        girlFaltas = findViewById(R.id.play_faltas2);

        // textos de las estadistica que cambien
        goles = findViewById(R.id.Goals);
        paradas = findViewById(R.id.SaveAssist);
        minutes = findViewById(R.id.Minutes);
        remats = findViewById(R.id.Remates);
        falts = findViewById(R.id.Faltas);

        // On first launch there is no stored value. It becomes "dia" and is saved, so the switch
        // below always receives one of its two handled strings.
        if (TextUtils.isEmpty(nocturno)) {
            nocturno = "dia";
            saveOnPreferences("dia");
        }
        if (!TextUtils.isEmpty(nocturno)) {
            switch (nocturno) {
                case "noche":
                    // setDefaultNightMode changes the mode for the whole app, and
                    // setLocalNightMode applies it to this activity's own delegate.
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                    getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                    plantel = "girls";
                    break;
                case "dia":
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                    getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                    plantel = "girls";
                    break;
            }
        }
        modeType = AppCompatDelegate.getDefaultNightMode();
        // menu slider
        drawerLayout = findViewById(R.id.drawer_layout);
        navView = findViewById(R.id.nav_view);
        correouser = getUserMailPrefs();
        // The drawer header is header view 0, and it holds the signed-in email text.
        View headerView = navView.getHeaderView(0);

        userLogin = headerView.findViewById(R.id.loginuser);
        userLogin.setText(correouser);
        navView.setBackgroundColor(getResources().getColor(R.color.drawerground));
        // Each drawer entry opens another screen, an external view intent or the store listing,
        // except the current team, which only shows a toast. Whatever was picked, the drawer
        // closes and true marks the event as handled.
        navView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.item_plantilla:
                        Intent intent0 = new Intent(RMFemActivity.this, MainActivity.class);
                        startActivity(intent0);
                        break;
                    case R.id.item_configuracion:
                        Intent intent1 = new Intent(RMFemActivity.this, SettingsActivity.class);
                        startActivity(intent1);
                        break;
                    case R.id.item_privacidad:
                        Uri webAddress = Uri.parse("https://docs.example/privacidad.txt");
                        Intent gotoWebSite = new Intent(Intent.ACTION_VIEW, webAddress);
                        startActivity(gotoWebSite);
                        break;
                    case R.id.item_store:
                        Uri webStore = Uri.parse("market://details?id=com.example.firebase");
                        Intent gotoStore = new Intent(Intent.ACTION_VIEW, webStore);
                        startActivity(gotoStore);
                        break;
                    case R.id.item_basket:
                        Intent intent5 = new Intent(RMFemActivity.this, RMBskActivity.class);
                        startActivity(intent5);
                        break;
                    case R.id.item_masculino:
                        Intent intent6 = new Intent(RMFemActivity.this, RMAppActivity.class);
                        startActivity(intent6);
                        break;
                    case R.id.item_femenino:
                        Toast.makeText(RMFemActivity.this, "Equipo Femenino", Toast.LENGTH_SHORT).show();
                        break;
                }
                drawerLayout.closeDrawers();
                return true;
            }
        });
        // The night switch is not a normal menu row; it lives inside the action view of the night
        // menu item.
        MenuItem mSettingItem = navView.getMenu().findItem(R.id.item_noche);
        View actionView = MenuItemCompat.getActionView(mSettingItem);
        switcher = actionView.findViewById(R.id.drawer_switch);
        // When the default mode is neither YES nor NO, for example one that follows the system,
        // the switch keeps the state from its layout.
        if (modeType == AppCompatDelegate.MODE_NIGHT_YES) {
            switcher.setChecked(true);
        } else if (modeType == AppCompatDelegate.MODE_NIGHT_NO) {
            switcher.setChecked(false);
        }
        // The listener is attached only after setChecked above, so setting the starting state
        // neither re-applies the theme nor writes to preferences.
        switcher.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checked means night: the mode is applied app-wide and locally, then "noche" or
                // "dia" is persisted through saveOnPreferences.
                if (b == true) {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                    getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                    nocturno = "noche";
                } else {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                    getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                    nocturno = "dia";
                }
                saveOnPreferences(nocturno);
            }
        });
        registerForContextMenu(newRecyclerView);

        // This local list shadows the field of the same name. Index i must hold the key of
        // carousel position i, because the tap handler reads keys by position.
        final ArrayList<String> listaClaves = new ArrayList<String>();
        // Reads the whole root once. Mapping the team node to Player serves only as a non-null
        // check that the node has data. If it has none, the card stays empty until a carousel tap.
        newDatabaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                Player totalPlayers = dataSnapshot.child(plantel).getValue(Player.class);
                if (totalPlayers != null) {
                    // The first key of the node, the first one the child listener below adds, read
                    // from this snapshot so the order the two arrive in does not matter.
                    claveKey = dataSnapshot.child(plantel).getChildren().iterator().next().getKey();
                    bindDataToFields();
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });


        // Appends each child key as it arrives and removes keys when children are deleted; changes
        // and moves are ignored. For example, children a, b, c give [a, b, c], and tapping
        // position 1 shows b. The listener is kept so onDestroy can detach it from the same path.
        childEventListener = FirebaseDatabase.getInstance().getReference().child(plantel).addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot snapshot, String previousChildName) {
                listaClaves.add(snapshot.getKey());
            }

            @Override
            public void onChildChanged(DataSnapshot snapshot, String previousChildName) {

            }

            @Override
            public void onChildRemoved(DataSnapshot snapshot) {
                // remove(Object) drops the matching key and shifts later keys down one place, so
                // positions keep matching the carousel after a deletion.
                listaClaves.remove(snapshot.getKey());
            }

            @Override
            public void onChildMoved(DataSnapshot snapshot, String previousChildName) {

            }

            @Override
            public void onCancelled(DatabaseError error) {

            }
        });
        // operaciones sobre el carrusel
        if (newRecyclerView != null) {
            newRecyclerView.setHasFixedSize(true);
        }
        // Horizontal and not reversed, so position 0 is the leftmost card, which matches index 0
        // of listaClaves.
        newLayoutManager = new LinearLayoutManager(RMFemActivity.this, LinearLayoutManager.HORIZONTAL, false);
        newRecyclerView.setLayoutManager(newLayoutManager);

        // This FirebaseUI adapter builds holders from the given layout and holder class and keeps
        // the carousel in sync with the team node. populateViewHolder fills only the shirt text
        // and the second poster image.
        recyclerAdapter = new FirebaseRecyclerAdapter<Player, PlayerViewHolder>(Player.class, R.layout.player_board_new, PlayerViewHolder.class, newDatabaseReference.child(plantel).getRef()) {
            @Override
            protected void populateViewHolder(PlayerViewHolder playerViewHolder, Player player, int i) {

                playerViewHolder.girlName.setText(player.getPlayerShirt());
                // A player saved without photos has an empty link, which loads no image.
                Picasso.with(RMFemActivity.this).load(player.getPlayerPoster2().isEmpty() ? null : player.getPlayerPoster2()).into(playerViewHolder.GirlPoster2);
            }
        };
        newRecyclerView.setAdapter(recyclerAdapter);

        // Turns the tapped position into a key and redraws the card. This relies on listaClaves
        // already holding that position.
        newRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this,
                new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        claveKey = listaClaves.get(position);
                        bindDataToFields();

                    }
                }));

        //Click en la foto del jugador
        girlLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RMFemActivity.this, ProfileFemActivity.class);
                intent.putExtra("clavePlayer", claveKey);
                startActivity(intent);
            }
        });

        // boton flotante
        fab = findViewById(R.id.fab);
        // Opens AddGirlsActivity, where a new player can be added to the list.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent resultIntent = new Intent(RMFemActivity.this, AddGirlsActivity.class);
                startActivity(resultIntent);
            }
        });
        // Scrolling can hide the button, but showing it again is limited to the admin address. The
        // check below sets the starting visibility: it compares against the stored email, which is
        // empty when nothing is stored.
        setHideShowFAB();
        if (correouser.equals("admin@mail.example")) {
            fab.show();
        } else {
            fab.hide();
        }
    }

    /**
     * Sets the toolbar as the action bar, with the given title and up-button state.
     */
    public void showToolbar(String title, boolean upButton) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(upButton);
    }

    /**
     * Works like showToolbar, but when an action bar exists it always enables the up button,
     * whatever upButton says, and replaces its icon with the logo. Pressing it arrives as
     * android.R.id.home, which opens the drawer.
     */
    private void agregarToolbar(String tittle, boolean upButton) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(tittle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(upButton);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_rmlogo);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Re-reads the root once and fills the card from the child claveKey of the team node. Each
     * listed field must exist under that player, since every value is turned into text with
     * toString. It then sets the stat labels by mode and position and computes the age from the
     * birth date.
     */
    private void bindDataToFields() {
        newDatabaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                Player totalPlayers = dataSnapshot.child(plantel).getValue(Player.class);
                if (totalPlayers != null) {
                    // actualizacion de la ficha fija del jugador
                    girlNumber.setText(dataSnapshot.child(plantel).child(claveKey).child("playerNumber").getValue().toString());
                    girlPos.setText(dataSnapshot.child(plantel).child(claveKey).child("playerPos").getValue().toString());
                    girlWeight.setText(dataSnapshot.child(plantel).child(claveKey).child("playerWeight").getValue().toString());
                    girlHeight.setText(dataSnapshot.child(plantel).child(claveKey).child("playerHeight").getValue().toString());
                    // actualizacion de la lista de estadisticas
                    girlGames.setText(dataSnapshot.child(plantel).child(claveKey).child("playerGames").getValue().toString());
                    girlGoals.setText(dataSnapshot.child(plantel).child(claveKey).child("playerGoals").getValue().toString());
                    girlSaveAssist.setText(dataSnapshot.child(plantel).child(claveKey).child("playerSaveAssist").getValue().toString());
                    girlMinutes.setText(dataSnapshot.child(plantel).child(claveKey).child("playerMinutes").getValue().toString());
                    girlRemates.setText(dataSnapshot.child(plantel).child(claveKey).child("playerRemates").getValue().toString());
                    girlFaltas.setText(dataSnapshot.child(plantel).child(claveKey).child("playerFaltas").getValue().toString());
                    girlName2.setText(dataSnapshot.child(plantel).child(claveKey).child("playerName").getValue().toString());

                    // The position is taken from the text just written, so the label switch below
                    // uses the same value the card shows.
                    Posicion = girlPos.getText().toString();
                    nacido = dataSnapshot.child(plantel).child(claveKey).child("playerBirth").getValue().toString();
                    // A player saved without photos has an empty link, which clears the image.
                    String poster2 = dataSnapshot.child(plantel).child(claveKey).child("playerPoster2").getValue().toString();
                    Picasso.with(RMFemActivity.this).load(poster2.isEmpty() ? null : poster2).fit().into(girlLogo);
                    // In day mode the labels depend on position: "Portero" gets goalkeeper labels
                    // and every other position gets the default set. In night mode one fixed set
                    // is used, whatever the position.
                    if (nocturno.equals("dia")) {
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
                        girlNumber.setTypeface(numberFont);
                    } else {
                        if (nocturno.equals("noche")) {
                            goles.setText("Puntos");
                            paradas.setText("Rebotes Tot.");
                            minutes.setText("Asistencias");
                            remats.setText("Min. Jugados");
                            falts.setText("Valoración");
                            girlNumber.setTypeface(numberFont);
                        }
                    }
                    // Age is computed only when a birth date is stored. The date is expected as
                    // day/month/year separated by slashes, as split below.
                    if (!nacido.equals("")) {
                        Date hoy = new Date();
                        String fechaActual = new SimpleDateFormat("dd/MM/yyyy").format(hoy);
                        String[] separado2 = nacido.split("/");
                        Integer dayActual = Integer.parseInt(fechaActual.split("/")[2]);
                        Integer edadPlayer = Integer.parseInt(separado2[2]);
                        Calendar cal = Calendar.getInstance(); //obtiene la fecha de hoy

                        String[] fecha = nacido.split("/");
                        int dia = Integer.parseInt(fecha[0]);
                        int mes = Integer.parseInt(fecha[1]);
                        int annio = Integer.parseInt(fecha[2]);

                        // Take a birth date of 15/08/2000 and today as 10/03/2024. That gives
                        // diff_annio 24 and diff_mes 3-8=-5, so the age drops to 23. On
                        // 15/08/2024, diff_mes and diff_dia are both 0, so the age stays 24.
                        int diff_annio = cal.get(Calendar.YEAR) - annio;
                        // Calendar.MONTH empieza en 0, el mes de la fecha en 1
                        int diff_mes = cal.get(Calendar.MONTH) + 1 - mes;
                        int diff_dia = cal.get(Calendar.DAY_OF_MONTH) - dia;

                        // Si está en ese año pero todavía no los ha cumplido
                        if (diff_mes < 0 || (diff_mes == 0 && diff_dia < 0)) {
                            diff_annio = diff_annio - 1;
                        }
                        girlAge.setText(Integer.toString(diff_annio));
                    }
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        FirebaseDatabase.getInstance().getReference().child(plantel).removeEventListener(childEventListener);
        recyclerAdapter.cleanup();
    }

    /**
     * apply writes in the background and does not report failure. The value is read back by key
     * "nocturno" on the next onCreate.
     */
    private void saveOnPreferences(String dayNight) {
        /**
         *
         * Guarda en preferences el modo dia/noche
         *
         * */
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("nocturno", dayNight);
        editor.apply();
    }

    /**
     * Returns an empty string when no email is stored, so later equals checks never see null.
     */
    private String getUserMailPrefs() {
        return prefs.getString("email", "");
    }

    /**
     * Clears every key in the store, including "nocturno" and "email".
     */
    private void removeSharedPreferences() {
        prefs.edit().clear().apply();
    }

    /**
     * A scroll step of more than 50 pixels down hides the button. Any upward step shows it again,
     * but only for the admin address. A step from 0 to 50 leaves it unchanged.
     */
    private void setHideShowFAB() {
        newRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 50) {
                    fab.hide();
                } else if (dy < 0) {
                    if (correouser.equals("admin@mail.example")) {
                        fab.show();
                    }
                }
            }
        });
    }


    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only a second back leaves the activity.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawers();
        } else super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_mainbasket, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Shows a dialog built from a custom layout. A title is set only when it is non-null, so the
     * empty string passed in gives an empty title.
     */
    private void showAlertVersion(String title, String message) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialogTheme);
        if (title != null) builder.setTitle(title);
        LayoutInflater inflater = LayoutInflater.from(this);
        View v = inflater.inflate(R.layout.activity_toast, null);
        builder.setView(v);
        AlertDialog alert = builder.create();
        alert.show();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem itema) {
        switch (itema.getItemId()) {
            case R.id.item_delanteros:
                startActivity(new Intent(RMFemActivity.this, DelanterosActivity.class));
                break;
            case R.id.item_medios:
                startActivity(new Intent(RMFemActivity.this, MediosActivity.class));

                break;
            case R.id.item_defensas:
                startActivity(new Intent(RMFemActivity.this, DefensasActivity.class));
                break;
            case R.id.item_porteros:
                startActivity(new Intent(RMFemActivity.this, PorterosActivity.class));
                break;
            case R.id.item_tecnicos:
                startActivity(new Intent(RMFemActivity.this, TecnicosActivity.class));
                break;
            case R.id.item_version:
                showAlertVersion("", "");
                break;
            case android.R.id.home:
                drawerLayout.openDrawer(GravityCompat.START);
                return true;
        }
        return super.onOptionsItemSelected(itema);
    }


    // Clase que representa al ViewHolder.
    public static class PlayerViewHolder extends RecyclerView.ViewHolder {
        TextView girlName;
        ImageView GirlPoster2;

        public PlayerViewHolder(View v) {
            super(v);
            girlName = v.findViewById(R.id.player_name);
            GirlPoster2 = v.findViewById(R.id.iv_player_poster);
        }

    }
}

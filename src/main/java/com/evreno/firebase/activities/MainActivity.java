/*
 * Main screen that lists the players under one Firebase Realtime Database node in a two-column
 * grid. The day/night value in shared preferences picks both the theme and the node, "players" or
 * "vplayers", so it is settled before the listeners and the adapter are built. A child listener
 * collects the node's keys so that a tapped grid position can be turned into the key passed to
 * ProfileActivity. The drawer and the toolbar menu open other screens, switch the mode, log out or
 * clear the saved preferences.
 */
package com.evreno.firebase.activities;

import android.annotation.SuppressLint;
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
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RatingBar;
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

import java.util.ArrayList;

@SuppressLint("Registered")
public class MainActivity extends AppCompatActivity {

    /**
     * Same preference file as LoginActivity; the email key holds the address saved there at
     * sign-in.
     */
    private static final String PREFERENCES = "Preferencias";
    private static final String NOCTURNO = "nocturno";
    private static final String CORREO = "email";
    /**
     * Extra key under which the tapped player's database key is sent to ProfileActivity.
     */
    private static final String CLAVEPLAYER = "clavePlayer";

    private String urlFotos;
    private DrawerLayout drawerLayout;
    private NavigationView navView;
    private TextView userLogin;
    private SwitchCompat switcher;
    private SharedPreferences prefs;

    private RecyclerView mRecyclerView;
    private StaggeredGridLayoutManager mLayoutManager;
    public ArrayList listaClaves;
    private TextView noPlayers;

    private FloatingActionButton fab;
    ScaleAnimation shrinkAnim;
    public String correouser;
    public String claveJugador;
    public String nocturno;
    /**
     * Database node listed on this screen. It is set from nocturno in onCreate and then used by
     * the listeners, by the adapter and again in onDestroy, so all three read the same node.
     */
    public String plantel;
    /**
     * Default night mode as read back after it is set; used only to give the drawer switch its
     * first state.
     */
    int modeType;

    /**
     * Initialised when the activity object is built, before onCreate runs.
     */
    FirebaseDatabase database = FirebaseDatabase.getInstance();
    DatabaseReference mDatabaseReference = database.getReference();
    private ChildEventListener childEventListener;
    private FirebaseRecyclerAdapter<Player, PlayerViewHolder> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        agregarToolbar("Real Madrid", false);

        prefs = getSharedPreferences (PREFERENCES, Context.MODE_PRIVATE);
        nocturno = prefs.getString(NOCTURNO, "");
        // Both typefaces load the same font resource, so numbers look the same in either mode.
        Typeface numberFontNocturno = ResourcesCompat.getFont(this, R.font.rmnumbers23);
        Typeface numberFontDiurno = ResourcesCompat.getFont(this, R.font.rmnumbers23);

        // On first launch no mode is stored, so day is chosen and saved. From here on nocturno is
        // not empty.
        if (TextUtils.isEmpty(nocturno)) {
            nocturno = "dia";
            saveOnPreferences(nocturno);
        }

        if (!TextUtils.isEmpty(nocturno)){
            // Setting both the default and the local night mode applies the theme to this activity
            // and to ones started later. Only the two values this class saves, dia and noche, have
            // a case.
            switch (nocturno){
                case "dia":
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                    getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                    plantel = "players";
                    break;

                case "noche":
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                    getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                    plantel = "vplayers";
                    break;
            }
        }

        modeType = AppCompatDelegate.getDefaultNightMode();

        mRecyclerView = findViewById(R.id.my_recycler_view);
        noPlayers = findViewById(R.id.no_players);
        drawerLayout = findViewById(R.id.drawer_layout);
        navView = findViewById(R.id.nav_view);

        // Email saved by LoginActivity, or "" when none is stored.
        correouser = getUserMailPrefs();

        // Header view 0 of the drawer holds the label that shows the signed-in email.
        userLogin = navView.getHeaderView(0).findViewById(R.id.loginuser);
        userLogin.setText(correouser);
        navView.setBackgroundColor(getResources().getColor(R.color.drawerground));
        // The Plantilla item only shows a toast, since this screen already is the list. Every
        // other handled item starts another screen or an external link.
        navView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
                switch (menuItem.getItemId()){
                    case R.id.item_plantilla:
                        Toast.makeText(MainActivity.this, "Plantilla", Toast.LENGTH_SHORT).show();
                        break;
                    case R.id.item_masculino:
                        Intent intent = new Intent(MainActivity.this, RMAppActivity.class);
                        MainActivity.this.startActivity(intent);
                        break;
                    case R.id.item_femenino:
                        Intent intenta = new Intent(MainActivity.this, RMFemActivity.class);
                        MainActivity.this.startActivity(intenta);
                        break;
                    case R.id.item_basket:
                        Intent intentb = new Intent(MainActivity.this, RMBskActivity.class);
                        MainActivity.this.startActivity(intentb);
                        break;
                    case R.id.item_configuracion:
                        Intent intent2 = new Intent(MainActivity.this, SettingsActivity.class);
                        MainActivity.this.startActivity(intent2);
                        break;

                    case R.id.item_privacidad:
                        Uri webpage = Uri.parse("https://www.dropbox.com/s/abcdefghijklmno/Politicaprivacidad.txt?dl=0");
                        Intent intentwp = new Intent(Intent.ACTION_VIEW, webpage);
                        MainActivity.this.startActivity(intentwp);
                        break;

                    case R.id.item_store:
                        Uri gamePlay = Uri.parse("market://details?id=com.evreno.firebase");
                        Intent intentmp = new Intent(Intent.ACTION_VIEW, gamePlay);
                        MainActivity.this.startActivity(intentmp);
                        break;
                }
                // Runs for every item, including ids that match no case, and returning true marks
                // the item as handled.
                drawerLayout.closeDrawers();
                return true;
            }
        });

        // The switch lives in the action view of the night menu item. It is checked from modeType
        // before its listener is attached, so this first setChecked does not save anything.
        switcher = MenuItemCompat.getActionView(navView.getMenu().findItem(R.id.item_noche)).findViewById(R.id.drawer_switch);

        if (modeType == AppCompatDelegate.MODE_NIGHT_YES) {
            switcher.setChecked(true);
        } else if (modeType == AppCompatDelegate.MODE_NIGHT_NO){
            switcher.setChecked(false);
        }
             // Toggling applies the theme at once and saves the new mode. plantel and the adapter
             // keep the node chosen at creation, and the saved value is read the next time
             // onCreate runs.
             switcher.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                 public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                     if (isChecked) {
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

        // Keys are stored in the order onChildAdded delivers them. The adapter reads the same
        // node, so grid position n maps to the nth key here.
        ArrayList<String> listaClaves = new ArrayList<>();

        ValueEventListener listener = new ValueEventListener() {

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Reads the whole database once and tries to map the node itself to a Player. Only
                // a null result, as for a missing node, shows the empty-list text, and
                // populateViewHolder hides it again when the first item binds.
                Player player = dataSnapshot.child(plantel).getValue(Player.class);
                if (player == null){
                    noPlayers.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        };

        // A single-value listener fires once and is then dropped by Firebase.
        mDatabaseReference.addListenerForSingleValueEvent(listener);

        DatabaseReference base;

        base = database.getReference();
        // The returned listener is kept so that onDestroy can remove it from the same node.
        childEventListener = base.child(plantel).addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                listaClaves.add(dataSnapshot.getKey());
            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {

            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {
                // remove(Object) drops the first equal key; a key not in the list leaves it
                // unchanged.
                listaClaves.remove(dataSnapshot.getKey());
            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String s) {

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

        // Scales from 115% down to 0 about the view's centre, so the button shrinks away when
        // tapped.
        shrinkAnim = new ScaleAnimation(1.15f, 0f, 1.15f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        if (mRecyclerView != null){
            // Item changes do not change the grid's own size, which lets the view skip relayout of
            // itself.
            mRecyclerView.setHasFixedSize(true);
        }

        // Two columns stacked vertically, with items of differing heights packed into the shorter
        // column.
        mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);

        // The adapter maps each child of the node to a Player and inflates player_board_item
        // through PlayerViewHolder. It keeps a live listener on that node until cleanup in
        // onDestroy.
        adapter =
                new FirebaseRecyclerAdapter<Player, PlayerViewHolder>(
                        Player.class,
                        R.layout.player_board_item,
                        PlayerViewHolder.class,
                        // node whose children fill the list as Player objects
                        mDatabaseReference.child(plantel).getRef()) {
                    @Override
                    protected void populateViewHolder(PlayerViewHolder playerViewHolder, Player player, int position) {

                        // The first item that binds hides the empty-list text the single-value
                        // read may have shown.
                        if (noPlayers.getVisibility() == View.VISIBLE){
                            noPlayers.setVisibility(View.GONE);
                        }

                        playerViewHolder.playerName.setText(player.getPlayerName());
                        playerViewHolder.playerNumber.setText(player.getPlayerNumber());
                        playerViewHolder.playerPos.setText(player.getPlayerPos());
                        playerViewHolder.ratingBar.setRating(player.getPlayerRating());

                        // A player saved without photos has an empty link, which loads no image.
                        Picasso.with(MainActivity.this).load(player.getPlayerPoster().isEmpty() ? null : player.getPlayerPoster()).into(playerViewHolder.PlayPoster);

                        // The typeface is picked from nocturno as it was when the item binds.
                        if (nocturno.equals("dia")){
                            playerViewHolder.playerNumber.setTypeface(numberFontDiurno);
                        } else {
                            playerViewHolder.playerNumber.setTypeface(numberFontNocturno);
                        }
                    }
                };
        // Setting the adapter
        mRecyclerView.setAdapter(adapter);
        // The touched grid position indexes into the key list collected by the child listener.
        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this,
                new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        String clave = listaClaves.get(position);
                        Intent intenta = new Intent(MainActivity.this, ProfileActivity.class);
                        intenta.putExtra(CLAVEPLAYER, clave);
                        startActivity(intenta);
                    }
                }
        ));

        fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The 400 ms shrink starts, but the add-player screen opens at once, without
                // waiting for the animation to end.
                shrinkAnim.setDuration(400);
                fab.setAnimation(shrinkAnim);
                shrinkAnim.start();

                shrinkAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

                Intent intentb = new Intent(MainActivity.this, AddPlayerActivity.class);
                startActivity(intentb);
            }
        });

        // Hides or shows the button as the list scrolls; see setHideShowFAB.
        setHideShowFAB ();

        // The add button shows for one fixed account email only. Any other stored email, including
        // "", hides it.
        if (correouser.equals("owner@example.com")) {
            fab.show();
        } else {
            fab.hide();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the child listener from the same node it was added to, then cleanup detaches
        // the adapter's own listener.
        database.getReference().child(plantel).removeEventListener(childEventListener);
        adapter.cleanup();
    }

    /**
     * Installs the layout's toolbar as the action bar, with a title and an optional Up arrow.
     */
    public void showToolbar(String title, boolean upButton){
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(upButton);
    }

    /**
     * After the same setup as showToolbar, the home button is forced on with a logo icon, so
     * upButton false still shows it. onOptionsItemSelected uses that button to open the drawer.
     */
    private void agregarToolbar(String titulo, boolean upButton){
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(titulo);
        getSupportActionBar().setDisplayHomeAsUpEnabled(upButton);

        ActionBar ab = getSupportActionBar();
        if (ab != null){
            ab.setHomeAsUpIndicator(R.drawable.ic_rmlogo);
            ab.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Stores the mode under the nocturno key; onCreate reads it on the next start.
     */
    private void saveOnPreferences(String nocturno){

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(NOCTURNO, nocturno);
        editor.apply();

    }

    /**
     * Starts login in a new task and clears the stack, so Back cannot return to this screen.
     */
    private void logOut(){
        Intent i = new Intent (this, LoginActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }

    private String getUserMailPrefs(){
        return prefs.getString(CORREO, "");
    }

    /**
     * Clears every key in the file: the email, any saved password and the night mode.
     */
    private void removeSharedPreferences(){
        prefs.edit().clear().apply();
    }

    /**
     * A downward scroll step over 50 px hides the button, and any upward step shows it again for
     * the owner account. A step of dy = 30 leaves it as it is.
     */
    private void setHideShowFAB () {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 50) {
                    fab.hide();
                } else if (dy < 0) {
                    if (correouser.equals("owner@example.com")){
                        fab.show();
                    }
                }
            }
        });
    }

    /**
     * Each list item's views are looked up once here and reused as items are rebound.
     */
    public static class PlayerViewHolder extends RecyclerView.ViewHolder {
        TextView playerName, playerNumber, playerPos;
        RatingBar ratingBar;
        ImageView PlayPoster;

        public PlayerViewHolder(View itemView) {
            super(itemView);
            playerName = itemView.findViewById(R.id.player_name);
            playerNumber = itemView.findViewById(R.id.player_number);
            playerPos = itemView.findViewById(R.id.player_pos);
            ratingBar = itemView.findViewById(R.id.rating_bar);
            PlayPoster = itemView.findViewById(R.id.iv_player_poster);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer, and only leaves the screen when the drawer is already
        // shut.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawers();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater menuInflater = getMenuInflater();
        // Both modes inflate the same menu resource.
        if (nocturno.equals("dia")){
            menuInflater.inflate(R.menu.menu_main, menu);
        } else {
            menuInflater.inflate(R.menu.menu_main, menu);
        }

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Builds a themed dialog from the activity_toast layout. The title is set only when non-null,
     * so the "" passed from the menu still sets an empty title.
     */
    private void showAlertVersion(String title, String message){

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialogTheme);

        if (title != null) builder.setTitle(title);

        LayoutInflater inflater = LayoutInflater.from(this);
        View v = inflater.inflate(R.layout.activity_toast, null);

        builder.setView(v);

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button opens the drawer and returns true. Every other item, handled or not,
        // ends in the superclass call.
        switch (item.getItemId()){
            case android.R.id.home:
                drawerLayout.openDrawer(GravityCompat.START);
                return true;
            case R.id.item_porteros:
                Intent a = new Intent(MainActivity.this, PorterosActivity.class);
                startActivity(a);
                break;
            case R.id.item_defensas:
                Intent b = new Intent(MainActivity.this, DefensasActivity.class);
                startActivity(b);
                break;
            case R.id.item_medios:
                Intent c = new Intent(MainActivity.this, MediosActivity.class);
                startActivity(c);
                break;
            case R.id.item_delanteros:
                Intent d = new Intent(MainActivity.this, DelanterosActivity.class);
                startActivity(d);
                break;
            case R.id.item_tecnicos:
                Intent e = new Intent(MainActivity.this, TecnicosActivity.class);
                startActivity(e);
                break;
            case R.id.item_version:
                showAlertVersion("", "");
                break;
            case R.id.item_logout:
                logOut();
                break;
            // Clears the preferences, then unchecks the switch. If it was checked, its listener
            // switches to day mode and saves "dia" into the just-cleared file; if it was already
            // off, no callback runs. Then it logs out.
            case R.id.item_olvidar:
                removeSharedPreferences();
                switcher.setChecked(false);
                logOut();
                break;
        }

        return super.onOptionsItemSelected(item);
    }
}

/*
 * Lists the goalkeepers… no, the midfielders: it shows every child whose playerPos is "Medio" from
 * the Realtime Database node picked by the saved day or night preference, in a two-column
 * staggered grid fed by a FirebaseRecyclerAdapter. A separate ChildEventListener on the whole node
 * keeps a list of matching child keys, so a tapped grid position can be turned into a key and
 * handed to ProfileActivity as "clavePlayer". A one-off read turns the empty label on, and the
 * first bound row turns it off. Inside onCreate the preference switch must run first, because
 * plantel names the node for every reference built after it, and onDestroy detaches both live
 * listeners.
 */
package com.evreno.firebase.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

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
import java.util.Collections;

public class MediosActivity extends AppCompatActivity{

    /**
     * Opened on the private "Preferencias" file; only the "nocturno" entry is read.
     */
    private SharedPreferences prefs;
    private FloatingActionButton fab;
    /**
     * Expected to be "dia" or "noche"; any other value, or an empty one, skips the switch and
     * leaves both the theme and plantel as they were.
     */
    public String nocturno;
    /**
     * Name of the database child read by every query here: "players" in day mode and "vplayers" in
     * night mode.
     */
    public String plantel;
    ScaleAnimation shrinkAnim;
    public String claveJugador;
    private String urlFotos;

    private TextView noPlayers;

    /**
     * Root reference of the default database; the empty-label read and the adapter query are both
     * built from it.
     */
    FirebaseDatabase databaseMd = FirebaseDatabase.getInstance();
    DatabaseReference mDatabaseReferenceMd = databaseMd.getReference();

    private RecyclerView mRecyclerView;
    private StaggeredGridLayoutManager mLayoutManager;

    /**
     * Kept so onDestroy can remove this exact listener from the same node.
     */
    private ChildEventListener childEventListener;
    /**
     * Held as a field so onDestroy can call cleanup on it.
     */
    private FirebaseRecyclerAdapter firebaseRecyclerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        showToolbar("Medios", true);

        mRecyclerView = findViewById(R.id.my_recycler_view);

        noPlayers = findViewById(R.id.no_players);

        prefs = getSharedPreferences("Preferencias", Context.MODE_PRIVATE);
        nocturno = prefs.getString("nocturno", "");

        // The empty check runs first, so a missing entry never reaches the switch.
        if(!TextUtils.isEmpty(nocturno)){
            switch (nocturno){

                case "dia":

                    // Sets the app-wide default and also this activity's local mode, so the
                    // current screen follows the choice at once.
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

        // Filled in the order onChildAdded delivers matching keys; onItemClick indexes it by
        // adapter position, so this order is what links a tapped cell to a key.
        final ArrayList<String> listaClavesMedios = new ArrayList<>();

        final ValueEventListener noPlayersListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Reads the adapter's query once; the result is null when no midfielder is stored,
                // and then the empty label is shown.
                Player jugador = dataSnapshot.getValue(Player.class);
                if(jugador == null){
                    noPlayers.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        };
        // A single-value listener fires once and is then dropped, so this read can only ever turn
        // the label on; hiding it is left to populateViewHolder.
        mDatabaseReferenceMd.child(plantel).orderByChild("playerPos").equalTo("Medio").addListenerForSingleValueEvent(noPlayersListener);

        FirebaseDatabase fd = FirebaseDatabase.getInstance();
        DatabaseReference rf = fd.getReference();
        final DatabaseReference dbRf = rf.child(plantel);
        // Listens to the whole node rather than the filtered query, so it receives every child and
        // does the filtering itself. onChildAdded first fires once for each existing child and
        // then for each new one.
        childEventListener = dbRf.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                // This matches playerPos alone, as the adapter's query does.
                if("Medio".equals(dataSnapshot.child("playerPos").getValue())){
                    listaClavesMedios.add(dataSnapshot.getKey());
                }
            }

            // Additions, changes and removals touch the key list; moved children leave it as it
            // is.
            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {
                // A changed position takes the key out or puts it back in key order.
                listaClavesMedios.remove(dataSnapshot.getKey());
                // The key is re-added only if the child is still "Medio". For example, a player
                // changed from "Medio" to "Portero" is removed on the line above and is not added
                // back here.
                onChildAdded(dataSnapshot, s);
                Collections.sort(listaClavesMedios);
            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {
                // Removes the first matching key; if the key was never added, the list stays the
                // same.
                listaClavesMedios.remove(dataSnapshot.getKey());
            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String s) {

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

        // Shrinks from 115% of the view's size down to nothing, pivoting on its centre.
        shrinkAnim = new ScaleAnimation(
                1.15f, 0f, // Start and end values for the X axis scaling
                1.15f, 0f, // Start and end values for the Y axis scaling
                Animation.RELATIVE_TO_SELF, 0.5f, // Pivot point of X scaling
                Animation.RELATIVE_TO_SELF, 0.5f); // Pivot point of Y scaling

        if(mRecyclerView != null){
            mRecyclerView.setHasFixedSize(true);
        }

        // Two columns, scrolling vertically.
        mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);

        // Binds each child returned by the "Medio" query to the player_board_pos layout through
        // PlayerViewHolder, and stays subscribed so the rows follow database changes.
        firebaseRecyclerAdapter = new FirebaseRecyclerAdapter<Player, PlayerViewHolder>(Player.class, R.layout.player_board_pos, PlayerViewHolder.class, mDatabaseReferenceMd.child(plantel).orderByChild("playerPos").equalTo("Medio")) {

            @Override
            protected void populateViewHolder(PlayerViewHolder playerViewHolder, Player player, int i) {

                // Any bound row proves that the query is not empty, so the label is hidden on the
                // first bind.
                if(noPlayers.getVisibility() == View.VISIBLE){
                    noPlayers.setVisibility(View.GONE);
                }

                playerViewHolder.playerName.setText(player.getPlayerName());
                playerViewHolder.playerNumber.setText(player.getPlayerNumber());
                playerViewHolder.playerPos.setText(player.getPlayerPos());
                playerViewHolder.ratingBar.setRating(player.getPlayerRating());
                // An empty poster string becomes null, and Picasso makes no request for a null
                // path.
                Picasso.with(MediosActivity.this).load(player.getPlayerPoster().isEmpty() ? null : player.getPlayerPoster()).into(playerViewHolder.PlayPoster);

            }
        };

        mRecyclerView.setAdapter(firebaseRecyclerAdapter);
        mRecyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {

                    @Override
                    public void onItemClick(View view, int position) {

                        // The position is used directly as an index into the key list filled by
                        // the child listener.
                        String itemId = listaClavesMedios.get(position);
                        Intent intent = new Intent(MediosActivity.this, ProfileActivity.class);
                        intent.putExtra("clavePlayer", itemId);
                        startActivity(intent);

                    }
                })
        );

        fab = findViewById(R.id.fab);
        setHideShowFAB();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches from the same node path the listener was added to; cleanup then stops the
        // adapter listening to its query.
        FirebaseDatabase.getInstance().getReference().child(plantel).removeEventListener(childEventListener);
        firebaseRecyclerAdapter.cleanup();
    }

    /**
     * Installs the layout's toolbar as the action bar before setting it, so getSupportActionBar
     * returns that toolbar.
     */
    public void showToolbar(String tittle, boolean upButton) {

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle(tittle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(upButton);

    }

    /**
     * Only hides the button; nothing in this screen shows it again.
     */
    private void setHideShowFAB(){

        fab.hide();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the midfielders' menu, which lists the other position screens.
        getMenuInflater().inflate(R.menu.menu_medios, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every handled item finishes this screen first. item_plantilla only closes it and so
        // returns to the screen below. Each other item opens its position's screen in its place,
        // so these screens do not pile up on the back stack.
        switch (item.getItemId()){

            case R.id.item_plantilla:

                finish();
                break;

            case R.id.item_porteros:

                finish();
                startActivity(new Intent(this, PorterosActivity.class));
                break;

            case R.id.item_defensas:

                finish();
                startActivity(new Intent(this, DefensasActivity.class));
                break;

            case R.id.item_delanteros:

                finish();
                startActivity(new Intent(this, DelanterosActivity.class));
                break;

            case R.id.item_tecnicos:

                finish();
                startActivity(new Intent(this, TecnicosActivity.class));
                break;

        }
        // Handled items still fall through to the superclass, whose result is returned.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Looks up its views once in the constructor; the fields are package-private so
     * populateViewHolder can write to them directly.
     */
    public static class PlayerViewHolder extends RecyclerView.ViewHolder{

        TextView playerName;
        TextView playerNumber;
        TextView playerPos;
        ImageView PlayPoster;
        RatingBar ratingBar;

        public PlayerViewHolder(View itemView) {
            super(itemView);

            playerName = itemView.findViewById(R.id.player_name);
            playerNumber = itemView.findViewById(R.id.player_number);
            playerPos = itemView.findViewById(R.id.player_pos);
            ratingBar = itemView.findViewById(R.id.rating_bar);
            PlayPoster = itemView.findViewById(R.id.iv_player_poster);
        }

    }

}

/*
 * Lists the goalkeepers: it shows every child whose playerPos is "Portero" in a two-column grid
 * from the node chosen by the day or night preference. An adapter bound to the filtered query
 * draws the cards. In parallel, a ChildEventListener on the unfiltered node collects the matching
 * keys, so that a tap at position n opens ProfileActivity with the n-th key. The theme switch sets
 * plantel and so has to come before any reference is built, and onDestroy releases the child
 * listener and the adapter.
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

public class PorterosActivity extends AppCompatActivity{

    /**
     * Private "Preferencias" store; only "nocturno" is read from it.
     */
    private SharedPreferences prefs;
    private FloatingActionButton fab;
    /**
     * Holds "dia" or "noche". An empty or unrecognised value changes neither the night mode nor
     * plantel.
     */
    public String nocturno;
    /**
     * Child node for every query: "players" by day and "vplayers" by night.
     */
    public String plantel;
    ScaleAnimation shrinkAnim;
    public String claveJugador;
    private String urlFotos;

    private TextView noPlayers;

    /**
     * Default database root, from which the empty-label read and the adapter query branch off.
     */
    FirebaseDatabase databasePt = FirebaseDatabase.getInstance();
    DatabaseReference mDatabaseReferencePt = databasePt.getReference();

    private RecyclerView mRecyclerView;
    private StaggeredGridLayoutManager mLayoutManager;

    /**
     * Stored so the same listener instance can be removed in onDestroy.
     */
    private ChildEventListener childEventListener;
    /**
     * Stored so cleanup can be called on it in onDestroy.
     */
    private FirebaseRecyclerAdapter firebaseRecyclerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        showToolbar("Porteros", true);

        mRecyclerView = findViewById(R.id.my_recycler_view);

        noPlayers = findViewById(R.id.no_players);

        prefs = getSharedPreferences("Preferencias", Context.MODE_PRIVATE);
        nocturno = prefs.getString("nocturno", "");

        if(!TextUtils.isEmpty(nocturno)){
            switch (nocturno){

                case "dia":

                    // Sets both the process default and this activity's delegate, so the mode
                    // applies to this screen straight away.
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

        // Its indices are meant to line up with adapter positions; onItemClick reads it by the
        // tapped position.
        final ArrayList<String> listaClavesPorteros = new ArrayList<>();

        final ValueEventListener noPlayersListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Single read of the adapter's query; it comes back null when no goalkeeper is
                // stored, which turns the empty label on.
                Player jugador = dataSnapshot.getValue(Player.class);
                if(jugador == null){
                    noPlayers.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        };
        // Reads once and unregisters itself, so it never hides the label; the adapter's first bind
        // does that.
        mDatabaseReferencePt.child(plantel).orderByChild("playerPos").equalTo("Portero").addListenerForSingleValueEvent(noPlayersListener);

        FirebaseDatabase fd = FirebaseDatabase.getInstance();
        DatabaseReference rf = fd.getReference();
        final DatabaseReference dbRf = rf.child(plantel);
        // Attached to the unfiltered node, so the callbacks see every player and keep only
        // goalkeepers. Existing children arrive through onChildAdded before any later change does.
        childEventListener = dbRf.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                // Matches playerPos alone, as the adapter's query does.
                if("Portero".equals(dataSnapshot.child("playerPos").getValue())){
                    listaClavesPorteros.add(dataSnapshot.getKey());
                }
            }

            // Additions, changes and removals keep the key list in step with the adapter; moves
            // are not reflected in it.
            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {
                // A changed position takes the key out or puts it back in key order.
                listaClavesPorteros.remove(dataSnapshot.getKey());
                // The key goes back in only when the updated child is still "Portero". A
                // goalkeeper changed to "Medio" is dropped on the line above and stays out.
                onChildAdded(dataSnapshot, s);
                Collections.sort(listaClavesPorteros);
            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {
                // Removes the first occurrence of the key; an unknown key leaves the list
                // unchanged.
                listaClavesPorteros.remove(dataSnapshot.getKey());
            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String s) {

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

        // Scales from 1.15 times the view's size to zero about its centre point.
        shrinkAnim = new ScaleAnimation(
                1.15f, 0f, // Start and end values for the X axis scaling
                1.15f, 0f, // Start and end values for the Y axis scaling
                Animation.RELATIVE_TO_SELF, 0.5f, // Pivot point of X scaling
                Animation.RELATIVE_TO_SELF, 0.5f); // Pivot point of Y scaling

        if(mRecyclerView != null){
            mRecyclerView.setHasFixedSize(true);
        }

        // Two columns laid out top to bottom.
        mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);

        // Each child returned by the "Portero" query is bound to player_board_pos through this
        // class's PlayerViewHolder, and the adapter keeps listening so the rows track database
        // changes.
        firebaseRecyclerAdapter = new FirebaseRecyclerAdapter<Player, PorterosActivity.PlayerViewHolder>(Player.class, R.layout.player_board_pos, PorterosActivity.PlayerViewHolder.class, mDatabaseReferencePt.child(plantel).orderByChild("playerPos").equalTo("Portero")) {

            @Override
            protected void populateViewHolder(PorterosActivity.PlayerViewHolder playerViewHolder, Player player, int i) {

                // Any bind means the query returned rows, so the label is hidden the first time a
                // row binds.
                if(noPlayers.getVisibility() == View.VISIBLE){
                    noPlayers.setVisibility(View.GONE);
                }

                playerViewHolder.playerName.setText(player.getPlayerName());
                playerViewHolder.playerNumber.setText(player.getPlayerNumber());
                playerViewHolder.playerPos.setText(player.getPlayerPos());
                playerViewHolder.ratingBar.setRating(player.getPlayerRating());
                // An empty poster string is turned into null, for which Picasso starts no load.
                Picasso.with(PorterosActivity.this).load(player.getPlayerPoster().isEmpty() ? null : player.getPlayerPoster()).into(playerViewHolder.PlayPoster);

            }
        };

        mRecyclerView.setAdapter(firebaseRecyclerAdapter);
        mRecyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {

                    @Override
                    public void onItemClick(View view, int position) {

                        // Translates the tapped position into a database key by index into the
                        // goalkeeper key list.
                        String itemId = listaClavesPorteros.get(position);
                        Intent intent = new Intent(PorterosActivity.this, ProfileActivity.class);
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
        // Removes the listener from the same plantel path it was attached to, then cleanup
        // detaches the adapter from its query.
        FirebaseDatabase.getInstance().getReference().child(plantel).removeEventListener(childEventListener);
        firebaseRecyclerAdapter.cleanup();
    }

    /**
     * The toolbar has to be installed with setSupportActionBar before getSupportActionBar can
     * return it.
     */
    public void showToolbar(String tittle, boolean upButton) {

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle(tittle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(upButton);

    }

    /**
     * Hides the button and nothing else; it is never shown again here.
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
        // Uses the goalkeepers' menu, which offers the other position screens.
        getMenuInflater().inflate(R.menu.menu_porteros, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled item closes this screen; all of them except item_plantilla then open
        // another position's screen, which replaces this one rather than stacking on top of it.
        switch (item.getItemId()){

            case R.id.item_plantilla:

                finish();
                break;

            case R.id.item_medios:

                finish();
                startActivity(new Intent(this, MediosActivity.class));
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
        // The superclass result is returned even for items handled above.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Resolves each view once when the holder is created; populateViewHolder then sets the
     * package-private fields directly.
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

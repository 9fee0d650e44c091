/*
 * Lists the team's technicians (records whose playerPos is "Técnico") in a two-column grid and
 * opens ProfileActivity for the one tapped. The stored "nocturno" preference picks the database
 * node. A FirebaseRecyclerAdapter on a playerPos query fills the grid. A child listener on the
 * same node keeps a parallel list of technician keys, in key order, so that a grid position can be
 * mapped to a key. A one-time run of the query shows the empty label when no technician exists.
 * Both the listener and the adapter are released in onDestroy.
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

public class TecnicosActivity extends AppCompatActivity {

    private StaggeredGridLayoutManager mLayoutManager;
    private RecyclerView mRecyclerView;
    ScaleAnimation shrinkAnim;
    FirebaseDatabase databaseTc;
    DatabaseReference mDatabaseReferenceTc;
    private TextView noPlayers;
    /**
     * plantel is "players" in day mode and "vplayers" in night mode.
     */
    public String nocturno, plantel;
    //database data
    private String urlFotos;
    public String claveJugador;
    private FloatingActionButton fab;
    private SharedPreferences prefs;

    /**
     * Kept in a field so that onDestroy can detach it.
     */
    private ChildEventListener childEventListener;
    private FirebaseRecyclerAdapter<Player, PlayerViewHolder> recyclerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //toolbar initialization
        showToolbar("Técnicos", true);
        //FirebaseDatabase initialization
        databaseTc = FirebaseDatabase.getInstance();
        mDatabaseReferenceTc= databaseTc.getReference();
        mRecyclerView = findViewById(R.id.my_recycler_view);
        noPlayers = findViewById(R.id.no_players);
        prefs = getSharedPreferences("Preferencias", Context.MODE_PRIVATE);
        nocturno = prefs.getString("nocturno","");
        // "dia" forces the light theme and the "players" node. "noche" forces the night theme and
        // the "vplayers" node.
        if (!TextUtils.isEmpty(nocturno)) {
            switch (nocturno) {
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
        //Checking if the database contains at least one technician
        final ArrayList<String> listaClavesTecnicos = new ArrayList<>();
        ValueEventListener playersListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                // A query with no matches yields a snapshot whose value is null, which here shows
                // the "no players" label.
                Player player = dataSnapshot.getValue(Player.class);

                if (player == null) {
                    noPlayers.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        };
        // The same query the adapter uses, run once only to decide whether to show the empty
        // label.
        mDatabaseReferenceTc.child(plantel).orderByChild("playerPos").equalTo("Técnico").addListenerForSingleValueEvent(playersListener);
        //Checking for the keys data base
        childEventListener = FirebaseDatabase.getInstance().getReference().child(plantel).addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                // String.valueOf turns a missing playerPos into "null" instead of throwing.
                String value = String.valueOf(dataSnapshot.child("playerPos").getValue());
                if (value.equals("Técnico")) {
                    String clavePlayerEnd = dataSnapshot.getKey();
                    listaClavesTecnicos.add(clavePlayerEnd);
                }
            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {
                // A changed position takes the key out or puts it back in key order.
                listaClavesTecnicos.remove(dataSnapshot.getKey());
                onChildAdded(dataSnapshot, s);
                // Re-adding appends at the end, so sorting moves the key back to ascending key
                // order.
                Collections.sort(listaClavesTecnicos);
            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {
                // Removing a key that is not in the list leaves it unchanged.
                listaClavesTecnicos.remove(dataSnapshot.getKey());
            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String s) {
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });


        // Scales from 115% down to nothing around the view's own centre.
        shrinkAnim = new ScaleAnimation(1.15f, 0.0f, 1.15f, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        if (mRecyclerView != null) {
            //Whe we are sure the records produce no changes in the layout we can marked like this
            mRecyclerView.setHasFixedSize(true);
        }
        // Two columns, scrolling vertically.
        mLayoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);

        // The adapter keeps the grid live with the query and inflates player_board_pos for each
        // row.
        recyclerAdapter = new FirebaseRecyclerAdapter<Player, PlayerViewHolder>(Player.class, R.layout.player_board_pos, PlayerViewHolder.class, mDatabaseReferenceTc.child(plantel).orderByChild("playerPos").equalTo("Técnico")) {
            @Override
            protected void populateViewHolder(PlayerViewHolder playerViewHolder, final Player player, int position) {

                // The first row bound hides the empty label, covering technicians added after the
                // one-time check.
                if (noPlayers.getVisibility()==View.VISIBLE)
                    noPlayers.setVisibility(View.GONE);
                playerViewHolder.playerName.setText(player.getPlayerName());
                playerViewHolder.playerNumber.setText(player.getPlayerNumber());
                playerViewHolder.playerPos.setText(player.getPlayerPos());
                playerViewHolder.ratingBar.setRating(player.getPlayerRating());
                //Picasso to load the image
                Picasso
                        .with(TecnicosActivity.this)
                        .load(player.getPlayerPoster().isEmpty() ? null : player.getPlayerPoster())
                        .into(playerViewHolder.PlayPoster);

            }
        };
        mRecyclerView.setAdapter(recyclerAdapter);
        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                // Relies on the key list and the adapter having the same order and length.
                String clavePlayerEnd = listaClavesTecnicos.get(position);
                Intent i = new Intent(TecnicosActivity.this, ProfileActivity.class);
                i.putExtra("clavePlayer",  clavePlayerEnd);
                startActivity(i);
            }

        }));
        fab = findViewById(R.id.fab);
        setHideShowFAB();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the same node path the listener was registered on, so it is detached and the key
        // list stops changing. cleanup() stops the adapter's own database listener.
        FirebaseDatabase.getInstance().getReference().child(plantel).removeEventListener(childEventListener);
        recyclerAdapter.cleanup();
    }

    public void showToolbar(String title, boolean upButton) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(upButton);
    }
    /**
     * The floating button has no use on this screen, so it stays hidden.
     */
    private void setHideShowFAB() {
        fab.hide();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_tecnicos, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // Each position item finishes this screen before starting the other one, so the
            // screens replace each other instead of stacking. item_plantilla only finishes,
            // returning to the screen that opened this one.
            case R.id.item_porteros:
                finish();
                startActivity(new Intent(this, PorterosActivity.class));
                break;
            case R.id.item_defensas:
                finish();
                startActivity(new Intent(this, DefensasActivity.class));
                break;
            case R.id.item_medios:
                finish();
                startActivity(new Intent(this, MediosActivity.class));
                break;
            case R.id.item_delanteros:
                finish();
                startActivity(new Intent(this, DelanterosActivity.class));
                break;
             case R.id.item_plantilla:
                 finish();
                 break;
        }
        return super.onOptionsItemSelected(item);

    }

    /**
     * FirebaseRecyclerAdapter builds this holder by reflection from the class passed to it, so it
     * must stay public static with a public View constructor.
     */
    public static class PlayerViewHolder extends RecyclerView.ViewHolder {
        TextView playerName, playerNumber, playerPos;
        ImageView PlayPoster;

        RatingBar ratingBar;

        public PlayerViewHolder(View v) {
            super(v);
            playerName = v.findViewById(R.id.player_name);
            playerNumber = v.findViewById(R.id.player_number);
            playerPos = v.findViewById(R.id.player_pos);
            ratingBar = v.findViewById(R.id.rating_bar);
            PlayPoster = v.findViewById(R.id.iv_player_poster);

        }
    }
}

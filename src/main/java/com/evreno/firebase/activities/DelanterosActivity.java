/*
 * Lists every player whose playerPos is "Delantero" in a two-column grid fed by a
 * FirebaseRecyclerAdapter, and opens ProfileActivity with the tapped player's key. The stored
 * day/night preference only selects the database branch here, players or vplayers; it does not
 * change the theme. A one-shot read of the same query shows the empty message, and the first bound
 * row hides it. A ChildEventListener on the whole branch keeps forward keys in grid order for tap
 * lookups. onDestroy detaches both live listeners, and the menu swaps this screen for a sibling
 * position screen.
 */
package com.evreno.firebase.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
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

public class DelanterosActivity extends AppCompatActivity {

    private SharedPreferences prefs;
    private StaggeredGridLayoutManager mLayoutManager;
    private RecyclerView mRecyclerView;
    private TextView noPlayers;
    private String urlFotos;
    private FloatingActionButton fab;
    public String plantel;
    public String nocturno;
    public String claveJugador;
    /**
     * Root reference shared by the empty check and the adapter query; the child listener and
     * onDestroy get the same root again from the default instance.
     */
    FirebaseDatabase databaseDl = FirebaseDatabase.getInstance();
    DatabaseReference mDatabaseReferenceDl = databaseDl.getReference();
    ScaleAnimation shrinkAnim;

    /**
     * Kept so onDestroy can detach it from the plantel branch it was added to.
     */
    private ChildEventListener childEventListener;
    private FirebaseRecyclerAdapter<Player, PlayerViewHolder> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        showToolbar("Delanteros", true);

        mRecyclerView = findViewById(R.id.my_recycler_view);
        noPlayers = findViewById(R.id.no_players);

        prefs = getSharedPreferences("Preferencias", Context.MODE_PRIVATE);
        // An empty or unknown preference leaves plantel unset; only "noche" and "dia" pick a
        // branch, and every query below depends on it.
        nocturno = prefs.getString("nocturno", "");

        if (!TextUtils.isEmpty(nocturno)) {
            switch (nocturno){
                case "noche":
                    // Night reads vplayers, day reads players; unlike the defenders screen, no
                    // theme mode is changed here.
                    plantel = "vplayers";
                    break;
                case "dia":
                    plantel = "players";
                    break;
            }
        }

        // Forward keys kept in the adapter's row order; onItemClick looks a key up by grid
        // position, so the two must stay aligned.
        final ArrayList<String> listaClavesDelanteros = new ArrayList<>();

        ValueEventListener valueEventListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                Player player = dataSnapshot.getValue(Player.class);
                if(player == null){
                    noPlayers.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        };
        // Reads the adapter's query once. No forward in the branch gives null and shows the
        // empty message.
        mDatabaseReferenceDl.child(plantel).orderByChild("playerPos").equalTo("Delantero").addListenerForSingleValueEvent(valueEventListener);

        FirebaseDatabase database = FirebaseDatabase.getInstance();
        DatabaseReference ref = database.getReference();
        // Attached to the whole branch, so every child arrives and is filtered here; events come
        // in key order, the order the adapter also uses for equal playerPos values.
        childEventListener = ref.child(plantel).addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                // This matches playerPos alone, as the adapter's query does.
                String clave = String.valueOf(dataSnapshot.child("playerPos").getValue());
                // A child without playerPos becomes the text "null" through String.valueOf and is
                // simply skipped.
                if(clave.equals("Delantero")){
                    listaClavesDelanteros.add(dataSnapshot.getKey());
                }
            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {
                // A changed position takes the key out or puts it back in key order.
                listaClavesDelanteros.remove(dataSnapshot.getKey());
                // The key is appended at the end, and the sort puts it back in place. Example:
                // [k1, k3] with k2 turning into Delantero becomes [k1, k3, k2], then [k1, k2, k3].
                onChildAdded(dataSnapshot, s);
                Collections.sort(listaClavesDelanteros);
            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {
                // Removing a key that was never added leaves the list unchanged, so no position
                // check is needed.
                listaClavesDelanteros.remove(dataSnapshot.getKey());
            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String s) {

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

        // Shrinks from 115% to nothing about the view's own centre.
        shrinkAnim = new ScaleAnimation(1.15f, 0f, 1.15f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        if (mRecyclerView != null) {
            //to enable optimization of recyclerview
            mRecyclerView.setHasFixedSize(true);
        }
        // Two vertical columns.
        mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);

        // Same query as the empty check; every row matches "Delantero", so rows sort by key.
        adapter = new FirebaseRecyclerAdapter<Player, PlayerViewHolder>(
                Player.class,
                R.layout.player_board_pos,
                DelanterosActivity.PlayerViewHolder.class,
                mDatabaseReferenceDl.child(plantel).orderByChild("playerPos").equalTo("Delantero")) {

            @Override
            protected void populateViewHolder(PlayerViewHolder viewHolder, Player model, int i) {

                // The first bound row means forwards exist, so the message the one-shot read may
                // have shown is hidden.
                if (noPlayers.getVisibility() == View.VISIBLE) {
                    noPlayers.setVisibility(View.GONE);
                }
                viewHolder.playerName.setText(model.getPlayerName());
                viewHolder.playerNumber.setText(model.getPlayerNumber());
                viewHolder.playerPos.setText(model.getPlayerPos());
                viewHolder.ratingBar.setRating(model.getPlayerRating());
                // Picasso refuses an empty path but accepts null, so an empty poster string is
                // passed as null.
                Picasso.with(DelanterosActivity.this).load(model.getPlayerPoster().isEmpty() ? null : model.getPlayerPoster()).into(viewHolder.PlayPoster);
            }
        };

        mRecyclerView.setAdapter(adapter);

        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // The tapped position must be below the key list's size, which holds once the
                // child listener has caught up with the adapter.
                String clave = listaClavesDelanteros.get(position);
                Intent intent = new Intent(DelanterosActivity.this, ProfileActivity.class);
                intent.putExtra("clavePlayer", clave);
                DelanterosActivity.this.startActivity(intent);

            }
        }));

        fab = findViewById(R.id.fab);
        // This screen never shows the layout's FAB.
        setHideShowFAB();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Must target the same plantel branch the listener was added on, or it stays attached.
        FirebaseDatabase.getInstance().getReference().child(plantel).removeEventListener(childEventListener);
        // Stops the adapter's listener on the forward query.
        adapter.cleanup();
    }

    public void showToolbar(String title, boolean upButton) {

        Toolbar toolbar = findViewById(R.id.toolbar);
        // getSupportActionBar only returns this toolbar after setSupportActionBar.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(upButton);
    }

    private void setHideShowFAB() {
        fab.hide();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Holds the five views of one player_board_pos card, found once per created row.
     */
    public static class PlayerViewHolder extends RecyclerView.ViewHolder{

        TextView playerName;
        TextView playerNumber;
        TextView playerPos;
        RatingBar ratingBar;
        ImageView PlayPoster;

        @SuppressLint("WrongViewCast")
        public PlayerViewHolder(View itemView) {
            super(itemView);
            playerName = itemView.findViewById(R.id.player_name);
            playerNumber = itemView.findViewById(R.id.player_number);
            playerPos = itemView.findViewById(R.id.player_pos);
            ratingBar = itemView.findViewById(R.id.rating_bar);
            PlayPoster = itemView.findViewById(R.id.iv_player_poster);
        }
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        // The forwards menu offers the other position screens and the full squad.
        getMenuInflater().inflate(R.menu.menu_delanteros, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Finishing before starting the next screen keeps one position screen on the back stack at
        // a time; item_plantilla just finishes and returns to the screen that opened this one.
        switch (item.getItemId()) {
            case R.id.item_plantilla:
                finish();
                break;
            case R.id.item_porteros:
                finish();
                startActivity(new Intent(DelanterosActivity.this, PorterosActivity.class));
                break;
            case R.id.item_defensas:
                finish();
                startActivity(new Intent(DelanterosActivity.this, DefensasActivity.class));
                break;
            case R.id.item_medios:
                finish();
                startActivity(new Intent(DelanterosActivity.this, MediosActivity.class));
                break;
            case R.id.item_tecnicos:
                finish();
                startActivity(new Intent(DelanterosActivity.this, TecnicosActivity.class));
                break;
        }

        // The superclass result is returned for every item, handled or not.
        return super.onOptionsItemSelected(item);
    }
}

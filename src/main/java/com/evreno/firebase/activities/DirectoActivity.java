/*
 * Shows the live, numbered list of entries under procesion/<hermandad> for the brotherhood named
 * in the launching intent, with that brotherhood's logo in the toolbar. A one-shot read of the
 * database root shows an empty message, and the FirebaseRecyclerAdapter renders the rows and hides
 * it again. A ChildEventListener on the same node keeps two parallel lists, the child keys and
 * each child's value as text. That listener also puts the newest entry's name in the toolbar
 * subtitle and scrolls toward it. For one stored e-mail a share button is shown, which sends the
 * numbered list as plain text.
 */
package com.evreno.firebase.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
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
import com.evreno.firebase.models.Hermandad;
import com.evreno.firebase.others.RecyclerItemClickListener;

import java.util.ArrayList;

public class DirectoActivity extends AppCompatActivity {

    private String salidaHdad;
    /**
     * The onCreate locals with the same names shadow these two fields, so the listeners fill the
     * locals, not these.
     */
    public ArrayList listaMarchas;
    public ArrayList listaImprimir;
    public String imprimir = "";
    /**
     * Incremented on every row bind, including rebinds of recycled views.
     */
    public int contar=1;
    public int i=0;
    private TextView noScores;
    private RecyclerView.LayoutManager mLayoutManager;
    private RecyclerView mRecyclerView;
    private String ordenData;
    private String marchaData;
    private String clave;
    public int position;
    private SharedPreferences prefs;
    private String correouser;
    private FloatingActionButton fabPrint;
    private String Marcha;
    private ChildEventListener childEventListener;
    private FirebaseRecyclerAdapter<Hermandad, HermandadViewHolder> firebaseRecyclerAdapter;
    FirebaseDatabase database = FirebaseDatabase.getInstance();
    DatabaseReference mDatabaseReference = database.getReference();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_directo);

        prefs = getSharedPreferences("Preferencias", Context.MODE_PRIVATE);
        // The intent has to carry the "hermandad" extra; it names both the logo and the database
        // node.
        salidaHdad = getIntent().getExtras().getString("hermandad");

        correouser = getUserMailPrefs();

        showToolbar("  " + salidaHdad, false);

        // Names outside these nine cases leave the toolbar without a logo.
        switch (salidaHdad){
            case "Amargura":
                getSupportActionBar().setLogo(R.drawable.amargura);
                break;
            case "Aguas":
                getSupportActionBar().setLogo(R.drawable.aguas);
                break;
            case "Candelaria":
                getSupportActionBar().setLogo(R.drawable.candelaria);
                break;
            case "Cautivo":
                getSupportActionBar().setLogo(R.drawable.cautivo);
                break;
            case "Montserrat":
                getSupportActionBar().setLogo(R.drawable.montserrat);
                break;
            case "Trinidad":
                getSupportActionBar().setLogo(R.drawable.trinidad);
                break;
            case "Triana":
                getSupportActionBar().setLogo(R.drawable.triana);
                break;
            case "Lanzada":
                getSupportActionBar().setLogo(R.drawable.lanzada);
                break;
            case "MDRosario":
                getSupportActionBar().setLogo(R.drawable.rosario);
                break;
        }

        mRecyclerView = findViewById(R.id.my_recycler_view);
        noScores = findViewById(R.id.no_scores);
        fabPrint = findViewById(R.id.fabPrint);

        // Parallel lists: index n of listaMarchas is a child key and index n of listaImprimir is
        // that child's value as text, and every listener method keeps them in step.
        final ArrayList<String> listaMarchas = new ArrayList<>();
        final ArrayList<String> listaImprimir = new ArrayList<>();

        ValueEventListener valueEventListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // The whole root is read once, but only procesion/<hermandad> is checked; a
                // missing node gives null and shows the empty message.
                Hermandad hay = dataSnapshot.child("procesion").child(salidaHdad).getValue(Hermandad.class);
                if(hay == null){
                    noScores.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        };
        mDatabaseReference.addListenerForSingleValueEvent(valueEventListener);

        FirebaseDatabase database = FirebaseDatabase.getInstance();
        DatabaseReference ref = database.getReference();

        // Child events arrive in key order, first for every existing child and then for later
        // additions, the same order the adapter's plain reference uses.
        childEventListener = ref.child("procesion").child(salidaHdad).addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                Log.d("TAGLOG", "onChildAdded: " + dataSnapshot.getKey() + ": " + dataSnapshot.getValue());
                listaMarchas.add(dataSnapshot.getKey());
                listaImprimir.add(dataSnapshot.getValue().toString());
                String marcha = dataSnapshot.getValue().toString();
                // The value prints as map text such as {hdadName=Saeta}; here j=1 and k=15, so
                // substring(10,15) gives Saeta. This relies on hdadName being the last entry
                // before the closing brace.
                int j = marcha.indexOf("hdadName=");
                int k = marcha.length()-1;
                String nombre = marcha.substring(j+9,k);
                // After the initial load the subtitle holds the last child's name, and after that
                // the name of each new arrival.
                getSupportActionBar().setSubtitle("   " + nombre);
                clave = dataSnapshot.getKey();
                // Scrolls toward the end of the list, where the newest child sits.
                mRecyclerView.smoothScrollToPosition(listaMarchas.size());

            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {
                Log.d("TAGLOG", "onChildChanged: {" + dataSnapshot.getKey() + ": " + dataSnapshot.getValue() + "}");
                // The key's index in listaMarchas locates its text, which only works while both
                // lists stay aligned.
                listaImprimir.set(listaMarchas.indexOf(dataSnapshot.getKey()), dataSnapshot.getValue().toString());
            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {
                Log.d("TAGLOG", "onChildRemoved: {" + dataSnapshot.getKey() + ": " + dataSnapshot.getValue() + "}");
                // The text is removed by index before the key leaves listaMarchas; in the other
                // order, indexOf would no longer find the key.
                listaImprimir.remove(listaMarchas.indexOf(dataSnapshot.getKey()));
                listaMarchas.remove(dataSnapshot.getKey());
            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String s) {
                Log.d("TAGLOG", "onChildMoved: " + dataSnapshot.getKey());
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.e("TAGLOG", "Error!", databaseError.toException());
            }
        });

        fabPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is shared while the empty message is showing.
                if(noScores.getVisibility() != View.VISIBLE) {
                    imprimir = "";
                    // A local counter, separate from the field i, numbers the lines.
                    int i = 0;
                    for (String datos : listaImprimir){
                        String num;
                        int k = datos.indexOf("hdadName=");
                        // Same cut as in onChildAdded: from just after hdadName= to just before
                        // the closing brace.
                        String nombre = datos.substring(k+9,datos.length()-1);
                        // Numbers are padded to two digits, so the first entry prints 01 and the
                        // tenth prints 10. With two entries the result is the brotherhood name, a
                        // blank line, then the "01 name" and "02 name" lines.
                        if(i+1 < 10){
                            num = "0" + (i+1);
                        }else{
                            num = String.valueOf(i+1);
                        }
                        imprimir = imprimir + num + " " + nombre + "\n";
                        i++;
                    }
                    imprimir = salidaHdad + "\n\n" + imprimir;
                    Toast.makeText(DirectoActivity.this,"Compartiendo repertorio en...", Toast.LENGTH_SHORT).show();
                    // ACTION_SEND with text/plain lets the user pick any app that accepts shared
                    // text.
                    Intent intent= new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TEXT, imprimir);
                    startActivity(intent);
                }
            }
        });

        // Only the account whose stored e-mail equals this fixed address gets the share button; an
        // empty or different e-mail hides it.
        if(correouser.equals("admin@mail.example")){
            fabPrint.show();
        }else{
            fabPrint.hide();
        }

        if (mRecyclerView != null) {
            //to enable optimization of recyclerview
            mRecyclerView.setHasFixedSize(true);
        }
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);

        // Reads procesion/<hermandad> in default key order, matching the order the child listener
        // sees.
        firebaseRecyclerAdapter = new FirebaseRecyclerAdapter<Hermandad, HermandadViewHolder>(

                Hermandad.class,
                R.layout.score_board_item,
                HermandadViewHolder.class,
                mDatabaseReference.child("procesion").child(salidaHdad).getRef())

        {
            @Override
            protected void populateViewHolder(HermandadViewHolder viewHolder, final Hermandad model, int position) {

                if (noScores.getVisibility() == View.VISIBLE) {
                    noScores.setVisibility(View.GONE);
                }

                // Row numbers come from the adapter position, so the first row shows 1.
                viewHolder.hdadOrden.setText(String.valueOf(position+1));
                viewHolder.hdadName.setText(model.getHdadName());
                contar++;
            }
        };

        mRecyclerView.setAdapter(firebaseRecyclerAdapter);

        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
            }
        }));

    }

    public void showToolbar(String tittle, boolean upButton){

        Toolbar toolbar = findViewById(R.id.toolbar);
        // setSupportActionBar has to come before getSupportActionBar for the title to land on this
        // toolbar.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(tittle);
    }

    private String getUserMailPrefs(){
        // Gives an empty string when no e-mail was stored, so the equals check in onCreate never
        // sees null.
        return prefs.getString("email", "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the listener from the same procesion/<hermandad> path it was added to.
        mDatabaseReference.child("procesion").child(salidaHdad).removeEventListener(childEventListener);
        // Stops the adapter's own listener on that node.
        firebaseRecyclerAdapter.cleanup();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * One score_board_item row: march_number shows the order and march_name shows the entry name.
     */
    public static class HermandadViewHolder extends RecyclerView.ViewHolder {

        TextView hdadOrden;
        TextView hdadName;

        public HermandadViewHolder(View itemView) {

            super(itemView);
            hdadName = itemView.findViewById(R.id.march_name);
            hdadOrden = itemView.findViewById(R.id.march_number);
        }
    }
}

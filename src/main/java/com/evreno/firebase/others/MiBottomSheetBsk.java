/*
 * Shows one player's statistics in a bottom sheet, read from the Firebase Realtime Database.
 * onCreateView caches the value views and caption views, reads the "nocturno" preference and the
 * "clavePlayer" extra of the hosting activity's intent, then sets the captions and the team node
 * plantel before it calls bindDataToFields. That method starts one read of the database root. The
 * callback takes the node at plantel/claveKey, fills the value views and loads the poster. In
 * "dia" mode it also switches the captions by the player's position, so plantel, claveKey and
 * nocturno must be set before the read starts.
 */
package com.evreno.firebase.others;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.content.res.ResourcesCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FirebaseStorage;
import com.evreno.firebase.R;
import com.evreno.firebase.models.Player;
import com.squareup.picasso.Picasso;

public class MiBottomSheetBsk extends BottomSheetDialogFragment {
    /**
     * Reference to the database root, so the single read fetches everything under it and the
     * player is then picked out by path.
     */
    private DatabaseReference mDatabaseReference;
    private FirebaseStorage mStorage;
    private String claveKey;
    private SharedPreferences prefs;
    /**
     * Mode from preferences. Only "dia" and "noche" set plantel, and only "dia" enables
     * per-position captions after the read.
     */
    private String nocturno;
    /**
     * Poster link and position from the player's node, filled and used within the same
     * onDataChange call.
     */
    private String Camiseta;
    private String Posicion;
    private ImageView playerImage;
    /**
     * Views that show the player's own values, filled from the snapshot.
     */
    private TextView playerName,playerNumber,playerGames, playerGoals,playerSaveAssist,playerMinutes,playerRemates,playerFaltas;
    /**
     * Caption views whose text depends on the mode and, in "dia" mode, on the player's position.
     */
    private TextView goles,paradas,games,minutes,remates,faltas;
    /**
     * Top-level node that holds this team's players, assigned only in the mode switch of
     * onCreateView.
     */
    private String plantel;


    /**
     * Takes no arguments, because the player key comes from the activity intent rather than from
     * fragment arguments.
     */
    public static MiBottomSheetBsk newInstance() {
        return new MiBottomSheetBsk();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so container is only used for layout parameters and the fragment
        // attaches the returned view itself.
        View v = inflater.inflate(R.layout.bottom_sheet_stats, container, false);

        playerName = v.findViewById(R.id.play_name);
        playerNumber = v.findViewById(R.id.play_number);
        playerGames = v.findViewById(R.id.play_games);
        playerGoals = v.findViewById(R.id.play_goals);
        playerSaveAssist = v.findViewById(R.id.play_saveassist);
        playerMinutes = v.findViewById(R.id.play_minutes);
        playerImage= v.findViewById(R.id.play_image);
        playerRemates = v.findViewById(R.id.play_remates);
        playerFaltas = v.findViewById(R.id.play_faltas);


        goles = v.findViewById(R.id.Goals);
        paradas = v.findViewById(R.id.SaveAssist);
        games = v.findViewById(R.id.Games);
        minutes = v.findViewById(R.id.Minutes);
        remates = v.findViewById(R.id.Remates);
        faltas = v.findViewById(R.id.Faltas);

        mStorage = FirebaseStorage.getInstance();
        mDatabaseReference = FirebaseDatabase.getInstance().getReference();
        // The empty default for a missing key makes TextUtils.isEmpty true, so the whole caption
        // switch below is skipped.
        prefs = getContext().getSharedPreferences("Preferencias", Context.MODE_PRIVATE);
        nocturno= prefs.getString("nocturno","");

        // The key of the player under plantel. It is read from the launch intent of whatever
        // activity hosts this sheet.
        Bundle extras = getActivity().getIntent().getExtras();
        claveKey = extras.getString("clavePlayer");


        // Loaded once and applied only to the shirt number view in the mode branches.
        Typeface numberFont = ResourcesCompat.getFont(getContext(), R.font.rmnumbers23);


        // In this class both modes choose the same basketball captions and the "basket" node. The
        // mode still matters after the read, where only "dia" relabels by position.
        if (!TextUtils.isEmpty(nocturno)){
            switch (nocturno) {
                case "dia":
                    goles.setText("Puntos");
                    paradas.setText("Rebotes Tot.");
                    minutes.setText("Asistencias");
                    remates.setText("Min. Jugados");
                    faltas.setText("Valoración");
                    plantel="basket";
                    playerNumber.setTypeface(numberFont);
                    break;
                    // As the last case, it needs no break to stop fall-through.
                    case "noche":
                        goles.setText("Puntos");
                        paradas.setText("Rebotes Tot.");
                        minutes.setText("Asistencias");
                        remates.setText("Min. Jugados");
                        faltas.setText("Valoración");
                        plantel="basket";
                        playerNumber.setTypeface(numberFont);

            }
        }

        // Called after the switch, because the callback reads plantel and claveKey when the data
        // arrives.
        bindDataToFields();
        return v;
    }

    /**
     * Returns at once. The views are filled later, when Firebase delivers the snapshot to the
     * listener.
     */
    private void bindDataToFields() {
        ValueEventListener postListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // A non-null result only shows that the player's node exists. The fields below are
                // read by path from the snapshot, not from this object.
                Player player = dataSnapshot.child(plantel).child(claveKey).getValue(Player.class);
                if (player != null) {
                    // Each value goes through toString, so a stored whole number 12 arrives as a
                    // Long and shows as "12", while 12.5 shows as "12.5".
                    playerName.setText(dataSnapshot.child(plantel).child(claveKey).child("playerName").getValue().toString());
                    playerNumber.setText(dataSnapshot.child(plantel).child(claveKey).child("playerNumber").getValue().toString());
                    playerGames.setText(dataSnapshot.child(plantel).child(claveKey).child("playerGames").getValue().toString());
                    playerGoals.setText(dataSnapshot.child(plantel).child(claveKey).child("playerGoals").getValue().toString());
                    playerSaveAssist.setText(dataSnapshot.child(plantel).child(claveKey).child("playerSaveAssist").getValue().toString());
                    playerMinutes.setText(dataSnapshot.child(plantel).child(claveKey).child("playerMinutes").getValue().toString());
                    playerRemates.setText(dataSnapshot.child(plantel).child(claveKey).child("playerRemates").getValue().toString());
                    playerFaltas.setText(dataSnapshot.child(plantel).child(claveKey).child("playerFaltas").getValue().toString());

                    Camiseta = dataSnapshot.child(plantel).child(claveKey).child("playerPoster2").getValue().toString();
                    Posicion = dataSnapshot.child(plantel).child(claveKey).child("playerPos").getValue().toString();

                    // fit() scales the poster to the ImageView's measured size. The view's context
                    // stays valid after the sheet is closed, and an empty link loads no image.
                    Picasso.with(playerImage.getContext()).load(Camiseta.isEmpty() ? null : Camiseta).fit().into(playerImage);


                    // Only "dia" mode switches the captions per player. The position match is
                    // exact and case-sensitive, so "Portero" gives the goalkeeper captions and any
                    // other text gets the defaults.
                    if (nocturno.equals("dia")) {
                        switch (Posicion) {
                            case "Portero":
                                goles.setText("Goles recibidos");
                                paradas.setText("Paradas");
                                remates.setText("P. Imbatido");
                                faltas.setText("Partidos Titular");
                                break;
                            // Same texts as set in onCreateView. The minutes caption is left as it
                            // is in both cases.
                            default:
                                goles.setText("Puntos");
                                paradas.setText("Rebotes Tot.");
                                remates.setText("Min. Jugados");
                                faltas.setText("Valoración");
                        }
                    }
                }
            }

            // Read failures are ignored, so the sheet keeps the captions from onCreateView and
            // whatever the layout shows in the value fields.
            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        };
        // A single-value listener fires once with the current data and then detaches, so later
        // database changes do not refresh the sheet.
        mDatabaseReference.addListenerForSingleValueEvent(postListener);

    }

    /**
     * Sets a separately inflated copy of the stats layout as the dialog content. The views bound
     * in onCreateView come from the other inflation.
     */
    @Override
    public void setupDialog(Dialog dialog, int style) {
        View contentView = View.inflate(getContext(), R.layout.bottom_sheet_stats, null);
        dialog.setContentView(contentView);
    }


}

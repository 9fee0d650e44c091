/*
 * Shows one player's statistics in a bottom sheet. onCreateView finds the sheet's views, reads the
 * saved day/night preference and the player key passed to the host activity, picks the squad node
 * and default labels, then calls bindDataToFields. That method reads the database once and, when
 * the player's child exists, fills the name, number and statistic views, loads the image with
 * Picasso and, in day mode only, swaps the labels for goalkeepers. The fields plantel, claveKey
 * and nocturno are set in onCreateView and read later by the listener, so they must be assigned
 * before bindDataToFields runs.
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

public class MiBottomSheet extends BottomSheetDialogFragment {

    private String claveKey;
    private TextView playerName, playerNumber, playerGames, playerGoals, playerSaveAssist, playerMinutes, playerRemates, playerFaltas;
    private ImageView playerImage;
    private String Camiseta, Posicion;
    private TextView goles, paradas, games, minutes, remates, faltas;
    /**
     * plantel holds the squad node name and is set only when nocturno is "dia" ("players") or
     * "noche" ("vplayers"). nocturno keeps the raw preference text.
     */
    private String plantel, nocturno;

    private DatabaseReference mDatabaseReference;
    private FirebaseStorage mStorage;
    private SharedPreferences prefs;

    public MiBottomSheet() {}

    /**
     * newInstance takes no arguments because the player to show comes from the host activity's
     * intent rather than from fragment arguments. The sheet therefore only works over an activity
     * started with that extra.
     */
    public static MiBottomSheet newInstance() { return new MiBottomSheet(); }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.bottom_sheet_stats, container, false);
        playerName = view.findViewById(R.id.play_name);
        playerNumber = view.findViewById(R.id.play_number);
        playerGames = view.findViewById(R.id.play_games);
        playerGoals = view.findViewById(R.id.play_goals);
        playerSaveAssist = view.findViewById(R.id.play_saveassist);
        playerMinutes = view.findViewById(R.id.play_minutes);
        playerImage = view.findViewById(R.id.play_image);
        playerRemates = view.findViewById(R.id.play_remates);
        playerFaltas = view.findViewById(R.id.play_faltas);

        goles = view.findViewById(R.id.Goals);
        paradas = view.findViewById(R.id.SaveAssist);
        games = view.findViewById(R.id.Games);
        minutes = view.findViewById(R.id.Minutes);
        remates = view.findViewById(R.id.Remates);
        faltas = view.findViewById(R.id.Faltas);

        mStorage = FirebaseStorage.getInstance();
        mDatabaseReference = FirebaseDatabase.getInstance().getReference();

        // nocturno defaults to an empty string when the preference was never saved. In that case
        // the switch below is skipped and plantel is never assigned.
        prefs = getContext().getSharedPreferences("Preferencias", Context.MODE_PRIVATE);
        nocturno = prefs.getString("nocturno","");

        // The host activity's intent must carry an extras bundle with a "clavePlayer" string. That
        // string is used as the child key of the player under the squad node.
        claveKey = getActivity().getIntent().getExtras().getString("clavePlayer");
        Typeface numberRMPlayer23 = ResourcesCompat.getFont(getContext(), R.font.rmnumbers23);

        // The day/night preference selects which squad node is read
        if(!TextUtils.isEmpty(nocturno)){
            // Both cases set the same default labels and number font. They differ only in the node
            // name stored in plantel.
            switch (nocturno){
                case "dia":
                    goles.setText("Goles");
                    paradas.setText("Asistencias");
                    minutes.setText("Minutos Jugados");
                    remates.setText("Remates");
                    faltas.setText("Faltas Recibidas");
                    plantel = "players";
                    playerNumber.setTypeface(numberRMPlayer23);
                    break;
                case "noche":
                    goles.setText("Goles");
                    paradas.setText("Asistencias");
                    minutes.setText("Minutos Jugados");
                    remates.setText("Remates");
                    faltas.setText("Faltas Recibidas");
                    plantel = "vplayers";
                    playerNumber.setTypeface(numberRMPlayer23);
                    break;
            }
        }
        bindDataToFields();
        return view;
    }

    private void bindDataToFields() {
        ValueEventListener playerListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // The guard maps the player's own child to Player. Every key read below must exist
                // under the player, because each value is converted with toString.
                if (dataSnapshot.child(plantel).child(claveKey).getValue(Player.class) != null){
                    // Firebase returns whole numbers as Long, so toString still yields readable
                    // text. For example, a stored 12 shows as "12".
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

                    // playerPoster2 is used as the image URL, and an empty link loads no image. fit()
                    // scales the image to the ImageView's size once that view has been laid out. The
                    // view's context stays valid after the sheet is closed.
                    Picasso.with(playerImage.getContext()).load(Camiseta.isEmpty() ? null : Camiseta).fit().into(playerImage);

                    // Goalkeepers get their own stat labels
                    if(nocturno.equals("dia")) {
                        // Only runs in day mode. For "Portero" four labels change: Goals shows
                        // "Goles recibidos" and Faltas shows "Partidos Titular", for example. Any
                        // other position, including "portero" in lower case, restores the
                        // defaults. The minutes label is left as set in onCreateView either way.
                        switch (Posicion) {
                            case "Portero":
                                goles.setText("Goles recibidos");
                                paradas.setText("Paradas");
                                remates.setText("P. Imbatido");
                                faltas.setText("Partidos Titular");
                                break;
                            default:
                                goles.setText("Goles");
                                paradas.setText("Asistencias");
                                remates.setText("Remates");
                                faltas.setText("Faltas Recibidas");
                                break;
                        }
                    }
                }
            }
            // A failed or denied read leaves every view with the text from the layout and the
            // default labels, and nothing is reported.
            @Override
            public void onCancelled(DatabaseError databaseError) {}
        };
        // The listener is attached to the database root, so the whole tree is downloaded once and
        // the player is found with child(plantel).child(claveKey). The listener is removed after
        // that single delivery, so later edits do not refresh the sheet.
        mDatabaseReference.addListenerForSingleValueEvent(playerListener);
    }

    /**
     * Gives the dialog a content view freshly inflated from bottom_sheet_stats with no parent
     * view.
     */
    @Override
    public void setupDialog(Dialog dialog, int style) {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.bottom_sheet_stats, null);
        dialog.setContentView(contentView);
    }
}

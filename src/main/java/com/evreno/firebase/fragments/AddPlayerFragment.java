/*
 * Collects a new player's details from a form of text fields, five position radio buttons and a
 * rating bar, and writes them as one Player record to the Firebase Realtime Database. onCreateView
 * binds the views, sets the base URLs and gets the database root, and registers both buttons, so
 * onClick can only run after it. The preview button loads a photo built from a base URL and the
 * logo field. The submit button resolves the position, checks name and logo, and hands the form
 * text to myNewPlayer, which pushes the record under "players". It then hides the keyboard and
 * leaves the screen.
 */
package com.evreno.firebase.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.Toast;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.evreno.firebase.R;
import com.evreno.firebase.models.Player;
import com.squareup.picasso.Picasso;

/**
 * A simple {@link Fragment} subclass.
 */
public class AddPlayerFragment extends Fragment implements View.OnClickListener {

    /**
     * Text inputs bound in onCreateView; their contents are read only when a button is clicked, so
     * nothing typed is held in the fragment until then.
     */
    private TextInputEditText playerName, playerShirt, playerLogo, playerLogo2, playerNumber, playerPlace, playerBirth,
            playerWeight, playerHeight, playerVideo, playerFrase, playerHist;
    /**
     * The seven Tit and Num inputs are passed as pairs, TitN then NumN, followed by the statistics
     * inputs.
     */
    private TextInputEditText playerTit1, playerTit2, playerTit3, playerTit4, playerTit5, playerTit6, playerTit7, playerNum1,
            playerNum2, playerNum3, playerNum4, playerNum5, playerNum6, playerNum7, playerGames, playerGoals, playerSaveAssist,
            playerMinutes, playerRemates, playerFaltas;
    private RatingBar mRatingBar;
    private ImageView playerImage;
    private Button bSubmit, bPreview;
    private RadioButton radPor, radDef, radMed, radDel, radEnt;
    /**
     * Base URLs assigned in onCreateView; urlFotos is the prefix for the preview image address.
     */
    private String urlFotos, urlFotos2;
    /**
     * Starts empty and is overwritten only when a radio button is checked at submit, so with none
     * checked it keeps its earlier value within this fragment instance.
     */
    private String playerPos = "";
    /**
     * Set to "0" before each save, so every new record starts with zero likes, stored as text.
     */
    private String playerLikes;

    /**
     * Database root obtained in onCreateView; myNewPlayer writes beneath it.
     */
    private DatabaseReference mDatabaseReference;

    public AddPlayerFragment() {
        // Required empty public constructor
    }

    /**
     * Looks up every view by id and caches it in a field, then registers this fragment as the
     * click listener for the two buttons only, so onClick sees just those two ids.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        super.onCreate(savedInstanceState);

        View rootView = inflater.inflate(R.layout.player_fragment, container, false);
        playerName = rootView.findViewById(R.id.tiet_player_name);
        playerShirt = rootView.findViewById(R.id.tiet_player_shirt);
        playerLogo = rootView.findViewById(R.id.tiet_player_logo);
        playerLogo2 = rootView.findViewById(R.id.tiet_player_logo2);
        playerNumber = rootView.findViewById(R.id.tiet_player_number);
        playerPlace = rootView.findViewById(R.id.tiet_player_place);
        playerBirth = rootView.findViewById(R.id.tiet_player_birth);
        playerWeight = rootView.findViewById(R.id.tiet_player_weight);
        playerHeight = rootView.findViewById(R.id.tiet_player_height);
        playerVideo = rootView.findViewById(R.id.tiet_player_video);
        playerTit1 = rootView.findViewById(R.id.tiet_playerTit1);
        playerTit2 = rootView.findViewById(R.id.tiet_playerTit2);
        playerTit3 = rootView.findViewById(R.id.tiet_playerTit3);
        playerTit4 = rootView.findViewById(R.id.tiet_playerTit4);
        playerTit5 = rootView.findViewById(R.id.tiet_playerTit5);
        playerTit6 = rootView.findViewById(R.id.tiet_playerTit6);
        playerTit7 = rootView.findViewById(R.id.tiet_playerTit7);
        playerNum1 = rootView.findViewById(R.id.tiet_playerNum1);
        playerNum2 = rootView.findViewById(R.id.tiet_playerNum2);
        playerNum3 = rootView.findViewById(R.id.tiet_playerNum3);
        playerNum4 = rootView.findViewById(R.id.tiet_playerNum4);
        playerNum5 = rootView.findViewById(R.id.tiet_playerNum5);
        playerNum6 = rootView.findViewById(R.id.tiet_playerNum6);
        playerNum7 = rootView.findViewById(R.id.tiet_playerNum7);
        playerGames = rootView.findViewById(R.id.tiet_playerGames);
        playerGoals = rootView.findViewById(R.id.tiet_playerGoals);
        playerSaveAssist = rootView.findViewById(R.id.tiet_playerSaveAssist);
        playerMinutes = rootView.findViewById(R.id.tiet_playerMinutes);
        playerFrase = rootView.findViewById(R.id.tiet_player_frase);
        playerHist = rootView.findViewById(R.id.tiet_player_hist);
        playerImage = rootView.findViewById(R.id.tiet_player_logo_preview);
        radPor = rootView.findViewById(R.id.radPor);
        radDef = rootView.findViewById(R.id.radDef);
        radMed = rootView.findViewById(R.id.radMed);
        radDel = rootView.findViewById(R.id.radDel);
        radEnt = rootView.findViewById(R.id.radEnt);
        mRatingBar = rootView.findViewById(R.id.rating_bar);
        bSubmit = rootView.findViewById(R.id.b_submit);
        bPreview = rootView.findViewById(R.id.b_preview);

        urlFotos = "https://www.realmadrid.com/img/vertical_380px/";

        urlFotos2 = "https://photos.example/img/";

        // getReference() with no path points at the database root, so child("players") later
        // resolves to the top-level players node.
        mDatabaseReference = FirebaseDatabase.getInstance().getReference();

        bSubmit.setOnClickListener(this);
        bPreview.setOnClickListener(this);

        return rootView;
    }

    /**
     * Dispatches on the clicked view's id; any other id matches no case and does nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.b_preview:
                // The logo field holds only the file name. For example, "abc" becomes the base URL
                // followed by "abc.jpg". An empty field loads nothing.
                String urlFoto = urlFotos + playerLogo.getText().toString() + ".jpg";
                if (playerLogo.getText().toString().length() > 0) {
                    // Picasso loads the image asynchronously; fit() waits until the ImageView has
                    // been measured, then scales the image to its size.
                    Picasso.with(getContext())
                            .load(urlFoto)
                            .fit()
                            .into(playerImage);
                }
                break;
            case R.id.b_submit:
                // Only the first checked button in this order is used: Portero, Defensa, Medio,
                // Delantero, Técnico. With none checked, the position stays empty.
                if (radPor.isChecked()) {
                    playerPos = "Portero";
                } else if (radDef.isChecked()) {
                    playerPos = "Defensa";
                } else if (radMed.isChecked()) {
                    playerPos = "Medio";
                } else if (radDel.isChecked()) {
                    playerPos = "Delantero";
                } else if (radEnt.isChecked()) {
                    playerPos = "Técnico";
                }

                // Both name and logo need non-whitespace text; the else-if chain below reports
                // only the first missing one, the name before the logo.
                if(!isEmpty(playerName) && !isEmpty(playerLogo)) {
                    urlFotos = urlFotos + playerLogo.getText().toString();
                    playerLikes = "0";
                    // Name, shirt, number, position, likes and all title, count and statistic
                    // values are trimmed; logo, logo2, place, birth, weight, height, video, frase
                    // and hist are passed as typed. The rating is the RatingBar's float, for
                    // example 3.5 for three and a half stars.
                    myNewPlayer(playerName.getText().toString().trim(), playerShirt.getText().toString().trim(),
                            playerLogo.getText().toString(), playerLogo2.getText().toString(), mRatingBar.getRating(),
                            playerNumber.getText().toString().trim(), playerPos.trim(), playerPlace.getText().toString(),
                            playerBirth.getText().toString(), playerWeight.getText().toString(), playerHeight.getText().toString(),
                            playerVideo.getText().toString(), playerFrase.getText().toString(), playerHist.getText().toString(),
                            playerLikes.trim(), playerTit1.getText().toString().trim(), playerNum1.getText().toString().trim(),
                            playerTit2.getText().toString().trim(), playerNum2.getText().toString().trim(),
                            playerTit3.getText().toString().trim(), playerNum3.getText().toString().trim(),
                            playerTit4.getText().toString().trim(), playerNum4.getText().toString().trim(),
                            playerTit5.getText().toString().trim(), playerNum5.getText().toString().trim(),
                            playerTit6.getText().toString().trim(), playerNum6.getText().toString().trim(),
                            playerTit7.getText().toString().trim(), playerNum7.getText().toString().trim(),
                            playerGames.getText().toString().trim(), playerGoals.getText().toString().trim(),
                            playerSaveAssist.getText().toString().trim(), playerMinutes.getText().toString().trim(),
                            // these two fields are never bound to a view
                            playerRemates != null ? playerRemates.getText().toString().trim() : "",
                            playerFaltas != null ? playerFaltas.getText().toString().trim() : "");
                }else if(isEmpty(playerName)){
                    Toast.makeText(getContext(),
                            "El nombre del jugador no puede estar vacío",
                            Toast.LENGTH_SHORT)
                            .show();
                }else if(isEmpty(playerLogo)){
                    Toast.makeText(getContext(),
                            "Por favor especifica la url de la foto",
                            Toast.LENGTH_SHORT)
                            .show();
                }
                // Runs after every submit click, whether or not a record was saved.
                InputMethodManager imm =
                        (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(playerLogo.getWindowToken(), 0);
                // The keyboard is hidden, and the screen is left only once the player is saved.
                if (!isEmpty(playerName) && !isEmpty(playerLogo)) {
                    // setValue was issued before this and runs asynchronously in the Firebase
                    // client, so leaving the screen does not wait for the write.
                    getActivity().onBackPressed();
                }
                break;
        }
    }

    /**
     * Wraps the 35 values in a Player and writes it. All but the rating are Strings, so the order
     * here must match the Player constructor: a swapped pair would still compile but store values
     * under the wrong fields.
     */
    private void myNewPlayer(String playerName, String playerShirt, String playerPoster, String playerPoster2, float playerRating,
                             String playerNumber, String playerPos, String playerPlace, String playerBirth, String playerWeight,
                             String playerHeight, String playerVideo, String playerFrase, String playerHist, String playerLikes,
                             String playerTit1, String playerNum1, String playerTit2, String playerNum2, String playerTit3,
                             String playerNum3, String playerTit4, String playerNum4, String playerTit5, String playerNum5,
                             String playerTit6, String playerNum6, String playerTit7, String playerNum7, String playerGames,
                             String playerGoals, String playerSaveAssist, String playerMinutes, String playerRemates,
                             String playerFaltas) {
        Player newPlayer = new Player(playerName, playerShirt, playerPoster, playerPoster2, playerRating, playerNumber, playerPos,
                playerPlace, playerBirth, playerWeight, playerHeight, playerVideo, playerFrase, playerHist, playerLikes,
                playerTit1, playerNum1, playerTit2, playerNum2, playerTit3, playerNum3, playerTit4, playerNum4, playerTit5,
                playerNum5, playerTit6, playerNum6, playerTit7, playerNum7, playerGames, playerGoals, playerSaveAssist,
                playerMinutes, playerRemates, playerFaltas);

        // push() creates a child with a new unique key, so each submit adds a record instead of
        // replacing one; setValue then writes the whole object under that key.
        mDatabaseReference.child("players").push().setValue(newPlayer);
    }

    /**
     * Treats whitespace-only input as empty: "  " trims to length 0 and returns true, while " a "
     * trims to "a" and returns false.
     */
    private boolean isEmpty(TextInputEditText etText) {
        return etText.getText().toString().trim().length() <= 0;
    }

}

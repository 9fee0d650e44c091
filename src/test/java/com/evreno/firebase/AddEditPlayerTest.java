/*
 * Drives the player add, edit and profile screens under Robolectric and checks both the widgets
 * and the records and image files each action leaves behind. Every test starts from
 * Screens.reset() and signs in through Screens.user with an account and a mode. The tests show
 * that "dia" works on the players node and "noche" on vplayers. A test types into fields by id,
 * clicks buttons and calls Screens.idle() before reading records back by path. Some flows are
 * delegated to TeamsTest and ProfileTest helpers so that other teams can share them.
 */
package com.evreno.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.evreno.firebase.activities.AddPlayerActivity;
import com.evreno.firebase.activities.EditDeletePlayerActivity;
import com.evreno.firebase.activities.MainActivity;
import com.evreno.firebase.activities.PorterosActivity;
import com.evreno.firebase.activities.ProfileActivity;
import com.evreno.firebase.activities.RMAppActivity;
import com.evreno.firebase.models.Player;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AddEditPlayerTest {

    @Before
    public void setUp() {
        Screens.reset();
    }

    /**
     * Sets the text directly, so watchers see only the final value; the id must name a TextView or
     * the cast throws.
     */
    private static void type(Activity screen, int id, String value) {
        ((TextView) screen.findViewById(id)).setText(value);
    }

    /**
     * Uploaded image URLs are read as URIs and only their path is kept, so the result is true only
     * while a regular file exists at that path.
     */
    private static boolean storedFileExists(String url) {
        return new File(Uri.parse(url).getPath()).isFile();
    }

    /**
     * Two uploads fill two separate photo slots, and submit then writes every form field plus both
     * URLs as one record.
     */
    @Test
    public void addUploadsTwoPhotosAndPushesTheWholeRecord() {
        Screens.user("owner@example.com", "dia");
        AddPlayerActivity add = Robolectric.setupActivity(AddPlayerActivity.class);

        Screens.upload(add, "front");
        assertEquals(100, ((ProgressBar) add.findViewById(R.id.progress_bar)).getProgress());
        String first = Screens.text(add, R.id.tv_player_logo);
        assertTrue(storedFileExists(first));
        // After the first upload the first preview is hidden and the second is shown, which is how
        // the form moves on to the second photo.
        assertEquals(View.GONE, add.findViewById(R.id.tiet_player_logo_preview).getVisibility());
        assertEquals(View.VISIBLE, add.findViewById(R.id.tiet_player_logo_preview2).getVisibility());
        Screens.upload(add, "turn");
        String second = Screens.text(add, R.id.tv_player_logo2);
        assertTrue(storedFileExists(second));
        assertNotEquals(first, second);

        // The padded name checks trimming: " Vinicius " must be saved as "Vinicius".
        type(add, R.id.tiet_player_name, " Vinicius ");
        type(add, R.id.tiet_player_number, "7");
        type(add, R.id.tiet_player_birth, "12/07/2000");
        type(add, R.id.tiet_playerTit1, "Liga de Espa\u00f1a");
        type(add, R.id.tiet_playerFaltas, "9");
        ((Spinner) add.findViewById(R.id.spinnerPos)).setSelection(3);
        ((RatingBar) add.findViewById(R.id.rating_bar)).setRating(4.5f);
        // Idling after the spinner change lets any posted selection callback run before submit, so
        // position 3 is what gets saved.
        Screens.idle();
        add.findViewById(R.id.b_submit).performClick();
        Screens.idle();
        assertTrue(add.isFinishing());

        Map<?, ?> squad = Screens.read(Map.class, "players");
        assertEquals(1, squad.size());
        Player saved = Screens.read(Player.class, "players/" + squad.keySet().iterator().next());
        assertEquals("Vinicius", saved.playerName);
        assertEquals("7", saved.playerNumber);
        // Spinner position 3 maps to "Delantero" here; the edit test below shows position 2 is
        // "Medio" and position 4 is "Técnico".
        assertEquals("Delantero", saved.playerPos);
        assertEquals("12/07/2000", saved.playerBirth);
        assertEquals("Liga de Espa\u00f1a", saved.playerTit1);
        assertEquals("9", saved.playerFaltas);
        // Fields never typed in are still saved: history as an empty string and likes as "0".
        assertEquals("", saved.playerHist);
        assertEquals("0", saved.playerLikes);
        assertEquals(4.5f, saved.playerRating, 0.001f);
        assertEquals(first, saved.playerPoster);
        assertEquals(second, saved.playerPoster2);
    }

    /**
     * Two separate guards stop submit: a name that trims to empty, and an upload still running.
     */
    @Test
    public void emptyNameOrARunningUploadKeepsTheFormOpenAndWritesNothing() {
        Screens.user("owner@example.com", "noche");
        AddPlayerActivity add = Robolectric.setupActivity(AddPlayerActivity.class);
        type(add, R.id.tiet_player_name, "   ");
        add.findViewById(R.id.b_submit).performClick();
        Screens.idle();
        assertEquals("El nombre del jugador no puede estar vac\u00edo", ShadowToast.getTextOfLatestToast());
        // The night account writes under vplayers, so that node must still be absent after the
        // rejected submit.
        assertNull(Screens.read(Map.class, "vplayers"));
        assertFalse(add.isFinishing());

        type(add, R.id.tiet_player_name, "Sin");
        add.findViewById(R.id.b_select).performClick();
        Screens.pick(add, Screens.image("front"));
        add.findViewById(R.id.b_upload).performClick();
        // Submit is pressed straight after starting the upload, with no idle between, so it hits
        // the running-upload guard.
        add.findViewById(R.id.b_submit).performClick();
        assertEquals("Subida en progreso", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        assertNull(Screens.read(Map.class, "vplayers"));
        // The second press followed by idle does save; the saved poster must resolve to a real
        // file, so the record carries the uploaded URL.
        add.findViewById(R.id.b_submit).performClick();
        Screens.idle();
        assertTrue(add.isFinishing());
        Map<?, ?> squad = Screens.read(Map.class, "vplayers");
        assertTrue(storedFileExists(Screens.read(Player.class, "vplayers/" + squad.keySet().iterator().next()).playerPoster));
    }

    @Test
    public void playerWithoutPhotosShowsInTheGridsOpensAndIsDeleted() {
        Screens.user("fan@example.com", "dia");
        Screens.push("players", TeamsTest.withoutPhotos("Sin"));
        MainActivity squad = Robolectric.setupActivity(MainActivity.class);
        Screens.idle();
        // A record without photos must still count as one item in both the main grid and the
        // keepers grid.
        assertEquals(1, ((RecyclerView) squad.findViewById(R.id.my_recycler_view)).getAdapter().getItemCount());
        PorterosActivity keepers = Robolectric.setupActivity(PorterosActivity.class);
        Screens.idle();
        assertEquals(1, ((RecyclerView) keepers.findViewById(R.id.my_recycler_view)).getAdapter().getItemCount());

        // Resetting between the halves keeps the record pushed above out of the shared flow that
        // follows.
        Screens.reset();
        Screens.user("owner@example.com", "dia");
        // The shared flow receives the add, list and profile screen classes, the node name and the
        // admin account, so it can run unchanged for other teams.
        TeamsTest.withoutPhotosAddedShownAndDeleted(AddPlayerActivity.class, RMAppActivity.class, ProfileActivity.class, "players", "admin@players.example");
    }

    @Test
    public void profileAndEditorOutliveADeletedPlayerAndTheClosedStripStopsListening() {
        Screens.user("admin@players.example", "dia");
        TeamsTest.profileOutlivesItsPlayerAndClosedStripStops(ProfileActivity.class, RMAppActivity.class, "players");
        // Opening the editor for a key with no record leaves the name field empty instead of
        // failing.
        EditDeletePlayerActivity editor = ProfileTest.open(EditDeletePlayerActivity.class, "-borrado");
        assertEquals("", Screens.text(editor, R.id.tiet_player_name));
    }

    @Test
    public void editorReplacesPhotosTwiceAndIsUnlockedWhenADeleteFails() {
        Screens.user("admin@players.example", "dia");
        TeamsTest.editorReplacesPhotosTwiceAndSurvivesAFailedDelete(EditDeletePlayerActivity.class, "players");
    }

    @Test
    public void uploadWithNothingPickedOrAnUnreadableImageSaysSo() {
        Screens.user("owner@example.com", "dia");
        AddPlayerActivity add = Robolectric.setupActivity(AddPlayerActivity.class);
        // With nothing picked, upload only shows a toast.
        add.findViewById(R.id.b_upload).performClick();
        assertEquals("Ning\u00fan archivo seleccionado", ShadowToast.getTextOfLatestToast());

        add.findViewById(R.id.b_select).performClick();
        // A file URI that does not exist makes the upload fail: the toast names the file and the
        // logo URL field stays empty.
        Screens.pick(add, Uri.parse("file:///nowhere/missing.png"));
        add.findViewById(R.id.b_upload).performClick();
        Screens.idle();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("missing.png"));
        assertEquals("", Screens.text(add, R.id.tv_player_logo));
    }

    @Test
    public void editLoadsTheRecordAndSubmitWritesItBack() {
        Screens.user("admin@players.example", "dia");
        String key = Screens.push("players", Screens.player("Modric", "Medio", "10"));
        // The loaded values 2400 minutes and rating 3.5 are what Screens.player fills in besides
        // the given name, position and number.
        EditDeletePlayerActivity edit = ProfileTest.open(EditDeletePlayerActivity.class, key);
        assertEquals("Modric", Screens.text(edit, R.id.tiet_player_name));
        assertEquals("2400", Screens.text(edit, R.id.tiet_playerMinutes));
        assertEquals(2, ((Spinner) edit.findViewById(R.id.spinnerPos)).getSelectedItemPosition());
        assertEquals(3.5f, ((RatingBar) edit.findViewById(R.id.rating_bar)).getRating(), 0.01f);

        type(edit, R.id.tiet_player_name, "Luka Modric");
        type(edit, R.id.tiet_playerGoals, "13");
        ((Spinner) edit.findViewById(R.id.spinnerPos)).setSelection(4);
        Screens.idle();
        edit.findViewById(R.id.b_submit).performClick();
        Screens.idle();
        assertTrue(edit.isFinishing());
        Player saved = Screens.read(Player.class, "players/" + key);
        assertEquals("Luka Modric", saved.playerName);
        assertEquals("13", saved.playerGoals);
        assertEquals("T\u00e9cnico", saved.playerPos);
        // A field not touched in the form keeps its loaded value through the write-back.
        assertEquals("Champions League", saved.playerTit1);
    }

    @Test
    public void deleteImagesThenTwoUploadsReplaceAndSaveThem() {
        Screens.user("admin@players.example", "dia");
        Player modric = Screens.photographed("Modric", "Medio", "10");
        String key = Screens.push("players", modric);
        EditDeletePlayerActivity edit = ProfileTest.open(EditDeletePlayerActivity.class, key);

        // Confirming image deletion removes both stored files, shows the select button again and
        // disables submit.
        edit.findViewById(R.id.b_delete).performClick();
        Screens.confirm();
        assertFalse(storedFileExists(modric.playerPoster));
        assertFalse(storedFileExists(modric.playerPoster2));
        assertEquals(View.VISIBLE, edit.findViewById(R.id.b_select).getVisibility());
        assertFalse(edit.findViewById(R.id.b_submit).isEnabled());

        Screens.upload(edit, "new-front");
        Screens.upload(edit, "new-turn");
        // After both uploads, submit is enabled again and the record already holds the new URLs,
        // although submit was never clicked.
        assertTrue(edit.findViewById(R.id.b_submit).isEnabled());
        Player saved = Screens.read(Player.class, "players/" + key);
        assertEquals(Screens.text(edit, R.id.tv_player_logo), saved.playerPoster);
        assertEquals(Screens.text(edit, R.id.tv_player_logo2), saved.playerPoster2);
        assertTrue(storedFileExists(saved.playerPoster));
        assertTrue(storedFileExists(saved.playerPoster2));
        assertNotEquals(saved.playerPoster, saved.playerPoster2);
    }

    @Test
    public void noInDeleteImagesKeepsThePhotosAndLeavesTheEditorUsable() {
        Screens.user("admin@players.example", "dia");
        Player modric = Screens.photographed("Modric", "Medio", "10");
        String key = Screens.push("players", modric);
        EditDeletePlayerActivity edit = ProfileTest.open(EditDeletePlayerActivity.class, key);
        type(edit, R.id.tiet_player_number, "19");

        edit.findViewById(R.id.b_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Screens.idle();
        assertTrue(storedFileExists(modric.playerPoster));
        assertTrue(storedFileExists(modric.playerPoster2));
        // Back finishes the editor, yet submit stays enabled and still writes the typed number
        // "19".
        edit.onBackPressed();
        assertTrue(edit.isFinishing());
        assertTrue(edit.findViewById(R.id.b_submit).isEnabled());
        edit.findViewById(R.id.b_submit).performClick();
        Screens.idle();
        assertEquals("19", Screens.read(Player.class, "players/" + key).playerNumber);
    }

    @Test
    public void profileDeleteRemovesTheRecordAndItsPhotos() {
        Screens.user("admin@players.example", "dia");
        Player modric = Screens.photographed("Modric", "Medio", "10");
        String key = Screens.push("players", modric);
        // A second player is pushed so the grid opened after the delete must still show exactly
        // one item.
        Screens.push("players", Screens.player("Kroos", "Medio", "8"));
        ProfileActivity profile = ProfileTest.open(ProfileActivity.class, key);

        shadowOf(profile).clickMenuItem(R.id.item_delete);
        Screens.confirm();
        assertTrue(profile.isFinishing());
        assertNull(Screens.read(Player.class, "players/" + key));
        assertFalse(storedFileExists(modric.playerPoster));
        assertFalse(storedFileExists(modric.playerPoster2));

        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        Screens.idle();
        RecyclerView grid = main.findViewById(R.id.my_recycler_view);
        assertEquals(1, grid.getAdapter().getItemCount());
    }

    @Test
    public void profileEditIsForTheAdminOnly() {
        Screens.user("fan@example.com", "dia");
        String key = Screens.push("players", Screens.player("Modric", "Medio", "10"));
        ProfileActivity profile = ProfileTest.open(ProfileActivity.class, key);
        shadowOf(profile).clickMenuItem(R.id.item_edit);
        // A null from Screens.nextStarted() means the edit item started nothing for the non-admin
        // account.
        assertNull(Screens.nextStarted());

        Screens.user("admin@players.example", "dia");
        ProfileActivity admin = ProfileTest.open(ProfileActivity.class, key);
        shadowOf(admin).clickMenuItem(R.id.item_edit);
        Intent edit = Screens.nextStarted();
        assertEquals(EditDeletePlayerActivity.class.getName(), edit.getComponent().getClassName());
        // The editor receives the record key in the "clavePlayer" extra.
        assertEquals(key, edit.getStringExtra("clavePlayer"));
    }
}

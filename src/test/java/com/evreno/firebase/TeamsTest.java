/*
 * Runs the same scenarios for two team sections that keep players under their own node, "girls"
 * and "basket". The scenarios are: a strip that fills a panel and opens that team's profile, a
 * profile with a stats sheet and delete, and add and edit forms with photo uploads. They also
 * cover records without photos, a profile that outlives its deleted record, and an editor that
 * replaces photos. Each scenario is a static helper taking screen classes and a node name, and
 * each test picks the user and day/night mode and calls it. Helpers drive screens through Screens
 * and ProfileTest.open and read results back by database path.
 */
package com.evreno.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.evreno.firebase.activities.AddBasketActivity;
import com.evreno.firebase.activities.AddGirlsActivity;
import com.evreno.firebase.activities.EditDeleteBasketActivity;
import com.evreno.firebase.activities.EditDeleteGirlActivity;
import com.evreno.firebase.activities.ProfileBskActivity;
import com.evreno.firebase.activities.ProfileFemActivity;
import com.evreno.firebase.activities.RMBskActivity;
import com.evreno.firebase.activities.RMFemActivity;
import com.evreno.firebase.models.Player;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TeamsTest {

    @Before
    public void setUp() {
        Screens.reset();
    }

    /**
     * The decor view lets the View overload of Screens.text search the whole window.
     */
    private static View root(Activity screen) {
        return screen.getWindow().getDecorView();
    }

    /** Opens a team strip, checks the first record's panel, taps the second and opens its profile. */
    private static void stripThenProfile(Class<? extends Activity> strip, Class<?> profile, String node) {
        // The first pushed record must fill the panel on start. Tapping index 1 must move the
        // panel to the second, whose key the profile button then passes on.
        Screens.push(node, Screens.player("Alba", "Base", "4"));
        String second = Screens.push(node, Screens.player("Lucia", "Alero", "9"));
        Activity team = Robolectric.buildActivity(strip).setup().get();
        Screens.idle();
        assertEquals("Alba", Screens.text(root(team), R.id.play_name));
        Screens.tap((RecyclerView) team.findViewById(R.id.new_recycler_view), 1);
        assertEquals("Lucia", Screens.text(root(team), R.id.play_name));
        assertEquals("9", Screens.text(root(team), R.id.player_number));
        assertEquals("Alero", Screens.text(root(team), R.id.player_position));
        team.findViewById(R.id.imageProfile).performClick();
        Intent opened = Screens.nextStarted();
        assertEquals(profile.getName(), opened.getComponent().getClassName());
        assertEquals(second, opened.getStringExtra("clavePlayer"));
    }

    /** Opens a profile, its stats sheet, then deletes the record and its two stored photos. */
    private static DialogFragment profileSheetThenDelete(Class<? extends AppCompatActivity> screen, String node) {
        // Photos are stored first, so the poster fields hold download URLs. The checks after
        // delete read them as file paths and expect both files gone, so deleting a record must
        // also remove its photos.
        Player player = Screens.photographed("Lucia", "Alero", "9");
        String key = Screens.push(node, player);
        AppCompatActivity profile = ProfileTest.open(screen, key);
        assertEquals("Lucia", Screens.text(root(profile), R.id.userName));
        assertEquals("9", Screens.text(root(profile), R.id.dorsalNumber));
        // The sheet opened from estadampli must show the same record's name and the default 12
        // goals.
        DialogFragment sheet = Screens.sheet(profile, R.id.estadampli, "BSDialog");
        assertEquals("Lucia", Screens.text(sheet.getView(), R.id.play_name));
        assertEquals("12", Screens.text(sheet.getView(), R.id.play_goals));

        shadowOf(profile).clickMenuItem(R.id.item_delete);
        Screens.confirm();
        // After confirming, reading the record's path must give null.
        assertNull(Screens.read(Player.class, node + "/" + key));
        assertFalse(new File(Uri.parse(player.playerPoster).getPath()).exists());
        assertFalse(new File(Uri.parse(player.playerPoster2).getPath()).exists());
        // The sheet is returned so callers can check team-specific labels on it.
        return sheet;
    }

    /** Adds a record through an add screen, then edits it through its edit screen. */
    private static void addThenEdit(Class<? extends Activity> add, Class<? extends Activity> edit, String node) {
        Activity form = Robolectric.setupActivity(add);
        // Two uploads fill the front and second photo in that order, each through the select, pick
        // and upload steps.
        Screens.upload(form, "front");
        Screens.upload(form, "turn");
        ((TextView) form.findViewById(R.id.tiet_player_name)).setText("Nueva");
        ((TextView) form.findViewById(R.id.tiet_player_number)).setText("11");
        ((Spinner) form.findViewById(R.id.spinnerPos)).setSelection(3);
        // Spinner index 3 is expected to be saved as "Alero"; idling lets the selection take
        // effect before submit.
        Screens.idle();
        form.findViewById(R.id.b_submit).performClick();
        Screens.idle();
        // Reading the whole node as a Map gives push keys to records. Exactly one key means the
        // form added one record, and that key is used for the edit screen.
        Map<?, ?> team = Screens.read(Map.class, node);
        assertEquals(1, team.size());
        String key = (String) team.keySet().iterator().next();
        assertEquals("Alero", Screens.read(Player.class, node + "/" + key).playerPos);

        // The edit screen must preload the name and spinner position from the record. Only the
        // number changes, and the read-back checks that it saved as "12" under the same key.
        Activity editor = ProfileTest.open(edit, key);
        assertEquals("Nueva", Screens.text(root(editor), R.id.tiet_player_name));
        assertEquals(3, ((Spinner) editor.findViewById(R.id.spinnerPos)).getSelectedItemPosition());
        ((TextView) editor.findViewById(R.id.tiet_player_number)).setText("12");
        editor.findViewById(R.id.b_submit).performClick();
        Screens.idle();
        assertEquals("12", Screens.read(Player.class, node + "/" + key).playerNumber);
    }

    @Test
    public void womensStripOpensTheWomensProfile() {
        Screens.user("admin@mail.example", "dia");
        stripThenProfile(RMFemActivity.class, ProfileFemActivity.class, "girls");
    }

    @Test
    public void womensProfileSheetAndDelete() {
        Screens.user("admin@mail.example", "dia");
        profileSheetThenDelete(ProfileFemActivity.class, "girls");
    }

    @Test
    public void womenAddedAndEditedAtNightStayInTheWomensNode() {
        // Night mode must not move women's records: after add and edit, "basket" stays empty and
        // the women's strip shows the new record.
        Screens.user("admin@mail.example", "noche");
        addThenEdit(AddGirlsActivity.class, EditDeleteGirlActivity.class, "girls");
        assertNull(Screens.read(Map.class, "basket"));
        RMFemActivity team = Robolectric.buildActivity(RMFemActivity.class).setup().get();
        Screens.idle();
        assertEquals("Nueva", Screens.text(root(team), R.id.play_name));
    }

    @Test
    public void womensProfileEditOpensTheWomensEditor() {
        Screens.user("admin@mail.example", "noche");
        String key = Screens.push("girls", Screens.player("Lucia", "Alero", "9"));
        ProfileFemActivity profile = ProfileTest.open(ProfileFemActivity.class, key);
        // The edit menu item must start the women's editor. Its intent is reused as-is to build
        // the editor, so the key it carries must be enough to load the name.
        shadowOf(profile).clickMenuItem(R.id.item_edit);
        Intent edit = Screens.nextStarted();
        assertEquals(EditDeleteGirlActivity.class.getName(), edit.getComponent().getClassName());
        EditDeleteGirlActivity editor = Robolectric.buildActivity(EditDeleteGirlActivity.class, edit).setup().get();
        Screens.idle();
        assertEquals("Lucia", Screens.text(root(editor), R.id.tiet_player_name));
    }

    @Test
    public void basketballStripOpensTheBasketballProfile() {
        Screens.user("owner@mail.example", "dia");
        stripThenProfile(RMBskActivity.class, ProfileBskActivity.class, "basket");
    }

    @Test
    public void basketballProfileSheetAndDelete() {
        Screens.user("admin@mail.example", "dia");
        DialogFragment sheet = profileSheetThenDelete(ProfileBskActivity.class, "basket");
        // The basketball sheet labels the Goals row as points in day mode too.
        assertEquals("Puntos", Screens.text(sheet.getView(), R.id.Goals));
    }

    @Test
    public void basketballSheetAtNightLabelsAssistsOnce() {
        Screens.user("admin@mail.example", "noche");
        String key = Screens.push("basket", Screens.player("Lucia", "Alero", "9"));
        ProfileBskActivity profile = ProfileTest.open(ProfileBskActivity.class, key);
        View sheet = Screens.sheet(profile, R.id.estadampli, "BSDialog").getView();
        // At night the basketball sheet shows assists under the Minutes row and minutes played
        // under the Remates row.
        assertEquals("Asistencias", Screens.text(sheet, R.id.Minutes));
        assertEquals("Min. Jugados", Screens.text(sheet, R.id.Remates));
    }

    @Test
    public void basketballAddedAndEdited() {
        Screens.user("owner@mail.example", "dia");
        addThenEdit(AddBasketActivity.class, EditDeleteBasketActivity.class, "basket");
    }

    /** A player with no photos and stats, as the add screen saves one with no uploads. */
    static Player withoutPhotos(String name) {
        Player player = Screens.player(name, "Portero", "4");
        player.playerPoster = "";
        player.playerPoster2 = "";
        return player;
    }

    /** An empty name keeps the add form open; a player without photos shows, opens and deletes. */
    static void withoutPhotosAddedShownAndDeleted(Class<? extends Activity> add, Class<? extends Activity> strip,
                                                  Class<? extends AppCompatActivity> screen, String node, String admin) {
        Activity form = Robolectric.setupActivity(add);
        // Submitting with an empty name must leave the form open. Once a name is set, submit must
        // save and finish even with no photo uploaded, and the saved second photo field is empty.
        form.findViewById(R.id.b_submit).performClick();
        assertFalse(form.isFinishing());
        ((TextView) form.findViewById(R.id.tiet_player_name)).setText("Sin");
        form.findViewById(R.id.b_submit).performClick();
        Screens.idle();
        assertTrue(form.isFinishing());
        assertEquals("", ((Player) Screens.read(Player.class, node + "/" + Screens.read(Map.class, node).keySet().iterator().next())).playerPoster2);

        // Reset clears the preferences too, so the user is stored again, with the admin argument,
        // before the record without photos is pushed.
        Screens.reset();
        Screens.user(admin, "dia");
        String key = Screens.push(node, withoutPhotos("Sin"));
        Activity team = Robolectric.buildActivity(strip).setup().get();
        Screens.idle();
        assertEquals("Sin", Screens.text(root(team), R.id.play_name));
        // The profile, its sheet and delete must all work with empty photo fields, and delete must
        // still remove the record.
        AppCompatActivity profile = ProfileTest.open(screen, key);
        assertEquals("Sin", Screens.text(Screens.sheet(profile, R.id.estadampli, "BSDialog").getView(), R.id.play_name));
        shadowOf(profile).clickMenuItem(R.id.item_delete);
        Screens.confirm();
        assertNull(Screens.read(Player.class, node + "/" + key));
    }

    /** A profile whose player is deleted elsewhere survives a resume; a closed strip stops listening. */
    static void profileOutlivesItsPlayerAndClosedStripStops(Class<? extends Activity> screen, Class<? extends Activity> strip, String node) {
        String key = Screens.push(node, Screens.player("Sin", "Base", "4"));
        ActivityController<? extends Activity> profile = Robolectric.buildActivity(screen,
                new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("clavePlayer", key)).setup();
        Screens.idle();
        // Another record is pushed and then the open record is removed, so the data changes under
        // the profile. After pause and resume, it must still show the last loaded name.
        Screens.push(node, Screens.player("Otra", "Base", "5"));
        FirebaseDatabase.getInstance().getReference().child(node + "/" + key).removeValue();
        profile.pause().resume();
        Screens.idle();
        assertEquals("Sin", Screens.text(root(profile.get()), R.id.userName));

        ActivityController<? extends Activity> team = Robolectric.buildActivity(strip).setup();
        RecyclerView list = team.get().findViewById(R.id.new_recycler_view);
        // The count is taken while the strip is alive; after destroy, a new record must not reach
        // its adapter.
        int shown = list.getAdapter().getItemCount();
        team.pause().stop().destroy();
        Screens.push(node, Screens.player("Nueva", "Base", "6"));
        assertEquals(shown, list.getAdapter().getItemCount());
    }

    /** Replaces both photos twice, the second time from the front photo again; a failed delete unlocks the form. */
    static void editorReplacesPhotosTwiceAndSurvivesAFailedDelete(Class<? extends Activity> edit, String node) {
        String key = Screens.push(node, Screens.photographed("Lucia", "Alero", "9"));
        Activity editor = ProfileTest.open(edit, key);
        // Each round deletes the current photos with confirmation and uploads new front and second
        // photos, so the second round starts from photos this editor uploaded.
        for (int round = 0; round < 2; round++) {
            editor.findViewById(R.id.b_delete).performClick();
            Screens.confirm();
            Screens.upload(editor, "front");
            Screens.upload(editor, "turn");
        }
        Player saved = Screens.read(Player.class, node + "/" + key);
        assertFalse(saved.playerPoster.isEmpty());
        assertFalse(saved.playerPoster2.isEmpty());

        // Removing the second photo file on disk makes the next delete meet a missing file. After
        // confirming, the submit button must be enabled again, and back must still finish the
        // editor.
        new File(Uri.parse(saved.playerPoster2).getPath()).delete();
        editor.findViewById(R.id.b_delete).performClick();
        Screens.confirm();
        assertTrue(editor.findViewById(R.id.b_submit).isEnabled());
        editor.onBackPressed();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void basketballPlayerWithoutPhotosIsAddedAfterANameFixShownAndDeleted() {
        Screens.user("owner@mail.example", "dia");
        // The add form runs as the owner user stored here, while the second half of the helper
        // runs as the admin passed in.
        withoutPhotosAddedShownAndDeleted(AddBasketActivity.class, RMBskActivity.class, ProfileBskActivity.class, "basket", "admin@mail.example");
    }

    @Test
    public void basketballProfileOutlivesItsDeletedPlayerAndTheClosedStripStopsListening() {
        Screens.user("admin@mail.example", "dia");
        profileOutlivesItsPlayerAndClosedStripStops(ProfileBskActivity.class, RMBskActivity.class, "basket");
    }

    @Test
    public void basketballEditorReplacesPhotosTwiceAndIsUnlockedWhenADeleteFails() {
        Screens.user("admin@mail.example", "dia");
        editorReplacesPhotosTwiceAndSurvivesAFailedDelete(EditDeleteBasketActivity.class, "basket");
    }

    @Test
    public void womanWithoutPhotosIsAddedAfterANameFixShownAndDeleted() {
        Screens.user("admin@mail.example", "dia");
        withoutPhotosAddedShownAndDeleted(AddGirlsActivity.class, RMFemActivity.class, ProfileFemActivity.class, "girls", "admin@mail.example");
    }

    @Test
    public void womensProfileOutlivesItsDeletedPlayerAndTheClosedStripStopsListening() {
        Screens.user("admin@mail.example", "dia");
        profileOutlivesItsPlayerAndClosedStripStops(ProfileFemActivity.class, RMFemActivity.class, "girls");
    }

    @Test
    public void womensEditorReplacesPhotosTwiceAndIsUnlockedWhenADeleteFails() {
        Screens.user("admin@mail.example", "dia");
        editorReplacesPhotosTwiceAndSurvivesAFailedDelete(EditDeleteGirlActivity.class, "girls");
    }
}

/*
 * Covers screens outside the player flows: the settings night switch, the procession list, the
 * bottom-sheet stats screen, the version screen and AddPlayerFragment hosted in it. Every test
 * starts from Screens.reset(). Procession entries are pushed under "procesion/<name>", and the
 * list screen receives that name through the "hermandad" extra.
 */
package com.evreno.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import com.evreno.firebase.activities.BottomSheetActivity;
import com.evreno.firebase.activities.DirectoActivity;
import com.evreno.firebase.activities.MainActivity;
import com.evreno.firebase.activities.SettingsActivity;
import com.evreno.firebase.activities.ToastActivity;
import com.evreno.firebase.fragments.AddPlayerFragment;
import com.evreno.firebase.models.Hermandad;
import com.evreno.firebase.models.Player;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {

    @Before
    public void setUp() {
        Screens.reset();
    }

    @Test
    public void settingsSwitchShowsStoresAndAppliesTheMode() {
        Screens.user("fan@example.com", "noche");
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
        Switch night = settings.findViewById(R.id.switch1);
        // The switch starts checked because both the stored mode and the default night mode are
        // night.
        assertTrue(night.isChecked());
        night.setChecked(false);
        assertEquals("dia", Screens.prefs().getString("nocturno", null));
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());

        night.setChecked(true);
        assertEquals("noche", Screens.prefs().getString("nocturno", null));
        Screens.push("players", Screens.player("Modric", "Medio", "10"));
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        Screens.idle();
        // Once back in night mode, the main grid reads vplayers, so the pushed players record is
        // not shown and the empty-state view is.
        assertEquals(0, ((RecyclerView) main.findViewById(R.id.my_recycler_view)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.no_players).getVisibility());
    }

    /**
     * Builds the list with its extra through the full setup, then idles so the entries have
     * arrived.
     */
    private static DirectoActivity directo(String hermandad) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DirectoActivity.class).putExtra("hermandad", hermandad);
        DirectoActivity list = Robolectric.buildActivity(DirectoActivity.class, intent).setup().get();
        Screens.idle();
        return list;
    }

    @Test
    public void processionListIsNumberedAndSharedByTheAdmin() {
        Screens.user("admin@mail.example", "dia");
        String amor = Screens.push("procesion/Triana", new Hermandad("Amor"));
        Screens.push("procesion/Triana", new Hermandad("Esperanza"));
        DirectoActivity list = directo("Triana");

        // The title keeps two leading spaces, the toolbar logo is the drawable for this
        // procession, and the subtitle shows the last pushed entry with three leading spaces.
        assertEquals("  Triana", list.getSupportActionBar().getTitle());
        assertEquals(R.drawable.triana, shadowOf(((Toolbar) list.findViewById(R.id.toolbar)).getLogo()).getCreatedFromResId());
        assertEquals("   Esperanza", list.getSupportActionBar().getSubtitle());
        RecyclerView entries = list.findViewById(R.id.my_recycler_view);
        assertEquals(2, entries.getAdapter().getItemCount());
        Screens.tap(entries, 1);
        View second = entries.getLayoutManager().findViewByPosition(1);
        // Rows are numbered from 1, so the second entry shows "2".
        assertEquals("2", Screens.text(second, R.id.march_number));
        assertEquals("Esperanza", Screens.text(second, R.id.march_name));
        assertEquals(View.GONE, list.findViewById(R.id.no_scores).getVisibility());

        list.findViewById(R.id.fabPrint).performClick();
        Intent share = Screens.nextStarted();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text zero-pads numbers to two digits, for example "01 Amor".
        assertEquals("Triana\n\n01 Amor\n02 Esperanza\n", share.getStringExtra(Intent.EXTRA_TEXT));

        // Removing an entry straight in the database must renumber the share text, so "Esperanza"
        // becomes "01".
        FirebaseDatabase.getInstance().getReference().child("procesion/Triana/" + amor).removeValue();
        Screens.idle();
        list.findViewById(R.id.fabPrint).performClick();
        assertEquals("Triana\n\n01 Esperanza\n", Screens.nextStarted().getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void closedProcessionListStopsListening() {
        Screens.user("fan@example.com", "dia");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DirectoActivity.class).putExtra("hermandad", "Cautivo");
        ActivityController<DirectoActivity> controller = Robolectric.buildActivity(DirectoActivity.class, intent).setup();
        // After destroy, later pushes must not reach the screen, so the subtitle stays null and
        // the list stays empty.
        controller.pause().stop().destroy();
        Screens.push("procesion/Cautivo", new Hermandad("Amor"));
        Screens.idle();
        assertNull(controller.get().getSupportActionBar().getSubtitle());
        assertEquals(0, ((RecyclerView) controller.get().findViewById(R.id.my_recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void missingProcessionShowsNoScoresAndNoShareForOthers() {
        Screens.user("fan@example.com", "dia");
        // A procession with no node shows the empty-scores view, and a non-admin account gets no
        // share button.
        DirectoActivity list = directo("Aguas");
        assertEquals(View.VISIBLE, list.findViewById(R.id.no_scores).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.fabPrint).getVisibility());
    }

    @Test
    public void bottomSheetScreenShowsTheStatsThreeWays() {
        Screens.user("fan@example.com", "dia");
        String key = Screens.push("players", Screens.player("Modric", "Medio", "10"));
        BottomSheetActivity screen = ProfileTest.open(BottomSheetActivity.class, key);

        // Two buttons show DialogFragments found by the tags "BSDialog" and "TAG"; the middle
        // button shows a plain dialog instead.
        DialogFragment first = Screens.sheet(screen, R.id.botonuno, "BSDialog");
        assertTrue(first.getDialog().isShowing());
        assertEquals("Modric", Screens.text(first.getView(), R.id.play_name));

        screen.findViewById(R.id.botondos).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.play_games) != null);

        DialogFragment third = Screens.sheet(screen, R.id.botontres, "TAG");
        // "30" games is the value Screens.player fills in for every record it builds.
        assertEquals("30", Screens.text(third.getView(), R.id.play_games));
    }

    @Test
    public void toastScreenShowsTheVersion() {
        ToastActivity toast = Robolectric.setupActivity(ToastActivity.class);
        assertTrue(shadowOf(toast).getContentView().isShown());
    }

    @Test
    public void addPlayerFragmentAddsAPlayerAndGoesBack() {
        Screens.user("owner@example.com", "dia");
        ToastActivity host = Robolectric.setupActivity(ToastActivity.class);
        AddPlayerFragment form = new AddPlayerFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, form).commitNow();
        View root = form.getView();
        ((TextView) root.findViewById(R.id.tiet_player_name)).setText("Valverde");
        ((TextView) root.findViewById(R.id.tiet_player_logo)).setText("valverde");
        ((TextView) root.findViewById(R.id.tiet_player_number)).setText("8");
        ((RadioButton) root.findViewById(R.id.radMed)).setChecked(true);
        // The preview button is clicked before submit in the flow that must save.
        root.findViewById(R.id.b_preview).performClick();
        root.findViewById(R.id.b_submit).performClick();
        Screens.idle();

        assertTrue(host.isFinishing());
        Map<?, ?> squad = Screens.read(Map.class, "players");
        Player saved = Screens.read(Player.class, "players/" + squad.keySet().iterator().next());
        assertEquals("Valverde", saved.playerName);
        assertEquals("Medio", saved.playerPos);
        // The poster is saved as the typed logo text itself, and the checked radMed button gives
        // "Medio".
        assertEquals("valverde", saved.playerPoster);
        assertEquals("0", saved.playerLikes);

        // The reset leaves the second run's save as the only record under players.
        Screens.reset();
        ToastActivity again = Robolectric.setupActivity(ToastActivity.class);
        form = new AddPlayerFragment();
        again.getSupportFragmentManager().beginTransaction().add(android.R.id.content, form).commitNow();
        root = form.getView();
        ((TextView) root.findViewById(R.id.tiet_player_name)).setText("Sin");
        root.findViewById(R.id.b_submit).performClick();
        // Submit with a name but empty logo text neither saves nor finishes the host.
        assertFalse(again.isFinishing());
        ((TextView) root.findViewById(R.id.tiet_player_logo)).setText("sin");
        root.findViewById(R.id.b_submit).performClick();
        Screens.idle();
        assertTrue(again.isFinishing());
        squad = Screens.read(Map.class, "players");
        // When no position radio button is checked, the position is saved as an empty string.
        assertEquals("", Screens.read(Player.class, "players/" + squad.keySet().iterator().next()).playerPos);
    }
}

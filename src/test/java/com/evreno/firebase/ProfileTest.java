/*
 * Checks the screens that show and edit one football player opened by push key. ProfileActivity
 * fills details, the best-title badge, the video button and the stats block from the record. It
 * hides blocks the record leaves empty, labels stats by position and shows a bottom sheet with
 * more stats. StatsActivity edits and saves the six stat fields. The open helper is reused by
 * PositionsTest and TeamsTest for any screen that loads its record from the "clavePlayer" extra,
 * and expected values come from the defaults of Screens.player.
 */
package com.evreno.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evreno.firebase.activities.ProfileActivity;
import com.evreno.firebase.activities.StatsActivity;
import com.evreno.firebase.models.Player;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Before
    public void setUp() {
        Screens.reset();
    }

    /**
     * Builds the screen with the key in the "clavePlayer" extra and idles once, so the screen's
     * database read has delivered before the caller asserts on it.
     */
    static <T extends Activity> T open(Class<T> screen, String key) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), screen).putExtra("clavePlayer", key);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        Screens.idle();
        return activity;
    }

    @Test
    public void profileShowsEveryDetailTitleVideoAndStats() {
        Screens.user("fan@example.com", "dia");
        Player modric = Screens.player("Modric", "Medio", "10");
        // The play button's visibility follows this field here; the next test leaves it at its
        // default and expects the button gone.
        modric.playerVideo = "file:///videos/modric.mp4";
        String key = Screens.push("players", modric);
        ProfileActivity profile = open(ProfileActivity.class, key);
        View root = profile.getWindow().getDecorView();

        assertEquals("Modric", Screens.text(root, R.id.userName));
        assertEquals("Modric shirt", Screens.text(root, R.id.userShirt));
        assertEquals("10", Screens.text(root, R.id.dorsalNumber));
        assertEquals("Medio", Screens.text(root, R.id.playerPosition));
        assertEquals("Madrid", Screens.text(root, R.id.playerBirthPlace));
        assertEquals("15/08/2000", Screens.text(root, R.id.playerBirthday));
        assertEquals("Frase", Screens.text(root, R.id.textPlayerFrase));
        assertEquals("Champions League", Screens.text(root, R.id.playerTit1));
        assertEquals("30", Screens.text(root, R.id.playerGames));
        assertEquals("Goles", Screens.text(root, R.id.Goals));
        // The first title given by Screens.player selects the champions drawable for the badge,
        // checked by the resource id the drawable was created from.
        assertEquals(R.drawable.champions, shadowOf(((ImageView) root.findViewById(R.id.bestTitle)).getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, root.findViewById(R.id.imagePlay).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.Titles).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.textNoStats).getVisibility());

        // Pressing play must reveal the video view.
        root.findViewById(R.id.imagePlay).performClick();
        assertEquals(View.VISIBLE, root.findViewById(R.id.videoView).getVisibility());
    }

    @Test
    public void keeperWithoutVideoStatsOrTitlesHidesThoseBlocks() {
        Screens.user("fan@example.com", "dia");
        Player keeper = Screens.player("Courtois", "Portero", "1");
        // Empty games and first title make the profile show the no-stats text and hide the games
        // field, the more-stats button (estadampli) and both title views.
        keeper.playerGames = "";
        keeper.playerTit1 = "";
        String key = Screens.push("players", keeper);
        View root = open(ProfileActivity.class, key).getWindow().getDecorView();
        // A Portero record gets keeper labels: goals conceded and saves, instead of goals and
        // assists.
        assertEquals("Goles recibidos", Screens.text(root, R.id.Goals));
        assertEquals("Paradas", Screens.text(root, R.id.SaveAssist));
        assertEquals(View.GONE, root.findViewById(R.id.imagePlay).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.textNoStats).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.playerGames).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.estadampli).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.Titles).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.bestTitle).getVisibility());
    }

    @Test
    public void moreStatsShowsTheSheetWithLabelsByPosition() {
        Screens.user("fan@example.com", "dia");
        String key = Screens.push("players", Screens.player("Courtois", "Portero", "1"));
        ProfileActivity profile = open(ProfileActivity.class, key);
        // estadampli opens the sheet under the tag "BSDialog"; its values are Screens.player's
        // default 30 games, 12 goals, 40 shots and 7 fouls.
        DialogFragment sheet = Screens.sheet(profile, R.id.estadampli, "BSDialog");
        assertTrue(sheet.getDialog().isShowing());
        View body = sheet.getView();
        assertEquals("Courtois", Screens.text(body, R.id.play_name));
        assertEquals("1", Screens.text(body, R.id.play_number));
        assertEquals("30", Screens.text(body, R.id.play_games));
        assertEquals("12", Screens.text(body, R.id.play_goals));
        assertEquals("40", Screens.text(body, R.id.play_remates));
        assertEquals("7", Screens.text(body, R.id.play_faltas));
        // For a keeper the sheet relabels three rows: Goals, Remates and Faltas take the keeper
        // wording below.
        assertEquals("Goles recibidos", Screens.text(body, R.id.Goals));
        assertEquals("P. Imbatido", Screens.text(body, R.id.Remates));
        assertEquals("Partidos Titular", Screens.text(body, R.id.Faltas));
    }

    @Test
    public void statsEditorSavesTheSixStats() {
        Screens.user("admin@mail.example", "dia");
        String key = Screens.push("players", Screens.player("Modric", "Medio", "10"));
        StatsActivity stats = open(StatsActivity.class, key);
        // The editor starts read-only, showing the saved stats and the player's name as the action
        // bar subtitle.
        assertEquals("30", Screens.text(stats.getWindow().getDecorView(), R.id.playerGames));
        assertEquals("Modric", ((AppCompatActivity) stats).getSupportActionBar().getSubtitle());

        shadowOf(stats).clickMenuItem(R.id.item_edit);
        assertEquals(View.VISIBLE, stats.findViewById(R.id.tiet_playerGames).getVisibility());
        // Edit fields in save order: games, goals, saves/assists, minutes, shots, fouls. They get
        // 100 to 105, so fouls (index 5) must save as "105" into playerFaltas, and minutes (index
        // 3) must show "103".
        int[] fields = {R.id.tiet_playerGames, R.id.tiet_playerGoals, R.id.tiet_playerSaveAssist,
                R.id.tiet_playerMinutes, R.id.tiet_playerShots, R.id.tiet_playerFouls};
        for (int i = 0; i < fields.length; i++) {
            ((TextView) stats.findViewById(fields[i])).setText(String.valueOf(100 + i));
        }
        // The floating button saves. Idling lets the write finish and the screen reload before the
        // record is read back and the edit fields are checked as hidden again.
        stats.findViewById(R.id.fabEdit).performClick();
        Screens.idle();

        Player saved = Screens.read(Player.class, "players/" + key);
        assertEquals("100", saved.playerGames);
        assertEquals("105", saved.playerFaltas);
        assertEquals("103", Screens.text(stats.getWindow().getDecorView(), R.id.playerMinutes));
        assertEquals(View.GONE, stats.findViewById(R.id.tiet_playerGames).getVisibility());
    }
}

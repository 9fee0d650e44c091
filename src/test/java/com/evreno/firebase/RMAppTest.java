/*
 * Checks RMAppActivity, which lists players from one database node and shows the first record in a
 * detail panel. The panel switches to any tapped card, with age computed from the birth date and
 * stats labelled by position. The profile button then opens ProfileActivity with the panel's
 * record key. The "nocturno" preference picks the node: with "noche" the strip reads "vplayers"
 * and uses basketball labels.
 */
package com.evreno.firebase;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evreno.firebase.activities.ProfileActivity;
import com.evreno.firebase.activities.RMAppActivity;
import com.evreno.firebase.models.Player;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class RMAppTest {

    @Before
    public void setUp() {
        Screens.reset();
    }

    /** dd/MM/yyyy of the day that is {@code days} from today, {@code years} years back. */
    static String birth(int years, int days) {
        // The day is moved by days first and then back by years, using the default calendar and
        // locale.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        day.add(Calendar.YEAR, -years);
        return new SimpleDateFormat("dd/MM/yyyy").format(day.getTime());
    }

    private Activity open(Class<? extends Activity> screen) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        Screens.idle();
        return activity;
    }

    @Test
    public void stripFillsThePanelWithTheFirstThenTheTappedPlayer() {
        Screens.user("fan@example.com", "dia");
        Player keeper = Screens.player("Courtois", "Portero", "1");
        // Born exactly 30 years before today, so the birthday counts as reached and the age shown
        // must be 30.
        keeper.playerBirth = birth(30, 0);
        Screens.push("players", keeper);
        Player midfielder = Screens.player("Modric", "Medio", "10");
        // Born 38 years back from tomorrow, so the 38th birthday is one day away and the age shown
        // must be 37.
        midfielder.playerBirth = birth(38, 1);
        String second = Screens.push("players", midfielder);
        Activity strip = open(RMAppActivity.class);

        RecyclerView list = strip.findViewById(R.id.new_recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
        // Before any tap the panel shows the first pushed record, a keeper, hence the keeper
        // labels.
        assertEquals("Courtois", Screens.text(strip, R.id.play_name));
        assertEquals("30", Screens.text(strip, R.id.player_age));
        assertEquals("Goles recibidos", Screens.text(strip, R.id.Goals));
        assertEquals("Paradas", Screens.text(strip, R.id.SaveAssist));

        // After tapping index 1, the card shows Screens.player's second argument (name plus "
        // shirt"). The panel shows the plain name, weight, height and six default stats, with
        // outfield labels.
        Screens.tap(list, 1);
        assertEquals("Modric shirt", ((TextView) list.getLayoutManager().findViewByPosition(1).findViewById(R.id.player_name)).getText().toString());
        assertEquals("Modric", Screens.text(strip, R.id.play_name));
        assertEquals("10", Screens.text(strip, R.id.player_number));
        assertEquals("Medio", Screens.text(strip, R.id.player_position));
        assertEquals("80", Screens.text(strip, R.id.player_weight));
        assertEquals("1.85", Screens.text(strip, R.id.player_height));
        assertEquals("37", Screens.text(strip, R.id.player_age));
        assertEquals("30", Screens.text(strip, R.id.play_games2));
        assertEquals("12", Screens.text(strip, R.id.play_goals2));
        assertEquals("5", Screens.text(strip, R.id.play_saveassist2));
        assertEquals("2400", Screens.text(strip, R.id.play_minutes2));
        assertEquals("40", Screens.text(strip, R.id.play_remates2));
        assertEquals("7", Screens.text(strip, R.id.play_faltas2));
        assertEquals("Goles", Screens.text(strip, R.id.Goals));
        assertEquals("Asistencias", Screens.text(strip, R.id.SaveAssist));
        assertEquals("Remates", Screens.text(strip, R.id.Remates));

        // The profile button follows the panel: it must pass the tapped second record's key, not
        // the first one's.
        strip.findViewById(R.id.imageProfile).performClick();
        Intent profile = Screens.nextStarted();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(second, profile.getStringExtra("clavePlayer"));
    }

    @Test
    public void nightShowsTheNightSquadWithBasketballLabels() {
        Screens.user("fan@example.com", "noche");
        // A record is also stored in "players", so showing the "vplayers" record proves the night
        // setting switched the node.
        Screens.push("players", Screens.player("Modric", "Medio", "10"));
        Screens.push("vplayers", Screens.player("Leyenda", "Portero", "5"));
        Activity strip = open(RMAppActivity.class);
        assertEquals("Leyenda", Screens.text(strip, R.id.play_name));
        assertEquals("Puntos", Screens.text(strip, R.id.Goals));
        assertEquals("Rebotes Tot.", Screens.text(strip, R.id.SaveAssist));
        assertEquals(View.VISIBLE, strip.findViewById(R.id.imageProfile).getVisibility());
    }
}

package com.evreno.firebase;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evreno.firebase.activities.ProfileActivity;
import com.evreno.firebase.activities.RMAppActivity;
import com.evreno.firebase.models.Player;

import org.junit.After;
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

    @After
    public void tearDown() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** dd/MM/yyyy of the day that is {@code days} from today, {@code years} years back. */
    static String birth(int years, int days) {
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
        keeper.playerBirth = birth(30, 0);
        Screens.push("players", keeper);
        Player midfielder = Screens.player("Modric", "Medio", "10");
        midfielder.playerBirth = birth(38, 1);
        String second = Screens.push("players", midfielder);
        Activity strip = open(RMAppActivity.class);

        RecyclerView list = strip.findViewById(R.id.new_recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Courtois", text(strip, R.id.play_name));
        assertEquals("30", text(strip, R.id.player_age));
        assertEquals("Goles recibidos", text(strip, R.id.Goals));
        assertEquals("Paradas", text(strip, R.id.SaveAssist));

        Screens.tap(list, 1);
        assertEquals("Modric shirt", ((TextView) list.getLayoutManager().findViewByPosition(1).findViewById(R.id.player_name)).getText().toString());
        assertEquals("Modric", text(strip, R.id.play_name));
        assertEquals("10", text(strip, R.id.player_number));
        assertEquals("Medio", text(strip, R.id.player_position));
        assertEquals("80", text(strip, R.id.player_weight));
        assertEquals("1.85", text(strip, R.id.player_height));
        assertEquals("37", text(strip, R.id.player_age));
        assertEquals("30", text(strip, R.id.play_games2));
        assertEquals("12", text(strip, R.id.play_goals2));
        assertEquals("5", text(strip, R.id.play_saveassist2));
        assertEquals("2400", text(strip, R.id.play_minutes2));
        assertEquals("40", text(strip, R.id.play_remates2));
        assertEquals("7", text(strip, R.id.play_faltas2));
        assertEquals("Goles", text(strip, R.id.Goals));
        assertEquals("Asistencias", text(strip, R.id.SaveAssist));
        assertEquals("Remates", text(strip, R.id.Remates));

        strip.findViewById(R.id.imageProfile).performClick();
        Intent profile = Screens.nextStarted();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(second, profile.getStringExtra("clavePlayer"));
    }

    @Test
    public void nightShowsTheNightSquadWithBasketballLabels() {
        Screens.user("fan@example.com", "noche");
        Screens.push("players", Screens.player("Modric", "Medio", "10"));
        Screens.push("vplayers", Screens.player("Leyenda", "Portero", "5"));
        Activity strip = open(RMAppActivity.class);
        assertEquals("Leyenda", text(strip, R.id.play_name));
        assertEquals("Puntos", text(strip, R.id.Goals));
        assertEquals("Rebotes Tot.", text(strip, R.id.SaveAssist));
        assertEquals(View.VISIBLE, strip.findViewById(R.id.imageProfile).getVisibility());
    }
}

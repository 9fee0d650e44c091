/*
 * Checks the five position list screens against a shared database. Each list is filled from the
 * "players" node by matching a record's position field. A tap on a card starts ProfileActivity
 * with that record's push key as "clavePlayer". Closing a list or the squad grid stops further
 * updates, and the menu switches screens by finishing the current one. Each test starts from
 * Screens.reset and stores a user before building any screen, and it calls Screens.idle after
 * setup so queued database callbacks reach the adapters.
 */
package com.evreno.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evreno.firebase.activities.DefensasActivity;
import com.evreno.firebase.activities.DelanterosActivity;
import com.evreno.firebase.activities.MainActivity;
import com.evreno.firebase.activities.MediosActivity;
import com.evreno.firebase.activities.PorterosActivity;
import com.evreno.firebase.activities.ProfileActivity;
import com.evreno.firebase.activities.TecnicosActivity;
import com.evreno.firebase.models.Player;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PositionsTest {

    /**
     * Parallel to SCREENS by index: SCREENS[i] is expected to list exactly the records whose
     * position is POSITIONS[i], so both arrays must keep the same length and order.
     */
    private static final String[] POSITIONS = {"Portero", "Defensa", "Medio", "Delantero", "T\u00e9cnico"};
    private static final Class<?>[] SCREENS = {PorterosActivity.class, DefensasActivity.class, MediosActivity.class,
            DelanterosActivity.class, TecnicosActivity.class};

    @Before
    public void setUp() {
        Screens.reset();
    }

    @Test
    public void eachListShowsOnlyItsPositionAndOpensThatProfile() {
        Screens.user("fan@example.com", "dia");
        String[] keys = new String[POSITIONS.length];
        for (int i = 0; i < POSITIONS.length; i++) {
            // One record per position, numbered 1 to 5, so each list should hold exactly one card;
            // keys[i] keeps the push key that screen i must pass on.
            keys[i] = Screens.push("players", Screens.player("Player" + i, POSITIONS[i], String.valueOf(i + 1)));
        }
        for (int i = 0; i < SCREENS.length; i++) {
            Activity list = Robolectric.buildActivity(SCREENS[i].asSubclass(Activity.class)).setup().get();
            // Lets the list's database listener deliver the stored records before the item count
            // is read.
            Screens.idle();
            RecyclerView grid = list.findViewById(R.id.my_recycler_view);
            assertEquals(SCREENS[i].getSimpleName(), 1, grid.getAdapter().getItemCount());
            // Tapping first also measures and lays out the grid, which is what lets
            // findViewByPosition below return a card rather than null.
            Screens.tap(grid, 0);
            View card = grid.getLayoutManager().findViewByPosition(0);
            assertEquals(POSITIONS[i], ((TextView) card.findViewById(R.id.player_pos)).getText().toString());
            Intent profile = Screens.nextStarted();
            assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
            assertEquals(keys[i], profile.getStringExtra("clavePlayer"));
        }
    }

    @Test
    public void tapsOpenTheCardShownWhenAnotherRecordNamesThePositionOrOneIsDeleted() {
        for (int i = 0; i < SCREENS.length; i++) {
            Screens.reset();
            Screens.user("admin@players.example", "dia");
            // The other record takes the next position in the cycle (for i = 4 it wraps to index
            // 0, Portero), but its history text names position i, and it is pushed first. A list
            // that matched the position anywhere in the record would show it at index 0, and the
            // tap would return the wrong key.
            Player other = Screens.player("Carlo", POSITIONS[(i + 1) % POSITIONS.length], "0");
            other.playerHist = "Jug\u00f3 como " + POSITIONS[i] + " en la Roma.";
            Screens.push("players", other);
            String key = Screens.push("players", Screens.player("Luka", POSITIONS[i], "10"));
            Activity list = Robolectric.buildActivity(SCREENS[i].asSubclass(Activity.class)).setup().get();
            Screens.idle();
            Screens.tap((RecyclerView) list.findViewById(R.id.my_recycler_view), 0);
            assertEquals(SCREENS[i].getSimpleName(), key, Screens.nextStarted().getStringExtra("clavePlayer"));
        }

        Screens.reset();
        Screens.user("admin@players.example", "dia");
        // Two keepers, the first with stored photos. Tapping index 0 opens the first, and its
        // profile deletes it. The same still-open grid must then shrink to one card, and index 0
        // must map to the second key, not the deleted one.
        Screens.push("players", Screens.photographed("Iker", "Portero", "1"));
        String second = Screens.push("players", Screens.player("Keylor", "Portero", "13"));
        PorterosActivity keepers = Robolectric.setupActivity(PorterosActivity.class);
        Screens.idle();
        RecyclerView grid = keepers.findViewById(R.id.my_recycler_view);
        Screens.tap(grid, 0);
        ProfileActivity profile = ProfileTest.open(ProfileActivity.class, Screens.nextStarted().getStringExtra("clavePlayer"));
        shadowOf(profile).clickMenuItem(R.id.item_delete);
        Screens.confirm();
        assertEquals(1, grid.getAdapter().getItemCount());
        Screens.tap(grid, 0);
        assertEquals(second, Screens.nextStarted().getStringExtra("clavePlayer"));
    }

    @Test
    public void closedSquadGridAndListsStopListening() {
        Screens.user("fan@example.com", "dia");
        // The squad grid (MainActivity) is checked alongside the five lists by appending it to a
        // copy of SCREENS.
        Class<?>[] screens = Arrays.copyOf(SCREENS, SCREENS.length + 1);
        screens[SCREENS.length] = MainActivity.class;
        for (Class<?> screen : screens) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup();
            RecyclerView grid = controller.get().findViewById(R.id.my_recycler_view);
            // The count is taken while the screen is alive. After destroy, one new record per
            // position (so every list would gain one) must leave it unchanged. Records pile up
            // across iterations because nothing resets in between.
            int shown = grid.getAdapter().getItemCount();
            controller.pause().stop().destroy();
            for (String position : POSITIONS) {
                Screens.push("players", Screens.player("Nuevo", position, "30"));
            }
            assertEquals(screen.getSimpleName(), shown, grid.getAdapter().getItemCount());
        }
    }

    @Test
    public void menuMovesToAnotherPositionAndBackToTheSquad() {
        Screens.user("fan@example.com", "dia");
        Activity keepers = Robolectric.buildActivity(PorterosActivity.class).setup().get();
        // Choosing another position starts that list and finishes the current one instead of
        // stacking it.
        shadowOf(keepers).clickMenuItem(R.id.item_defensas);
        assertEquals(DefensasActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        assertTrue(keepers.isFinishing());

        Activity forwards = Robolectric.buildActivity(DelanterosActivity.class).setup().get();
        // Going back to the squad is checked only by the list finishing; the started intent is not
        // inspected.
        shadowOf(forwards).clickMenuItem(R.id.item_plantilla);
        assertTrue(forwards.isFinishing());
    }
}

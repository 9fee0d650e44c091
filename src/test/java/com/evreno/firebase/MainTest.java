/*
 * Exercises MainActivity, the squad grid with its drawer and options menu. Each test resets shared
 * state, signs in through Screens.user with an account and a day or night mode, pushes player
 * records and then calls open(). That helper runs the full setup and idles so the grid reflects
 * the pushed data. Navigation is checked by reading the next started Intent rather than running
 * the target screen.
 */
package com.evreno.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.evreno.firebase.activities.AddPlayerActivity;
import com.evreno.firebase.activities.DefensasActivity;
import com.evreno.firebase.activities.DelanterosActivity;
import com.evreno.firebase.activities.LoginActivity;
import com.evreno.firebase.activities.MainActivity;
import com.evreno.firebase.activities.MediosActivity;
import com.evreno.firebase.activities.PorterosActivity;
import com.evreno.firebase.activities.ProfileActivity;
import com.evreno.firebase.activities.RMAppActivity;
import com.evreno.firebase.activities.RMBskActivity;
import com.evreno.firebase.activities.RMFemActivity;
import com.evreno.firebase.activities.SettingsActivity;
import com.evreno.firebase.activities.TecnicosActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

    @Before
    public void setUp() {
        Screens.reset();
    }

    private MainActivity open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.idle();
        return main;
    }

    /**
     * In day mode only the players node is listed, so the vplayers record is left out and the
     * count is 2.
     */
    @Test
    public void gridShowsTheDaySquadAndATapOpensThatProfile() {
        Screens.user("fan@example.com", "dia");
        String first = Screens.push("players", Screens.player("Courtois", "Portero", "1"));
        String second = Screens.push("players", Screens.player("Modric", "Medio", "10"));
        Screens.push("vplayers", Screens.player("Leyenda", "Medio", "5"));
        MainActivity main = open();

        RecyclerView grid = main.findViewById(R.id.my_recycler_view);
        assertEquals(2, grid.getAdapter().getItemCount());
        // Tapping position 1 goes through the grid's touch handling, so the started Intent must
        // carry the key of the second pushed record.
        Screens.tap(grid, 1);
        View card = grid.getLayoutManager().findViewByPosition(1);
        assertEquals("Modric", Screens.text(card, R.id.player_name));
        assertEquals("10", Screens.text(card, R.id.player_number));
        assertEquals("Medio", Screens.text(card, R.id.player_pos));
        // A rating of 3.5 is what Screens.player fills in for every record it builds.
        assertEquals(3.5f, ((RatingBar) card.findViewById(R.id.rating_bar)).getRating(), 0.01f);
        assertEquals(View.GONE, main.findViewById(R.id.no_players).getVisibility());

        Intent profile = Screens.nextStarted();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(second, profile.getStringExtra("clavePlayer"));
        assertTrue(!first.equals(second));
    }

    /**
     * In night mode only vplayers is read, so the single item is the vplayers record.
     */
    @Test
    public void nightShowsTheOtherSquad() {
        Screens.user("fan@example.com", "noche");
        Screens.push("players", Screens.player("Modric", "Medio", "10"));
        Screens.push("vplayers", Screens.player("Leyenda", "Medio", "5"));
        MainActivity main = open();
        RecyclerView grid = main.findViewById(R.id.my_recycler_view);
        assertEquals(1, grid.getAdapter().getItemCount());
        Screens.tap(grid, 0);
        assertEquals("Leyenda", Screens.text(grid.getLayoutManager().findViewByPosition(0), R.id.player_name));
    }

    /**
     * With no players node the empty-state view shows, and the add button appears only for the
     * owner account.
     */
    @Test
    public void missingNodeShowsNoPlayersAndFabIsForTheOwnerOnly() {
        Screens.user("fan@example.com", "dia");
        MainActivity main = open();
        assertEquals(View.VISIBLE, main.findViewById(R.id.no_players).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.fab).getVisibility());

        Screens.user("owner@example.com", "dia");
        MainActivity owner = open();
        assertEquals(View.VISIBLE, owner.findViewById(R.id.fab).getVisibility());
        owner.findViewById(R.id.fab).performClick();
        assertEquals(AddPlayerActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }

    @Test
    public void drawerShowsTheUserAndOpensEachScreen() {
        Screens.user("fan@example.com", "dia");
        MainActivity main = open();
        NavigationView nav = main.findViewById(R.id.nav_view);
        assertEquals("fan@example.com", Screens.text(nav.getHeaderView(0), R.id.loginuser));

        // The two arrays pair up by index, and each drawer item must start the screen at the same
        // index.
        int[] items = {R.id.item_masculino, R.id.item_femenino, R.id.item_basket, R.id.item_configuracion};
        Class<?>[] screens = {RMAppActivity.class, RMFemActivity.class, RMBskActivity.class, SettingsActivity.class};
        for (int i = 0; i < items.length; i++) {
            nav.getMenu().performIdentifierAction(items[i], 0);
            assertEquals(screens[i].getName(), Screens.nextStarted().getComponent().getClassName());
        }
        // Privacy opens an https page through ACTION_VIEW, and the store item opens a market URI.
        nav.getMenu().performIdentifierAction(R.id.item_privacidad, 0);
        Intent page = Screens.nextStarted();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https", page.getData().getScheme());
        nav.getMenu().performIdentifierAction(R.id.item_store, 0);
        assertEquals("market", Screens.nextStarted().getData().getScheme());
    }

    @Test
    public void drawerSwitchStoresAndSwitchesNightMode() {
        Screens.user("fan@example.com", "dia");
        MainActivity main = open();
        NavigationView nav = main.findViewById(R.id.nav_view);
        // The night switch lives in the action view of a drawer menu item.
        SwitchCompat night = nav.getMenu().findItem(R.id.item_noche).getActionView().findViewById(R.id.drawer_switch);
        // Each toggle both stores "noche" or "dia" under "nocturno" and sets the app-wide default
        // night mode.
        night.setChecked(true);
        assertEquals("noche", Screens.prefs().getString("nocturno", null));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        night.setChecked(false);
        assertEquals("dia", Screens.prefs().getString("nocturno", null));
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void optionsMenuOpensPositionsVersionAndLogsOut() {
        Screens.user("fan@example.com", "dia");
        MainActivity main = open();
        int[] items = {R.id.item_porteros, R.id.item_defensas, R.id.item_medios, R.id.item_delanteros, R.id.item_tecnicos};
        Class<?>[] screens = {PorterosActivity.class, DefensasActivity.class, MediosActivity.class, DelanterosActivity.class, TecnicosActivity.class};
        for (int i = 0; i < items.length; i++) {
            shadowOf(main).clickMenuItem(items[i]);
            assertEquals(screens[i].getName(), Screens.nextStarted().getComponent().getClassName());
        }

        // The version item only shows a dialog and starts no activity.
        shadowOf(main).clickMenuItem(R.id.item_version);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        shadowOf(main).clickMenuItem(R.id.item_logout);
        Intent login = Screens.nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The flags are compared with equals, so any extra flag on the logout Intent fails the
        // test.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        // Logging out keeps the saved email; only the forget item clears it.
        assertEquals("fan@example.com", Screens.prefs().getString("email", null));
    }

    @Test
    public void forgetClearsTheSavedUserThenLogsOut() {
        Screens.user("fan@example.com", "dia");
        Screens.prefs().edit().putString("pass", "fan123").commit();
        MainActivity main = open();
        shadowOf(main).clickMenuItem(R.id.item_olvidar);
        assertEquals(LoginActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        assertNull(Screens.prefs().getString("email", null));
        // Forget removes both saved values before returning to the login screen.
        assertNull(Screens.prefs().getString("pass", null));
    }
}

/*
 * Checks the login screen. A correct pair opens MainActivity, and with the remember switch on it
 * stores the email and password under "email" and "pass", which fill the form next time. Switching
 * off keeps the email but drops the password. Wrong or empty input shows a toast and starts
 * nothing.
 */
package com.evreno.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Switch;

import com.evreno.firebase.activities.LoginActivity;
import com.evreno.firebase.activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() {
        Screens.reset();
    }

    /**
     * Sets all three inputs before clicking, so every caller fixes the switch state explicitly,
     * then idles so the click's results can be asserted.
     */
    private LoginActivity signIn(String email, String password, boolean remember) {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) login.findViewById(R.id.useremail)).setText(email);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        ((Switch) login.findViewById(R.id.switch_recordar)).setChecked(remember);
        login.findViewById(R.id.login).performClick();
        Screens.idle();
        return login;
    }

    @Test
    public void goodPairSavesItOpensTheGridAndIsFilledInNextTime() {
        signIn("fan@example.com", "fan123", true);
        Intent next = Screens.nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("fan@example.com", Screens.prefs().getString("email", null));
        assertEquals("fan123", Screens.prefs().getString("pass", null));

        LoginActivity again = Robolectric.setupActivity(LoginActivity.class);
        assertEquals("fan@example.com", ((EditText) again.findViewById(R.id.useremail)).getText().toString());
        assertEquals("fan123", ((EditText) again.findViewById(R.id.password)).getText().toString());
        assertTrue(((Switch) again.findViewById(R.id.switch_recordar)).isChecked());
    }

    @Test
    public void switchOffForgetsTheSavedPassword() {
        // Seeds a saved pair first, so the test proves a switch-off login removes an existing
        // password and does more than just skip writing one.
        Screens.prefs().edit().putString("email", "fan@example.com").putString("pass", "fan123").commit();
        signIn("fan@example.com", "fan123", false);
        assertEquals("fan@example.com", Screens.prefs().getString("email", null));
        assertNull(Screens.prefs().getString("pass", null));

        LoginActivity again = Robolectric.setupActivity(LoginActivity.class);
        // With no saved password the form opens with an empty password field and the switch off.
        assertEquals("", ((EditText) again.findViewById(R.id.password)).getText().toString());
        assertFalse(((Switch) again.findViewById(R.id.switch_recordar)).isChecked());
    }

    @Test
    public void wrongPairShowsLoginFailedAndStays() {
        LoginActivity login = signIn("fan@example.com", "wrong", true);
        assertEquals(login.getString(R.string.login_failed), ShadowToast.getTextOfLatestToast());
        assertNull(Screens.nextStarted());
        // A failed sign-in stores nothing, not even the email.
        assertNull(Screens.prefs().getString("email", null));
    }

    @Test
    public void emptyFieldShowsItsToast() {
        // An empty password alone is enough to block sign-in.
        signIn("fan@example.com", "", true);
        assertEquals("El correo o la contrase\u00f1a no pueden estar vac\u00edos.", ShadowToast.getTextOfLatestToast());
        assertNull(Screens.nextStarted());
    }
}

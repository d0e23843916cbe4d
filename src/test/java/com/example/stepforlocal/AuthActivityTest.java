/*
 * Signs in through the real sign-in screen against the stub server, once with the right password
 * and once with a wrong one. Each test checks the stored preferences, the toast and the next
 * screen.
 */
package com.example.stepforlocal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.app.stepforlocal.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AuthActivityTest extends ServerTestBase {

    /**
     * Always uses the stub user "asha"; only the password varies.
     */
    public AuthActivity signIn(String password) {
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class).setup().get();
        ((EditText) auth.findViewById(R.id.username)).setText("asha");
        ((EditText) auth.findViewById(R.id.password)).setText(password);
        auth.findViewById(R.id.signin_btn).performClick();
        return auth;
    }

    @Test
    public void acceptedSignInKeepsTokenAndOpensMainScreen() throws Exception {
        AuthActivity auth = signIn("walk123");
        // finish() runs only after the token is stored and the main screen is started, so waiting
        // for it covers both.
        waitUntil(auth::isFinishing);
        SharedPreferences login = auth.getSharedPreferences("login", Context.MODE_PRIVATE);
        assertTrue(login.getBoolean("islogin", false));
        // Proves the saved token is one the server accepts, since a stats call made with it
        // returns the message "success".
        assertEquals("success", call("GET", "/api/stats/distance_by_date", login.getString("token", ""), null)
                .getString("message"));
        // Robolectric records started intents instead of launching them; this reads the one that
        // startActivity queued.
        assertEquals(MainNavigationActivity.class.getName(),
                shadowOf(auth).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusedSignInShowsServersMessageAndStays() throws Exception {
        AuthActivity auth = signIn("wrong");
        // A refusal doesn't finish the screen, so the test waits for the toast instead.
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Invalid username or password", ShadowToast.getTextOfLatestToast());
        assertFalse(auth.isFinishing());
        // A refusal writes nothing to the "login" preferences.
        assertFalse(auth.getSharedPreferences("login", Context.MODE_PRIVATE).getBoolean("islogin", false));
    }
}

/*
 * Drives SplashActivity under Robolectric through three launch cases: a build tagged as rooted, no
 * saved sign-in, and a saved sign-in. Each test checks which screen, if any, the activity starts
 * next and whether it closes itself. Every case goes through openApp, so the assertions always see
 * the state after the splash delay.
 */
package com.example.stepforlocal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * setup() takes the activity through create, start and resume. Idling the paused main looper
     * for three seconds of virtual time then runs every main-thread task due in that window before
     * the caller asserts anything.
     */
    public SplashActivity openApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return splash;
    }

    @Test
    public void rootedDeviceIsToldAndClosed() {
        // Build.TAGS must be changed before openApp builds the activity, because "test-keys" is
        // what makes this launch take the rooted path.
        ShadowBuild.setTags("test-keys");
        SplashActivity splash = openApp();
        assertEquals("This is a rooted device", ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
        // Only the permission request was started: no screen of the app.
        for (Intent next; (next = shadowOf(splash).getNextStartedActivity()) != null; ) {
            // Each getNextStartedActivity call removes one recorded intent, so the loop checks
            // every start and ends on null. If nothing was started, the test passes on that point.
            assertNull(next.getComponent());
        }
    }

    @Test
    public void signedOutOpensSignIn() {
        SplashActivity splash = openApp();
        assertEquals(Manifest.permission.ACTIVITY_RECOGNITION,
                shadowOf(splash).getLastRequestedPermission().requestedPermissions[0]);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(AuthActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void signedInOpensMainScreen() {
        // This first instance is never set up; it only supplies an application context. commit()
        // writes "islogin" synchronously, so the fresh activity from openApp reads true when it
        // starts.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).get();
        splash.getApplicationContext().getSharedPreferences("login", Context.MODE_PRIVATE).edit()
                .putBoolean("islogin", true).commit();
        splash = openApp();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainNavigationActivity.class.getName(), next.getComponent().getClassName());
    }
}

/*
 * Checks the my-stats tab. It covers today, week, month and total figures computed from walks
 * posted to the stub server, the share intent built from the shown total, and the toast shown when
 * the server is down.
 */
package com.example.stepforlocal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.app.stepforlocal.R;

import app.steps.ui.MyStatsFragment;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyStatsFragmentTest extends ServerTestBase {
    public MainNavigationActivity main;

    public MyStatsFragment openStats() throws Exception {
        main = Robolectric.buildActivity(MainNavigationActivity.class).setup().get();
        // Tab index 1 is the stats tab.
        return (MyStatsFragment) TabFragmentTest.showTab(main, 1);
    }

    /** A walk today and one last year; 150000 steps in all show in lakhs. */
    public MyStatsFragment openStatsWithWalks() throws Exception {
        String token = signIn("ravi", "walk234");
        postWalk(token, 1000, LocalDate.now().toString());
        // Last year's walk falls outside today, the week and the month, so only the 1000-step walk
        // counts there.
        postWalk(token, 149000, LocalDate.now().minusYears(1).toString());
        MyStatsFragment stats = openStats();
        // Waits for the total to change from "0", which means the server's reply is shown.
        waitUntil(() -> !stats.totalSteps.getText().toString().equals("0"));
        return stats;
    }

    @Test
    public void figuresComeFromTheServersWalksWithLakhs() throws Exception {
        MyStatsFragment stats = openStatsWithWalks();
        assertEquals("1000", stats.todaySteps.getText().toString());
        assertEquals("1000", stats.weekSteps.getText().toString());
        assertEquals("1000", stats.monthSteps.getText().toString());
        // 1000 * 0.762 / 1000 = 0.762 km for the month.
        assertEquals("0.762", stats.monthKm.getText().toString());
        // 1000 + 149000 = 150000 steps, which is 1.5 lakh and shows as 1.5 with an L suffix.
        assertEquals("1.5L", stats.totalSteps.getText().toString());
        // 150000 * 0.762 / 1000 = 114.3 km, parsed and compared as a number within 1e-9 instead of
        // as text.
        assertEquals(114.3, Double.parseDouble(stats.totalKm.getText().toString()), 1e-9);
    }

    @Test
    public void shareSendsTheShownCount() throws Exception {
        MyStatsFragment stats = openStatsWithWalks();
        stats.getView().findViewById(R.id.sharetotal).performClick();
        // The click starts a chooser that wraps the send intent, so the text is read from its
        // EXTRA_INTENT.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share your steps", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("I walked 1.5L steps in Total, Powered by Walk Counter", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void serverErrorIsShownAsToast() throws Exception {
        signIn("ravi", "walk234");
        // The token is saved first and then the server is stopped, so the fetch fails for lack of
        // a connection and not for lack of sign-in.
        server.stop(0);
        openStats();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // Only the start of the text is checked, because the rest of the error's text can vary.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("com.android.volley.NoConnectionError"));
    }
}

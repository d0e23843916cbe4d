/*
 * Drives AddStepsActivity against the stub API server from ServerTestBase and checks what the
 * server stored. submit opens the screen with the Tea Shop item as its "model" extra, types the
 * count and clicks the button. The tests then ask the server for the signed-in user's totals.
 */
package com.example.stepforlocal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.app.stepforlocal.R;

import app.model.ShopItem;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddStepsActivityTest extends ServerTestBase {

    public AddStepsActivity submit(String steps) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddStepsActivity.class)
                .putExtra("model", new ShopItem(2, "Tea Shop", R.drawable.teastall));
        // setup() runs the lifecycle through resume, so onCreate has already found stepsInput
        // before the test writes to it.
        AddStepsActivity add = Robolectric.buildActivity(AddStepsActivity.class, intent).setup().get();
        add.stepsInput.setText(steps);
        add.findViewById(R.id.submit_btn).performClick();
        return add;
    }

    @Test
    public void enteredStepsAreStored() throws Exception {
        // Signing in first saves the token that StatsRequest sends, and also gives the test its
        // own token for the check.
        String token = signIn("asha", "walk123");
        AddStepsActivity add = submit("2500");
        // The screen finishes only on a success reply, so this waits for the full round trip.
        waitUntil(add::isFinishing);
        JSONObject stats = call("GET", "/api/stats/distance_by_date", token, null);
        assertEquals(2500, stats.getInt("totalSteps"));
        // 2500 * 0.762 / 1000 = 1.905 km, the same formula as in submit.
        assertEquals(1.905, stats.getDouble("totalDistance"), 1e-9);
    }

    @Test
    public void emptyFieldIsToldAndSendsNothing() throws Exception {
        String token = signIn("asha", "walk123");
        AddStepsActivity add = submit("");
        assertEquals("Enter the number of steps", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        // No wait is needed here, because submit returns on an empty field before any request is
        // queued.
        assertEquals(0, call("GET", "/api/stats/distance_by_date", token, null).getInt("totalSteps"));
    }
}

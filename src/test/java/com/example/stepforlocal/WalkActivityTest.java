/*
 * Runs WalkActivity for a shop item against the server that ServerTestBase provides. One test
 * feeds step-counter readings through a fake sensor, then stops, submits and reads the stored
 * totals back from the server. The other test runs with no step counter present. openWalk passes a
 * ShopItem under the "model" extra, and the activity shows that item's name.
 */
package com.example.stepforlocal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;

import com.app.stepforlocal.R;

import app.model.ShopItem;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WalkActivityTest extends ServerTestBase {

    public WalkActivity openWalk() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WalkActivity.class)
                .putExtra("model", new ShopItem(2, "Tea Shop", R.drawable.teastall));
        return Robolectric.buildActivity(WalkActivity.class, intent).setup().get();
    }

    @Test
    public void walkFromStartToTheStoredWalk() throws Exception {
        // The token is kept so the final stats call asks about the same user the walk is stored
        // for.
        String token = signIn("asha", "walk123");
        ShadowSensorManager sensors = shadowOf((SensorManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.SENSOR_SERVICE));
        // The counter must be added before openWalk so the activity's sensor lookup finds it. The
        // second test skips this and so has no step counter.
        Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        sensors.addSensor(counter);
        WalkActivity walk = openWalk();
        assertEquals("Tea Shop", walk.nameText.getText().toString());

        walk.startButton.performClick();
        String[] shown = new String[3];
        // The readings are cumulative, and the shown count is each reading minus the first one
        // after start. That gives 5000−5000=0, 5040−5000=40 and 5120−5000=120, hence "0 40 120".
        float[] readings = {5000, 5040, 5120};
        for (int i = 0; i < 3; i++) {
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(counter)
                    .setValues(new float[]{readings[i]}).build());
            // sendSensorEventToListeners calls the listeners on this thread, so the text can be
            // read straight after each event.
            shown[i] = walk.stepsText.getText().toString();
        }
        assertEquals("0 40 120", String.join(" ", shown));

        walk.stopButton.performClick();
        // hasListener(walk) shows that the activity itself was the registered listener and that
        // stop unregistered it.
        assertFalse(sensors.hasListener(walk));
        assertEquals(View.VISIBLE, walk.submitButton.getVisibility());
        assertTrue(walk.submitButton.isEnabled());
        walk.submitButton.performClick();
        // The toast checked next repeats the "Success" message that the server's add_stats answer
        // carries.
        waitUntil(walk::isFinishing);
        assertEquals("Success", ShadowToast.getTextOfLatestToast());
        JSONObject stats = call("GET", "/api/stats/distance_by_date", token, null);
        // The server sums only walks dated today for this figure, so the app must have sent the
        // current date. 0.09144 / 120 = 0.000762 is the distance per step the app posted, because
        // the server adds distances exactly as they were sent.
        assertEquals(120, stats.getInt("totalStepsToday"));
        assertEquals(0.09144, stats.getDouble("totalDistanceToday"), 1e-9);
    }

    @Test
    public void noStepCounterIsToldAndNoStepsLeaveSubmitDisabled() {
        WalkActivity walk = openWalk();
        walk.startButton.performClick();
        // No sensor was added in this test, so start only shows this toast and no listener is
        // registered.
        assertEquals("No sensor detected on this device", ShadowToast.getTextOfLatestToast());
        walk.stopButton.performClick();
        assertEquals(View.VISIBLE, walk.submitButton.getVisibility());
        // Stop still shows the submit button, but with zero steps recorded it stays disabled.
        assertFalse(walk.submitButton.isEnabled());
    }
}

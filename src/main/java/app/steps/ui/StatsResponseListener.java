/*
 * Fills MyStatsFragment's eight stat views from the stats response when its message is "success"
 * in any case. Distances show as raw double text. Each step count shows rounded when under 100000,
 * or otherwise divided by 100000 with an "L" suffix. A missing or non-numeric field stops the
 * update at that point, leaving later views unchanged, and shows the parse error as a toast if the
 * fragment still has a context.
 */
package app.steps.ui;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class StatsResponseListener implements Response.Listener<JSONObject> {
    public final MyStatsFragment fragment;

    public StatsResponseListener(MyStatsFragment myStatsFragment) {
        this.fragment = myStatsFragment;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            String message = response.getString("message");
            if (message.equalsIgnoreCase("success")) {
                Double totalDistanceToday = response.getDouble("totalDistanceToday");
                Double totalStepsToday = response.getDouble("totalStepsToday");
                // String.valueOf of a double always has a decimal part; for example, a distance of
                // 3 shows as "3.0".
                fragment.todayKm.setText(String.valueOf(totalDistanceToday));

                // counts of 100000 or more are shown in lakhs
                if (totalStepsToday >= 100000.00) {
                    // Example: 250000 steps become 2.5 and show as "2.5L". 123456 becomes 1.23456
                    // and shows every digit, since no rounding is applied in this branch.
                    totalStepsToday = totalStepsToday / 100000.00;
                    fragment.todaySteps.setText(totalStepsToday + "L");
                } else {
                    // Example: 99999.6 passes the check but rounds to 100000, so it shows as
                    // "100000" with no L.
                    fragment.todaySteps.setText(String.valueOf(Math.round(totalStepsToday)));
                }

                Double totalDistanceWeek = response.getDouble("totalDistanceWeek");
                Double totalStepsWeek = response.getDouble("totalStepsWeek");
                fragment.weekKm.setText(String.valueOf(totalDistanceWeek));

                if (totalStepsWeek >= 100000.00) {
                    totalStepsWeek = totalStepsWeek / 100000.00;
                    fragment.weekSteps.setText(totalStepsWeek + "L");
                } else {
                    fragment.weekSteps.setText(String.valueOf(Math.round(totalStepsWeek)));
                }

                Double totalDistanceMonth = response.getDouble("totalDistanceMonth");
                // The month step key is "stepsMonth", unlike the "totalSteps…" form of the other
                // three.
                Double stepsMonth = response.getDouble("stepsMonth");
                fragment.monthKm.setText(String.valueOf(totalDistanceMonth));

                if (stepsMonth >= 100000.00) {
                    stepsMonth = stepsMonth / 100000.00;
                    fragment.monthSteps.setText(stepsMonth + "L");
                } else {
                    fragment.monthSteps.setText(String.valueOf(Math.round(stepsMonth)));
                }

                Double totalDistance = response.getDouble("totalDistance");
                Double totalSteps = response.getDouble("totalSteps");
                fragment.totalKm.setText(String.valueOf(totalDistance));

                if (totalSteps >= 100000.00) {
                    totalSteps = totalSteps / 100000.00;
                    fragment.totalSteps.setText(totalSteps + "L");
                } else {
                    fragment.totalSteps.setText(String.valueOf(Math.round(totalSteps)));
                }


            }
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
            // The parse error text itself is shown as the toast.
            // A fragment that is no longer attached shows no toast.
            if (fragment.getContext() != null) {
                Toast.makeText(fragment.getContext(), jsonException.toString(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}

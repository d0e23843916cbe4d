package app.steps.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Receives errors from the events request in EventsStatsFragment. The constructor takes that
 * fragment but stores no field.
 */
public class DistrictErrorListener implements Response.ErrorListener {
    public DistrictErrorListener(EventsStatsFragment eventsStatsFragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}

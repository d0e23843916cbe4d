package app.steps.ui;

import android.view.View;

import app.model.DistrictItem;
import app.ui.list.DistrictAdapter;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Click listener that EventsStatsFragment gives to each DistrictAdapter it builds. The constructor
 * takes a JSON response listener and does not store it.
 */
public class DistrictItemListener implements DistrictAdapter.OnDistrictClickListener {
    public DistrictItemListener(Response.Listener<JSONObject> districtListener) {
    }

    @Override
    public void onItemClick(View view, int position, DistrictItem districtItem, String value) {

    }
}

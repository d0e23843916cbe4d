/*
 * Fetches every district's step total with a GET request and fills a vertical list with the
 * results. The response listener adds one DistrictItem per entry of the "Stat" array to
 * districtStats and then tells the adapter to redraw. The adapter was given that same list, so the
 * new rows appear in place.
 */
package com.example.stepforlocal;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.app.stepforlocal.R;

import app.model.DistrictItem;
import app.steps.ui.DistrictErrorListener;
import app.steps.ui.DistrictItemListener;
import app.ui.list.DistrictAdapter;

import base.BaseActivity;

import network.VolleySingleton;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists every district's total steps, largest first as the server gives them.
 */
public class AllAreaStatsActivity extends BaseActivity {
    public RecyclerView districtRecycler;
    /**
     * Shared with the adapter by reference, so rows show only after notifyDataSetChanged. Nothing
     * here clears the list, so each response adds to it.
     */
    public ArrayList<DistrictItem> districtStats = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_area_stats);
        districtRecycler = findViewById(R.id.recyclerview_district);
        districtRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                JSONArray stats = response.optJSONArray("Stat");
                // When the reply has no "Stat" array the loop adds nothing and the list stays
                // empty.
                for (int i = 0; stats != null && i < stats.length(); i++) {
                    JSONObject object = stats.optJSONObject(i);
                    // Each entry's "_id" becomes the district name and "totalSteps" its total; a
                    // missing key gives empty text instead of an exception.
                    districtStats.add(new DistrictItem(object.optString("_id"), object.optString("totalSteps")));
                }
                districtRecycler.getAdapter().notifyDataSetChanged();
            }
        };
        // The adapter is set before the request is queued, so getAdapter() in the listener has an
        // adapter to notify.
        districtRecycler.setAdapter(new DistrictAdapter(districtStats, new DistrictItemListener(listener)));
        // VolleySingleton swaps this URL's scheme and host when the api.url property is set.
        VolleySingleton.getInstance(this).addToRequestQueue(new JsonObjectRequest(Request.Method.GET,
                "https://api.walkcounter.example/api/stats/distance_by_district", null, listener,
                new DistrictErrorListener(null)));
    }
}

/*
 * The third tab, showing the events list and the first three districts from the district stats
 * response. onCreateView inflates the layout and queues the events request, whose listener fills
 * eventsList and the events recycler. It then calls loadDistrictStats, which setUserVisibleHint
 * calls again when the tab becomes visible after its view exists. Both requests use the shared
 * Volley queue, and their callbacks write into this fragment's public fields, so the views must be
 * bound before the requests are queued.
 */
package app.steps.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.DistrictItem;
import app.model.MyEventItem;
import app.ui.list.DistrictAdapter;

import com.app.stepforlocal.R;
import com.example.stepforlocal.AllAreaStatsActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.android.volley.toolbox.JsonObjectRequest;

import network.VolleySingleton;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventsStatsFragment extends Fragment {
    public StepsViewModel viewModel;
    public TextView eventsText, moreButton;
    public RecyclerView districtRecycler;
    public RecyclerView eventsRecycler;
    /**
     * Created in onCreateView and filled by EventsResponseListener.
     */
    public ArrayList<MyEventItem> eventsList;
    /**
     * Replaced on each loadDistrictStats call, and holds at most three districts.
     */
    public ArrayList<DistrictItem> districtStats;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to this fragment and records the tab's section number. The
        // number defaults to 1 without arguments; with arguments but no "section_number" key,
        // getInt gives 0.
        viewModel = new ViewModelProvider(this).get(StepsViewModel.class);
        int index = 1;
        if (this.getArguments() != null) {
            index = this.getArguments().getInt("section_number");
        }
        viewModel.setSectionNumber(index);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root_view = inflater.inflate(R.layout.fragment_area_stats, container, false);
        eventsRecycler = root_view.findViewById(R.id.recyclerview);
        eventsText = root_view.findViewById(R.id.events_txt);
        moreButton = root_view.findViewById(R.id.morebtn);
        // Stays hidden until a district response has more than three entries.
        moreButton.setVisibility(View.GONE);

        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(requireContext(), AllAreaStatsActivity.class);
                startActivity(intent);
            }
        });
        districtRecycler = root_view.findViewById(R.id.recyclerview_district);
        // Must exist before the events request is queued, because EventsResponseListener adds to
        // it.
        eventsList = new ArrayList<>();


        String eventsUrl = "https://api.walkcounter.example/api/event/view_events";
        JsonObjectRequest eventsRequest = new JsonObjectRequest(Request.Method.GET, eventsUrl, null,
                new EventsResponseListener(this), new DistrictErrorListener(this));
        VolleySingleton.getInstance(requireContext()).addToRequestQueue(eventsRequest);

        loadDistrictStats();


        return root_view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        // A tab shown before its view exists loads from onCreateView instead.
        if (visible && getView() != null)
            loadDistrictStats();
        super.setUserVisibleHint(visible);
    }

    /**
     * Requests the distance_by_district stats and shows the returned districts in
     * districtRecycler. requireContext in the callback throws if the fragment is detached by the
     * time the response arrives.
     */
    public final void loadDistrictStats() {

        districtStats = new ArrayList<>();

        String distanceUrl = "https://api.walkcounter.example/api/stats/distance_by_district";
        JsonObjectRequest distanceRequest = new JsonObjectRequest(Request.Method.GET, distanceUrl, null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                try {
                    String message = response.getString("message");
                    if (message.equalsIgnoreCase("Success")) {
                        JSONArray distanceArray = response.getJSONArray("Stat");
                        // Clears whatever list the field holds when the response arrives, which a
                        // later load may already have replaced.
                        districtStats.clear();
                        for (int i = 0; i < distanceArray.length(); i++) {
                            try {
                                JSONObject object = distanceArray.getJSONObject(i);
                                String id = object.getString("_id"); // returns dist name
                                String totalSteps = object.getString("totalSteps");

                                DistrictItem districtItem = new DistrictItem(id, totalSteps);

                                // Only indices 0 to 2 are listed. Example: with five entries,
                                // indices 3 and 4 are left out and the more button ends visible.
                                // With three or fewer entries, the last pass sets it GONE.
                                if (i <= 2) {
                                    districtStats.add(districtItem);
                                    moreButton.setVisibility(View.GONE);
                                } else {
                                    moreButton.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(requireContext(), e.toString(), Toast.LENGTH_SHORT).show();
                            }

                        }

                        // The adapter and layout manager are rebuilt on every successful load.
                        DistrictAdapter districtAdapter = new DistrictAdapter(districtStats, new DistrictItemListener(this));
                        districtRecycler.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
                        districtRecycler.setAdapter(districtAdapter);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        VolleySingleton.getInstance(requireContext()).addToRequestQueue(distanceRequest);


    }
}

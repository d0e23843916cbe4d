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

import i1.p_2;
import i1.s_2;

import j1.g_2;
import j1.l_2;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the events list and a district leaderboard, both loaded by network requests started from
 * onCreateView.
 */
public class EventsStatsFragment extends Fragment {
    public StepsViewModel viewModel;
    public TextView eventsText, moreButton;
    public RecyclerView districtRecycler;
    public RecyclerView eventsRecycler;
    public ArrayList<MyEventItem> eventsList;
    public ArrayList<DistrictItem> districtStats;

    @Override
    public void D(Bundle savedInstanceState) {
        super.D(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(StepsViewModel.class);
        int index = 1;
        if (this.i != null) {
            index = this.i.getInt("section_number");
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
                Intent intent = new Intent(m(), AllAreaStatsActivity.class);
                startActivity(intent);
            }
        });
        districtRecycler = root_view.findViewById(R.id.recyclerview_district);
        // Must exist before the events request is queued, because EventsResponseListener appends
        // to this list.
        eventsList = new ArrayList<>();


        String eventsUrl = "https://api.walkcounter.example/api/event/view_events";
        g_2 eventsRequest = new g_2(0, eventsUrl, null,
                new EventsResponseListener(this), new DistrictErrorListener(this));
        l_2.a(m()).a(eventsRequest);

        loadDistrictStats();


        return root_view;
    }

    @Override
    public void G() {
        G = true;
    }

    @Override
    public void c0(boolean visible) {
        if (visible)
            loadDistrictStats();
        super.c0(visible);
    }

    public final void loadDistrictStats() {

        // A fresh list on each load; every successful response builds a new adapter over it.
        districtStats = new ArrayList<>();

        String distanceUrl = "https://api.walkcounter.example/api/stats/distance_by_district";
        g_2 distanceRequest = new g_2(0, distanceUrl, null, new p_2.b_2<JSONObject>() {

            @Override
            public void a(JSONObject response) {
                response.toString();
                try {
                    String success = response.getString("message");
                    if (success.equalsIgnoreCase("Success")) {
                        JSONArray distanceArray = response.getJSONArray("Stat");
                        districtStats.clear();
                        for (int i = 0; i < distanceArray.length(); i++) {
                            try {
                                JSONObject object = distanceArray.getJSONObject(i);
                                String id = object.getString("_id"); // returns dist name
                                String steps_int = object.getString("totalSteps");

                                DistrictItem districtItem = new DistrictItem(id, steps_int);

                                // Only entries 0 to 2 are shown. With 5 districts, 3 rows appear
                                // and the more button ends visible; with 3 or fewer it stays
                                // hidden.
                                if (i <= 2) {
                                    districtStats.add(districtItem);
                                    moreButton.setVisibility(View.GONE);
                                } else {
                                    moreButton.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                // A bad entry is skipped with a toast, and the rest of the array
                                // is still read.
                                e.printStackTrace();
                                Toast.makeText(m(), e.toString(), Toast.LENGTH_SHORT).show();
                            }

                        }

                        // The adapter is attached only when the message is "Success"; any other
                        // message leaves the previous rows.
                        DistrictAdapter districtAdapter = new DistrictAdapter(districtStats, new DistrictItemListener(this));
                        districtRecycler.setLayoutManager(new LinearLayoutManager(m(), RecyclerView.VERTICAL, false));
                        districtRecycler.setAdapter(districtAdapter);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new p_2.a_2() {
            @Override
            public void a(s_2 error) {
            }
        });
        l_2.a(m()).a(distanceRequest);


    }
}

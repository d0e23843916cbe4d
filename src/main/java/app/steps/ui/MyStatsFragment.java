/*
 * The second tab, showing distance and step totals for today, this week, this month and overall,
 * with a share button for each step count. onCreateView binds the eight text views, wires the
 * share buttons, and queues one request carrying the bearer token. Its StatsResponseListener
 * writes the totals into those public fields. Each share button sends whatever text its step view
 * holds at click time, so before the response arrives it shares the layout's initial text.
 */
package app.steps.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.android.volley.Request;
import com.app.stepforlocal.R;

import network.VolleySingleton;

public class MyStatsFragment extends Fragment {
    public TextView todayKm;
    public TextView todaySteps;

    public TextView weekKm;
    public TextView weekSteps;

    public TextView monthKm;
    public TextView monthSteps;

    public TextView totalKm;
    public TextView totalSteps;
    public StepsViewModel viewModel;

    public MyStatsFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to this fragment. The section number falls back to 1 only when
        // there are no arguments at all.
        viewModel = new ViewModelProvider(this).get(StepsViewModel.class);
        int index = 1;
        if (getArguments() != null) {
            index = getArguments().getInt("section_number");
        }
        viewModel.setSectionNumber(index);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root_view = inflater.inflate(R.layout.fragment_my_stats, container, false);

        // These fields must be assigned before the request is queued, since StatsResponseListener
        // writes to them directly.
        todayKm = root_view.findViewById(R.id.today_km);
        todaySteps = root_view.findViewById(R.id.today_steps);
        weekKm = root_view.findViewById(R.id.week_km);
        weekSteps = root_view.findViewById(R.id.week_steps);
        monthKm = root_view.findViewById(R.id.month_km);
        monthSteps = root_view.findViewById(R.id.month_steps);
        totalKm = root_view.findViewById(R.id.total_km);
        totalSteps = root_view.findViewById(R.id.total_steps);

        root_view.findViewById(R.id.sharetoday).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent sendIntent = new Intent();
                String steps = todaySteps.getText().toString();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "I walked " + steps + " steps Today, Powered by Walk Counter");
                sendIntent.setType("text/plain");
                Intent shareIntent = Intent.createChooser(sendIntent, "Share your steps");
                startActivity(shareIntent);
            }
        });

        // Follows the same pattern as the today share, but reads the week step view.
        root_view.findViewById(R.id.shareweek).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent sendIntent = new Intent();
                String steps = weekSteps.getText().toString();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "I walked " + steps + " steps this Week, Powered by Walk Counter");
                sendIntent.setType("text/plain");
                Intent shareIntent = Intent.createChooser(sendIntent, "Share your steps");
                startActivity(shareIntent);
            }
        });

        // Follows the same pattern, reading the month step view.
        root_view.findViewById(R.id.sharemonth).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent sendIntent = new Intent();
                String steps = monthSteps.getText().toString();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "I walked " + steps + " steps this Month, Powered by Walk Counter");
                sendIntent.setType("text/plain");
                Intent shareIntent = Intent.createChooser(sendIntent, "Share your steps");
                startActivity(shareIntent);
            }
        });

        // Follows the same pattern, reading the total step view.
        root_view.findViewById(R.id.sharetotal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent sendIntent = new Intent();
                String steps = totalSteps.getText().toString();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "I walked " + steps + " steps in Total, Powered by Walk Counter");
                sendIntent.setType("text/plain");
                Intent shareIntent = Intent.createChooser(sendIntent, "Share your steps");
                startActivity(shareIntent);
            }
        });

        // BearerTokenRequest adds the saved login token, which the plain JsonObjectRequest used for events does
        // not.
        String distanceUrl = "https://api.walkcounter.example/api/stats/distance_by_date";
        // This fragment is passed to the request for reading preferences, and to both listeners
        // for their views and context.
        BearerTokenRequest bearerTokenRequest = new BearerTokenRequest(this, Request.Method.GET, distanceUrl,
                null, new StatsResponseListener(this), new MyStatsErrorListener(this));

        VolleySingleton.getInstance(requireContext()).addToRequestQueue(bearerTokenRequest);

        return root_view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}

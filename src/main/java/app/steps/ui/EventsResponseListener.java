/*
 * Turns the events response into MyEventItem rows in EventsStatsFragment. On a "Success" message
 * in any case, it reads the "Events" array, appends one item per entry to the fragment's
 * eventsList, and sets a vertical MyEventsAdapter on the events recycler. Each entry is parsed in
 * its own try, so one bad entry is skipped with a toast while the rest load. A missing "message"
 * or "Events" field only prints a stack trace and changes no view.
 */
package app.steps.ui;

import android.os.Build;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.MyEventItem;
import app.ui.list.MyEventsAdapter;

import com.android.volley.Response;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventsResponseListener implements Response.Listener<JSONObject> {
    public final EventsStatsFragment eventsFragment;

    public EventsResponseListener(EventsStatsFragment eventsStatsFragment) {
        this.eventsFragment = eventsStatsFragment;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            String message = response.getString("message");
            if (message.equalsIgnoreCase("Success")) {
                JSONArray eventsArray = response.getJSONArray("Events");
                for (int i = 0; i < eventsArray.length(); i++) {
                    try {
                        JSONObject object = eventsArray.getJSONObject(i);
                        // Stays empty below API 26, where java.time is not used, or when the date
                        // fails to parse. The item is still added with the empty date.
                        String date = "";

                        try {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                // The input's time part and literal Z are matched and then
                                // dropped, leaving a local day-month-year with no time-zone shift.
                                // The "yyy" output field still prints the full year.
                                DateTimeFormatter inpFormatter = DateTimeFormatter
                                        .ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
                                DateTimeFormatter outFormatter = DateTimeFormatter
                                        .ofPattern("dd-MM-yyy", Locale.ENGLISH);
                                LocalDate locdt = LocalDate.parse(object.getString("date"), inpFormatter);
                                date = outFormatter.format(locdt);
                                System.out.println(date);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(eventsFragment.requireContext(), e.toString(), Toast.LENGTH_SHORT).show();
                        }
                        // "_id" and "title" are required. A missing one throws, and the per-entry
                        // catch drops that entry.
                        String id = object.getString("_id");
                        String title = object.getString("title");

                        MyEventItem eventItem = new MyEventItem(id, title, date);

                        // Appends to the list created in onCreateView without clearing it first.
                        eventsFragment.eventsList.add(eventItem);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(eventsFragment.requireContext(), e.toString(), Toast.LENGTH_SHORT).show();
                    }

                }
                // "No Events" is written only when the list is still empty after the loop;
                // otherwise the text view is left as it was.
                if (eventsFragment.eventsList.size() == 0) {
                    eventsFragment.eventsText.setText("No Events");
                }
                // A new adapter and layout manager are set on every successful response.
                MyEventsAdapter eventsAdapter = new MyEventsAdapter(eventsFragment.eventsList, new EventsAdapterListener(this));
                eventsFragment.eventsRecycler.setLayoutManager(new LinearLayoutManager(eventsFragment.requireContext(), RecyclerView.VERTICAL, false));
                eventsFragment.eventsRecycler.setAdapter(eventsAdapter);
            }
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }

    }
}

/*
 * Checks the events tab of the main screen. It covers the list of events from the stub server, the
 * "No Events" message when the data has no events, and the top-districts list with its button
 * leading to AllAreaStatsActivity.
 */
package com.example.stepforlocal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.stepforlocal.R;

import app.steps.ui.EventsStatsFragment;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventsStatsFragmentTest extends ServerTestBase {
    public MainNavigationActivity main;

    public EventsStatsFragment openEvents() throws Exception {
        main = Robolectric.buildActivity(MainNavigationActivity.class).setup().get();
        // Tab index 2 is the events tab; showTab switches to it and returns its fragment.
        return (EventsStatsFragment) TabFragmentTest.showTab(main, 2);
    }

    /**
     * Reads a text view from the position-th child, so it only works for rows that are already
     * laid out.
     */
    public static String row(RecyclerView list, int position, int id) {
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    @Test
    public void eventsAreListedWithTheirDates() throws Exception {
        EventsStatsFragment events = openEvents();
        // The events arrive asynchronously; a child count of 2 means both rows are bound.
        waitUntil(() -> events.eventsRecycler.getChildCount() == 2);
        assertEquals("Marina Beach Walkathon", row(events.eventsRecycler, 0, R.id.name));
        assertEquals("20-12-2026", row(events.eventsRecycler, 0, R.id.date));
        assertEquals("10-01-2027", row(events.eventsRecycler, 1, R.id.date));
    }

    @Test
    public void noEventsIsSaid() throws Exception {
        // Replaces the default server with one whose data file drops every line starting with
        // "event", so the events reply is empty.
        server.stop(0);
        Path users = Files.createTempFile("users", ".tsv");
        Files.write(users, Files.readAllLines(Paths.get("stubs", "data.tsv")).stream()
                .filter(line -> !line.startsWith("event")).toList());
        // The new server's port overwrites api.url, and the @After method stops this server, since
        // it is now the one held in the field.
        startServer(users);
        EventsStatsFragment events = openEvents();
        waitUntil(() -> events.eventsText.getText().toString().equals("No Events"));
        assertEquals(0, events.eventsRecycler.getAdapter().getItemCount());
    }

    @Test
    public void threeTopDistrictsWithMoreThenAllAreas() throws Exception {
        String[][] users = {{"asha", "walk123"}, {"ravi", "walk234"}, {"meena", "walk345"}, {"kumar", "walk456"}, {"divya", "walk567"}};
        for (int i = 0; i < users.length; i++) {
            // User i posts 1000 * (i + 1) steps today, from 1000 for asha up to 5000 for divya, so
            // every district gets a different total.
            postWalk(signIn(users[i][0], users[i][1]), 1000 * (i + 1), LocalDate.now().toString());
        }
        EventsStatsFragment events = openEvents();
        // Waits for the more button to appear and for three rows, since more than three districts
        // now have steps.
        waitUntil(() -> events.moreButton.getVisibility() == View.VISIBLE);
        waitUntil(() -> events.districtRecycler.getChildCount() == 3);
        // The district with 5000 steps, the highest total, heads the list.
        assertEquals("Trichy", row(events.districtRecycler, 0, R.id.name));
        assertEquals("5000", row(events.districtRecycler, 0, R.id.steps));

        events.moreButton.performClick();
        // Robolectric doesn't launch the intent the button started, so the test builds the
        // activity from it by hand.
        Intent more = shadowOf(main).getNextStartedActivity();
        AllAreaStatsActivity all = Robolectric.buildActivity(AllAreaStatsActivity.class, more).setup().get();
        waitUntil(() -> all.districtRecycler.getChildCount() == 5);
        // The district with 1000 steps comes last of the five, which matches the largest-first
        // order.
        assertEquals("Chennai", row(all.districtRecycler, 4, R.id.name));
        assertEquals("1000", row(all.districtRecycler, 4, R.id.steps));
    }
}

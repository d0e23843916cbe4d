package app.steps.ui;

import app.ui.list.MyEventsAdapter;

/**
 * The listener MyEventsAdapter gets when EventsResponseListener builds the events list.
 */
public class EventsAdapterListener implements MyEventsAdapter.MyEventsListener {
    public EventsAdapterListener(EventsResponseListener eventsResponseListener) {
    }
}

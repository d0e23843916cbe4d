/*
 * Handles taps on event rows and keeps only the listener. A click checks that the listener is
 * non-null, throwing NullPointerException if it is null, and does nothing more.
 */
package app.ui.list;

import android.view.View;

import java.util.Objects;

import app.model.MyEventItem;

public class MyEventsClickListener implements View.OnClickListener {

    public final MyEventsAdapter.MyEventsListener listener;

    public MyEventsClickListener(MyEventsAdapter.MyEventsViewHolder holder, MyEventsAdapter.MyEventsListener listener,
                                 int position, MyEventItem event) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        Objects.requireNonNull(listener);
    }

}

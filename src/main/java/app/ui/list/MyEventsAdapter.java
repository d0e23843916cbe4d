/*
 * Lists MyEventItem entries in a RecyclerView, inflating a my_events_item row for each that shows
 * the event's name and date. Each bind attaches a new MyEventsClickListener that holds the
 * MyEventsListener passed in, and that interface declares no methods.
 */
package app.ui.list;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.stepforlocal.R;

import java.util.List;

import app.model.MyEventItem;

public class MyEventsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Read directly on every count and bind, so edits to this list appear only after the adapter
     * is notified of them.
     */
    public List<MyEventItem> events;

    public MyEventsListener listener;

    public MyEventsAdapter(List<MyEventItem> events,
                           MyEventsListener listener) {
        this.events = events;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The cast holds because onCreateViewHolder creates only MyEventsViewHolder instances.
        final MyEventsViewHolder eventsViewHolder = (MyEventsViewHolder) holder;

        final MyEventItem event = events.get(position);

        // A listener is built on every bind, so a recycled row always gets one tied to its current
        // position and event.
        eventsViewHolder.itemView.setOnClickListener(new MyEventsClickListener(eventsViewHolder, listener, position, event));

        eventsViewHolder.nameView.setText(event.name);

        eventsViewHolder.dateView.setText(event.date);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View view = inflater.inflate(R.layout.my_events_item, parent, false);

        return new MyEventsViewHolder(view);
    }

    public class MyEventsViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public TextView dateView;

        public MyEventsViewHolder(View itemView) {
            super(itemView);

            // The name and date views are found once per holder and reused on each bind.
            nameView = (TextView) itemView.findViewById(R.id.name);
            dateView = (TextView) itemView.findViewById(R.id.date);

        }
    }

    public interface MyEventsListener {
    }
}

/*
 * Shows DistrictItem entries in a RecyclerView, inflating a district_item row for each that shows
 * the district's name and steps. Each bind attaches a DistrictClickListener, which forwards taps
 * to the OnDistrictClickListener given at construction along with the row's position and item.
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

import app.model.DistrictItem;

public class DistrictAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Read directly on every count and bind, so changes to this list appear only after the adapter
     * is notified of them.
     */
    public List<DistrictItem> districts;

    public OnDistrictClickListener listener;

    public DistrictAdapter(List<DistrictItem> districts,
                           OnDistrictClickListener listener) {
        this.districts = districts;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return districts.size();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The cast holds because onCreateViewHolder creates only DistrictViewHolder instances.
        final DistrictViewHolder districtViewHolder = (DistrictViewHolder) holder;

        final DistrictItem district = districts.get(position);

        // A new listener is created on each bind and captures this position and item, so a
        // recycled row never keeps the click target of the item it showed before.
        districtViewHolder.itemView.setOnClickListener(new DistrictClickListener(districtViewHolder, listener, position, district));

        districtViewHolder.nameView.setText(district.name);

        districtViewHolder.stepsView.setText(district.steps);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View view = inflater.inflate(R.layout.district_item, parent, false);

        return new DistrictViewHolder(view);
    }

    public class DistrictViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public TextView stepsView;

        public DistrictViewHolder(View itemView) {
            super(itemView);

            // The views are looked up once per holder and reused across every bind of that holder.
            nameView = (TextView) itemView.findViewById(R.id.name);
            stepsView = (TextView) itemView.findViewById(R.id.steps);

        }
    }

    public interface OnDistrictClickListener {
        /**
         * DistrictClickListener passes the string "clicked" as action.
         */
        void onItemClick(View view, int position, DistrictItem district, String action);
    }
}

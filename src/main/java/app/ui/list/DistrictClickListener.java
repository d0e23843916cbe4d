/*
 * Forwards a row tap to the adapter's OnDistrictClickListener with the bound position, the item
 * and the action "clicked". The holder argument is accepted but not kept.
 */
package app.ui.list;

import android.view.View;

import app.model.DistrictItem;

public class DistrictClickListener implements View.OnClickListener {

    public final DistrictAdapter.OnDistrictClickListener listener;
    public final int position;
    public final DistrictItem district;

    public DistrictClickListener(DistrictAdapter.DistrictViewHolder holder, DistrictAdapter.OnDistrictClickListener listener,
                                 int position, DistrictItem district) {
        this.listener = listener;
        this.position = position;
        this.district = district;
    }

    @Override
    public void onClick(View v) {
        // The position used is the one captured at bind time, not one looked up at click time.
        listener.onItemClick(v, position, district, "clicked");
    }
}

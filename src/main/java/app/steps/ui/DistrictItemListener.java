package app.steps.ui;

import android.view.View;

import app.model.DistrictItem;
import app.ui.list.DistrictAdapter;

import i1.p_2;

import org.json.JSONObject;

/**
 * The constructor ignores its argument, and row clicks have no effect.
 */
public class DistrictItemListener implements DistrictAdapter.OnDistrictClickListener {
    public DistrictItemListener(p_2.b_2<JSONObject> districtListener) {
    }

    @Override
    public void onItemClick(View view, int position, DistrictItem districtItem, String value) {

    }
}

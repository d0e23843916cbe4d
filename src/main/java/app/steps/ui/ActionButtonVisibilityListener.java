/*
 * Shows or hides the shop-types screen's action buttons from the current selection. When any shop
 * type in the fragment's list is marked selected, the start and update buttons show and the select
 * button hides; otherwise the reverse happens.
 */
package app.steps.ui;

import android.view.View;

import com.app.stepforlocal.R;

public class ActionButtonVisibilityListener implements View.OnClickListener {
    public final ShopsFragmentCallback callback;

    public ActionButtonVisibilityListener(ShopsFragmentCallback shopsFragmentCallback) {
        this.callback = shopsFragmentCallback;
    }

    @Override
    public void onClick(View v) {
        boolean isSelected = false;
        // Scans the whole list with no early exit, and one selected item is enough. An empty list
        // leaves isSelected false, so only the select button shows.
        for (int i = 0; i < callback.fragment.shopTypes.size(); i++) {
            if (callback.fragment.shopTypes.get(i).selected)
                isSelected = true;
        }
        if (isSelected) {
            // Looks the buttons up by id on the callback's root view rather than using the
            // fragment's button fields.
            callback.rootView.findViewById(R.id.start_btn).setVisibility(View.VISIBLE);
            callback.rootView.findViewById(R.id.update_btn).setVisibility(View.VISIBLE);
            callback.rootView.findViewById(R.id.select_btn).setVisibility(View.GONE);
        } else {
            callback.rootView.findViewById(R.id.start_btn).setVisibility(View.GONE);
            callback.rootView.findViewById(R.id.update_btn).setVisibility(View.GONE);
            callback.rootView.findViewById(R.id.select_btn).setVisibility(View.VISIBLE);
        }
    }
}

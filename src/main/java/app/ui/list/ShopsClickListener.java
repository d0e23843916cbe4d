/*
 * Toggles single selection among shop tiles, then updates the owning fragment's action buttons. It
 * reaches the fragment through the adapter's listener, which it casts to ShopsFragmentCallback,
 * and it edits the fragment's shopTypes list and its start, update and select buttons. Finally it
 * rebinds those buttons to listeners that capture the shop just clicked.
 */
package app.ui.list;

import android.view.View;
import android.widget.LinearLayout;

import com.app.stepforlocal.R;

import java.util.Objects;

import app.model.ShopItem;
import app.steps.ui.ActionButtonVisibilityListener;
import app.steps.ui.AddStepsClickListener;
import app.steps.ui.ShopsFragmentCallback;
import app.steps.ui.WalkClickListener;

public class ShopsClickListener implements View.OnClickListener {

    public final ShopsAdapter.ShopsListener listener;
    public final int position;
    public final ShopItem shop;
    public final ShopsAdapter.ShopsViewHolder holder;

    public ShopsClickListener(ShopsAdapter.ShopsViewHolder holder, ShopsAdapter.ShopsListener listener,
                              int position, ShopItem shop) {
        this.holder = holder;
        this.listener = listener;
        this.position = position;
        this.shop = shop;
    }

    @Override
    public void onClick(View v) {
        LinearLayout mainLayout = holder.mainLayout;
        // listener must be a ShopsFragmentCallback, or this throws ClassCastException; a null
        // listener passes the cast and fails on the next line.
        ShopsFragmentCallback callback = (ShopsFragmentCallback) listener;
        Objects.requireNonNull(callback);

        // Toggle the clicked shop; every other shop is deselected
        if (shop.selected) {
            mainLayout.setBackgroundColor(callback.fragment.requireContext().getResources().getColor(R.color.white));
            // Clears the captured item, which matches fragment.shopTypes at position only if the
            // adapter holds that same list.
            shop.selected = Boolean.FALSE;
            for (int i = 0; i < callback.fragment.shopTypes.size(); i++) {
                if (i != position) {
                    callback.fragment.shopTypes.get(i).selected = Boolean.FALSE;
                }
            }
            // This requests a rebind, so each tile's colour is recomputed from the flags cleared
            // above.
            callback.fragment.shopTypesRecycler.getAdapter().notifyDataSetChanged();
        } else {
            mainLayout.setBackgroundColor(callback.fragment.requireContext().getResources().getColor(R.color.mainyellow));
            callback.fragment.shopTypes.get(position).selected = Boolean.TRUE;
            // Rebinding happens on a later layout pass, so the other flags cleared just below
            // still take effect before the tiles are redrawn.
            callback.fragment.shopTypesRecycler.getAdapter().notifyDataSetChanged();
            for (int i = 0; i < callback.fragment.shopTypes.size(); i++) {
                if (i != position) {
                    callback.fragment.shopTypes.get(i).selected = Boolean.FALSE;
                }
            }
        }

        // After the toggle this is true only when the clicked shop became selected. For example,
        // tapping the one selected shop clears every flag, so this stays false.
        boolean anySelected = false;
        for (int i = 0; i < callback.fragment.shopTypes.size(); i++) {
            if (callback.fragment.shopTypes.get(i).selected) {
                anySelected = true;
            }
        }

        if (anySelected) {
            callback.fragment.selectButton.setEnabled(true);
        } else {
            // With nothing selected, the start and update buttons are hidden and the select button
            // is shown again.
            callback.fragment.selectButton.setEnabled(false);
            callback.rootView.findViewById(R.id.start_btn).setVisibility(View.GONE);
            callback.rootView.findViewById(R.id.update_btn).setVisibility(View.GONE);
            callback.rootView.findViewById(R.id.select_btn).setVisibility(View.VISIBLE);
        }

        // The start button is enabled on every click, whether the click selected or deselected a
        // shop.
        callback.fragment.startButton.setEnabled(true);
        // These listeners capture the shop just clicked, so the start and update actions work on
        // the most recently tapped shop.
        callback.fragment.startButton.setOnClickListener(new WalkClickListener(callback, shop));
        callback.fragment.updateButton.setOnClickListener(new AddStepsClickListener(callback, shop));
        callback.fragment.selectButton.setOnClickListener(new ActionButtonVisibilityListener(callback));
    }

}

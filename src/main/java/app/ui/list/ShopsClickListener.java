package app.ui.list;

import android.view.View;
import android.widget.LinearLayout;

import com.app.stepforlocal.R;

import java.util.Objects;

import app.model.ShopItem;
import app.steps.ui.ConfirmButtonClickListener;
import app.steps.ui.PrimaryButtonClickListener;
import app.steps.ui.SecondaryButtonClickListener;
import app.steps.ui.ShopsFragmentCallback;

/**
 * Toggles the tapped shop so at most one stays selected, then updates the fragment's buttons for
 * that shop.
 */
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
        // Colors the tapped row at once; other rows repaint from their selected flags when the
        // adapter refreshes.
        LinearLayout mainLayout = holder.mainLayout;
        // Throws ClassCastException if the adapter's listener is not a ShopsFragmentCallback.
        ShopsFragmentCallback callback = (ShopsFragmentCallback) listener;
        Objects.requireNonNull(callback);

        // Toggle the clicked shop; every other shop is deselected
        if (shop.selected) {
            mainLayout.setBackgroundColor(callback.fragment.m().getResources().getColor(R.color.white));
            // Clears the captured item, which matches fragment.shops at position only if the
            // adapter holds that same list.
            shop.selected = Boolean.FALSE;
            for (int i = 0; i < callback.fragment.shops.size(); i++) {
                if (i != position) {
                    callback.fragment.shops.get(i).selected = Boolean.FALSE;
                }
            }
            callback.fragment.shopsList.getAdapter().a.b();
        } else {
            mainLayout.setBackgroundColor(callback.fragment.m().getResources().getColor(R.color.mainyellow));
            callback.fragment.shops.get(position).selected = Boolean.TRUE;
            callback.fragment.shopsList.getAdapter().a.b();
            for (int i = 0; i < callback.fragment.shops.size(); i++) {
                if (i != position) {
                    callback.fragment.shops.get(i).selected = Boolean.FALSE;
                }
            }
        }

        // Checked over the whole list after the toggle; after a deselect it is always false.
        boolean anySelected = false;
        for (int i = 0; i < callback.fragment.shops.size(); i++) {
            if (callback.fragment.shops.get(i).selected) {
                anySelected = true;
            }
        }

        if (anySelected) {
            callback.fragment.confirmButton.setEnabled(true);
        } else {
            // With nothing selected, only select_btn is shown of the start, update and select
            // buttons.
            callback.fragment.confirmButton.setEnabled(false);
            callback.rootView.findViewById(R.id.start_btn).setVisibility(View.GONE);
            callback.rootView.findViewById(R.id.update_btn).setVisibility(View.GONE);
            callback.rootView.findViewById(R.id.select_btn).setVisibility(View.VISIBLE);
        }

        // Listeners are replaced on every tap so they act on the shop tapped last, even if it was
        // just deselected.
        callback.fragment.primaryButton.setEnabled(true);
        callback.fragment.primaryButton.setOnClickListener(new PrimaryButtonClickListener(callback, shop));
        callback.fragment.secondaryButton.setOnClickListener(new SecondaryButtonClickListener(callback, shop));
        callback.fragment.confirmButton.setOnClickListener(new ConfirmButtonClickListener(callback));
    }

}

/*
 * Opens WalkActivity for one shop type, passing its ShopItem under the same "model" key that
 * AddStepsClickListener uses.
 */
package app.steps.ui;

import android.content.Intent;
import android.view.View;

import app.model.ShopItem;

import com.example.stepforlocal.WalkActivity;

public class WalkClickListener implements View.OnClickListener {
    public final ShopsFragmentCallback callback;
    public final ShopItem shopType;

    public WalkClickListener(ShopsFragmentCallback shopsFragmentCallback, ShopItem shopItem) {
        this.callback = shopsFragmentCallback;
        this.shopType = shopItem;
    }

    @Override
    public void onClick(View v) {
        // requireContext throws if the fragment is detached at click time.
        Intent walkIntent = new Intent(callback.fragment.requireContext(), WalkActivity.class);
        walkIntent.putExtra("model",shopType);
        callback.fragment.startActivity(walkIntent);
    }
}

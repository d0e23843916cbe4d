/*
 * Opens AddStepsActivity for one shop type and passes its ShopItem under the "model" extra.
 */
package app.steps.ui;

import android.content.Intent;
import android.view.View;

import app.model.ShopItem;

import com.example.stepforlocal.AddStepsActivity;

public class AddStepsClickListener implements View.OnClickListener {
    public final ShopsFragmentCallback callback;
    public final ShopItem shopType;

    public AddStepsClickListener(ShopsFragmentCallback shopsFragmentCallback, ShopItem shopItem) {
        this.callback = shopsFragmentCallback;
        this.shopType = shopItem;
    }

    @Override
    public void onClick(View v) {
        // requireContext throws if the fragment is no longer attached when the click arrives.
        Intent addIntent = new Intent(callback.fragment.requireContext(), AddStepsActivity.class);
        addIntent.putExtra("model", shopType);
        callback.fragment.startActivity(addIntent);
    }
}

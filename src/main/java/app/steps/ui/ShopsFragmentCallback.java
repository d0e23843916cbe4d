/*
 * Carries the shop-types fragment and its root view to the shop list adapter, which takes it as
 * its listener. It only stores the two references and declares no methods of its own.
 */
package app.steps.ui;

import android.view.View;

import app.ui.list.ShopsAdapter;

/**
 * Hands a tapped shop cell the fragment and its root view, whose buttons the tap updates.
 */
public class ShopsFragmentCallback implements ShopsAdapter.ShopsListener {
    public final ShopTypesFragment fragment;
    public final View rootView;

    public ShopsFragmentCallback(ShopTypesFragment fragment, View rootView) {
        this.fragment = fragment;
        this.rootView = rootView;
    }
}

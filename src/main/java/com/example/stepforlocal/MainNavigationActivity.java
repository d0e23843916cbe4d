/*
 * Shows a TabFragment as the activity's whole content.
 */
package com.example.stepforlocal;

import android.os.Bundle;

import base.BaseActivity;

/**
 * The main screen: it shows the three tabs of TabFragment.
 */
public class MainNavigationActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only on a fresh start; after recreation the fragment manager restores the existing
        // TabFragment, and replacing it again would throw its state away.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new TabFragment())
                    .commit();
        }
    }
}

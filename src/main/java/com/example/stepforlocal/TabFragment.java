/*
 * Inflates the tab layout, and looks up its tabs, title and view pager by hand to build a
 * TabBinding. It then gives the pager a TabsPagerAdapter backed by the child fragment manager and
 * links the TabLayout to the pager. It also requests the activity recognition permission when it
 * is denied. If any of the three views is missing, it throws an exception naming that view's
 * resource.
 */
package com.example.stepforlocal;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.app.stepforlocal.R;
import com.google.android.material.tabs.TabLayout;

import app.steps.ui.TabsPagerAdapter;

import databinding.TabBinding;



public class TabFragment extends Fragment {

    /**
     * Assigned only after all three child views are found; it stays null if onCreateView throws.
     */
    public TabBinding binding;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Uses the fragment's own inflater with a null parent, so the inflater and container
        // arguments are ignored and the container's layout params are not applied to the root.
        final LayoutInflater layoutInflater = this.getLayoutInflater();
        final View rootView = layoutInflater.inflate(R.layout.activity_tab, null, false);
        // `id` always holds the view being looked up. When a lookup fails, the exception names
        // that view: if the tabs are found but the title is null, `id` is left as R.id.title.
        int id = R.id.tabs;
        final TabLayout tabLayout = ViewBindings.findChildViewById(rootView, R.id.tabs);
        if (tabLayout != null) {
            id = R.id.title;
            final TextView textView = ViewBindings.findChildViewById(rootView, R.id.title);
            if (textView != null) {
                id = R.id.view_pager;
                final ViewPager viewPager = ViewBindings.findChildViewById(rootView, R.id.view_pager);
                if (viewPager != null) {
                    // The layout's root must be a CoordinatorLayout, or this cast throws
                    // ClassCastException.
                    final CoordinatorLayout coordinatorLayout = (CoordinatorLayout)rootView;
                    binding = new TabBinding(coordinatorLayout, tabLayout, textView, viewPager);
                    // The child fragment manager nests the pager's pages inside this fragment.
                    final TabsPagerAdapter adapter = new TabsPagerAdapter(this.requireContext(), this.getChildFragmentManager());
                    final ViewPager pager = binding.viewPager;
                    pager.setAdapter(adapter);
                    // setupWithViewPager builds one tab per adapter page and keeps tab selection
                    // and pager position in sync.
                    binding.tabs.setupWithViewPager(pager);
                    // Ask for the activity recognition permission
                    if (ContextCompat.checkSelfPermission(this.requireContext(), Manifest.permission.ACTIVITY_RECOGNITION) == PackageManager.PERMISSION_DENIED
                            && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        final String[] permissions = { Manifest.permission.ACTIVITY_RECOGNITION };
                        requestPermissions(permissions, 0);
                    }
                    return coordinatorLayout;
                }
            }
        }
        // getResourceName returns the "package:type/entry" form, which is appended to the message.
        final String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

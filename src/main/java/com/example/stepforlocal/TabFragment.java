package com.example.stepforlocal;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.activity.ComponentActivity$b;
import androidx.activity.result.c_2$a;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.n_2;
import androidx.fragment.app.y_2;
import androidx.viewpager.widget.ViewPager;

import com.app.stepforlocal.R;
import com.google.android.material.tabs.TabLayout;

import app.steps.ui.TabsPagerAdapter;

import compat.ContextHelper;

import contract.ResultContract;

import core.ActivityHelper;
import core.PermissionResultRunnable;

import databinding.TabBinding;

import util.Utils;

import java.util.Arrays;
import java.util.Objects;

public class TabFragment extends n_2 {

    public TabBinding binding;

    @Override
    public View E(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        final LayoutInflater factory = this.N;
        // The inflater comes from N when N is set; otherwise it comes from S(null).
        final LayoutInflater layoutInflater = (factory == null) ? this.S((Bundle)null) : factory;
        final View inflate = layoutInflater.inflate(R.layout.activity_tab, (ViewGroup)null, false);
        // id always holds the view being looked up, so the exception at the end names the first
        // one that is missing.
        int id = R.id.tabs;
        final TabLayout tabLayout = (TabLayout) Utils.findChildViewById(inflate, R.id.tabs);
        if (tabLayout != null) {
            id = R.id.title;
            final TextView textView = (TextView) Utils.findChildViewById(inflate, R.id.title);
            if (textView != null) {
                id = R.id.view_pager;
                final ViewPager viewPager = (ViewPager) Utils.findChildViewById(inflate, R.id.view_pager);
                if (viewPager != null) {
                    // The root of activity_tab is cast to CoordinatorLayout and returned as this
                    // fragment's view.
                    final CoordinatorLayout coordinatorLayout = (CoordinatorLayout)inflate;
                    binding = new TabBinding(coordinatorLayout, tabLayout, textView, viewPager);
                    final TabsPagerAdapter adapter = new TabsPagerAdapter(this.m(), this.l());
                    final ViewPager pager = (ViewPager) binding.viewPager;
                    pager.setAdapter(adapter);
                    ((TabLayout)binding.tabs).setupWithViewPager(pager);
                    // Ask for the activity recognition permission through the activity result registry
                    if (ContextHelper.checkSelfPermission(this.m(), "android.permission.ACTIVITY_RECOGNITION") == -1
                            && Build.VERSION.SDK_INT >= 23) {
                        final String[] array = { "android.permission.ACTIVITY_RECOGNITION" };
                        // When w is null this throws before anything is queued or launched.
                        if (this.w == null) {
                            throw new IllegalStateException("Fragment " + this + " not attached to Activity");
                        }
                        final y_2 fragmentManager = this.r();
                        // When x is null nothing is launched; only p_3 is checked for null.
                        if (fragmentManager.x != null) {
                            fragmentManager.y.addLast(new y_2.j_2(this.h, 0));
                            Objects.requireNonNull(fragmentManager.x);
                            final c_2$a launcher = (c_2$a)fragmentManager.x;
                            launcher.this$0.e.add(launcher.val$a);
                            final Integer storedCode = launcher.this$0.c.get(launcher.val$a);
                            final androidx.activity.result.c_2 registry = launcher.this$0;
                            int requestCode;
                            // A code already stored for val$a takes priority; otherwise val$b is
                            // the request code.
                            if (storedCode != null) {
                                requestCode = storedCode;
                            }
                            else {
                                requestCode = launcher.val$b;
                            }
                            final ResultContract resultContract = launcher.val$c;
                            final ComponentActivity$b activityRegistry = (ComponentActivity$b)registry;
                            final ComponentActivity owner = activityRegistry.this$0;
                            // If the contract can answer at once, the result is posted to the main
                            // looper and no activity or dialog is started.
                            final ResultContract.SyncResult syncResult = resultContract.getSyncResult(owner, array);
                            if (syncResult != null) {
                                new Handler(Looper.getMainLooper()).post((Runnable)new androidx.activity.b_2(activityRegistry, requestCode, syncResult));
                            }
                            else {
                                final Intent intent = resultContract.createIntent(owner, array);
                                // The extras get the owner's class loader so that parcelable
                                // values in them can be unmarshalled.
                                if (intent.getExtras() != null && intent.getExtras().getClassLoader() == null) {
                                    intent.setExtrasClassLoader(owner.getClassLoader());
                                }
                                Bundle bundleExtra;
                                // The options bundle is taken out of the intent and passed
                                // separately as launch options, so it is not delivered as an
                                // extra.
                                if (intent.hasExtra("androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE")) {
                                    bundleExtra = intent.getBundleExtra("androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE");
                                    intent.removeExtra("androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE");
                                }
                                else {
                                    bundleExtra = null;
                                }
                                final String action = intent.getAction();
                                if ("androidx.activity.result.contract.action.REQUEST_PERMISSIONS".equals(action)) {
                                    String[] permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
                                    if (permissions == null) {
                                        permissions = new String[0];
                                    }
                                    // One null or empty name rejects the whole request, and the
                                    // message lists every requested permission.
                                    for (int length = permissions.length, i = 0; i < length; ++i) {
                                        if (TextUtils.isEmpty(permissions[i])) {
                                            final StringBuilder message = new StringBuilder("Permission request for permissions ");
                                            message.append(Arrays.toString(permissions));
                                            message.append(" must not contain null or empty values");
                                            throw new IllegalArgumentException(message.toString());
                                        }
                                    }
                                    // On API 23 and later the system dialog is shown. Below that,
                                    // a result is posted only if the owner implements
                                    // PermissionsResultCallback; otherwise nothing is delivered.
                                    if (Build.VERSION.SDK_INT >= 23) {
                                        if (owner instanceof ActivityHelper.RequestCodeValidator) {
                                            ((ActivityHelper.RequestCodeValidator)owner).validateRequestCode(requestCode);
                                        }
                                        owner.requestPermissions(permissions, requestCode);
                                    }
                                    else if (owner instanceof ActivityHelper.PermissionsResultCallback) {
                                        new Handler(Looper.getMainLooper()).post((Runnable)new PermissionResultRunnable(permissions, owner, requestCode));
                                    }
                                }
                                else if ("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST".equals(action)) {
                                    final androidx.activity.result.e_2 senderRequest = intent.getParcelableExtra("androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST");
                                    try {
                                        owner.startIntentSenderForResult(senderRequest.c, requestCode, senderRequest.d, senderRequest.e, senderRequest.f, 0, bundleExtra);
                                    }
                                    catch (final IntentSender.SendIntentException ex) {
                                        // A failed send is posted back on the main looper with the
                                        // same request code instead of being thrown.
                                        new Handler(Looper.getMainLooper()).post((Runnable)new androidx.activity.c_2(activityRegistry, requestCode, ex));
                                    }
                                }
                                else {
                                    // Any other action is started as an ordinary activity for
                                    // result under the same request code.
                                    owner.startActivityForResult(intent, requestCode, bundleExtra);
                                }
                            }
                        }
                        else {
                            Objects.requireNonNull(fragmentManager.p_3);
                        }
                    }
                    return (View)coordinatorLayout;
                }
            }
        }
        // The message names the resource whose lookup failed, for example the tabs view.
        final String resourceName = inflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

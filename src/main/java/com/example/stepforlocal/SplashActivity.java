/*
 * Shows the splash layout, asks for the activity recognition permission if it is denied, and after
 * three seconds runs a chain of root checks on a Handler bound to the main thread's looper. Each
 * later check runs only while `rooted` is still false. The checks, in order, are: su paths and
 * binaries, insecure build properties from getprop, read-write mounts of the paths in
 * Utils.READ_ONLY_PATHS, test-keys in the build tags, `which su`, a native su scan, and a magisk
 * binary. A rooted result shows a toast and closes the task's activities. Otherwise the "login"
 * preferences pick MainNavigationActivity or AuthActivity, and the splash finishes.
 */
package com.example.stepforlocal;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.app.stepforlocal.R;
import com.scottyab.rootbeer.RootBeerNative;

import base.BaseActivity;

import log.RootLog;

import root.RootChecker;

import util.Utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.NoSuchElementException;
import java.util.Scanner;

public class SplashActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The delayed check further down is posted whether or not this request is made, so it can
        // run while the permission dialog is still open.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACTIVITY_RECOGNITION) == PackageManager.PERMISSION_DENIED) {
            // Activity.requestPermissions exists only from API 23 (M), hence the version guard.
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
                // now if we have not provided the permission will
                //will give our app call to grant the permission
                requestPermissions(new String[]{Manifest.permission.ACTIVITY_RECOGNITION},0);
            }
        }
        // Built once and final so the anonymous Runnable below can capture it and use it for both
        // the su and the magisk lookups.
        final RootChecker rootChecker = new RootChecker(this);

        //check for root and start the program after 3 sec
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The ORs short-circuit, so the extra path list and the su binary lookup run only
                // when the earlier lookups found nothing.
                boolean rooted = rootChecker.anyPathExists(new ArrayList<>(Arrays.asList(Utils.SU_PATHS)))
                        || rootChecker.anyPathExists(new ArrayList<>(Arrays.asList(Utils.EXTRA_SU_PATHS)))
                        || rootChecker.hasBinary("su");

                // build properties that only a debuggable or insecure build has
                if (!rooted) {
                    // Maps each property name to the value that marks an insecure build. A line
                    // matches when it contains the name and that value in square brackets:
                    // "[ro.secure]: [0]" matches because it contains both "ro.secure" and "[0]".
                    HashMap<String, String> dangerousProps = new HashMap<>();
                    dangerousProps.put("ro.debuggable", "1");
                    dangerousProps.put("ro.secure", "0");
                    String[] props;
                    Process process = null;
                    try {
                        process = Runtime.getRuntime().exec("getprop");
                        InputStream inputStream = process.getInputStream();
                        if (inputStream != null) {
                            // The "\\A" delimiter makes Scanner return the whole output as one
                            // token, which is then split into lines. Empty output makes next()
                            // throw NoSuchElementException, which the catch turns into null.
                            props = new Scanner(inputStream).useDelimiter("\\A").next().split("\n");
                        } else {
                            props = null;
                        }
                    } catch (IOException | NoSuchElementException e) {
                        e.printStackTrace();
                        props = null;
                    } finally {
                        // Destroying the process also closes its streams.
                        if (process != null) {
                            process.destroy();
                        }
                    }
                    // A null result, from a failed or empty getprop, skips this check and leaves
                    // `rooted` false. The loops never break, so each matching line logs a
                    // detection.
                    if (props != null) {
                        for (String line : props) {
                            for (String key : dangerousProps.keySet()) {
                                if (line.contains(key) && line.contains("[" + dangerousProps.get(key) + "]")) {
                                    RootLog.logDetected();
                                    rooted = true;
                                }
                            }
                        }
                    }
                }

                // system paths that are mounted read-write
                if (!rooted) {
                    String[] mounts;
                    Process process = null;
                    try {
                        process = Runtime.getRuntime().exec("mount");
                        InputStream inputStream = process.getInputStream();
                        if (inputStream != null) {
                            mounts = new Scanner(inputStream).useDelimiter("\\A").next().split("\n");
                        } else {
                            mounts = null;
                        }
                    } catch (IOException | NoSuchElementException e) {
                        e.printStackTrace();
                        mounts = null;
                    } finally {
                        if (process != null) {
                            process.destroy();
                        }
                    }
                    if (mounts != null) {
                        // The column layout of mount output depends on the API level, so the SDK
                        // decides both the minimum field count and which fields to read.
                        int sdk = Build.VERSION.SDK_INT;
                        for (String line : mounts) {
                            String[] parts = line.split(" ");
                            // && binds tighter than ||, so up to M a line needs at least 4 fields,
                            // and above M it needs at least 6. Shorter lines are only logged.
                            if (sdk <= Build.VERSION_CODES.M && parts.length < 4 || sdk > Build.VERSION_CODES.M && parts.length < 6) {
                                RootLog.logError("Error formatting mount line: " + line);
                            } else {
                                String mountPoint;
                                String options;
                                if (sdk > Build.VERSION_CODES.M) {
                                    // Above M a line such as "/dev/block/dm-0 on /system type ext4
                                    // (rw,seclabel)" splits so that parts[2] is "/system" and
                                    // parts[5] is "(rw,seclabel)". Up to M, the mount point and
                                    // options are fields 1 and 3.
                                    mountPoint = parts[2];
                                    options = parts[5];
                                } else {
                                    mountPoint = parts[1];
                                    options = parts[3];
                                }
                                for (String path : Utils.READ_ONLY_PATHS) {
                                    if (mountPoint.equalsIgnoreCase(path)) {
                                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                                            // Stripping the parentheses turns "(rw,seclabel)" into
                                            // "rw,seclabel", so the split below yields the bare
                                            // option "rw".
                                            options = options.replace("(", "").replace(")", "");
                                        }
                                        for (String option : options.split(",")) {
                                            if (option.equalsIgnoreCase("rw")) {
                                                RootLog.logDetected();
                                                rooted = true;
                                                // This break leaves only the options loop; the path
                                                // and line loops keep running and can log further
                                                // detections.
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                if (!rooted) {
                    String tags = Build.TAGS;
                    // A null TAGS value counts as not rooted.
                    rooted = tags != null && tags.contains("test-keys");
                }

                // su found on the PATH
                if (!rooted) {
                    Process process = null;
                    try {
                        // `which` prints a path only when su is on the PATH, so any first line of
                        // output counts as root. Any Throwable, including failure to start the
                        // process, leaves `rooted` false.
                        process = Runtime.getRuntime().exec(new String[]{"which", "su"});
                        InputStream inputStream = process.getInputStream();
                        rooted = new BufferedReader(new InputStreamReader(inputStream)).readLine() != null;
                    } catch (Throwable t) {
                        rooted = false;
                    } finally {
                        if (process != null) {
                            process.destroy();
                        }
                    }
                }

                // native check for su binaries
                if (!rooted) {
                    // When the native library did not load, this check is only logged and the native
                    // call is never made.
                    if (!new RootBeerNative().wasNativeLibraryLoaded()) {
                        RootLog.logError("We could not load the native library to test for root");
                    } else {
                        // Each directory from Utils.binaryPaths() gets "su" appended as-is, so
                        // entries must end with a separator: "/system/bin/" becomes
                        // "/system/bin/su".
                        String[] paths = Utils.binaryPaths();
                        String[] suPaths = new String[paths.length];
                        for (int i = 0; i < paths.length; i++) {
                            suPaths[i] = paths[i] + "su";
                        }
                        RootBeerNative rootBeerNative = new RootBeerNative();
                        try {
                            rootBeerNative.setLogDebugMessages(true);
                            // A positive count from the native scan means root. A link error at
                            // call time is treated as not rooted.
                            rooted = rootBeerNative.checkForRoot(suPaths) > 0;
                        } catch (UnsatisfiedLinkError e) {
                            rooted = false;
                        }
                    }
                }

                if (!rooted) {
                    // Runs last, only when every check above came back negative.
                    rooted = rootChecker.hasBinary("magisk");
                }

                if (rooted) {
                    Toast.makeText(SplashActivity.this, "This is a rooted device", Toast.LENGTH_SHORT).show();
                    // finishAffinity closes this activity and those below it in the task that
                    // share its affinity, so the app exits instead of moving on.
                    SplashActivity.this.finishAffinity();
                }
                else
                {
                    // "islogin" defaults to false, so with no stored flag the user goes to
                    // AuthActivity.
                    SharedPreferences pref = getSharedPreferences("login",MODE_PRIVATE);
                    if(pref.getBoolean("islogin",false)){
                        startActivity(new Intent(SplashActivity.this,MainNavigationActivity.class));
                    }
                    else{
                        startActivity(new Intent(SplashActivity.this,AuthActivity.class));
                    }
                    // Finishing the splash keeps Back from returning to it after navigation.
                    finish();
                }
            }
        }, 3000);
    }
}

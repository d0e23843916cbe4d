/*
 * Writes root-check messages to logcat under the "RootCheck" tag: a warning when root is found,
 * and an error carrying the given text.
 */
package log;

import android.util.Log;

public class RootLog {
    public static final String TAG = "RootCheck";

    public static void logDetected() {
        Log.w(TAG, "Root detected");
    }

    public static void logError(String message) {
        Log.e(TAG, message);
    }
}

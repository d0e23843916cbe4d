/*
 * Handles a stats reply for the BaseActivity that sent the request.
 */
package stats;

import android.widget.Toast;

import base.BaseActivity;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Closes the progress dialog, shows the server's message and, on success, closes the screen.
 */
public class StatsSuccessListener implements Response.Listener<JSONObject> {
    public final BaseActivity activity;

    public StatsSuccessListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        // Dismissed first, whatever the message says, so the screen is never left behind the
        // non-cancelable dialog.
        activity.progressDialog.dismiss();
        String message = response.optString("message");
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        // Case-insensitive, so "success" and "Success" both close the screen; any other message
        // leaves it open for another try.
        if (message.equalsIgnoreCase("Success")) {
            activity.finish();
        }
    }
}

/*
 * Reports a failed stats request on the screen that sent it.
 */
package stats;

import android.widget.Toast;

import base.BaseActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Closes the progress dialog and shows the request error; the screen stays.
 */
public class StatsErrorListener implements Response.ErrorListener {
    public final BaseActivity activity;

    public StatsErrorListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Expects the activity to have created its progressDialog before the request was queued,
        // as AddStepsActivity.submit does.
        activity.progressDialog.dismiss();
        // The toast text is the error's toString, which begins with the Volley error class name.
        Toast.makeText(activity, error.toString(), Toast.LENGTH_SHORT).show();
    }
}

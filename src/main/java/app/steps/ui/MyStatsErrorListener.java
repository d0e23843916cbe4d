/*
 * Shows a failed stats request's error text as a short toast. requireContext throws if the
 * fragment is detached when the error arrives.
 */
package app.steps.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class MyStatsErrorListener implements Response.ErrorListener {
    public final MyStatsFragment fragment;

    public MyStatsErrorListener(MyStatsFragment myStatsFragment) {
        this.fragment = myStatsFragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(fragment.requireContext(), error.toString(), Toast.LENGTH_SHORT).show();
    }
}

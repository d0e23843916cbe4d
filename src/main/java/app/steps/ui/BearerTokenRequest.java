/*
 * A JSON request for MyStatsFragment that adds an Authorization header. The header is built from
 * the token saved in the "login" shared preferences.
 */
package app.steps.ui;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Response;

import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BearerTokenRequest extends JsonObjectRequest {
    public final MyStatsFragment fragment;

    public BearerTokenRequest(MyStatsFragment fragment, int method, String url, JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {

        super(method, url, null, listener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String , String> headers = new HashMap<String, String>();
        // Preferences are read each time headers are asked for, so a token saved after the request
        // was built is still used. With no saved token, the value becomes "Bearer" followed by two
        // spaces.
        SharedPreferences sharedPreferences = fragment.requireContext().getSharedPreferences("login", Context.MODE_PRIVATE);
        headers.put("Authorization", "Bearer " + sharedPreferences.getString("token", " "));
        return headers;
    }
}

package app.steps.ui;

import android.content.Context;
import android.content.SharedPreferences;

import i1.p_2;

import j1.g_2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * A request that sends the stored login token as a Bearer Authorization header.
 */
public class BearerTokenRequest extends g_2 {
    public final MyStatsFragment fragment;

    public BearerTokenRequest(MyStatsFragment fragment, int method, String distanceUrl, JSONObject body, p_2.b_2<JSONObject> listener, p_2.a_2 errorListener) {

        // The super call always gets a null body.
        super(method, distanceUrl, null, listener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> g() {
        HashMap<String , String> headers = new HashMap<String, String>();
        SharedPreferences sharedPreferences = fragment.m().getSharedPreferences("login", Context.MODE_PRIVATE);
        headers.put("Authorization", "Bearer " + sharedPreferences.getString("token", " "));
        return headers;
    }
}

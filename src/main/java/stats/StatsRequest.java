/*
 * Is a JSON object request whose only change is the header. Method, URL, body and listeners pass
 * straight through to JsonObjectRequest.
 */
package stats;

import android.content.Context;

import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Posts a walk's stats with the saved login token as a Bearer Authorization header.
 */
public class StatsRequest extends JsonObjectRequest {
    public final Context context;

    public StatsRequest(Context context, int method, String url, JSONObject body,
                        StatsSuccessListener listener, StatsErrorListener errorListener) {
        super(method, url, body, listener, errorListener);
        this.context = context;
    }

    @Override
    public Map<String, String> getHeaders() {
        // super.getHeaders() is not called, so this map is the whole header set the method
        // returns.
        HashMap<String, String> headers = new HashMap<>();
        // Reads the token each time Volley asks for headers. When no token has been saved, the
        // default is a single space.
        String token = context.getSharedPreferences("login", Context.MODE_PRIVATE).getString("token", " ");
        headers.put("Authorization", "Bearer " + token);
        return headers;
    }
}

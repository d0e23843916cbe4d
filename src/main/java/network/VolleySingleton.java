/*
 * Builds one Volley request queue lazily and hands that same queue to every caller.
 */
package network;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

/**
 * The app's one request queue. When the system property api.url is set (for example
 * http://127.0.0.1:8080), every request goes to that scheme, host and port with its path unchanged.
 */
public class VolleySingleton {
    private static VolleySingleton instance;
    private final RequestQueue requestQueue;

    private VolleySingleton(Context context) {
        // Takes the application context, so the queue does not keep hold of whichever activity
        // first asked for it.
        requestQueue = Volley.newRequestQueue(context.getApplicationContext(), new HurlStack(new HurlStack.UrlRewriter() {
            @Override
            public String rewriteUrl(String originalUrl) {
                String apiUrl = System.getProperty("api.url");
                // Reads the property on every request rather than once, so setting or clearing it
                // takes effect on the next request even though the queue is built only once. The
                // pattern swaps lowercase scheme, "://" and host for the property value; a URL
                // that doesn't match is returned unchanged.
                return apiUrl == null ? originalUrl : originalUrl.replaceFirst("^[a-z]+://[^/]+", apiUrl);
            }
        }));
    }

    /**
     * Synchronized so that two threads cannot each build a queue; the context passed on later
     * calls is ignored.
     */
    public static synchronized VolleySingleton getInstance(Context context) {
        if (instance == null) {
            instance = new VolleySingleton(context);
        }
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        requestQueue.add(request);
    }
}

package care.liip.parents.data.remote.config;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Holds the one Volley request queue of the application: every REST request goes through
 * addToRequestQueue. The queue is bound to the application context; a new application context
 * (a new application instance) gets a new queue and the old one is stopped.
 */
public class CustomHttpSingleton {
    private static CustomHttpSingleton instance;

    private final Context context;
    private RequestQueue requestQueue;

    private CustomHttpSingleton(Context context) {
        this.context = context;
    }

    public static synchronized CustomHttpSingleton getInstance(Context context) {
        Context applicationContext = context.getApplicationContext();
        if (instance == null || instance.context != applicationContext) {
            if (instance != null && instance.requestQueue != null) {
                instance.requestQueue.stop();
            }
            instance = new CustomHttpSingleton(applicationContext);
        }
        return instance;
    }

    public synchronized <T> void addToRequestQueue(Request<T> request) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }
        requestQueue.add(request);
    }
}

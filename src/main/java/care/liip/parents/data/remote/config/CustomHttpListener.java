package care.liip.parents.data.remote.config;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * One object serves as both Volley success and error listener. It funnels both into a single
 * callback.
 */
public class CustomHttpListener<T> implements Response.Listener<T>, Response.ErrorListener {

    private CustomHttpListener.onUpdateListener updateListener;
    private Context context;

    public CustomHttpListener(Context context, CustomHttpListener.onUpdateListener updateListener) {
        this.context = context;
        this.updateListener = updateListener;
    }

    @Override
    //This to be called when Volley returns a response.
    public void onResponse(T response) {
        //We send the response and a boolean to inform this a valid response.
        this.updateListener.onUpdateRequest(response, true);
    }

    @Override
    //This to be called when Volley returns an error response.
    public void onErrorResponse(VolleyError volleyError) {
        //We send the error response and a boolean to inform this is not a valid response.
        this.updateListener.onUpdateRequest(volleyError, false);
    }

    /**
    * WS call back tasks
     */
    public interface onUpdateListener {
        /**
         * When isResponse is true, respondObject is the parsed T. Otherwise it is the VolleyError.
         */
        void onUpdateRequest(Object respondObject, boolean isResponse);
    }
}

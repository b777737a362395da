/*
 * Volley request that sends a JSON or raw string body, builds an Authorization header from either
 * a bearer token or client credentials, and reports to a CustomHttpListener. Each constructor
 * stores one kind of body, and getBody sends the first one it finds. getHeaders rewrites the
 * header map in place. parseNetworkResponse maps the reply onto T with Gson, except for
 * VitalSignals, which receive the raw network response. Volley passes errors to the same listener
 * as its error callback.
 */
package care.liip.parents.data.remote.config;

import android.content.Context;
import android.util.Base64;

import care.liip.parents.domain.entities.VitalSignals;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public class CustomHttpRequest<T> extends Request<T> {
    private final Class<T> mClass;
    private final CustomHttpListener<T> customHttpListener;
    Context context;
    /**
     * Starts as an empty map so the constructor without headers still gives getHeaders a map to
     * fill; the other constructors replace it with the caller's map.
     */
    private Map<String, String> headerParams = new HashMap<>();

    /**
     * Make a request and return a parsed object from JSON.
     *
     * @param url     URL of the request to make
     * @param headers Map of request headers
     */
    public CustomHttpRequest(int method, String url, Map<String, String> headers, Class<T> mClass, Context context, CustomHttpListener<T> customHttpListener) {
        super(method, url, customHttpListener);
        this.headerParams = headers;
        this.mClass = mClass;
        this.customHttpListener = customHttpListener;
        this.context = context;
    }

    /**
     * Make a request sending a string body, without header params.
     */
    public CustomHttpRequest(int method, String url, Class<T> mClass, Context context, CustomHttpListener<T> customHttpListener, String parameters) {
        super(method, url, (Response.ErrorListener) customHttpListener);
        this.mClass = mClass;
        this.customHttpListener = customHttpListener;
        this.context = context;
        this.param = parameters;
    }

    /**
     * Make a request sending a string body.
     */
    public CustomHttpRequest(int method, String url, Map<String, String> headers, Class<T> mClass, Context context, CustomHttpListener<T> customHttpListener, String parameters) {
        super(method, url, (Response.ErrorListener) customHttpListener);
        this.headerParams = headers;
        this.mClass = mClass;
        this.customHttpListener = customHttpListener;
        this.context = context;
        this.param = parameters;
    }

    /**
     * Field initializers run before each constructor body whatever their place in the file, so the
     * values that constructors assign to these fields are not overwritten.
     */
    private Gson gson = new Gson();
    private JsonObject jsonParams = null;
    private JSONArray jsonArray = null;
    private String param = null;
    /**
     * Empty by default, so the map branch in getBody is skipped unless the map constructor
     * supplied entries.
     */
    private Map<String, String> params = new HashMap<>();

    public CustomHttpRequest(int method, String url, Map<String, String> header, Class<T> mClass, Context context, CustomHttpListener<T> customHttpListener, JsonObject params) {
        super(method, url, (Response.ErrorListener) customHttpListener);
        this.headerParams = header;
        this.mClass = mClass;
        this.customHttpListener = customHttpListener;
        this.context = context;
        this.jsonParams = params;
    }

    public CustomHttpRequest(int method, String url, Map<String, String> header, Class<T> mClass, Context context, CustomHttpListener<T> customHttpListener, Map<String, String> params) {
        super(method, url, (Response.ErrorListener) customHttpListener);
        this.headerParams = header;
        this.mClass = mClass;
        this.customHttpListener = customHttpListener;
        this.context = context;
        this.params = params;
    }

    /**
     * @return byte[]
     * @throws AuthFailureError in the event of auth failure
     */
    @Override
    public byte[] getBody() throws AuthFailureError {
        // Checks in a fixed order and returns the first body present: JSON array, raw string,
        // non-empty map serialized by Gson as a JSON object (for example {"a":"1"}), then JSON
        // object. If none is set, no body is sent.
        try {
            if (jsonArray != null) {
                return jsonArray.toString().getBytes(getParamsEncoding());
            } else if (param != null) {
                return param.getBytes(getParamsEncoding());
            } else if (params != null && params.size() > 0) {
                return gson.toJson(params).getBytes(getParamsEncoding());
            } else if (jsonParams != null) {
                return jsonParams.toString().getBytes(getParamsEncoding());
            }
            return null;
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Edits the stored map, which is the caller's own map when one was passed. The token key
        // becomes "Bearer <token>" and is then removed, so a repeat call finds no token but keeps
        // the Authorization already set.
        if (headerParams.get("token") != null) {   // for others ws
            headerParams.put("Authorization", "Bearer " + headerParams.get("token"));
            headerParams.remove("token");
        } else if (headerParams.get("client_id") != null && headerParams.get("client_secret") != null) {  // for auth as a treatment
            // For example, client id "a" and secret "b" become "a:b", which is encoded without
            // line breaks to "Basic YTpi"; both source keys are then removed.
            headerParams.put("Authorization", String.format("Basic %s", Base64.encodeToString(String.format("%s:%s", headerParams.get("client_id"), headerParams.get("client_secret")).getBytes(), Base64.NO_WRAP)));
            headerParams.remove("client_id");
            headerParams.remove("client_secret");
        }
        // Set on every call, replacing any Content-Type the caller supplied.
        headerParams.put("Content-Type", "application/json;charset=UTF-8");
        return headerParams;
    }

    @Override
    protected void deliverResponse(T response) {
        this.customHttpListener.onResponse(response);
    }

    /**
     * @param response T to be parsed
     * @return The parsed response.
     */
    @Override
    @SuppressWarnings("unchecked")
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        // Compares class references. The unchecked cast is erased at runtime, so the listener
        // receives a NetworkResponse object typed as T.
        if (mClass == VitalSignals.class) {
            // Vital signals are delivered as the raw network response
            return Response.success((T) response, HttpHeaderParser.parseCacheHeaders(response));
        } else {
            try {
                // Decodes the bytes with the charset named in the response headers before Gson
                // maps the JSON onto mClass.
                String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                return Response.success(gson.fromJson(json, mClass), HttpHeaderParser.parseCacheHeaders(response));
            } catch (UnsupportedEncodingException e) {
                // Parse failures become ParseError, which Volley routes to the error listener, so
                // onUpdateRequest receives false.
                return Response.error(new ParseError(e));
            } catch (JsonSyntaxException e) {
                return Response.error(new ParseError(e));
            }
        }
    }

    @Override
    public String getBodyContentType() {
        return "application/json;charset=UTF-8";
    }
}

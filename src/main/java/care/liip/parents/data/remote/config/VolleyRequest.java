/*
 * Builds one Volley HTTP request whose JSON reply Gson turns into an object of the given class and
 * hands to the success listener. For methods other than PUT and POST, the parameters go into the
 * URL when the request is constructed. getBody sends either the raw body string or the parameters
 * form-encoded. Each request waits 15 s and is never retried, and the body of a failed reply
 * becomes the error message before the error listener sees it.
 */
package care.liip.parents.data.remote.config;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Volley Request for REST
 *
 * @param <T> type the JSON response is parsed into
 */
public class VolleyRequest<T> extends Request<T> {
    /**
     * Timeout per attempt in milliseconds; with zero retries, the request gives up after one 15 s
     * attempt.
     */
    private static final int CUSTOM_TIMEOUT_MS = 15000;
    private static final String DEFAULT_CHARSET = "UTF-8";
    private final Class<T> clazz;

    private final Response.Listener<T> listener;
    private final Gson gson;
    private final String body;
    private Map<String, String> headers;
    private Map<String, String> params;
    private String contentType;

    public VolleyRequest(int method,
                         String url,
                         Class<T> clazz,
                         Map<String, String> headers,
                         Map<String, String> params,
                         String contentType,
                         String body,
                         Response.Listener<T> successListener,
                         Response.ErrorListener errorListener) {

        // buildUrl is static so it can run inside the super call, before any field is set; a null
        // params map is handled there.
        super(method, buildUrl(method, url, params, DEFAULT_CHARSET), errorListener);
        this.clazz = clazz;
        this.headers = headers;
        // A null map becomes empty so getBody can call size() without a null check.
        this.params = params != null ? params : new HashMap<String, String>();
        this.contentType = contentType;
        this.body = body;
        this.listener = successListener;
        this.gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                .create();

        // no retries
        this.setRetryPolicy(new DefaultRetryPolicy(
                CUSTOM_TIMEOUT_MS,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Adds the parameters as a query string for every method except PUT and POST. Example: GET on
     * /items with {page=2} gives /items?page=2& because every pair ends with '&'. Null or empty
     * params leave the URL unchanged.
     */
    public static String buildUrl(int method, String url, Map<String, String> params, String paramsEncoding) {
        if (params != null && params.size() > 0 && (method != Method.PUT && method != Method.POST)) {
            url += "?" + getEncodedParameters(params, paramsEncoding);
        }
        return url;
    }

    /**
     * To get the detail (message), if there is, from generic error
     */
    @Override
    protected VolleyError parseNetworkError(VolleyError volleyError) {
        // When the error has a reply body, it is rebuilt with that body, decoded in the platform
        // default charset, as its message. Listeners then read the server's text through
        // getMessage, but the new error carries no networkResponse.
        if (volleyError.networkResponse != null && volleyError.networkResponse.data != null) {
            volleyError = new VolleyError(new String(volleyError.networkResponse.data));
        }
        Log.d("parseNetworkError", "getMessage() = " + volleyError.getMessage());
        return volleyError;
    }

    /**
     * Passing some request headers
     */
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return this.headers != null ? headers : super.getHeaders();
    }

    @Override
    protected void deliverResponse(T response) {
        // The success listener is called without a null check, so it must be given.
        listener.onResponse(response);
    }

    @Override
    public String getBodyContentType() {
        // Example: contentType application/json with Volley's default UTF-8 params encoding yields
        // application/json; charset=UTF-8.
        return contentType == null ? super.getBodyContentType() : contentType + "; charset=" + getParamsEncoding();
    }

    /**
     * Each key and value is URL-encoded, and every pair ends with '&'. So {a=1, b=x y} in UTF-8
     * gives a=1&b=x+y&, in the map's iteration order, and an empty map gives an empty string. An
     * unknown encoding name surfaces as an unchecked RuntimeException.
     */
    public static String getEncodedParameters(Map<String, String> params, String encoding) {
        StringBuilder encodedParams = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                encodedParams.append(URLEncoder.encode(entry.getKey(), encoding));
                encodedParams.append('=');
                encodedParams.append(URLEncoder.encode(entry.getValue(), encoding));
                encodedParams.append('&');
            }
            return encodedParams.toString();
        } catch (UnsupportedEncodingException uee) {
            throw new RuntimeException("Encoding not supported: " + encoding, uee);
        }
    }

    private byte[] getEncodedString(String data) {
        try {
            return data.getBytes(getParamsEncoding());
        } catch (UnsupportedEncodingException uee) {
            throw new RuntimeException("Encoding not supported: " + getParamsEncoding(), uee);
        }
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // A non-empty body string wins, then non-empty params as a form string, else Volley's
        // default body; when both are set, params are left out of the body.
        if (body != null && !body.isEmpty()) {
            return getEncodedString(body);
        }
        if (params.size() > 0) {
            return getEncodedString(getEncodedParameters(params, getParamsEncoding()));
        }
        return super.getBody();
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // Volley's own getParams is used, so the fallback in getBody never sees the params field.
        return super.getParams();
    }

    /**
     * Parsing a generic response, and turning it into T (Class<T>)
     * Parsing -> Gson
     */
    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            String json = new String(
                    response.data,
                    HttpHeaderParser.parseCharset(response.headers));

            return Response.success( //Return a response of T
                    gson.fromJson(json, clazz), //parse json string into T class
                    HttpHeaderParser.parseCacheHeaders(response));

        } catch (UnsupportedEncodingException e) {
            // Both failures reach the error listener as ParseError instead of propagating.
            return Response.error(new ParseError(e)); //return with json parsing error
        } catch (JsonSyntaxException e1) {
            return Response.error(new ParseError(e1)); //return with json parsing error
        }
    }

}

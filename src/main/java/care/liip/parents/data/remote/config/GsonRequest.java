package care.liip.parents.data.remote.config;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * get the request, setup the GSON request that will be passed to the WS,
 * the response too.
 *
 * @param <T> The type of the parsed response
 */
public class GsonRequest<T> extends Request<T> {

    /**
     * Charset for request.
     * Gson: for parsing Json, parsed the Json an generate a model App.
     * Class type dependent to the generics type
     * Map of the request headers. Request parameters.
     * Default timeout.
     * Content type and body of the request. Listener for the response.
     */
    private static final String DEFAULT_CHARSET = "UTF-8";
    private final Gson gson = new Gson();
    private final Class<T> clazz;
    private final Map<String, String> headers;
    private final Map<String, String> params;
    private static final int CUSTOM_TIMEOUT_MS = 10000;
    private final String contentType;
    private final String body;
    private final Response.Listener<T> listener;

    /**
     * Make a request and return a parsed object from JSON.
     *
     * @param requestMethod the request HTTP method choosen.
     * @param url ws string sent.
     * @param clazz the model type returned.
     * @param headers the request headers.
     * @param params the request parameters.
     * @param contentType the content type of the body.
     * @param body request body.
     * @param customHttpListener Implementation of the listener to handle async call of volley.
     */
    public GsonRequest(int requestMethod, String url, Class<T> clazz, Map<String, String> headers, Map<String, String> params, String contentType, String body, CustomHttpListener customHttpListener) {
        // buildUrl is static and takes DEFAULT_CHARSET because no instance method can run before
        // super() returns.
        super(requestMethod, buildUrl(requestMethod, url, params, DEFAULT_CHARSET), customHttpListener);

        this.clazz = clazz;
        this.headers = headers;
        // A null params becomes an empty map, so getBody can call size() without a null check.
        this.params = params == null ? new HashMap<String, String>() : params;
        this.contentType = contentType;
        this.body = body;
        this.listener = customHttpListener;
        // 10 s timeout with 0 retries. A slow request fails once rather than being resent.
        setRetryPolicy(new DefaultRetryPolicy(CUSTOM_TIMEOUT_MS, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Builds a String representing the url according to the parameters.
     * Except for POST and PUT, the parameters are appended as a query string.
     *
     * @return A fully build url to make a request.
     */
    public static String buildUrl(int requestMethod, String url, Map<String, String> params, String charSet) {
        // Only non-POST and non-PUT methods get params as a query string. For example, GET "u"
        // with {q=a b} becomes "u?q=a+b&".
        if (params != null && params.size() > 0
                && requestMethod != Method.POST && requestMethod != Method.PUT) {
            String paramsEncoded = getEncodedParameters(params, charSet);
            url = url.concat("?" + paramsEncoded);
        }
        return url;
    }

    /**
     * Return Headers
     * @throws AuthFailureError in the event of auth failure
     */
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // When headers is null, Volley's default headers are used.
        return headers == null ? super.getHeaders() : headers;
    }

    @Override
    protected void deliverResponse(T response) {
        this.listener.onResponse(response);
    }

    /**
     * Return Content Type and encoded as a String
     */
    @Override
    public String getBodyContentType() {
        // For example, "application/json" becomes "application/json; charset=UTF-8", using
        // Volley's default params encoding.
        return contentType == null ? super.getBodyContentType() :
                contentType + "; charset=" + getParamsEncoding();
    }

    /**
     * Converts <code>params</code> into an application/x-www-form-urlencoded encoded string.
     * @return The encoded parameteres.
     */
    public static String getEncodedParameters(Map<String, String> params, String paramsEncoding) {
        // Each pair is followed by '&', so the result always ends with '&' when params is
        // non-empty.
        StringBuilder encodedParams = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                encodedParams.append(URLEncoder.encode(entry.getKey(), paramsEncoding));
                encodedParams.append('=');
                encodedParams.append(URLEncoder.encode(entry.getValue(), paramsEncoding));
                encodedParams.append('&');
            }
            return encodedParams.toString();
        } catch (UnsupportedEncodingException uee) {
            throw new RuntimeException("Encoding not supported: " + paramsEncoding, uee);
        }
    }

    private byte[] getEncodedString(String toEncode) {
        try {
            // Uses the request's params encoding. An unsupported name becomes an unchecked
            // RuntimeException.
            return toEncode.getBytes(getParamsEncoding());
        } catch (UnsupportedEncodingException uee) {
            throw new RuntimeException("Encoding not supported: " + getParamsEncoding(), uee);
        }
    }

    /**
     * @return The body to be sent
     * @throws AuthFailureError in the event of auth failure
     */
    @Override
    public byte[] getBody() throws AuthFailureError {
        Log.d(getClass().getCanonicalName(), String.format("Call getBody() for url %s", getUrl()));
        // An explicit non-empty body wins over params. An empty string counts as no body.
        if (body != null && !body.isEmpty()) {
            return getEncodedString(body);
        }
        // Params are form-encoded into the body here. For POST and PUT this is the only place they
        // are sent.
        if (params.size() > 0) {
            return getEncodedString(getEncodedParameters(params, getParamsEncoding()));
        }
        // Falls back to Volley, which builds the body from getParams().
        return super.getBody();
    }

    /**
     * @return the params map
     * @throws AuthFailureError in the event of auth failure
     */
    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Log.d(getClass().getCanonicalName(), String.format("Call getParams() for url %s", getUrl()));
        // Only logs. The params field is not returned from here.
        return super.getParams();
    }

    /**
     * @param response the network response to parse
     * @return The parsed response, or a parse error.
     */
    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // Decodes with the charset from the response headers, then maps the JSON to clazz. Bad
            // JSON or an unknown charset becomes a ParseError.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            return Response.success(
                    gson.fromJson(json, clazz),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JsonSyntaxException e) {
            return Response.error(new ParseError(e));
        }
    }

}

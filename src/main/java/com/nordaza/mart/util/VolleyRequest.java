/*
 * Sends a form POST as soon as the object is built and reports back only through the listener. The
 * constructor copies the parameters into a private map and wraps them in a StringRequest. That
 * request's getParams returns the map, and its parseNetworkResponse decodes the body. The request
 * then goes to the queue from getQueue. The queue and the application context it was built for are
 * static state, reached only through the synchronized getQueue. A call that brings a different
 * application context stops the old queue and starts a new one.
 */
package com.nordaza.mart.util;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.StringRequest;

import java.io.File;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

/**
 * One form-encoded POST, sent as soon as it is constructed on the app-wide queue. The answer (raw
 * text) or an error message reaches the listener on the main thread. Null parameter values are sent
 * as "".
 */
public class VolleyRequest {

    /**
     * The one queue every VolleyRequest shares; it stays null until the first request is made.
     */
    private static RequestQueue requestQueue;
    /**
     * The application context the current queue was built with, compared by identity in getQueue.
     */
    private static Context queueContext;

    /**
     * onResponse receives the body as decoded by parseNetworkResponse; onError receives the
     * message built in the constructor's error lambda.
     */
    public interface StringResponseListner {
        void onResponse(String response);

        void onError(String error);
    }

    public VolleyRequest(Context context, String url, Map<String, String> params, final StringResponseListner listener) {
        // The copy is taken here, so later changes to the caller's map do not change what is sent;
        // a null map sends an empty form.
        final Map<String, String> form = new HashMap<>();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                form.put(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        StringRequest request = new StringRequest(Request.Method.POST, url,
                response -> listener.onResponse(response),
                error -> {
                    // Volley's own message wins when present. Otherwise a reply with status 404
                    // gives "Server error 404", and no reply at all gives "Network error".
                    String message = error.getMessage();
                    if (message == null) {
                        message = error.networkResponse != null
                                ? "Server error " + error.networkResponse.statusCode : "Network error";
                    }
                    listener.onError(message);
                }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley form-encodes this map into the request body when the request is sent.
                return form;
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                // The charset comes from the Content-Type header, falling back to UTF-8 when none
                // is named; "text/plain; charset=ISO-8859-1" is decoded as Latin-1.
                String text = new String(response.data, Charset.forName(HttpHeaderParser.parseCharset(response.headers, "UTF-8")));
                return Response.success(text, HttpHeaderParser.parseCacheHeaders(response));
            }
        };
        // Each POST goes to the server; no earlier answer is reused.
        request.setShouldCache(false);
        // Waits 30 s with zero retries, so a slow POST is sent once and never repeated.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        getQueue(context).add(request);
    }

    private static synchronized RequestQueue getQueue(Context context) {
        Context app = context.getApplicationContext();
        // A new application context, as each test's fresh Application gives, makes a new queue
        // whose cache lives under that context's cache folder.
        if (requestQueue == null || queueContext != app) {
            if (requestQueue != null) {
                // The replaced queue is stopped so its dispatcher threads end and do not keep
                // serving it.
                requestQueue.stop();
            }
            // Built by hand: Volley.newRequestQueue links Apache HttpClient classes that SDK 28+ jars lack.
            requestQueue = new RequestQueue(new DiskBasedCache(new File(app.getCacheDir(), "volley")), new BasicNetwork(new HurlStack()));
            // Nothing added to a queue is processed until start is called.
            requestQueue.start();
            queueContext = app;
        }
        return requestQueue;
    }
}

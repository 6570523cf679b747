/*
 * request turns a URL, headers and body into a Runnable, and enqueue runs such a Runnable on a
 * lazily made thread pool. Callers build a task first, then enqueue it. A malformed URL does not
 * throw; it yields a task that reports the error through the callback when run. All callback
 * delivery goes through the shared main-thread Handler.
 */
package com.nordera.httpclient;

import android.os.Handler;
import android.os.Looper;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Builds POST tasks and runs them off the main thread; callbacks arrive on the main thread.
 */
public final class HTTPClient {

    private static Handler mainThreadHandler;
    private static ExecutorService executor;

    private HTTPClient() {
    }

    public static synchronized Handler getMainThreadHandler() {
        // The handler is rebuilt when the main Looper is no longer the one it was made for, so
        // posts never go to a dead looper.
        if (mainThreadHandler == null || mainThreadHandler.getLooper() != Looper.getMainLooper()) {
            mainThreadHandler = new Handler(Looper.getMainLooper());
        }
        return mainThreadHandler;
    }

    /**
     * Every task is a POST (PostTask); method is accepted for the callers' sake.
     */
    public static Runnable request(String url, Map<String, String> headers, String method, String body, final Callback callback) {
        try {
            return new PostTask(new URL(url), headers, body, callback);
        } catch (final MalformedURLException e) {
            // The error is held until the task runs, so callers handle a bad URL the same way as a
            // failed connection.
            return () -> {
                if (callback != null) {
                    getMainThreadHandler().post(() -> callback.onConnectionNotEstablished(e.getMessage()));
                }
            };
        }
    }

    public static synchronized void enqueue(Runnable task) {
        if (executor == null) {
            // A cached pool makes threads on demand and reuses idle ones; daemon threads do not
            // keep the process alive.
            executor = Executors.newCachedThreadPool(r -> {
                Thread thread = new Thread(r, "HTTPClient");
                thread.setDaemon(true);
                return thread;
            });
        }
        executor.execute(task);
    }
}

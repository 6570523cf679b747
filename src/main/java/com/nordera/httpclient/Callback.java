/*
 * Reports a request's outcome: a response, a failing status code, or a connection error.
 */
package com.nordera.httpclient;

public interface Callback {
    void onSuccess(HTTPResponse httpResponse);
    void onFailed(int responseCode);
    void onConnectionNotEstablished(String message);
}

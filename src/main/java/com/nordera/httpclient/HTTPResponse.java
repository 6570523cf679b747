/*
 * Plain holder filled through its setters: the code is 0 and the body null until they are set.
 */
package com.nordera.httpclient;

/**
 * Status code and body text of one finished request.
 */
public class HTTPResponse {
    private int responseCode;
    private String responseBody;

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public String getResponseBody() {
        return responseBody;
    }

    public void setResponseBody(String responseBody) {
        this.responseBody = responseBody;
    }
}

/*
 * Sends one HTTP POST and reports its outcome through a Callback. run opens the connection, sets
 * the method, timeouts and headers, writes the body, then branches on the status code. A 2xx
 * status has its body read into an HTTPResponse for onSuccess, any other status goes to onFailed,
 * and an IOException goes to onConnectionNotEstablished. Each callback is posted as a Runnable to
 * the handler from HTTPClient.getMainThreadHandler(), so it runs wherever that handler runs, not
 * on the thread executing run.
 */
package com.nordera.httpclient;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public final class PostTask implements Runnable {

    HttpURLConnection httpURLConnection = null;
    URL urlObj = null;
    Callback callback;
    Map<String,String> header = null;
    String body = null;
    OutputStreamWriter outputStream;
    InputStreamReader inputStream;
    /**
     * Protected, so tasks are built from this package; callback may be null, in which case every
     * outcome is dropped without notice.
     */
    protected PostTask(URL urlObj, Map<String,String> header, String body, Callback callback){
        this.urlObj = urlObj;
        this.header = header;
        this.body = body;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            httpURLConnection = (HttpURLConnection) urlObj.openConnection();
            httpURLConnection.setRequestMethod("POST");
            // Both timeouts are set, so a server that stalls ends in onConnectionNotEstablished.
            httpURLConnection.setConnectTimeout(15000);
            httpURLConnection.setReadTimeout(15000);
            httpURLConnection.setDoInput(true);
            httpURLConnection.setDoOutput(true);

            // Headers must be set before connect below, because HttpURLConnection refuses new
            // request properties once connected.
            if (header != null) {
                for (Map.Entry<String,String> entry: header.entrySet()) {
                    httpURLConnection.setRequestProperty(entry.getKey(), entry.getValue().toString());
                }
            }
            httpURLConnection.connect();
            // A null body still produces a POST with an empty body rather than skipping the write.
            if (body == null){
                body = "";
            }

            outputStream = new OutputStreamWriter(httpURLConnection.getOutputStream());
            outputStream.write(body);
            outputStream.flush();
            StringBuilder stringBuilder = new StringBuilder();
            final HTTPResponse response = new HTTPResponse();
            int rcode = httpURLConnection.getResponseCode();
            // Only 200 through 299 count as success; for example 201 is read as success, while 199
            // or 300 go to onFailed with that code.
            if (rcode > 199 && rcode < 300){

                inputStream = new InputStreamReader(httpURLConnection.getInputStream());
                BufferedReader bufferedReader = new BufferedReader(inputStream);
                String line;
                // readLine strips line breaks, so a multi-line body arrives joined with no
                // separators: "a\nb" becomes "ab".
                while ((line = bufferedReader.readLine()) != null) {
                    stringBuilder.append(line);
                }

                bufferedReader.close();
                response.setResponseCode(rcode);
                response.setResponseBody(stringBuilder.toString());
                httpURLConnection.disconnect();
                if (callback != null) {
                    // response is final so the posted Runnable can capture it; an
                    // IllegalStateException thrown by the callback is swallowed.
                    HTTPClient.getMainThreadHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                callback.onSuccess(response);
                            }catch (IllegalStateException err){

                            }
                        }
                    });
                }
            }
            else{
                // The error body is never read on this path; only the status code reaches the
                // caller.
                httpURLConnection.disconnect();
                if (callback != null) {
                    HTTPClient.getMainThreadHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                callback.onFailed(rcode);
                            }catch (IllegalStateException err){

                            }
                        }
                    });
                }
            }
        } catch (final IOException exception) {
            // Catches failures from connect, write and read, including the timeouts above;
            // getMessage may be null for some exceptions.
            httpURLConnection.disconnect();
            if (callback != null) {
                HTTPClient.getMainThreadHandler().post(new Runnable() {
                    @Override
                    public void run() {
                            try {
                                callback.onConnectionNotEstablished(exception.getMessage());
                            }catch (IllegalStateException err){

                        }
                    }
                });
            }
        }
    }
}

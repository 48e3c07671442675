/*
 * Performs WebDAV HTTP calls through one shared OkHttp client, built once in the constructor.
 * execute hands a synchronous response to a caller-supplied handler. exists issues PROPFIND and
 * maps 404 to false. getStream issues GET and returns the body stream after a success check.
 */
package app.webdav;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import davclient.HttpClient;

import davhandler.ResponseChecks;
import davhandler.ResponseHandler;

import kotlin.text.StringsKt;

import okhttp3.ConnectionPool;
import okhttp3.Dispatcher;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.connection.RealCall;

public final class WebDavClient implements HttpClient {

    /**
     * Every request made by this instance goes through this client and its connection pool.
     */
    public OkHttpClient client;

    public WebDavClient() {
        // Configure the dispatcher, then build the client with a connection pool.
        final Dispatcher dispatcher = new Dispatcher();
        // maxRequests is set to 64 before the dispatcher is handed to the builder.
        dispatcher.setMaxRequests(64);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // The pool keeps at most 5 idle connections, each for up to 8 minutes.
        builder.connectionPool(new ConnectionPool(5, 8, TimeUnit.MINUTES));
        builder.dispatcher(dispatcher);
        client = builder.build();
    }

    @Override
    public <T> T execute(Request request, ResponseHandler<T> handler) throws IOException {
        // The call runs synchronously on the calling thread, and the handler receives the raw
        // response.
        return handler.handle(new RealCall(client, request, false).execute());
    }

    @Override
    public boolean exists(String path) throws IOException {
        Request.Builder req = new Request.Builder();
        req.url(path);
        // PROPFIND is sent with no body.
        req.method("PROPFIND", null);
        // try-with-resources closes the response on every exit.
        try (Response currentResp = new RealCall(client, req.build(), false).execute()) {
            if (currentResp.isSuccessful()){
                ResponseChecks.checkSuccess(currentResp);
                return true;
            } else {
                // Only 404 counts as absent. Other failures go to checkSuccess, and true is
                // returned only if that returns normally.
                if (currentResp.code() == 404){
                    return false;
                }
                ResponseChecks.checkSuccess(currentResp);
                return true;
            }
        }
    }

    public InputStream getStream (String url) throws IOException {
        // Build the request headers from an empty map.
        Map<String, String> headers = Collections.emptyMap();
        // Because the map is empty, this array has length 0 and the loop never runs.
        String[] namesAndValues = new String[headers.size() * 2];
        int i = 0;
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            // Names and values are trimmed and stored at even and odd indexes, the layout
            // Headers.of expects.
            String name = StringsKt.trim((CharSequence) entry.getKey()).toString();
            String value = StringsKt.trim((CharSequence) entry.getValue()).toString();
            namesAndValues[i] = name;
            namesAndValues[i + 1] = value;
            i += 2;
        }
        Request.Builder req = new Request.Builder();
        req.url(url);
        req.get();
        req.headers(Headers.of(namesAndValues));
        // The response is not closed here, so the returned stream stays readable. Closing that
        // stream is left to the caller.
        Response currentResp = new RealCall(client, req.build(), false).execute();
        ResponseChecks.checkSuccess(currentResp);
        return currentResp.body().byteStream();
    }
}

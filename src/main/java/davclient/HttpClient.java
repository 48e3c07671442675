package davclient;

import java.io.IOException;

import davhandler.ResponseHandler;

import okhttp3.Request;

/** The WebDAV calls the client offers: run a request through a handler, and test a path. */
public interface HttpClient {
    <T> T execute(Request request, ResponseHandler<T> handler) throws IOException;

    boolean exists(String path) throws IOException;
}

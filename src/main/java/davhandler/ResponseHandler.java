package davhandler;

import java.io.IOException;

import okhttp3.Response;

/** Turns a WebDAV response into a result. */
public interface ResponseHandler<T> {
    T handle(Response response) throws IOException;
}

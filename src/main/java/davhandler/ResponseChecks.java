package davhandler;

import java.io.IOException;

import okhttp3.Response;

/** Checks a WebDAV response: anything but 2xx is an IOException. */
public final class ResponseChecks {
    public static void checkSuccess(Response response) throws IOException {
        if (!response.isSuccessful()) {
            response.close();
            throw new IOException("Unexpected response (" + response.code() + " " + response.message() + ") " + response.request().url());
        }
    }

    /** Checks the response and closes it; the answer of a request whose body is not read. */
    public static Void handle(Response response) throws IOException {
        checkSuccess(response);
        response.close();
        return null;
    }
}

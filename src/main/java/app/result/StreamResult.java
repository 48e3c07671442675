package app.result;

import java.io.InputStream;

/** A download: the open stream (the caller closes it), code 1 success, 2 failure, 3 no account. */
public final class StreamResult {
    public final InputStream stream;
    public final int code;
    public final String message;

    public StreamResult(InputStream stream, int code, String message) {
        this.stream = stream;
        this.code = code;
        this.message = message;
    }

    public final boolean isSuccess() {
        return code == 1;
    }
}

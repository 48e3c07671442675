/*
 * Wraps a response object as an HttpResult. It copies the code, the protocol value and the content
 * length when constructed, and reads the body text once, on demand.
 */
package app.net;

import java.io.IOException;

import o00ooO0o.o000O00_2;
import o00ooO0o.o000Oo0_2;

public final class CachedResponseBody implements HttpResult {

    public final int code;
    public final int contentLength;
    public final int protocol;
    public final o000Oo0_2 response;

    public String bodyString;

    public CachedResponseBody(o000Oo0_2 response, int code) {
        this.bodyString = null;
        this.response = response;
        this.code = code;
        this.protocol = response.OoooOoO;
        int contentLength = 0;
        o000O00_2 responseBody = response.Ooooo0o;
        if (responseBody != null) {
            // The length is narrowed to int; with no body it stays 0.
            contentLength = (int) responseBody.contentLength();
        }

        this.contentLength = contentLength;
    }

    @Override
    public final String bodyString() throws IOException {
        String bodyString = this.bodyString;
        if (bodyString == null) {
            o000O00_2 responseBody = this.response.Ooooo0o;
            if (responseBody != null) bodyString = responseBody.string();
            this.bodyString = bodyString;
            if (bodyString == null) this.bodyString = "";
        }

        return this.bodyString;
    }

    @Override
    public final int contentLength() {
        return this.contentLength;
    }

    @Override
    public final int code() {
        return this.code;
    }

    @Override
    public final int protocol() {
        return this.protocol;
    }

    @Override
    public final String toString() {
        // Fields are appended with no separators, and bodyString prints as null until bodyString()
        // has run.
        return new StringBuilder(CachedResponseBody.class.getSimpleName()).append('@')
                .append(this.hashCode())
                .append(bodyString)
                .append(protocol)
                .append(code)
                .append(contentLength)
                .toString();
    }

}

/*
 * Answers an HTTP authentication challenge once with Basic credentials built from the public
 * username and password fields, logging the challenge to standard output.
 */
package app.webdav;

import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import okhttp3.Authenticator;
import okhttp3.Credentials;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

@SuppressWarnings("ALL")
public final class BasicAuthenticator implements Authenticator {

    /**
     * Both fields must be set before a challenge arrives, because they are read on every call.
     */
    public String username;
    public String password;

    @Override
    public Request authenticate(Route route, Response response) {
        // Returning null tells OkHttp to stop retrying, so a second 401 is handed back to the
        // caller.
        if (response.request().header("Authorization") != null) {
            return null; // Give up, we've already attempted to authenticate.
        }
        PrintStream out = System.out;
        out.println("Authenticating for response: " + response);
        out.println("Challenges: " + response.challenges());
        // The username and password are encoded as ISO-8859-1 before being Base64-encoded into the
        // header value.
        String credential = Credentials.basic(username, password, StandardCharsets.ISO_8859_1);
        Request.Builder builder = response.request().newBuilder();
        builder.header("Authorization", credential);
        return builder.build();
    }
}

package app.webdav;

import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import o00ooO0o.o00000_2;
import o00ooO0o.o000O0_2;
import o00ooO0o.o000Oo0_2;
import o00ooO0o.o000_2;
import o00ooO0o.o00Ooo_2;

@SuppressWarnings("ALL")
public final class BasicAuthenticator implements o00Ooo_2 {

    public String username;
    public String password;

    @Override
    public o000_2 OooO00o(o000O0_2 route, o000Oo0_2 response) {
        if (response.OoooOOO.OooO0OO.OooO00o("Authorization") != null) {
            return null; // Give up, we've already attempted to authenticate.
        }
        PrintStream out = System.out;
        out.println("Authenticating for response: " + response);
        out.println("Challenges: " + response.OooO0OO());
        // Username and password are encoded as ISO_8859_1, so characters outside that charset
        // cannot be sent as typed.
        String credential = o00000_2.OooO00o(username, password, StandardCharsets.ISO_8859_1);
        o000_2.OooO00o_2 builder = response.OoooOOO.OooO00o();
        builder.OooO0Oo("Authorization", credential);
        return builder.OooO0O0();
    }
}

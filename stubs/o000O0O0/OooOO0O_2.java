package o000O0O0;

/**
 * Stand-in for the cloud drive SDK's OAuth receiver (the SDK is not in the sources and not
 * served): YPAuthActivity hands it the authorization code or error of the redirect. It keeps the
 * last answer; no cloud drive login is made from it.
 */
public class OooOO0O_2 {
    public String code;
    public String error;

    public void OooO0OO(String code, String error) {
        this.code = code;
        this.error = error;
    }
}

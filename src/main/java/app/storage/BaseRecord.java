/*
 * Serializable base for the storage record types, exposing a VERSION constant fixed at 0.
 */
package app.storage;

import java.io.Serializable;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class BaseRecord implements Serializable {
    public static final int VERSION;

    static {
        VERSION = 0;
        Charset charset = StandardCharsets.UTF_8;
    }
}

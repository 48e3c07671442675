/*
 * Declares a serializable value producer with both plain and exception-throwing variants.
 */
package callable;

import java.io.Serializable;

public interface SerializableCallable<R> extends Serializable {
    R invoke();

    R call() throws Exception;
}

package app.crypto2;

import java.security.SecureRandom;

/**
 * This interface wraps the generators of random data allowing
 * provisioning of different implementations at runtime.
 *
 */
public interface RandomSource
{
    /**
     * Returns a secure random instance.
     *
     * @return SecureRandom instance.
     */
    SecureRandom get();
}

/*
 * Signals a crypto failure as a FileException that carries only a message.
 */
package app.crypto2;

import app.io.FileException;

/**
 * Crypto exception.
 *
 */
public final class CryptoException extends FileException
{
    public CryptoException(String message) {
        super(message);
    }
}

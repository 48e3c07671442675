package app.crypto2;

/**
 * Data handler that can be set on an {@link Engine}.
 */
public interface Handler2
{
}

package app.crypto2;

/**
 * Marker interface for algorithm parameters.
 */
public interface Parameters
{

}

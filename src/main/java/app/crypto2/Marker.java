package app.crypto2;

/**
 * Marker interface.
 */
public interface Marker { }

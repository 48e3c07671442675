package serial;

/**
 * A Copyable has a 'copy' method which copies it into another object of same type.
 */
@FunctionalInterface
public interface Copyable<T> {
    /**
     * @return A copy of this.
     */
    T copy();
}

package iterables;

import java.util.Arrays;
import java.util.Iterator;

/** The items of an array, in order, as an Iterable. */
public final class ArrayIterable<T> implements Iterable<T> {
    private final T[] array;

    public ArrayIterable(T[] array) {
        this.array = array;
    }

    @Override
    public Iterator<T> iterator() {
        return Arrays.asList(array).iterator();
    }
}

/*
 * Wraps an int that can be changed in place while still acting as a Number, with equality and
 * ordering based on the value.
 */
package numeric;

public final class MutableInt extends Number implements Comparable {
    public int value;
    public MutableInt() {
    }
    public MutableInt(int value) {
        this.value = value;
    }
    @Override
    public int intValue() {
        return this.value;
    }
    @Override
    public long longValue() {
        return this.value;
    }
    @Override
    public float floatValue() {
        return this.value;
    }
    @Override
    public double doubleValue() {
        return this.value;
    }
    @Override
    public String toString() {
        return String.valueOf(this.value);
    }
    @Override
    public int hashCode() {
        // Equal values hash alike, but changing value while the object sits in a hash collection
        // breaks lookups.
        return this.value;
    }
    @Override
    public boolean equals(Object obj) {
        return obj instanceof MutableInt && this.value == ((MutableInt) obj).value;
    }
    @Override
    public int compareTo(Object o) {
        // The argument is cast, so comparing with null or a non-MutableInt throws.
        return Integer.compare(this.value, ((MutableInt) o).value);
    }
}

/*
 * Provides an immutable, null-tolerant pair of two values with value equality, an XOR-combined
 * hash and a compact text form.
 */
package pairs;

import java.util.Objects;

public class Pair2<F, S> {
    public final F first;
    public final S second;

    public Pair2(F firstValue, S secondValue) {
        this.first = firstValue;
        this.second = secondValue;
    }

    @Override
    public final boolean equals(Object object) {
        // The instanceof test ignores type arguments, so pairs with different generic parameters
        // are equal whenever both values are equal.
        if (!(object instanceof Pair2)) {
            return false;
        }
        Pair2 pair = (Pair2) object;
        // Objects.equals treats two nulls as equal, so (null, x) equals (null, x).
        if (!Objects.equals(pair.first, this.first) || !Objects.equals(pair.second, this.second)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int firstHash;
        int secondHash;
        F firstValue = this.first;
        if (firstValue == null) {
            firstHash = 0;
        } else {
            firstHash = firstValue.hashCode();
        }
        S secondValue = this.second;
        if (secondValue != null) {
            secondHash = secondValue.hashCode();
        } else {
            secondHash = 0;
        }
        // A null component hashes as 0. Because of the XOR, (a, b) and (b, a) share a hash, and
        // any pair whose two values have equal hashes gives 0.
        return firstHash ^ secondHash;
    }

    @Override
    public final String toString() {
        // For example, (1, 2) prints as Pair{1 2}, and a null component prints as null.
        return "Pair{" + this.first + " " + this.second + "}";
    }
}

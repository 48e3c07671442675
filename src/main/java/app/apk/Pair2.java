/*
 * Holds two values as an immutable pair with value-based equality. The constructor takes a
 * ByteBuffer and a Long and stores them through unchecked casts, so a pair declared with other
 * type arguments fails only later, with ClassCastException where first or second is used as A or
 * B. Either field may be null.
 */
package app.apk;

import java.nio.ByteBuffer;

/**
 * 简单的元组类，储存两个对象
 * @param <A> 元组里的第一个数据
 * @param <B> 元组里的第二个数据
 */
public final class Pair2<A, B> {

    public Pair2(ByteBuffer buffer, Long first){
        this.first = (A) buffer;
        this.second = (B) first;
    }

    public final A first;
    public final B second;

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Comparing exact classes keeps equality symmetric.
        if (getClass() != obj.getClass())
            return false;
        Pair2 other = (Pair2) obj;

        // Each field is compared null-safely, so two pairs of nulls are equal.
        if (first == null) {
            if (other.first != null)
                return false;
        } else if (!first.equals(other.first))
            return false;
        if (second == null) {
            if (other.second != null)
                return false;
        } else if (!second.equals(other.second))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Combines the two field hashes the same way equals compares them. With both fields null
        // the result is 31 * (31 * 1 + 0) + 0 = 961.
        result = prime * result + ((first == null) ? 0 : first.hashCode());
        result = prime * result + ((second == null) ? 0 : second.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "first = " + first + " , second = " + second;
    }
}

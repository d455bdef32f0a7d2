/*
 * Base for read-only collections. Every mutating method throws UnsupportedOperationException, and
 * most of them are final. Iteration goes through the subclass's unmodifiable iterator. toArray
 * either copies the slice from startIndex to endIndex of a backing array, when a subclass exposes
 * one, or fills the destination through copyInto.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public abstract class FrozenCollection<E> extends AbstractCollection<E> implements Serializable {
    /**
     * Shared zero-length array passed by toArray(). A non-empty collection gets a new Object[] of
     * exactly size(), while an empty collection returns this shared array itself.
     */
    public static final Object[] EMPTY_ARRAY = new Object[0];

    @Override
    @Deprecated
    public final boolean add(E object) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated public final boolean addAll(Collection<? extends E> newElements) {
        throw new UnsupportedOperationException();
    }

    int copyInto(Object[] dst, int offset) {
        throw null;
    }

    int endIndex() {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated public final void clear() {
        throw new UnsupportedOperationException();
    }

    @Override
    abstract public boolean contains(Object object);

    public FrozenList asList() {
        throw null;
    }

    @Override
    public Iterator iterator() {
        return this.newUnmodifiableIterator();
    }

    Object[] internalArray() {
        return null;
    }

    @Override
    @Deprecated
    public final boolean remove(Object object) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final boolean removeAll(Collection<?> collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final boolean retainAll(Collection<?> collection) {
        throw new UnsupportedOperationException();
    }

    abstract boolean isPartialView();

    public abstract ReadOnlyIterator newUnmodifiableIterator();

    @Override
    public final Object[] toArray() {
        return this.toArray(EMPTY_ARRAY);
    }

    @Override
    public final Object[] toArray(Object[] dst) {
        // Throws NullPointerException for a null destination before anything else happens.
        dst.getClass();
        int n = this.size();
        int n2 = dst.length;
        // When the destination is too small, a new array of the same runtime type and exactly
        // size() elements is made. For example, size 5 with a String[2] yields a fresh String[5].
        if (n2 < n) {
            Object[] internalArray = this.internalArray();
            if (internalArray != null) {
                return Arrays.copyOfRange(internalArray, this.startIndex(), this.endIndex(), dst.getClass());
            }
            if (n2 != 0) {
                dst = Arrays.copyOf(dst, 0);
            }
            dst = Arrays.copyOf(dst, n);
        } else if (n2 > n) {
            dst[n] = null;
        }
        this.copyInto(dst, 0);
        return dst;
    }

    int startIndex() {
        throw new UnsupportedOperationException();
    }
}

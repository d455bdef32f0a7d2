/*
 * Immutable set holding exactly one element: size is fixed at 1, and membership and hash code
 * defer to the element's own equals and hashCode. toString wraps the element's text in brackets,
 * so an element whose text is a gives [a].
 */
package unnamed;

import com.google.common.collect.Iterators;

public final class SingletonImmutableSet<E> extends com.google.common.collect.e<E> {
    public final transient E element;

    public SingletonImmutableSet(E element) {
        this.element = fg7.o(element);
    }

    /**
     * Writes the single element at offset and returns the next free index, so offset 3 returns 4.
     */
    @Override
    public int b(Object[] array, int offset) {
        array[offset] = this.element;
        return offset + 1;
    }

    @Override // java.util.Collection, java.util.Set
    public boolean contains(Object obj) {
        return this.element.equals(obj);
    }

    @Override
    public final int hashCode() {
        // Equals the element's own hash, which matches the Set rule that a set's hash is the sum
        // of its elements' hashes.
        return this.element.hashCode();
    }

    /**
     * Always reports false, whatever the element.
     */
    @Override
    public boolean i() {
        return false;
    }

    @Override
    public fwa<E> iterator() {
        return Iterators.e(this.element);
    }

    @Override
    public int size() {
        return 1;
    }

    @Override
    public String toString() {
        String text = this.element.toString();
        StringBuilder builder = new StringBuilder(String.valueOf(text).length() + 2);
        builder.append('[');
        builder.append(text);
        builder.append(']');
        return builder.toString();
    }
}

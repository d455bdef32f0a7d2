/*
 * a(index) reads source.get(index). The source size is read once, at construction, and passed to
 * imd together with the offset.
 */
package unnamed;

public final class IndexedListView<E> extends imd<E> {
    public final prd<E> source;

    public IndexedListView(prd<E> source, int offset) {
        super(source.size(), offset);
        this.source = source;
    }

    @Override
    public final E a(int index) {
        return source.get(index);
    }
}

/*
 * Joins any iterable into a StringBuilder, putting the separator only between elements and turning
 * each element into a CharSequence first.
 */
package unnamed;

import java.util.Iterator;

public final class CollectionUtils2 {
    /**
     * Appends to the given builder and returns it. Example: ["a", 1, "b"] with "-" appends
     * "a-1-b"; an empty iterable appends nothing.
     */
    public static final StringBuilder joinTo(StringBuilder stringBuilder, Iterable<? extends Object> buffer, String separator) {
        Iterator iterator = buffer.iterator();
        if (iterator.hasNext()) {
            stringBuilder.append(asCharSequence(iterator.next()));
            while (iterator.hasNext()) {
                stringBuilder.append(separator);
                stringBuilder.append(asCharSequence(iterator.next()));
            }
        }
        return stringBuilder;
    }

    public static final CharSequence asCharSequence(Object obj) {
        // Throws NullPointerException on null.
        obj.getClass();
        if (obj instanceof CharSequence) {
            return (CharSequence)obj;
        }
        return obj.toString();
    }
}

/*
 * Map entry with a fixed Comparable key and a replaceable value, tied to the SmallSortedMap that
 * owns it. Entries order by key alone through compareTo. equals and hashCode use both key and
 * value, as Map.Entry defines them, so an entry equals any Map.Entry with equal key and value.
 * setValue calls the map's checkMutable before it changes anything.
 */
package unnamed;

import java.util.Map;

public final class SortedMapEntry implements Map.Entry, Comparable {
    public final Comparable key;
    public Object value;
    public final SmallSortedMap map;

    public SortedMapEntry(SmallSortedMap smallSortedMap, Comparable k, Object v2) {
        this.map = smallSortedMap;
        this.key = k;
        this.value = v2;
    }

    /**
     * Null-safe equality: (null, null) is true, (null, "a") is false, and otherwise
     * first.equals(second) decides.
     */
    public static final boolean equalsNullable(Object first, Object second) {
        if (first == null) {
            return second == null;
        }
        return first.equals(second);
    }

    @Override
    public final int compareTo(Object object) {
        // The argument is cast to SortedMapEntry, so comparing with another entry type throws
        // ClassCastException.
        return this.key.compareTo(((SortedMapEntry) object).getComparableKey());
    }

    public final Comparable getComparableKey() {
        return this.key;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry)object;
        return SortedMapEntry.equalsNullable(this.key, entry.getKey()) && SortedMapEntry.equalsNullable(this.value, entry.getValue());
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final int hashCode() {
        Comparable key2 = this.key;
        int n = 0;
        int n2 = key2 == null ? 0 : key2.hashCode();
        Object v2 = this.value;
        if (v2 != null) {
            n = v2.hashCode();
        }
        // Example: a null key and a null value give 0 ^ 0 = 0.
        return n2 ^ n;
    }

    @Override
    public final Object setValue(Object v2) {
        SmallSortedMap.checkMutable(this.map);
        Object v3 = this.value;
        this.value = v2;
        return v3;
    }

    @Override
    public final String toString() {
        return this.key + "=" + this.value;
    }
}

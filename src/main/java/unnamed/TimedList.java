/*
 * Pairs a timestamp with a list of items. Both are fixed at construction, and the list is kept as
 * the reference given.
 */
package unnamed;

import java.util.List;

public final class TimedList {
    public final long timestamp;
    public final List items; // Raw type

    public TimedList(long timestamp, List items) {
        this.timestamp = timestamp;
        this.items = items;
    }
}

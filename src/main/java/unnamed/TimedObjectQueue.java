/*
 * Holds values in time order in a ring buffer of two parallel arrays, where head is the oldest
 * slot and size the count, with every public method locked on the instance. add writes at (head +
 * size) modulo capacity, doubles both arrays when full, and first empties the queue if the new
 * timestamp does not exceed the newest one.
 */
package unnamed;

import java.util.Arrays;

public final class TimedObjectQueue {

  public long[] timestamps;
  public Object[] values;
  public int head;
  public int size;

  public TimedObjectQueue(int initialCapacity) {
    timestamps = new long[10];
    values = new Object[10];
  }

  public synchronized int size() {
    return size;
  }

  public synchronized Object poll() {
    return size == 0 ? null : removeFirst();
  }

  public synchronized Object pollExpired(long timestamp) {
    Object value = null;
    // Drops every entry stamped at or before timestamp and returns the last one dropped, or null;
    // with stamps 1, 3, 5 and timestamp 4 it drops 1 and 3 and returns the value stamped 3.
    while (size > 0 && (timestamp - timestamps[head]) >= 0) {
      value = removeFirst();
    }
    return value;
  }

  public synchronized void add(long timestamp, Object value) {
    if (size > 0) {
      int last = (head + size - 1) % values.length;
      if (timestamp <= timestamps[last]) {
        // The timestamp is not larger than the largest timestamp in the queue. Clear the queue.
        clear();
      }
    }
    if (size >= values.length) {
      int capacity = values.length * 2;
      long[] newTimestamps = new long[capacity];
      Object[] newValues = new Object[capacity];
      // Unwraps into order: with capacity 10 and head 4, slots 4 to 9 go to 0 to 5, then slots 0
      // to 3 go to 6 to 9.
      int length = values.length - head;
      System.arraycopy(timestamps, head, newTimestamps, 0, length);
      System.arraycopy(values, head, newValues, 0, length);
      if (head > 0) {
        System.arraycopy(timestamps, 0, newTimestamps, length, head);
        System.arraycopy(values, 0, newValues, length, head);
      }
      timestamps = newTimestamps;
      values = newValues;
      head = 0;
    }
    int tail = (head + size) % values.length;
    timestamps[tail] = timestamp;
    values[tail] = value;
    size++;
  }

  public synchronized void clear() {
    head = 0;
    size = 0;
    Arrays.fill(values, null);
  }

  public final Object removeFirst() {
    StateChecks.checkState(size > 0);
    Object value = values[head];
    values[head] = null;
    head = (head + 1) % values.length;
    size--;
    return value;
  }
}

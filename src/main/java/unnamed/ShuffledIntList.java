package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * List of integers kept in random order.
 */
public class ShuffledIntList {

    public final List<Integer> items = new ArrayList<>();
    public final Random random = new Random(System.currentTimeMillis());

    public ShuffledIntList() {
    }

    /***
     * Called to add elements to the list.
     *
     * @param count The amount of elements to add.
     */
    public void appendShuffled(int count) {
        synchronized (items) {
            items.addAll(createRange(items.size(), count, true));
        }
    }

    /***
     * Called to adjust the positioning of the list, to keep it valid.
     * Values above {@code removedIndex} are shifted by {@code endDiff} and the new values
     * are inserted in order right after {@code removedIndex}.
     *
     * @param removedIndex Value after which the new elements are inserted.
     * @param endDiff Amount of elements inserted.
     */
    public void insertShuffled(int removedIndex, int endDiff) {
        synchronized (items) {
            int startIndex = items.indexOf(removedIndex) + 1;
            int listSize = items.size();
            for (int i = 0; i < listSize; ++i) {
                int value = items.get(i);
                if (value > removedIndex) {
                    items.set(i, value + endDiff);
                }
            }
            List<Integer> fillRange = createRange(removedIndex + 1, endDiff, false);
            items.addAll(startIndex, fillRange);
        }
    }

    /***
     * Helper method for the creation of list ranges.
     *
     * @param start The start index of the list
     * @param count The amount of elements to add to the list
     * @param shuffle Whether or not to shuffle the items, if this is false,
     *                the items will still be in order, keeping the range.
     * @return A list containing the range that was generated.
     */
    public final List<Integer> createRange(int start, int count, boolean shuffle) {
        ArrayList<Integer> indexRange = new ArrayList<>();
        for (int i = 0; i < count; ++i) { indexRange.add(start + i); }
        if (shuffle) { Collections.shuffle(indexRange, random); }
        return indexRange;
    }

    /**
     * Checks if an item is positioned at the end of the list
     * @param index Value to look up
     * @return True if is at end, false otherwise.
     */
    public boolean isLast(int index) {
        synchronized (items) {
            return items.indexOf(index) == (items.size()-1);
        }
    }

    /***
     * Returns the value that follows {@code currentIndex} in the list, wrapping around
     * to the start of the list.
     *
     * @param currentIndex Current value.
     * @return The next value, or 0 if the list is empty.
     */
    public int getNext(int currentIndex) {
        synchronized (items) {
            if (items.isEmpty()) { return 0; }
            return items.get((items.indexOf(currentIndex) + 1) % items.size());
        }
    }

    /***
     * Called to request the previous index along the list from the set array,
     * wrapping around to the last element.
     *
     * @param currentIndex Actual index of the list.
     * @return Previous index, or 0 if the list is empty.
     */
    public int getPrevious(int currentIndex) {
        synchronized (items) {
            if (items.isEmpty()) { return 0; }
            int targetIndex = items.indexOf(currentIndex);
            if (targetIndex > 0) {
                return items.get(targetIndex - 1);
            } else {
                return items.get(items.size() - 1);
            }
        }
    }

    /**
     * Removes the value equal to size - 1 from the list.
     */
    public void removeLast() {
        synchronized (items) {
            if (items.isEmpty()) {
                return;
            }
            items.remove(Integer.valueOf(items.size() - 1));
        }
    }

    /**
     * Refills the list with 0 to elementsAmount - 1 in random order and moves start to the front.
     */
    public void reset(int elementsAmount, int start) {
        synchronized (items) {
            items.clear();
            for (int i = 0; i < elementsAmount; ++i) { items.add(i); }
            Collections.shuffle(items, random);
            if (items.contains(start)) {
                items.remove(Integer.valueOf(start));
                items.add(0, start);
            }
        }
    }
}

/*
 * Static holder of an mx0 list; every getItems call sets loaded, even while items is null.
 */
package unnamed;

import java.util.List;

public final class SharedQueueHolder {
    public static List<mx0> items = null;
    public static boolean loaded = false;

    public static synchronized List<mx0> getItems() {
        loaded = true;
        return items;
    }
}

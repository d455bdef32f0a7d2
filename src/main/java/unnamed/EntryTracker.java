/*
 * Keeps entries by name and, on replace, passes the entry under the current name to the store
 * before putting a fresh entry under the new name.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

@Deprecated
public final class EntryTracker {

    public final EntryStore store;

    public final Map entries;

    public EntryTracker(EntryStore store) {
        this.store = store;
        this.entries = new HashMap();
    }

    public final EntryStore getStore() {
        return this.store;
    }

    public final void put(String name, TrackedEntry entry) {
        this.entries.put(name, entry);
    }

    public final void replace(String newName, String currentName, long currentTime) {
        TrackedEntry whatToReplace = (TrackedEntry) this.entries.get(currentName);

        String[] targets = new String[]{newName};
        // With no entry under currentName nothing is recorded, but the new entry below is still
        // added.
        if (whatToReplace != null) this.store.record(whatToReplace, currentTime, targets);

        // The entry under currentName is not removed, so both names stay in the map.
        this.entries.put(newName, new TrackedEntry(currentTime, null, null));

    }
}

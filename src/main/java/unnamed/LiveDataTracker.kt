package unnamed

import androidx.lifecycle.LiveData
import androidx.room.RoomDatabase
import java.util.Collections
import java.util.IdentityHashMap

/**
 * Keeps an identity-based set of [LiveData] instances for a [RoomDatabase].
 */
class LiveDataTracker(
    val database: RoomDatabase
) {
    /**
     * Membership uses identity, not equals, so two equal LiveData instances are tracked as
     * separate entries.
     */
    val liveDataSet =
        Collections.newSetFromMap(IdentityHashMap<LiveData<*>, Boolean>())
}

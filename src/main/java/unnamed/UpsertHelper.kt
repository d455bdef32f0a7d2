package unnamed

import android.database.sqlite.SQLiteConstraintException

/**
 * When an object is to be inserted/updated in the database, use [insertionAdapter] and [updateAdapter]
 * to insert or update that entry by id.
 *
 * The way this works is as follows:
 * 1) try to insert the entry
 * 2) if insertion fails due to [SQLiteConstraintException],
 * 3) rethrow [SQLiteConstraintException] unless the primary key was in conflict
 * 4) perform the update
 */
class UpsertHelper<T>(
    private val insertionAdapter: InsertionAdapter<T>,
    private val updateAdapter: dm2<T>
) {

    fun upsert(entity: T): Long {
        try {
            return insertionAdapter.insertAndGetId(entity)
        } catch (e: SQLiteConstraintException) {
            e.rethrowUnlessPrimaryKeyConflict()
            // Only a primary-key conflict reaches here, so the existing row is updated instead.
            updateAdapter.j(entity)
        }
        // -1 means the entity was updated rather than inserted with a new id.
        return -1L
    }
    /**
     * Error code 1555 is SQLITE_CONSTRAINT_PRIMARYKEY.
     */
    private fun SQLiteConstraintException.rethrowUnlessPrimaryKeyConflict() {
        // Matches the code in the message text; a null message also rethrows.
        if (!(message?.contains("1555", true) == true)) {
            throw this
        }
    }
}

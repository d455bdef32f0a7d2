/*
 * Inserts entities through one shared statement from SharedSqliteStatement. Each method acquires
 * the statement, lets the subclass bind one entity's values, executes the insert and releases the
 * statement in finally, so it is returned even when binding or inserting throws.
 */
package unnamed

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

abstract class EntityInsertionAdapter<T : Any> constructor(database: RoomDatabase) :
    SharedSqliteStatement(database) {

    fun insertAll(entities: Iterable<T>) {
        val stmt = acquire()
        try {
            for (entity in entities) {
                bind(stmt, entity)
                // The same statement is rebound and run for each entity. An exception ends the
                // loop with the earlier entities already inserted, and an empty iterable executes
                // nothing.
                stmt.executeInsert()
            }
        } finally {
            release(stmt)
        }
    }

    fun insert(entity: T) {
        val stmt = acquire()
        try {
            bind(stmt, entity)
            stmt.executeInsert()
        } finally {
            release(stmt)
        }
    }

    fun insertAndGetId(entity: T): Long {
        val stmt = acquire()
        return try {
            bind(stmt, entity)
            // Returns the row ID that executeInsert reports for this insert.
            stmt.executeInsert()
        } finally {
            release(stmt)
        }
    }

    fun insertAllAndGetIds(entities: Collection<T>): List<Long> {
        val stmt = acquire()
        return try {
            buildList {
                for (entity in entities) {
                    bind(stmt, entity)
                    // Ids are added in iteration order, so the list lines up with the collection.
                    add(stmt.executeInsert())
                }
            }
        } finally {
            release(stmt)
        }
    }

    protected abstract fun bind(statement: SupportSQLiteStatement, entity: T)
}

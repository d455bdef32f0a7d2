/*
 * Room migration from schema version 21 to 22 that rebuilds the lyrics table with a contributor
 * foreign key into a new users table. migrate runs four timed phases in a fixed order and logs
 * each phase in milliseconds: rename the old table, create the new tables, copy the data, then
 * drop the old table. The order matters because the copy reads lyrics_old, and users must be
 * filled before lyrics so that contributor references can be checked.
 */
package unnamed

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import android.util.Log
import kotlin.system.measureTimeMillis

object Migration21To22 : Migration(21, 22) {

    private val TAG = Migration21To22::class.java.simpleName

    override fun migrate(database: SupportSQLiteDatabase) {
        // Taken before the first phase, so the total also covers the per-phase logging.
        val migrationStartTime = System.currentTimeMillis()

        val renameOldTableDuration = renameOldLyricsTable(database)
        Log.i(TAG, "renameOldTableDuration: $renameOldTableDuration ms")

        val newTableCreationDuration = createNewTables(database)
        Log.i(TAG, "newTableCreationDuration: $newTableCreationDuration ms")

        val migrateDataDuration = migrateData(database)
        Log.i(TAG, "migrateDataDuration: $migrateDataDuration ms")

        val dropOldTables = dropOldLyricsTable(database)
        Log.i(TAG, "dropOldTablesDuration: $dropOldTables ms")

        val migrationEndTime = System.currentTimeMillis()
        val migrationDuration = migrationEndTime - migrationStartTime
        Log.i(TAG, "Migration elapsed Time: $migrationDuration ms")
    }

    private fun renameOldLyricsTable(database: SupportSQLiteDatabase) = measureTimeMillis {
        // Lyrics
        database.execSQL("ALTER TABLE lyrics RENAME TO lyrics_old")
        // After the rename the index keeps its name but belongs to lyrics_old; without this drop,
        // the later CREATE INDEX IF NOT EXISTS for the new lyrics table would find the name taken
        // and create nothing.
        database.execSQL("DROP INDEX index_lyrics_song_lyrics_id")
    }

    /**
     * lyrics is created before users even though it references users; SQLite checks foreign keys
     * only when rows are written, not when tables are declared.
     */
    private fun createNewTables(database: SupportSQLiteDatabase) = measureTimeMillis {
        createLyricsTable(database)

        // Users
        createUsersTable(database)

        // UserSubtitles
        createUserSubtitlesContributionsTable(database)

        // LyricsRevisers
        createLyricsRevisersTable(database)
    }

    /**
     * Users must be copied first: copyLyricsData clears every contributor_id that has no users
     * row, so reversing the order would null all contributors.
     */
    private fun migrateData(database: SupportSQLiteDatabase) = measureTimeMillis {
        copyUsersData(database)
        copyLyricsData(database)
    }

    /**
     * Runs last because both copy steps read lyrics_old.
     */
    private fun dropOldLyricsTable(database: SupportSQLiteDatabase) = measureTimeMillis {
        database.execSQL("DROP TABLE lyrics_old")
    }

    // MARK: - Table Creation Statements
    private fun createLyricsTable(database: SupportSQLiteDatabase) {
        // Deleting a song_lyrics row cascades to its lyrics, while deleting a user only sets
        // contributor_id to NULL.
        database.execSQL(
            """
            CREATE TABLE IF NOT EXISTS lyrics (
                _id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                song_lyrics_id INTEGER NOT NULL,
                lang TEXT NOT NULL,
                name TEXT,
                lyrics TEXT,
                source INTEGER NOT NULL,
                original INTEGER NOT NULL,
                instrumental INTEGER NOT NULL,
                contributor_id INTEGER,
                FOREIGN KEY(song_lyrics_id) REFERENCES song_lyrics(id) ON UPDATE NO ACTION ON DELETE CASCADE,
                FOREIGN KEY(contributor_id) REFERENCES users(id) ON UPDATE NO ACTION ON DELETE SET NULL
            )
        """
        )

        // Indexes
        database.execSQL("CREATE INDEX IF NOT EXISTS index_lyrics_song_lyrics_id ON lyrics(song_lyrics_id)")
        // Indexes contributor_id so that the SET NULL action on user deletion need not scan the
        // whole table.
        database.execSQL("CREATE INDEX IF NOT EXISTS index_lyrics_contributor_id ON lyrics(contributor_id)")
    }

    /**
     * The contributor id from lyrics_old becomes the primary key; avatar and subscribe_date start
     * out NULL.
     */
    private fun createUsersTable(database: SupportSQLiteDatabase) {
        database.execSQL(
            """
            CREATE TABLE IF NOT EXISTS users (
                id INTEGER NOT NULL,
                nickname TEXT NOT NULL,
                avatar TEXT,
                subscribe_date TEXT,
                PRIMARY KEY(id)
            )
        """
        )
    }

    /**
     * Created empty; no step of this migration fills it.
     */
    private fun createUserSubtitlesContributionsTable(database: SupportSQLiteDatabase) {
        database.execSQL(
            """
            CREATE TABLE IF NOT EXISTS user_subtitles_contributions (
                user_id INTEGER NOT NULL,
                song_lyrics_id INTEGER NOT NULL,
                reviser INTEGER NOT NULL,
                PRIMARY KEY(user_id, song_lyrics_id, reviser)
            )
        """
        )

        // Indexes
        database.execSQL("CREATE INDEX IF NOT EXISTS index_user_subtitles_contributions_user_id ON user_subtitles_contributions (user_id)")
        database.execSQL("CREATE INDEX IF NOT EXISTS index_user_subtitles_contributions_song_lyrics_id ON user_subtitles_contributions (song_lyrics_id)")
    }

    /**
     * Also created empty; the composite key stops a user from being recorded twice for the same
     * lyrics.
     */
    private fun createLyricsRevisersTable(database: SupportSQLiteDatabase) {
        database.execSQL(
            """
            CREATE TABLE IF NOT EXISTS lyrics_revisers (                
                user_id INTEGER NOT NULL,
                lyrics_id INTEGER NOT NULL,
                PRIMARY KEY(user_id, lyrics_id)
            )
        """
        )

        // Indexes
        database.execSQL("CREATE INDEX IF NOT EXISTS index_lyrics_revisers_user_id ON lyrics_revisers (user_id)")
        database.execSQL("CREATE INDEX IF NOT EXISTS index_lyrics_revisers_lyrics_id ON lyrics_revisers (lyrics_id)")
    }

    // MARK: - Data Copy/Update Statements
    private fun copyUsersData(database: SupportSQLiteDatabase) {
        // GROUP BY keeps one row per contributor_id, so an id that appears on several lyrics rows,
        // say three rows with id 7, yields one users row and no primary-key conflict; if the names
        // differ, SQLite takes the name from an arbitrary row. Rows with null or empty ids or
        // names are skipped.
        database.execSQL(
            """
            INSERT INTO users(id, nickname, avatar, subscribe_date)
            SELECT contributor_id, contributor_name, NULL, NULL
            FROM lyrics_old
            WHERE contributor_id IS NOT NULL
            AND contributor_id != ""
            AND contributor_name IS NOT NULL
            AND contributor_name != ""
            GROUP BY contributor_id
        """
        )
    }

    private fun copyLyricsData(database: SupportSQLiteDatabase) {
        // Each copied row keeps its original _id. A row whose required column is null or empty is
        // left out rather than failing the NOT NULL insert; for example, a row with lang NULL is
        // not copied. name and lyrics may be null.
        database.execSQL(
            """
            INSERT INTO lyrics(_id, song_lyrics_id, lang, name, lyrics, source, original, instrumental, contributor_id)
            SELECT _id, song_lyrics_id, lang, name, lyrics, source, original, instrumental, contributor_id            
            FROM lyrics_old
            WHERE _id IS NOT NULL
            AND _id != ""
            AND song_lyrics_id IS NOT NULL
            AND song_lyrics_id != ""
            AND lang IS NOT NULL
            AND lang != ""
            AND source IS NOT NULL
            AND source != ""
            AND original IS NOT NULL
            AND original != ""
            AND instrumental IS NOT NULL
            AND instrumental != ""
        """
        )
        // Contributors that were not copied to users are cleared so every contributor_id exists.
        database.execSQL(
            """
            UPDATE lyrics SET contributor_id = NULL
            WHERE contributor_id IS NOT NULL
            AND contributor_id NOT IN (SELECT id FROM users)
        """
        )
    }
}

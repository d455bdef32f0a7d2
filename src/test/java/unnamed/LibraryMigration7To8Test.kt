/*
 * Builds an in-memory database by hand in the version 7 shape, inserts one playlist, runs the
 * 7-to-8 migration directly and checks that the playlist survives as a user playlist with its
 * title and subtitle. The open helper only serves to create the old tables; no migration runs
 * through it.
 */
package unnamed

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import com.fennenex.player.letras.backend.models.Playlist
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// The upgrade of a version 7 library (one songs table, playlists in their own table) to version 8.
@RunWith(RobolectricTestRunner::class)
class LibraryMigration7To8Test {

    @Test
    fun aUsersPlaylistOutlivesTheUpgrade() {
        AppContextHolder.init(RuntimeEnvironment.getApplication())
        // A null name gives an in-memory database, so nothing persists between runs.
        val db = FrameworkSQLiteOpenHelperFactory().create(
            SupportSQLiteOpenHelper.Configuration.builder(RuntimeEnvironment.getApplication()).name(null)
                .callback(object : SupportSQLiteOpenHelper.Callback(7) {
                    override fun onCreate(db: SupportSQLiteDatabase) {
                        // The playlist table is built by running the 1-to-2 playlist migration,
                        // and the songs table is written out column by column.
                        PlaylistMigration1To2.migrate(db)
                        db.execSQL("CREATE TABLE songs (id_music INTEGER, url TEXT, dns TEXT, name TEXT, yt_video TEXT, letra TEXT, traducao TEXT, " +
                                "traducao_nome TEXT, traducao_tipo INTEGER, authorized INTEGER, full_path TEXT, is_instrumental INTEGER, id_artist INTEGER, artist TEXT)")
                    }
                    // The database is new, so only onCreate runs at version 7; onUpgrade is never
                    // reached and does nothing.
                    override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
                }).build()
        ).writableDatabase
        // An empty songs value: a playlist without songs must still survive the upgrade.
        db.execSQL("INSERT INTO playlist (title, subtitle, songs) VALUES ('Road trip', 'Summer', '')")

        LibraryMigration7To8.migrate(db)

        // Filtering by the USER type id checks that the migration typed the old row, not only that
        // it kept it.
        db.query("SELECT title, subtitle FROM playlist WHERE type = ${Playlist.Type.USER.id}").use {
            assertEquals(1, it.count)
            it.moveToFirst()
            assertEquals(listOf("Road trip", "Summer"), listOf(it.getString(0), it.getString(1)))
        }
    }
}

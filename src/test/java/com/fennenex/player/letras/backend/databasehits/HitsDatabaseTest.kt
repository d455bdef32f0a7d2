/*
 * Inserts a song hit through the hits DAO, reads it back and deletes it, running every database
 * call on a worker thread.
 */
package com.fennenex.player.letras.backend.databasehits

import java.util.concurrent.Executors
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.SongHit

@RunWith(RobolectricTestRunner::class)
class HitsDatabaseTest {

    /**
     * Runs the block on a new single-thread executor and waits for its result; by default, Room
     * refuses queries on the main thread.
     */
    private fun <T> offMain(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    @Test
    fun storedHitIsReadBackUntilDeleted() {
        val dao = HitsDatabase.getDatabase(RuntimeEnvironment.getApplication()).getHitsDao()
        val hit = SongHit(songId = 7, hittedAt = "2024-01-01 10:00:00", artistId = 3, genreId = null,
            playlistRef = 12, latitude = null, longitude = null, deviceRef = "dev", sourceHitRef = 1)

        val stored = offMain {
            // The row id returned by insert is copied into the hit, so the later delete targets
            // that row.
            hit.id = dao.insert(hit)
            dao.getAll()
        }
        // Other tests in this JVM may have left their songs' hits in the shared database.
        assertTrue(hit in stored)

        // Once deleted, the hit must no longer be among the rows read back.
        assertFalse(hit in offMain { dao.delete(hit); dao.getAll() })
    }
}

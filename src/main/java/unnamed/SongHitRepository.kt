/*
 * Wraps each song-hit DAO call in an AsyncQuery; the database is looked up from the app context on
 * every read of dao.
 */
package unnamed

import com.fennenex.player.letras.backend.database.AsyncQuery
import com.fennenex.player.letras.backend.databasehits.HitsDatabase

/**
 * Song hits kept in letras_hits.sqlite until the server accepts them.
 */
class SongHitRepository {

    private val dao: SongHitDao
        get() = HitsDatabase.getDatabase(AppContextHolder.requireAppContext()).getHitsDao()

    fun getAll(): AsyncQuery<List<SongHit>> = AsyncQuery { dao.getAll() }

    /**
     * The new row id is stored back into the hit, so a later delete can match its row.
     */
    fun insert(hit: SongHit): AsyncQuery<Unit> = AsyncQuery { hit.id = dao.insert(hit) }

    fun delete(hit: SongHit): AsyncQuery<Unit> = AsyncQuery { dao.delete(hit) }
}

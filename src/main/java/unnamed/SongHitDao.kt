/*
 * Stored song hits are read all at once, or inserted and deleted singly.
 */
package unnamed

interface SongHitDao {

    fun getAll(): List<SongHit>

    fun insert(hit: SongHit): Long

    fun delete(hit: SongHit)
}

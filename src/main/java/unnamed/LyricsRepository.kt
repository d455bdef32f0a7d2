/*
 * Wraps lyrics insert and delete work in AsyncQuery objects and maps stored records back into
 * Lyrics. An insert writes every lyrics entry of the list, with its contributor and revisers,
 * inside one database transaction. The database is looked up through the application context
 * whenever the tasks touch it.
 */
package unnamed

import com.fennenex.player.letras.backend.database.AsyncQuery
import com.fennenex.player.letras.backend.database.LetrasDatabase
import com.fennenex.player.letras.backend.models.Lyrics

internal object LyricsRepository {
    private val TAG = LyricsRepository::class.java.simpleName
    /**
     * Resolved on every access instead of being kept in a field.
     */
    private val database
        get() = LetrasDatabase.getInstance(AppContextHolder.appContext)

    fun insertLyricsAction(songLyricsId: Int, lyrics: List<Lyrics>): AsyncQuery<Unit> {
        return AsyncQuery(
            InsertLyricsTask(
                lyrics,
                songLyricsId
            )
        )
    }

    private class InsertLyricsTask(private val lyrics: List<Lyrics>, private val songLyricsId: Int) :
        (Unit) -> Unit {
        override fun invoke(it: Unit) {
            // If any insert in the batch throws, the transaction's rows are not committed.
            database.runInTransaction {
                insertAll(lyrics, songLyricsId)
            }
        }

        private fun insertAll(lyricsList: List<Lyrics>, songLyricsId: Int) {
            lyricsList.forEach { lyrics ->
                val lyricsEntity = LyricsEntity(
                    songLyricsId = songLyricsId,
                    lyrics = lyrics.lyrics,
                    lang = lyrics.language,
                    name = lyrics.name,
                    original = lyrics.isOriginal,
                    source = lyrics.source,
                    instrumental = lyrics.isInstrumental,
                    contributorId = null
                )

                // The contributor is written before the lyrics row so that contributorId is set on
                // the entity before that row is inserted.
                val contributor = lyrics.contributor
                contributor?.let {
                    database.contributorDao().insert(SongContributorMapper.toEntity(contributor))
                    lyricsEntity.contributorId = contributor.id
                }

                // The returned row id links each reviser, which is first stored as a contributor
                // and then tied to this lyrics row.
                val lyricsId = database.lyricsDao().insert(lyricsEntity).toInt()
                lyrics.revisers.forEach { reviser ->
                    database.contributorDao().insert(SongContributorMapper.toEntity(reviser))
                    database.contributorDao().insertLyricsReviser(reviser.id, lyricsId)
                }
            }
        }
    }

    fun deleteSongLyricsAction(songLyricsId: Int): AsyncQuery<Unit> {
        return AsyncQuery(DeleteSongLyricsTask(songLyricsId))
    }

    private class DeleteSongLyricsTask(private val songLyricsId: Int) : (Unit) -> Unit {
        override fun invoke(it: Unit) {
            database.lyricsDao().deleteSongLyrics(songLyricsId)
        }
    }

    /**
     * Takes the contributor from item and the lyrics fields from category; a null category or name
     * throws, and null items give an empty reviser list.
     */
    fun toLyrics(dbLyricsFullData: ToolSelectionState) = with(dbLyricsFullData) {
        val contributor = item
        with(category!!) {
            Lyrics(
                lang,
                name!!,
                lyrics,
                source,
                contributor?.let { SongContributorMapper.toSongContributor(contributor) },
                items?.map { SongContributorMapper.toSongContributor(it) }?.toMutableList() ?: arrayListOf(),
                instrumental,
                original
            )
        }
    }

}

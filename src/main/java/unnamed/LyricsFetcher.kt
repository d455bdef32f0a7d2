/*
 * Declares a suspending lookup of a song's lyrics, returned in a FetchResult.
 */
package unnamed

import android.content.Context

import com.fennenex.player.letras.backend.utils.Language

interface LyricsFetcher {
    suspend fun fetchSongLyrics(context: Context, language: Language, artistDns: String, songUrl: String): FetchResult<Meaning2>
}

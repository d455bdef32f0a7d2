/*
 * Finds copies of the song in the device's local library. It merges the songs already linked to
 * the song's slugs in SongRepository with a name-and-artist search of local songs, and it keeps
 * the linked songs first. The stored main version is resolved to its current library entry by
 * path. All lookups run synchronously on the searcher's worker thread, and nothing is searched
 * unless both slugs are present.
 */
package com.fennenex.player.letras.backend.alternativeplayersourcesearchers

import android.content.Context
import com.fennenex.player.letras.backend.database.AsyncQuery
import com.fennenex.player.letras.backend.models.media.BaseSong
import com.fennenex.player.letras.backend.models.media.Media
import com.fennenex.player.letras.backend.models.media.local.LocalSong
import com.fennenex.player.letras.enums.AudioSource
import unnamed.LocalSongRepository
import unnamed.MediaSearcher
import unnamed.SongRepository
import unnamed.SongScorer

internal class DaggerAppComponent(song: BaseSong) : AlternativePlayerSourceSearcher<LocalSong>(AudioSource.LIBRARY, song) {
    override fun searchSource(
        context: Context,
        song: BaseSong,
        songLetrasDns: String?,
        songLetrasUrl: String?,
        songName: String,
        songArtistName: String?,
        isSongInstrumental: Boolean,
        mainVersionSong: BaseSong?
    ): SearchResult<LocalSong> {
        var result: SearchResult<LocalSong>? = null

        // Combines the local songs linked to this song with a search of the local library
        if (songLetrasDns != null && songLetrasUrl != null) {
            val localMainVersion = mainVersionSong as? LocalSong
            val mainVersionPath = localMainVersion?.path
            // Re-reads the main version by path so the returned object is the library's current
            // entry; without a path, the stored object is used as it is.
            val mainVersion = if (mainVersionPath != null) {
                LocalSongRepository.getSongByPath(mainVersionPath)
            } else {
                localMainVersion
            }

            // Songs already linked to these slugs, each replaced by the library copy at the same
            // path when one exists.
            val existingMedias =
                (SongRepository.getSongsBySourceUrl(
                    Media.Source.LOCAL,
                    songLetrasDns,
                    songLetrasUrl
                )
                    .runQuery() as? AsyncQuery.Result.Success)?.value
                    ?.filterIsInstance<LocalSong>()
                    ?.map {
                        (LocalSongRepository.getSongByPath(it.path) as? LocalSong) ?: it
                    }
            // Matches only on song and artist name, with every hit weight and the last-accessed
            // weight set to zero.
            val localResults = MediaSearcher.SearchParams.SearchParamsBuilder()
                .setSongName(songName, 1)
                .setArtistName(songArtistName, 1)
                .setLocalPrecision(1f).setScoreCalculator(
                    SongScorer.Builder()
                        .setSongScoreHitsWeight(0)
                        .setArtistScoreHitsWeight(0)
                        .setAlbumScoreHitsWeight(0)
                        .setMediaScoreLastAccessedWeight(0).build()
                ).build()
                .let { MediaSearcher().searchLocalSongs(it).execute() }
                ?.localResults
                ?.filterIsInstance<LocalSong>()
            // Linked songs come first, and search hits are appended only if equals finds no copy
            // already in the list. For example, linked songs [A, B] and hits [B, C] give [A, B,
            // C].
            val results = ArrayList<LocalSong>()
            if (!existingMedias.isNullOrEmpty()) {
                results.addAll(existingMedias)
            }
            if (!localResults.isNullOrEmpty()) {
                localResults
                    .filterNot { results.contains(it) }
                    .let { results.addAll(it) }
            }

            // An empty merge leaves result null, which becomes a NONE result with no songs.
            if (results.isNotEmpty()) {
                result = SearchResult(results, mainVersion, Error.NONE)
            }

            // This is checked after the lookups, so a cancel that happens during them discards
            // whatever was found.
            if (isCanceled) {
                return SearchResult(null, null, Error.CANCELED)
            }
        }

        return result ?: SearchResult(null, null, Error.NONE)
    }
}

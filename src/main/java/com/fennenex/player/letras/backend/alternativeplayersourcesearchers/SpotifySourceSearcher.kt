/*
 * Searches the connected Spotify account for tracks that match the song's name and artist.
 * searchSource checks the connection and cancellation, then runs a blocking track search through
 * MediaSearcher. It passes the response to buildResult, which turns retrofit errors into searcher
 * errors. When no main version was stored, the first returned track becomes the main version, and
 * the base class then saves it if the search succeeded.
 */
package com.fennenex.player.letras.backend.alternativeplayersourcesearchers

import android.content.Context
import com.fennenex.player.letras.backend.models.media.BaseSong
import com.fennenex.player.letras.backend.retrofit.RetrofitError
import com.fennenex.player.letras.backend.spotify.SpotifyConnection
import com.fennenex.player.letras.enums.AudioSource
import unnamed.MediaSearcher
import unnamed.SpotifyMedia2

internal class SpotifySourceSearcher(song: BaseSong) :
    AlternativePlayerSourceSearcher<SpotifyMedia2>(AudioSource.SPOTIFY, song) {
    override fun searchSource(
        context: Context,
        song: BaseSong,
        songLetrasDns: String?,
        songLetrasUrl: String?,
        songName: String,
        songArtistName: String?,
        isSongInstrumental: Boolean,
        mainVersionSong: BaseSong?
    ): SearchResult<SpotifyMedia2> {
        var mainVersionSong = mainVersionSong as? SpotifyMedia2
        val spotifyConnection = SpotifyConnection.getInstance(context)
        // Without a Spotify connection, no request is made.
        if (!spotifyConnection.isConnected()) {
            return SearchResult(null, mainVersionSong, Error.NO_INTEGRATION_CONNECTION)
        }

        if (isCanceled) {
            return SearchResult(null, mainVersionSong, Error.CANCELED)
        }

        val result = searchSpotify(songName, songArtistName, context)
        // A stored main version takes priority. Otherwise, results [X, Y] make X the main version,
        // and no results leave it null.
        if (mainVersionSong == null) {
            mainVersionSong = result?.spotifyResults?.filterIsInstance<SpotifyMedia2>()?.firstOrNull()
        }

        val searchResult = buildResult(result, mainVersionSong)
        // A cancel during the request drops both the tracks and the main version.
        if (isCanceled) {
            return SearchResult(null, null, Error.CANCELED)
        }

        return searchResult
    }

    private fun searchSpotify(
        songName: String,
        songArtistName: String?,
        context: Context
    ): MediaSearcher.SpotifyResults? {
        val spotifyConnection = SpotifyConnection.getInstance(context)
        // The name and the artist are each passed with the value 2, and the search asks for at
        // most 21 tracks.
        return MediaSearcher.SearchParams.SearchParamsBuilder()
            .setSongName(songName, 2)
            .setArtistName(songArtistName, 2)
            .setSpotifyLimit(21)
            .build()
            .let { MediaSearcher().spotifyTrackSearch(it, spotifyConnection) }
            .execute()
    }

    private fun buildResult(
        result: MediaSearcher.SpotifyResults?,
        mainVersionSong: SpotifyMedia2?
    ): SearchResult<SpotifyMedia2> {
        val spotifyResults = ArrayList<SpotifyMedia2>()
        // A missing response and a NO_ERROR code both count as no error.
        val searchResultError: Error? = when (result?.retrofitError) {
            null -> null
            RetrofitError.NO_CONNECTION -> {
                Error.NO_INTERNET_CONNECTION
            }
            RetrofitError.CANCELED -> {
                Error.CANCELED
            }
            RetrofitError.NO_ERROR -> null
            else -> {
                Error.GENERIC_ERROR
            }
        }

        result?.spotifyResults?.filterIsInstance<SpotifyMedia2>()?.let { spotifyResults.addAll(it) }
        val searchResult: SearchResult<SpotifyMedia2>
        // Tracks take priority over an error: a response that carries tracks and a failure code
        // still gives NONE with those tracks. The error is reported only when the list is empty.
        if (!spotifyResults.isEmpty()) {
            searchResult = SearchResult(spotifyResults, mainVersionSong, Error.NONE)
        } else {
            searchResult = if (searchResultError != null) {
                SearchResult(null, mainVersionSong, searchResultError)
            } else {
                SearchResult(null, mainVersionSong, Error.NONE)
            }
        }
        return searchResult
    }
}

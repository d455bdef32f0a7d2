/*
 * Models one disc of an album as a list of songs, deriving duration, track count and release date
 * from those songs.
 */
package com.fennenex.player.letras.backend.models.media

import android.content.Context

abstract class Disc(source: Media.Source) : Media(source) {
    open var songs: ArrayList<BaseSong> = arrayListOf()

    /**
     * A disc has no identity, so reading id throws; equals and hashCode in Media read id, so they
     * throw for a disc as well.
     */
    override val id: Nothing
        get() = throw RuntimeException("A disc does not have an id")

    override fun getName(): String? {
        throw RuntimeException("A disc does not have a name")
    }

    override fun getDisplayName(context: Context): String {
        throw RuntimeException("A disc does not have a name")
    }

    override fun getDuration(): Long {
        var sDuration: Long = 0
        for (song in songs) {
            sDuration += song.getDuration()
        }
        return sDuration
    }

    open fun countTracks(): Int {
        var sTracks = 0
        for (song in songs) {
            sTracks++
        }
        return sTracks
    }

    override fun getReleaseDate(): Long {
        // Takes the newest song release date, or 0 when the disc has no songs.
        return songs.maxByOrNull { it.getReleaseDate() }?.getReleaseDate() ?: 0
    }

    override fun getShareText(): String {
        return ""
    }

    open fun getSong(index: Int): BaseSong? {
        // An index past the end gives null; a negative index is not checked here and goes straight
        // to the list lookup.
        return if (index >= getSongCount()) null else songs[index]
    }

    open fun getSongCount(): Int {
        return songs.size
    }

    open fun isEmpty(): Boolean {
        return songs.isEmpty()
    }
}

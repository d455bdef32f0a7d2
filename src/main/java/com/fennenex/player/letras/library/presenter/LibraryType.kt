/*
 * Lists the four library tabs with their positions and title string resources, in the order that
 * next and previous walk.
 */
package com.fennenex.player.letras.library.presenter

import androidx.annotation.StringRes
import com.fennenex.player.letras.R

enum class LibraryType(val position: Int, @StringRes val titleRes: Int) {
    SONGS(0, R.string.library_songs_option),
    ARTISTS(1, R.string.library_artists_option),
    ALBUMS(2, R.string.library_albums_option),
    FOLDERS(3, R.string.library_folders_option);

    /**
     * Returns null after FOLDERS, and previous returns null before SONGS, so neither wraps around.
     */
    fun next(): LibraryType? {
        return when (this) {
            SONGS -> ARTISTS
            ARTISTS -> ALBUMS
            ALBUMS -> FOLDERS
            FOLDERS -> null
        }
    }

    fun previous(): LibraryType? {
        return when (this) {
            SONGS -> null
            ARTISTS -> SONGS
            ALBUMS -> ARTISTS
            FOLDERS -> ALBUMS
        }
    }

    companion object
}

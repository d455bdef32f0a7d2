/*
 * Searchable item kinds; typed playlist searches keep only SONG items.
 */
package com.fennenex.player.letras.activities.search;

public enum SearchableType {
    SONG, ALBUM, ARTIST, PLAYLIST
}

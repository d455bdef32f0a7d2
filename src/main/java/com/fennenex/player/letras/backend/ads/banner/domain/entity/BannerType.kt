/*
 * Lists each banner slot, named by screen and position, and parse turns a name in any letter case
 * into a slot.
 */
package com.fennenex.player.letras.backend.ads.banner.domain.entity

enum class BannerType {
    HOME_TOP,
    HOME_MID,
    HOME_BOTTOM,

    LYRICS_ORIGINAL_TOP,
    LYRICS_ORIGINAL_BOTTOM,
    LYRICS_ORIGINAL_BOTTOM_FIXED,

    LYRICS_TRANSLATION_TOP,
    LYRICS_TRANSLATION_BOTTOM,
    LYRICS_TRANSLATION_BOTTOM_FIXED,

    LYRICS_MEANING_TOP,
    LYRICS_MEANING_BOTTOM,
    LYRICS_MEANING_BOTTOM_FIXED,

    LIBRARY_SONGS_TOP,
    LIBRARY_ARTISTS_TOP,
    LIBRARY_ALBUMS_TOP,
    LIBRARY_FOLDERS_TOP,
    LIBRARY_PLAYLISTS_TOP,
    LIBRARY_MENU_TOP,

    LIBRARY_SONGS_BOTTOM,
    LIBRARY_ARTISTS_BOTTOM,
    LIBRARY_ALBUMS_BOTTOM,

    ARTIST_BOTTOM,
    ARTIST_PHOTOS_BOTTOM,
    ARTIST_SONGS_MOST_POPULAR_BOTTOM,
    ARTIST_SONGS_ALPHABETIC_ORDER_BOTTOM,
    ARTIST_ALBUMS_BOTTOM,

    ALBUM_BOTTOM,
    MOMENTS_BOTTOM,

    PLAYLIST_BOTTOM,

    PLAYLISTS_LIST_LETRAS_BOTTOM,
    PLAYLISTS_LIST_USER_BOTTOM,
    PLAYLISTS_LIST_MOMENTS_BOTTOM,

    TRENDING_SONGS_BOTTOM,
    TRENDING_ARTISTS_BOTTOM,
    TRENDING_ALBUMS_BOTTOM,

    GENRES_BOTTOM,

    SEARCH_SONG_BOTTOM;

    companion object {
        fun parse(type: String?): BannerType? {
            // A null name returns null without reaching valueOf.
            if (type == null) return null
            return try {
                // uppercase() uses the invariant locale, so "home_top" matches HOME_TOP. This
                // differs from BannerPlatform.parse, which needs the exact case.
                BannerType.valueOf(type.uppercase())
            } catch (e: IllegalArgumentException) {
                // An unknown name such as "HOME" yields null rather than an exception.
                null
            }
        }
    }
}

/*
 * Lists the ways the Lyrics screen can be reached, each with the string value that identifies it,
 * and converts the matching AnalyticsMgrCommon.LyricsSourceAction constant into one of them. The
 * conversion pairs constants of equal name one to one and maps null to null, so a caller holding
 * an optional action gets an optional source back. Values are not unique: three playlist-related
 * constants share one string, so a value cannot be turned back into a single constant.
 */
package com.fennenex.player.letras.backend.analytics

/**
 * Describes all approaches to open Lyrics screen.
 * The value should try to describe the action that leads to open Lyrics screen.
 */
enum class LyricsSource(val value: String) {
    APP_INDEXING("app_indexing"),
    EXTERNAL_SONG("external_song"),
    HIGHLIGHT("highlight"),
    LIBRARY("library"),
    COURSES_ACADEMY_EXTRA_VIDEOS("courses_academy_extra_videos"),
    COURSES_ACADEMY_STUDY_AID("courses_academy_study_aid"),
    MINI_PLAYER_SPOTIFY("mini_player_spotify"),
    /**
     * Some values differ from the constant name, as here and for
     * OTHER_PLAYERS_NOTIFICATION_SPOTIFY, so the reported string must be read from value rather
     * than built from name.
     */
    MINI_PLAYER_GENERIC_INTEGRATION("mp_generic_integration"),
    OTHER_PLAYERS_NOTIFICATION("other_players_notification"),
    OTHER_PLAYERS_NOTIFICATION_SPOTIFY("notification_spotify"),
    /**
     * PLAYLIST_HOME, PLAYLIST_PAGE and PLAYLISTS_OR_MOMENTS all report "playlist_page", so any
     * lookup from value to constant finds only one of the three, depending on the search order.
     */
    PLAYLIST_HOME("playlist_page"),
    PLAYLIST_PAGE("playlist_page"),
    PLAYLISTS_OR_MOMENTS("playlist_page"),
    PUSH_NOTIFICATION("push_notification"),
    RECOMMENDED_SONGS("recommended_songs"),
    SEARCH("search"),
    RECENT_ITEMS("recent_items"),
    TOP_SONGS("top_songs"),
    TOP_ARTISTS("top_artists"),
    RECOMMENDED_ARTISTS("recommended_artists"),
    MOST_ACCESSED("most_accessed"),
    WIDGET("widget"),
    CONTENT_PROVIDER("content_provider"),
    FILE_EXPLORER("file_explorer"),
    OFFLINE_TOP_SONG("offline_top_song"),
    OFFLINE_SONG("offline_song");

    companion object {

        @JvmStatic
        fun toLyricsSource(lyricsSourceAction: AnalyticsMgrCommon.LyricsSourceAction?): LyricsSource? {
            // Because this when is used as an expression over an enum, it must cover every
            // LyricsSourceAction constant plus null. Adding a constant to that enum stops
            // compilation until a branch for it is added here.
            return when (lyricsSourceAction) {
                null -> null
                AnalyticsMgrCommon.LyricsSourceAction.APP_INDEXING -> APP_INDEXING
                AnalyticsMgrCommon.LyricsSourceAction.EXTERNAL_SONG -> EXTERNAL_SONG
                AnalyticsMgrCommon.LyricsSourceAction.HIGHLIGHT -> HIGHLIGHT
                AnalyticsMgrCommon.LyricsSourceAction.LIBRARY -> LIBRARY
                AnalyticsMgrCommon.LyricsSourceAction.COURSES_ACADEMY_EXTRA_VIDEOS -> COURSES_ACADEMY_EXTRA_VIDEOS
                AnalyticsMgrCommon.LyricsSourceAction.COURSES_ACADEMY_STUDY_AID -> COURSES_ACADEMY_STUDY_AID
                AnalyticsMgrCommon.LyricsSourceAction.MINI_PLAYER_SPOTIFY -> MINI_PLAYER_SPOTIFY
                AnalyticsMgrCommon.LyricsSourceAction.MINI_PLAYER_GENERIC_INTEGRATION -> MINI_PLAYER_GENERIC_INTEGRATION
                AnalyticsMgrCommon.LyricsSourceAction.OTHER_PLAYERS_NOTIFICATION -> OTHER_PLAYERS_NOTIFICATION
                AnalyticsMgrCommon.LyricsSourceAction.OTHER_PLAYERS_NOTIFICATION_SPOTIFY -> OTHER_PLAYERS_NOTIFICATION_SPOTIFY
                AnalyticsMgrCommon.LyricsSourceAction.PLAYLIST_HOME -> PLAYLIST_HOME
                AnalyticsMgrCommon.LyricsSourceAction.PLAYLIST_PAGE -> PLAYLIST_PAGE
                AnalyticsMgrCommon.LyricsSourceAction.PLAYLISTS_OR_MOMENTS -> PLAYLISTS_OR_MOMENTS
                AnalyticsMgrCommon.LyricsSourceAction.PUSH_NOTIFICATION -> PUSH_NOTIFICATION
                AnalyticsMgrCommon.LyricsSourceAction.RECOMMENDED_SONGS -> RECOMMENDED_SONGS
                AnalyticsMgrCommon.LyricsSourceAction.SEARCH -> SEARCH
                AnalyticsMgrCommon.LyricsSourceAction.RECENT_ITEMS -> RECENT_ITEMS
                AnalyticsMgrCommon.LyricsSourceAction.TOP_SONGS -> TOP_SONGS
                AnalyticsMgrCommon.LyricsSourceAction.TOP_ARTISTS -> TOP_ARTISTS
                AnalyticsMgrCommon.LyricsSourceAction.RECOMMENDED_ARTISTS -> RECOMMENDED_ARTISTS
                AnalyticsMgrCommon.LyricsSourceAction.MOST_ACCESSED -> MOST_ACCESSED
                AnalyticsMgrCommon.LyricsSourceAction.WIDGET -> WIDGET
                AnalyticsMgrCommon.LyricsSourceAction.CONTENT_PROVIDER -> CONTENT_PROVIDER
                AnalyticsMgrCommon.LyricsSourceAction.FILE_EXPLORER -> FILE_EXPLORER
                AnalyticsMgrCommon.LyricsSourceAction.OFFLINE_TOP_SONG -> OFFLINE_TOP_SONG
                AnalyticsMgrCommon.LyricsSourceAction.OFFLINE_SONG -> OFFLINE_SONG
            }
        }
    }
}

/*
 * Defines the fixed analytics vocabulary for the app's tracking code. Two bucketing functions turn
 * raw counts and millisecond durations into coarse range labels. A long run of enums and one
 * sealed class hold the exact event names, parameter keys and user-property keys. Callers pick an
 * entry and read its value (or firebaseValue, or value()) instead of typing strings, so renaming
 * an entry is harmless but editing its string changes what gets recorded. A few companion
 * functions translate other app types into these entries and return null where nothing fits:
 * performance levels, settings toggles, share-sheet types and stored strings. ScreenSource entries
 * are Parcelable; each singleton writes a one-int marker and reads it back to restore the same
 * instance.
 */
package com.fennenex.player.letras.backend.analytics

import android.os.Parcel
import android.os.Parcelable
import android.util.Log

import com.fennenex.player.letras.activities.bottomactionsheets.ShareBottomActionSheetActivity
import com.fennenex.player.letras.backend.Settings
import com.fennenex.player.letras.backend.utils.PerformanceUtils

/**
 * Holds no mutable state. Every member is either a constant or a lookup that reads only its
 * arguments, apart from the debug log in one settings builder.
 */
object AnalyticsMgrCommon {

    @JvmStatic
    fun sizeBucket(size: Int) = when {
        // Zero and every negative count share the "0" label, so an accidental -1 is reported the
        // same as an empty collection.
        size <= 0 -> "0"
        size <= 10 -> "1_10"
        size <= 50 -> "11_50"
        size <= 100 -> "51_100"
        size <= 200 -> "101_200"
        size <= 500 -> "201_500"
        size <= 1000 -> "501_1000"
        size <= 2000 -> "1001_2000"
        size <= 5000 -> "2001_5000"
        size <= 10000 -> "5001_10000"
        size <= 15000 -> "10001_15000"
        // 20000 itself still lands in "15001_20000". Only values from 20001 up reach the else
        // branch and get the bare "20000" label, so the two labels stay distinct in reports.
        size <= 20000 -> "15001_20000"
        else -> "20000"
    }

    fun timeBucket(time: Long) = when {
        time <= 50 -> "0-50ms"
        time <= 100 -> "51-100ms"
        time <= 200 -> "101-200ms"
        time <= 500 -> "201-500ms"
        time <= 1000 -> "501-1000ms"
        time <= 2000 -> "1001-2000ms"
        time <= 5000 -> "2001-5000ms"
        time <= 10000 -> "5001-10000ms"
        time <= 20000 -> "10001-20000ms"
        else -> "20000ms"
    }

    // region generic enums

    enum class AdsEvents(val value: String) {
        /**
         * This enum holds two kinds of string: the entries ending in PARAM and the INTERSTITIAL_
         * entries. The type does not separate them, so the caller decides which strings serve as
         * parameter keys and which as event names.
         */
        DEFAULT_AD_STATE_PARAM("default_ad_state"),
        FALLBACK_AD_STATE_PARAM("fallback_ad_state"),

        IS_FALLBACK_PARAM("is_fallback"),

        /**
         * The three INTERSTITIAL_ strings differ only in their last word, so a report can line
         * them up as a sequence of stages by that suffix.
         */
        INTERSTITIAL_OPPORTUNITY("interstitial_opportunity"),
        INTERSTITIAL_LOADED("interstitial_loaded"),
        INTERSTITIAL_SHOWED("interstitial_showed")
    }

    /**
     * value is internal. Code in the same module can read the string, but code outside it can only
     * pass the entry around.
     */
    enum class ArtistSongClickEventType(internal val value: String) {
        ALBUM("album"),
        TOP_SONGS("top_songs")
    }

    /**
     * Each entry encodes two facts in one string: the autoplay state and whether it was accepted
     * or rejected. A single event therefore records the combination, and the four entries cover
     * every pairing.
     */
    enum class AutoplayAcceptance(internal val value: String) {
        AUTO_PLAY_ON_ACCEPTED("auto_play_on_accepted"),
        AUTO_PLAY_OFF_ACCEPTED("auto_play_off_accepted"),
        AUTO_PLAY_ON_REJECTED("auto_play_on_rejected"),
        AUTO_PLAY_OFF_REJECTED("auto_play_off_rejected")
    }

    /**
     * All four strings start with contrib_video_sub_. They split on new versus correction and on
     * original versus translation, giving one entry per pairing.
     */
    enum class ContribVideoSubtitleEvent(val value: String) {
        SENT_NEW_ORIGINAL("contrib_video_sub_original"),
        SENT_NEW_TRANSLATION("contrib_video_sub_translation"),
        SENT_CORRECTION_ORIGINAL("contrib_video_sub_correct_original"),
        SENT_CORRECTION_TRANSLATION("contrib_video_sub_correct_translation")
    }

    /**
     * The only entry's string, "user_library", shares no word with its name LOCAL. Search reports
     * by the string, not the entry name.
     */
    enum class CurrentUseEventType(val value: String) {
        LOCAL("user_library")
    }

    /**
     * Single-entry enum whose string names the database-corrupted event.
     */
    enum class Database(val value: String) {
        DATABASE_CORRUPTED("database_corrupted")
    }

    /**
     * Mirrors the four levels of PerformanceUtils.Performance with fixed lower-case strings, so
     * the reported labels are set here and not by the utility type.
     */
    enum class DevicePerformance(val value: String) {
        FAST("fast"),
        MEDIUM("medium"),
        SLOW("slow"),
        VERY_SLOW("very_slow");

        companion object {
            /**
             * Translates a utility performance level into this enum by matching each of the four
             * shown levels. For example, PerformanceUtils.Performance.SLOW gives SLOW, whose value
             * is "slow". Any level outside those four reaches else and returns null, so callers
             * get no property value for it.
             */
            fun fromPerformance(performance: PerformanceUtils.Performance): DevicePerformance? {
                return when (performance) {
                    PerformanceUtils.Performance.FAST -> DevicePerformance.FAST
                    PerformanceUtils.Performance.MEDIUM -> MEDIUM
                    PerformanceUtils.Performance.SLOW -> SLOW
                    PerformanceUtils.Performance.VERY_SLOW -> VERY_SLOW
                    else -> null
                }
            }
        }
    }

    /**
     * Names the list or screen a lyrics page was opened from directly. value is internal, like
     * ArtistSongClickEventType. Entry names and strings do not always match letter for letter, so
     * go by the string when tracing a reported action.
     */
    enum class DirectLyricsSourceAction(internal val value: String) {
        SHAZAM_KIT_SEARCH("search_shazam_kit"),

        ALBUM("album"),
        ARTIST("artist"),
        ARTIST_SONGS("artista_songs"),
        HIGHLIGHT("highlight"),
        HOME_TOP_SONGS("home_top_songs"),
        HOME_RECOMMENDED_SONGS("home_recommended_songs"),
        LIBRARY("library"),
        LIBRARY_RECENT_ITEMS("library_recent_items"),
        LIBRARY_FOLDERS("library_folders"),
        LOCAL_ALBUM("local_album"),
        LOCAL_ARTIST("local_artist"),
        LOCAL_SEARCH("local_search"),
        MOST_POPULAR("most_popular"),
        PLAYLIST("playlist"),
        SEARCH("search"),

        /**
         * These two strings are identical to HomeItemClick.OFFLINE_TOP_SONG and OFFLINE_SONG.
         * Strings are therefore not unique across enums, and only the enum type tells the uses
         * apart in code.
         */
        HOME_OFFLINE_TOP_SONG("home_offline_top_song"),
        HOME_OFFLINE_SONG("home_offline_song")
    }

    /**
     * Single-entry enum for a selection made inside the genres screen.
     */
    enum class GenresItemClick(val value: String) {
        GENRES_INTERNAL_SELECTED("genres_internal_selected")
    }

    /**
     * Every string here starts with home_, so these events can be filtered by that prefix.
     * HIGHLIGHT_CLICKED and HIGHLIGHT_DISPLAYED differ only by the _displayed suffix.
     */
    enum class HomeItemClick(val value: String) {
        HOME_GENRE_CONSUMED_CONTENT("home_genre_consumed_content"),
        HIGHLIGHT_CLICKED("home_highlight"),
        HIGHLIGHT_DISPLAYED("home_highlight_displayed"),
        GENRE("home_genre"),
        PLAYLIST("home_playlist"),
        SEE_MORE_PLAYLISTS("home_see_more_playlists"),
        TOP_SONG("home_top_song"),
        SEE_MORE_TOP_SONGS("home_see_more_top_songs"),
        TOP_ARTIST("home_top_artist"),
        SEE_MORE_TOP_ARTISTS("home_see_more_top_artist"),
        RECOMMENDED_SONG("home_recommended_song"),
        RECOMMENDED_ALBUM("home_recommended_album"),
        RECOMMENDED_ARTIST("home_recommended_artist"),
        MOMENT("home_moment"),
        SEE_MORE_MOMENTS("home_see_more_moments"),

        OFFLINE_TOP_SONG("home_offline_top_song"),
        OFFLINE_SONG("home_offline_song")
    }

    /**
     * Each outcome string starts with in_app_purchase_. Success, error, expiry, trial expiry and
     * not-completed each get their own event.
     */
    enum class InAppPurchaseEvent(val value: String) {
        IN_APP_PURCHASE_SUCCESS("in_app_purchase_success"),
        IN_APP_PURCHASE_ERROR("in_app_purchase_error"),
        IN_APP_PURCHASE_EXPIRED("in_app_purchase_expired"),
        IN_APP_PURCHASE_TRIAL_EXPIRED("in_app_purchase_trial_expired"),
        IN_APP_PURCHASE_NOT_COMPLETED("in_app_purchase_not_completed")
    }

    /**
     * Unlike every other enum here, these values are readable phrases with spaces and capital
     * letters. Anything that filters on them must match spaces and case exactly.
     */
    enum class LoadingTimeEvent(val value: String) {
        LYRICS_PAGE_LOAD_EVENT_NAME("Lyrics Page Loading Time"),
        LYRICS_PAGE_LOAD_ON_SONG_CHANGED_EVENT_NAME("Lyrics Page Loading Time On Song Changed"),
        HOME_PAGE_LOAD_ON_LAUNCH_EVENT_NAME("Home Page Loading Time On Launch"),
        LIBRARY_PAGE_LOAD_ON_LAUNCH_EVENT_NAME("Library Page Loading Time On Launch"),
        LIBRARY_DATA_LOAD_EVENT_NAME("Library Data Loading Time")
    }

    /**
     * Single-entry enum for a lock-screen warning tied to video playback.
     */
    enum class LockScreenEvent(val value: String) {
        YOUTUBE_LOCKSCREEN_WARNING("youtube_lockscreen_warning")
    }

    /**
     * Several strings lack the lyrics_ prefix most entries use: marked_as_instrumental,
     * not_from_this_song_clicked, the button-click entries and the save-dialog entries. A filter
     * on lyrics_ alone would miss them. The font-size trio and the orientation pair each name one
     * state out of a fixed set.
     */
    enum class Lyrics(val value: String) {
        ORIENTATION_LANDSCAPE("lyrics_orientation_landscape"),
        ORIENTATION_PORTRAIT("lyrics_orientation_portrait"),
        TEXT_COPY_ALL("lyrics_copy_all"),
        TEXT_COPY_SNIPPET("lyrics_copy_snippet"),
        CHANGE_LYRICS("lyrics_changed_by_user"),
        MARKED_AS_INSTRUMENTAL("marked_as_instrumental"),

        FONT_SIZE_DEFAULT("lyrics_font_size_default"),
        FONT_SIZE_SMALL("lyrics_font_size_small"),
        FONT_SIZE_BIG("lyrics_font_size_big"),

        NOT_FROM_THIS_SONG_CLICKED("not_from_this_song_clicked"),
        LYRICS_BEING_DRAGGED("lyrics_being_dragged"),

        ORIGINAL_LYRICS_BUTTON_CLICKED("original_lyrics_button_clicked"),
        TRANSLATION_LYRICS_BUTTON_CLICKED("translation_lyrics_button_clicked"),
        CANCEL_ON_SAVE_LYRICS_CLICKED("cancel_on_save_lyrics_clicked"),
        SAVE_ON_SAVE_LYRICS_CLICKED("save_on_save_lyrics_clicked"),
        SEARCH_ANOTHER_ON_SAVE_LYRICS_CLICKED("search_another_on_save_lyrics_clicked"),
        NEW_TEMPORARY_SONG_CHOSEN("new_tempory_song_chosen")
    }

    /**
     * The strings share the lyrics_from_album_ prefix, ending in the control used: listen button,
     * shuffle button or a song row.
     */
    enum class LyricsFromAlbumEventType(val value: String) {
        LYRICS_FROM_ALBUM_LISTEN_BUTTON("lyrics_from_album_listen_button"),
        LYRICS_FROM_ALBUM_SHUFFLE_BUTTON("lyrics_from_album_shuffle_button"),
        LYRICS_FROM_ALBUM_SONG("lyrics_from_album_song")
    }

    /**
     * Same pattern as the album enum, with the lyrics_from_artist_ prefix and two more endings for
     * the all-songs list and an album row.
     */
    enum class LyricsFromArtistEventType(val value: String) {
        LYRICS_FROM_ARTIST_LISTEN_BUTTON("lyrics_from_artist_listen_button"),
        LYRICS_FROM_ARTIST_SHUFFLE_BUTTON("lyrics_from_artist_shuffle_button"),
        LYRICS_FROM_ARTIST_SONG("lyrics_from_artist_song"),
        LYRICS_FROM_ARTIST_ALL_SONGS("lyrics_from_artist_all_songs"),
        LYRICS_FROM_ARTIST_ALBUM("lyrics_from_artist_album")
    }

    /**
     * Same pattern again, with the lyrics_from_playlist_ prefix. Only song, listen and shuffle
     * endings appear here.
     */
    enum class LyricsFromPlaylistEventType(val value: String) {
        LYRICS_FROM_PLAYLIST_SONG("lyrics_from_playlist_song"),
        LYRICS_FROM_PLAYLIST_LISTEN_BUTTON("lyrics_from_playlist_listen_button"),
        LYRICS_FROM_PLAYLIST_SHUFFLE_BUTTON("lyrics_from_playlist_shuffle_button")
    }

    /**
     * The three USER_SOURCE entries split by where a playlist's songs come from (one source, the
     * other, or mixed). The last entry has no user_source_ part in its string.
     */
    enum class LyricsFromPlaylistSourceEventType(val value: String) {
        LYRICS_FROM_PLAYLIST_USER_SOURCE_LETRAS("lyrics_from_playlist_user_source_letras"),
        LYRICS_FROM_PLAYLIST_USER_SOURCE_LIBRARY("lyrics_from_playlist_user_source_library"),
        LYRICS_FROM_PLAYLIST_USER_SOURCE_MIXED("lyrics_from_playlist_user_source_mixed"),
        LYRICS_FROM_PLAYLIST_LETRAS("lyrics_from_playlist_letras")
    }

    /**
     * Single-entry enum for the event name of the translation popup being shown.
     */
    enum class LyricsTranslationViewEvent(val value: String) {
        LYRICS_TRANSLATION_POPUP_SHOWED("lyrics_translation_popup_showed")
    }

    /**
     * Names where a lyrics page was opened from. Unlike the other enums, it can be rebuilt from
     * its string through fromStringValue, so a value stored or passed as text can be turned back
     * into an entry.
     */
    enum class LyricsSourceAction(val value: String) {
        APP_INDEXING("lyrics_source_app_indexing"),
        EXTERNAL_SONG("lyrics_source_external_song"),
        HIGHLIGHT("lyrics_source_highlight"),
        LIBRARY("lyrics_source_library"),
        COURSES_ACADEMY_EXTRA_VIDEOS("lyrics_source_courses_academy_extra_videos"),
        COURSES_ACADEMY_STUDY_AID("lyrics_source_courses_academy_study_aid"),
        MINI_PLAYER_SPOTIFY("lyrics_source_mini_player_spotify"),
        MINI_PLAYER_GENERIC_INTEGRATION("lyrics_source_mp_generic_integration"),
        OTHER_PLAYERS_NOTIFICATION("lyrics_source_other_players_notification"),
        OTHER_PLAYERS_NOTIFICATION_SPOTIFY("lyrics_source_notification_spotify"),
        /**
         * PLAYLIST_HOME, PLAYLIST_PAGE and PLAYLISTS_OR_MOMENTS all carry
         * "lyrics_source_playlist_page". Reports cannot tell the three apart, and fromStringValue
         * can only ever return the first of them.
         */
        PLAYLIST_HOME("lyrics_source_playlist_page"),
        PLAYLIST_PAGE("lyrics_source_playlist_page"),
        PLAYLISTS_OR_MOMENTS("lyrics_source_playlist_page"),
        PUSH_NOTIFICATION("lyrics_source_push_notification"),
        RECOMMENDED_SONGS("lyrics_source_recommended_songs"),
        SEARCH("lyrics_source_search"),
        RECENT_ITEMS("lyrics_source_recent_items"),
        TOP_SONGS("lyrics_source_top_songs"),
        TOP_ARTISTS("lyrics_source_top_artists"),
        RECOMMENDED_ARTISTS("lyrics_source_recommended_artists"),
        MOST_ACCESSED("lyrics_source_most_accessed"),
        WIDGET("lyrics_source_widget"),
        CONTENT_PROVIDER("lyrics_source_content_provider"),
        FILE_EXPLORER("lyrics_source_file_explorer"),
        OFFLINE_TOP_SONG("lyrics_source_offline_top_song"),
        OFFLINE_SONG("lyrics_source_offline_song");

        companion object {
            /**
             * Reverses value. It walks the entries in declaration order and returns the first
             * whose string equals strValue, comparing exactly and with case.
             * "lyrics_source_widget" gives WIDGET. "lyrics_source_playlist_page" gives
             * PLAYLIST_HOME even when PLAYLIST_PAGE produced it. An empty or unknown string gives
             * null.
             */
            @JvmStatic
            fun fromStringValue(strValue: String): LyricsSourceAction? {
                // values() returns a fresh copy of the entry array on every call, and the scan is
                // linear over all 26 entries. A lookup in a hot path pays for both.
                LyricsSourceAction.values().forEach { value ->
                    if (value.value == strValue) {
                        // forEach is inline, so this return leaves fromStringValue itself on the
                        // first match, not just the lambda. Later entries with the same string are
                        // never reached.
                        return value
                    }
                }

                // Reached only when no entry matched. Callers must treat null as an unrecognised
                // source string.
                return null
            }
        }
    }

    /**
     * Single-entry enum; its string, "our_lyrics", does not repeat the entry name.
     */
    enum class LyricsViewEventType(val value: String) {
        LETRAS("our_lyrics")
    }

    /**
     * Two play sources, video and local, each with a one-word lower-case string.
     */
    enum class PlaySourceEventType(val value: String) {
        VIDEO("video"),
        LOCAL("local")
    }

    /**
     * Entries fall into groups by prefix: transport buttons, MEDIA_CHANGE_TO_ per audio source,
     * PLAY_ per source, repeat modes, shuffle and song lifecycle. The generic-integration
     * media-change string ends in generic_integr, so any filter must use that exact text.
     */
    enum class PlayerEventType(val value: String) {
        PLAYER_BACKWARD_PRESSED("player_backward_pressed"),
        PLAYER_FORWARD_PRESSED("player_forward_pressed"),

        PLAYER_MEDIA_CHANGE_TO_LOCAL("player_media_change_to_local"),
        PLAYER_MEDIA_CHANGE_TO_SPOTIFY("player_media_change_to_spotify"),
        PLAYER_MEDIA_CHANGE_TO_YOUTUBE("player_media_change_to_youtube"),
        PLAYER_MEDIA_CHANGE_TO_GENERIC_INTEGRATION("player_media_change_to_generic_integr"),

        PLAYER_PARTIAL_PLAY("player_partial_play"),
        PLAYER_PAUSE_PRESSED("player_pause_pressed"),
        PLAYER_PLAY_LOCAL_SONG("player_play_local_song"),
        PLAYER_PLAY_PRESSED("player_play_pressed"),
        PLAYER_PLAY_SPOTIFY_SONG("player_play_spotify_song"),
        PLAYER_PLAY_YOUTUBE_SONG("player_play_youtube_song"),
        PLAYER_PLAY_GENERIC_INTEGRATION("player_play_generic_integration"),

        PLAYER_REPEAT_ALL("player_repeat_all"),
        PLAYER_REPEAT_NONE("player_repeat_none"),
        PLAYER_REPEAT_ONE("player_repeat_one"),

        PLAYER_SEEKED_MANUALLY("player_seeked_manually"),

        PLAYER_SHUFFLE_DISABLED("player_shuffle_disabled"),
        PLAYER_SHUFFLE_ENABLED("player_shuffle_enabled"),

        PLAYER_SONG_CHANGED("player_song_changed"),
        PLAYER_SONG_ENDED("player_song_ended"),
        PLAYER_TOTAL_PLAY("player_total_play")
    }

    /**
     * Each entry carries two strings, value and firebaseValue. They differ only for
     * ADD_TO_PLAYLIST and CREATE_PLAYLIST (for example "add_to_playlist" versus
     * "playlist_add_to_playlist"). For the other four they are identical, so reading the wrong
     * field changes the output only for those first two.
     */
    enum class PlaylistsEvent(val value: String, val firebaseValue: String) {
        ADD_TO_PLAYLIST("add_to_playlist", "playlist_add_to_playlist"),
        CREATE_PLAYLIST("create_playlist", "playlist_new_playlist_created"),
        MIXED("listagem_com_playlists_mistas", "listagem_com_playlists_mistas"),
        NOT_MIXED("listagem_sem_playlists_mistas", "listagem_sem_playlists_mistas"),
        CURATED_PLAYLIST_SONG_HIT("curated_song_hit", "curated_song_hit"),
        PLAYLISTS_TOP_4_CLICKED("playlists_top4_clicked", "playlists_top4_clicked")
    }

    /**
     * The only enum in this object whose value is a number: 0 for an unsuccessful purchase and 1
     * for a successful one.
     */
    enum class PurchaseState(val value: Int) {
        UNSUCCESSFUL_PURCHASE(0),
        SUCCESS_PURCHASE(1)
    }

    /**
     * value is internal. NOT_ALLOWED carries a string containing "disabled", so the entry name and
     * the reported word differ.
     */
    enum class PushNotificationEvent(internal val value: String) {
        RECEIVED("notification_received_custom_event"),
        CONSUMED("notification_consumed_custom_event"),
        DISMISSED("notification_dismissed_custom_event"),
        NOT_ALLOWED("notification_disabled_custom_event")
    }

    /**
     * Single-entry enum for setting a ringtone.
     */
    enum class RingtoneEvent(val value: String) {
        SET_RINGTONE("set_ringtone")
    }

    /**
     * Sealed, so every screen origin is declared here and a when over ScreenSource can be
     * exhaustive. Singletons carry a fixed value, and Custom carries any caller string. Being
     * Parcelable, an origin can be written into a Parcel and rebuilt on the reading side. Each
     * concrete type supplies its own CREATOR because unparcelling uses the CREATOR of the class
     * being read.
     */
    sealed class ScreenSource(val value: String) : Parcelable {
        /**
         * Returns 0 because no subclass writes a file descriptor. This one implementation serves
         * every subclass.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Every singleton below follows this pattern. writeToParcel writes one int, and
         * createFromParcel reads one int and returns the object itself. Unparcelling therefore
         * yields the same instance, so == and is checks still hold after a trip through a Bundle.
         */
        object AlbumBottomBanner : ScreenSource("album_bottom_banner") {
            override fun writeToParcel(out: Parcel, flags: Int) {
                // The marker gives the object a non-empty slot in the parcel. Its value, 1, is
                // never checked when read back.
                out.writeInt(1) // stable parcel for single instance object
            }

            @JvmField
            val CREATOR: Parcelable.Creator<AlbumBottomBanner> = object : Parcelable.Creator<AlbumBottomBanner> {
                override fun createFromParcel(parcel: Parcel): AlbumBottomBanner {
                    // The read must stay even though its value is discarded. It moves the parcel
                    // position past the marker; without it, any field written after this
                    // ScreenSource would be read one int early.
                    parcel.readInt() // stable parcel for single instance object
                    return AlbumBottomBanner
                }

                // Only allocates the array. The parcel reader fills the slots afterwards, which is
                // why the element type is nullable.
                override fun newArray(size: Int): Array<AlbumBottomBanner?> = arrayOfNulls(size)
            }
        }

        /**
         * Same marker scheme as AlbumBottomBanner; only the value string differs.
         */
        object ArtistAlbumsBottomBanner : ScreenSource("artist_albums_bottom_banner") {
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1) // stable parcel for single instance object
            }

            @JvmField
            val CREATOR: Parcelable.Creator<ArtistAlbumsBottomBanner> =
                object : Parcelable.Creator<ArtistAlbumsBottomBanner> {
                    override fun createFromParcel(parcel: Parcel): ArtistAlbumsBottomBanner {
                        parcel.readInt() // stable parcel for single instance object
                        return ArtistAlbumsBottomBanner
                    }

                    override fun newArray(size: Int): Array<ArtistAlbumsBottomBanner?> = arrayOfNulls(size)
                }
        }

        /**
         * Same one-int round trip as AlbumBottomBanner, restoring this singleton.
         */
        object ArtistBottomBanner : ScreenSource("artist_bottom_banner") {
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1) // stable parcel for single instance object
            }

            @JvmField
            val CREATOR: Parcelable.Creator<ArtistBottomBanner> =
                object : Parcelable.Creator<ArtistBottomBanner> {
                    override fun createFromParcel(parcel: Parcel): ArtistBottomBanner {
                        parcel.readInt() // stable parcel for single instance object
                        return ArtistBottomBanner
                    }

                    override fun newArray(size: Int): Array<ArtistBottomBanner?> = arrayOfNulls(size)
                }
        }

        object ArtistPhotosBottomBanner : ScreenSource("artist_photos_bottom_banner") {
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1) // stable parcel for single instance object
            }

            @JvmField
            val CREATOR: Parcelable.Creator<ArtistPhotosBottomBanner> =
                object : Parcelable.Creator<ArtistPhotosBottomBanner> {
                    override fun createFromParcel(parcel: Parcel): ArtistPhotosBottomBanner {
                        parcel.readInt() // stable parcel for single instance object
                        return ArtistPhotosBottomBanner
                    }

                    override fun newArray(size: Int): Array<ArtistPhotosBottomBanner?> = arrayOfNulls(size)
                }
        }

        /**
         * Same one-int round trip. This string is one of the longest values, so it needs no
         * shortening when used as a screen name.
         */
        object ArtistSongsAlphabeticOrderBottomBanner : ScreenSource("artist_songs_alphabetic_order_bottom_banner") {
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1) // stable parcel for single instance object
            }

            @JvmField
            val CREATOR: Parcelable.Creator<ArtistSongsAlphabeticOrderBottomBanner> =
                object : Parcelable.Creator<ArtistSongsAlphabeticOrderBottomBanner> {
                    override fun createFromParcel(parcel: Parcel): ArtistSongsAlphabeticOrderBottomBanner {
                        parcel.readInt() // stable parcel for single instance object
                        return ArtistSongsAlphabeticOrderBottomBanner
                    }

                    override fun newArray(size: Int): Array<ArtistSongsAlphabeticOrderBottomBanner?> =
                        arrayOfNulls(size)
                }
        }

        /**
         * Same one-int round trip as the other artist-song banners, with its own value.
         */
        object ArtistSongsMostPopularBottomBanner : ScreenSource("artist_songs_most_popular_bottom_banner") {
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1) // stable parcel for single instance object
            }

            @JvmField
            val CREATOR: Parcelable.Creator<ArtistSongsMostPopularBottomBanner> =
                object : Parcelable.Creator<ArtistSongsMostPopularBottomBanner> {
                    override fun createFromParcel(parcel: Parcel): ArtistSongsMostPopularBottomBanner {
                        parcel.readInt() // stable parcel for single instance object
                        return ArtistSongsMostPopularBottomBanner
                    }

                    override fun newArray(size: Int): Array<ArtistSongsMostPopularBottomBanner?> = arrayOfNulls(size)
                }
        }

        /**
         * Carries an arbitrary caller string as its value. It is a plain class, not an object or
         * data class, so two Custom instances with equal strings are different objects and need
         * comparing by value rather than by identity.
         */
        class Custom(private val customValue: String) : ScreenSource(customValue) {
            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Custom> = object : Parcelable.Creator<Custom> {
                    // Reads back the single string that writeToParcel wrote. The !! throws if a
                    // null string sits at this position, so this read must line up exactly with
                    // the write.
                    override fun createFromParcel(parcel: Parcel) = Custom(parcel.readString()!!)

                    override fun newArray(size: Int): Array<Custom?> = arrayOfNulls(size)
                }
            }

            /**
             * Writes only the string and no marker int. The read in CREATOR mirrors this, and both
             * sides must stay in step.
             */
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(customValue)
            }
        }

        /**
         * Same one-int round trip; value "external_url" marks an origin outside the app's own
         * screens.
         */
        object ExternalUrl : ScreenSource("external_url") {
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1) // stable parcel for single instance object
            }

            @JvmField
            val CREATOR: Parcelable.Creator<ExternalUrl> = object : Parcelable.Creator<ExternalUrl> {
                override fun createFromParcel(parcel: Parcel): ExternalUrl {
                    parcel.readInt() // stable parcel for single instance object
                    return ExternalUrl
                }

                override fun newArray(size: Int): Array<ExternalUrl?> = arrayOfNulls(size)
            }
        }

        /**
         * Same one-int round trip, restoring the fallback-interstitial singleton.
         */
        object FallbackInterstitial : ScreenSource("fallback_interstitial") {
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1) // stable parcel for single instance object
            }

            @JvmField
            val CREATOR: Parcelable.Creator<FallbackInterstitial> = object : Parcelable.Creator<FallbackInterstitial> {
                override fun createFromParcel(parcel: Parcel): FallbackInterstitial {
                    parcel.readInt() // stable parcel for single instance object
                    return FallbackInterstitial
                }

                override fun newArray(size: Int): Array<FallbackInterstitial?> = arrayOfNulls(size)
            }
        }

        object GenresBottomBanner : ScreenSource("genres_bottom_banner") {
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1) // stable parcel for single instance object
            }

            @JvmField
            val CREATOR: Parcelable.Creator<GenresBottomBanner> =
                object : Parcelable.Creator<GenresBottomBanner> {
                    override fun createFromParcel(parcel: Parcel): GenresBottomBanner {
                        parcel.readInt() // stable parcel for single instance object
                        return GenresBottomBanner
                    }

                    override fun newArray(size: Int): Array<GenresBottomBanner?> = arrayOfNulls(size)
                }
        }

        /**
         * Same one-int round trip; its string equals the one in
         * DirectLyricsSourceAction.HIGHLIGHT, but the types are unrelated.
         */
        object Highlight : ScreenSource("highlight") {
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1) // stable parcel for single instance object
            }

            @JvmField
            val CREATOR: Parcelable.Creator<Highlight> = object : Parcelable.Creator<Highlight> {
                override fun createFromParcel(parcel: Parcel): Highlight {
                    parcel.readInt() // stable parcel for single instance object
                    return Highlight
                }

                override fun newArray(size: Int): Array<Highlight?> = arrayOfNulls(size)
            }
        }

        /**
         * Home banners come in three positions (bottom, middle, top), each its own object with the
         * same one-int round trip.
         */
        object HomeBottomBanner : ScreenSource("home_bottom_banner") {
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1) // stable parcel for single instance object
            }

            @JvmField
            val CREATOR: Parcelable.Creator<HomeBottomBanner> = object : Parcelable.Creator<HomeBottomBanner> {
                override fun createFromParcel(parcel: Parcel): HomeBottomBanner {
                    parcel.readInt() // stable parcel for single instance object
                    return HomeBottomBanner
                }

                override fun newArray(size: Int): Array<HomeBottomBanner?> = arrayOfNulls(size)
            }
        }

        object HomeMiddleBanner : ScreenSource("home_middle_banner") {
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1) // stable parcel for single instance object
            }

            @JvmField
            val CREATOR: Parcelable.Creator<HomeMiddleBanner> = object : Parcelable.Creator<HomeMiddleBanner> {
                override fun createFromParcel(parcel: Parcel): HomeMiddleBanner {
                    parcel.readInt() // stable parcel for single instance object
                    return HomeMiddleBanner
                }

                override fun newArray(size: Int): Array<HomeMiddleBanner?> = arrayOfNulls(size)
            }
        }

        object HomeTopBanner : ScreenSource("home_top_banner") {
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1) // stable parcel for single instance object
            }

            @JvmField
            val CREATOR: Parcelable.Creator<HomeTopBanner> = object : Parcelable.Creator<HomeTopBanner> {
                override fun createFromParcel(parcel: Parcel): HomeTopBanner {
                    parcel.readInt() // stable parcel for single instance object
                    return HomeTopBanner
                }

                override fun newArray(size: Int): Array<HomeTopBanner?> = arrayOfNulls(size)
            }
        }

        /**
         * Library banners come in three objects for albums, artists and songs, each with the same
         * one-int round trip.
         */
        object LibraryAlbumsBottomBanner : ScreenSource("library_albums_bottom_banner") {
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1) // stable parcel for single instance object
            }

            @JvmField
            val CREATOR: Parcelable.Creator<LibraryAlbumsBottomBanner> =
                object : Parcelable.Creator<LibraryAlbumsBottomBanner> {
                    override fun createFromParcel(parcel: Parcel): LibraryAlbumsBottomBanner {
                        parcel.readInt() // stable parcel for single instance object
                        return LibraryAlbumsBottomBanner
                    }

                    override fun newArray(size: Int): Array<LibraryAlbumsBottomBanner?> = arrayOfNulls(size)
                }
        }

        object LibraryArtistsBottomBanner : ScreenSource("library_artists_bottom_banner") {
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1) // stable parcel for single instance object
            }

            @JvmField
            val CREATOR: Parcelable.Creator<LibraryArtistsBottomBanner> =
                object : Parcelable.Creator<LibraryArtistsBottomBanner> {
                    override fun createFromParcel(parcel: Parcel): LibraryArtistsBottomBanner {
                        parcel.readInt() // stable parcel for single instance object
                        return LibraryArtistsBottomBanner
                    }

                    override fun newArray(size: Int): Array<LibraryArtistsBottomBanner?> = arrayOfNulls(size)
                }
        }

        object LibrarySongsBottomBanner : ScreenSource("library_songs_bottom_banner") {
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1) // stable parcel for single instance object
            }

            @JvmField
            val CREATOR: Parcelable.Creator<LibrarySongsBottomBanner> =
                object : Parcelable.Creator<LibrarySongsBottomBanner> {
                    override fun createFromParcel(parcel: Parcel): LibrarySongsBottomBanner {
                        parcel.readInt() // stable parcel for single instance object
                        return LibrarySongsBottomBanner
                    }

                    override fun newArray(size: Int): Array<LibrarySongsBottomBanner?> = arrayOfNulls(size)
                }
        }

        /**
         * Lyrics banners come in two positions, bottom and top, each restored as its own
         * singleton.
         */
        object LyricsBottomBanner : ScreenSource("lyrics_bottom_banner") {
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1) // stable parcel for single instance object
            }

            @JvmField
            val CREATOR: Parcelable.Creator<LyricsBottomBanner> = object : Parcelable.Creator<LyricsBottomBanner> {
                override fun createFromParcel(parcel: Parcel): LyricsBottomBanner {
                    parcel.readInt() // stable parcel for single instance object
                    return LyricsBottomBanner
                }

                override fun newArray(size: Int): Array<LyricsBottomBanner?> = arrayOfNulls(size)
            }
        }

        object LyricsTopBanner : ScreenSource("lyrics_top_banner") {
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1) // stable parcel for single instance object
            }

            @JvmField
            val CREATOR: Parcelable.Creator<LyricsTopBanner> = object : Parcelable.Creator<LyricsTopBanner> {
                override fun createFromParcel(parcel: Parcel): LyricsTopBanner {
                    parcel.readInt() // stable parcel for single instance object
                    return LyricsTopBanner
                }

                override fun newArray(size: Int): Array<LyricsTopBanner?> = arrayOfNulls(size)
            }
        }

        /**
         * Same one-int round trip; value "more".
         */
        object More : ScreenSource("more") {
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1) // stable parcel for single instance object
            }

            @JvmField
            val CREATOR: Parcelable.Creator<More> = object : Parcelable.Creator<More> {
                override fun createFromParcel(parcel: Parcel): More {
                    parcel.readInt() // stable parcel for single instance object
                    return More
                }

                override fun newArray(size: Int): Array<More?> = arrayOfNulls(size)
            }
        }

        /**
         * Same one-int round trip, restoring the onboarding singleton.
         */
        object Onboarding : ScreenSource("onboarding") {
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1) // stable parcel for single instance object
            }

            @JvmField
            val CREATOR: Parcelable.Creator<Onboarding> = object : Parcelable.Creator<Onboarding> {
                override fun createFromParcel(parcel: Parcel): Onboarding {
                    parcel.readInt() // stable parcel for single instance object
                    return Onboarding
                }

                override fun newArray(size: Int): Array<Onboarding?> = arrayOfNulls(size)
            }
        }

        object PlaylistBottomBanner : ScreenSource("playlist_bottom_banner") {
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1) // stable parcel for single instance object
            }

            @JvmField
            val CREATOR: Parcelable.Creator<PlaylistBottomBanner> = object : Parcelable.Creator<PlaylistBottomBanner> {
                override fun createFromParcel(parcel: Parcel): PlaylistBottomBanner {
                    parcel.readInt() // stable parcel for single instance object
                    return PlaylistBottomBanner
                }

                override fun newArray(size: Int): Array<PlaylistBottomBanner?> = arrayOfNulls(size)
            }
        }

        /**
         * Its string starts with playlists_ while the object name starts with Playlist. The string
         * is what gets reported.
         */
        object PlaylistSearchSongBottomBanner : ScreenSource("playlists_search_song_bottom_banner") {
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1) // stable parcel for single instance object
            }

            @JvmField
            val CREATOR: Parcelable.Creator<PlaylistSearchSongBottomBanner> =
                object : Parcelable.Creator<PlaylistSearchSongBottomBanner> {
                    override fun createFromParcel(parcel: Parcel): PlaylistSearchSongBottomBanner {
                        parcel.readInt() // stable parcel for single instance object
                        return PlaylistSearchSongBottomBanner
                    }

                    override fun newArray(size: Int): Array<PlaylistSearchSongBottomBanner?> = arrayOfNulls(size)
                }
        }

        /**
         * The three PlaylistsList objects differ only by the middle word of their strings; each
         * keeps the one-int round trip.
         */
        object PlaylistsListLetrasBottomBanner : ScreenSource("playlists_list_letras_bottom_banner") {
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1) // stable parcel for single instance object
            }

            @JvmField
            val CREATOR: Parcelable.Creator<PlaylistsListLetrasBottomBanner> =
                object : Parcelable.Creator<PlaylistsListLetrasBottomBanner> {
                    override fun createFromParcel(parcel: Parcel): PlaylistsListLetrasBottomBanner {
                        parcel.readInt() // stable parcel for single instance object
                        return PlaylistsListLetrasBottomBanner
                    }

                    override fun newArray(size: Int): Array<PlaylistsListLetrasBottomBanner?> = arrayOfNulls(size)
                }
        }

        object PlaylistsListMomentsBottomBanner : ScreenSource("playlists_list_moments_bottom_banner") {
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1) // stable parcel for single instance object
            }

            @JvmField
            val CREATOR: Parcelable.Creator<PlaylistsListMomentsBottomBanner> =
                object : Parcelable.Creator<PlaylistsListMomentsBottomBanner> {
                    override fun createFromParcel(parcel: Parcel): PlaylistsListMomentsBottomBanner {
                        parcel.readInt() // stable parcel for single instance object
                        return PlaylistsListMomentsBottomBanner
                    }

                    override fun newArray(size: Int): Array<PlaylistsListMomentsBottomBanner?> = arrayOfNulls(size)
                }
        }

        object PlaylistsListUserBottomBanner : ScreenSource("playlists_list_user_bottom_banner") {
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1) // stable parcel for single instance object
            }

            @JvmField
            val CREATOR: Parcelable.Creator<PlaylistsListUserBottomBanner> =
                object : Parcelable.Creator<PlaylistsListUserBottomBanner> {
                    override fun createFromParcel(parcel: Parcel): PlaylistsListUserBottomBanner {
                        parcel.readInt() // stable parcel for single instance object
                        return PlaylistsListUserBottomBanner
                    }

                    override fun newArray(size: Int): Array<PlaylistsListUserBottomBanner?> = arrayOfNulls(size)
                }
        }

        /**
         * Same one-int round trip; the object name says PopUp but the string is "promotion_popup".
         */
        object PromotionPopUp : ScreenSource("promotion_popup") {
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1) // stable parcel for single instance object
            }

            @JvmField
            val CREATOR: Parcelable.Creator<PromotionPopUp> =
                object : Parcelable.Creator<PromotionPopUp> {
                    override fun createFromParcel(parcel: Parcel): PromotionPopUp {
                        parcel.readInt() // stable parcel for single instance object
                        return PromotionPopUp
                    }

                    override fun newArray(size: Int): Array<PromotionPopUp?> = arrayOfNulls(size)
                }
        }

        /**
         * Same one-int round trip, restoring the push-notification singleton.
         */
        object PushNotification : ScreenSource("push_notification") {
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1) // stable parcel for single instance object
            }

            @JvmField
            val CREATOR: Parcelable.Creator<PushNotification> =
                object : Parcelable.Creator<PushNotification> {
                    override fun createFromParcel(parcel: Parcel): PushNotification {
                        parcel.readInt() // stable parcel for single instance object
                        return PushNotification
                    }

                    override fun newArray(size: Int): Array<PushNotification?> = arrayOfNulls(size)
                }
        }

        object SearchBottomBanner : ScreenSource("search_bottom_banner") {
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1) // stable parcel for single instance object
            }

            @JvmField
            val CREATOR: Parcelable.Creator<SearchBottomBanner> =
                object : Parcelable.Creator<SearchBottomBanner> {
                    override fun createFromParcel(parcel: Parcel): SearchBottomBanner {
                        parcel.readInt() // stable parcel for single instance object
                        return SearchBottomBanner
                    }

                    override fun newArray(size: Int): Array<SearchBottomBanner?> = arrayOfNulls(size)
                }
        }

        /**
         * Same one-int round trip; the only settings origin here.
         */
        object SettingsBanner : ScreenSource("settings_banner") {
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1) // stable parcel for single instance object
            }

            @JvmField
            val CREATOR: Parcelable.Creator<SettingsBanner> =
                object : Parcelable.Creator<SettingsBanner> {
                    override fun createFromParcel(parcel: Parcel): SettingsBanner {
                        parcel.readInt() // stable parcel for single instance object
                        return SettingsBanner
                    }

                    override fun newArray(size: Int): Array<SettingsBanner?> = arrayOfNulls(size)
                }
        }

        /**
         * The three Trending objects cover albums, artists and songs, each with its own
         * bottom-banner string.
         */
        object TrendingAlbumsBottomBanner : ScreenSource("trending_albums_bottom_banner") {
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1) // stable parcel for single instance object
            }

            @JvmField
            val CREATOR: Parcelable.Creator<TrendingAlbumsBottomBanner> =
                object : Parcelable.Creator<TrendingAlbumsBottomBanner> {
                    override fun createFromParcel(parcel: Parcel): TrendingAlbumsBottomBanner {
                        parcel.readInt() // stable parcel for single instance object
                        return TrendingAlbumsBottomBanner
                    }

                    override fun newArray(size: Int): Array<TrendingAlbumsBottomBanner?> = arrayOfNulls(size)
                }
        }

        object TrendingArtistsBottomBanner : ScreenSource("trending_artists_bottom_banner") {
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1) // stable parcel for single instance object
            }

            @JvmField
            val CREATOR: Parcelable.Creator<TrendingArtistsBottomBanner> =
                object : Parcelable.Creator<TrendingArtistsBottomBanner> {
                    override fun createFromParcel(parcel: Parcel): TrendingArtistsBottomBanner {
                        parcel.readInt() // stable parcel for single instance object
                        return TrendingArtistsBottomBanner
                    }

                    override fun newArray(size: Int): Array<TrendingArtistsBottomBanner?> = arrayOfNulls(size)
                }
        }

        /**
         * Last singleton; like the rest, it writes and reads one int and returns itself.
         */
        object TrendingSongsBottomBanner : ScreenSource("trending_songs_bottom_banner") {
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1) // stable parcel for single instance object
            }

            @JvmField
            val CREATOR: Parcelable.Creator<TrendingSongsBottomBanner> =
                object : Parcelable.Creator<TrendingSongsBottomBanner> {
                    override fun createFromParcel(parcel: Parcel): TrendingSongsBottomBanner {
                        parcel.readInt() // stable parcel for single instance object
                        return TrendingSongsBottomBanner
                    }

                    override fun newArray(size: Int): Array<TrendingSongsBottomBanner?> = arrayOfNulls(size)
                }
        }
    }

    /**
     * The SEARCH_MORE_ entries split into one item-click event and one option event per result
     * kind: songs, artists, albums, playlists.
     */
    enum class SearchClickEvents(val value: String) {
        SEARCH_BEST_RESULT_CLICKED("search_best_result_clicked"),

        SEARCH_HOME_ITEM_CLICKED("search_home_item_clicked"),

        SEARCH_MORE_ITEM_CLICKED("search_more_item_clicked"),
        SEARCH_MORE_SONGS_OPTION_CLICKED("search_more_songs_option_clicked"),
        SEARCH_MORE_ARTISTS_OPTION_CLICKED("search_more_artists_option_clicked"),
        SEARCH_MORE_ALBUMS_OPTION_CLICKED("search_more_albums_option_clicked"),
        SEARCH_MORE_PLAYLISTS_OPTION_CLICKED("search_more_playlists_option_clicked")
    }

    /**
     * Splits clicked results by local or online origin and by kind, plus a separate entry for
     * history items.
     */
    enum class SearchClickedItemEventType(val value: String) {
        LOCAL_SONG("local_song"),
        LOCAL_ARTIST("local_artist"),
        LOCAL_ALBUM("local_album"),
        ONLINE_SONG("online_song"),
        ONLINE_ARTIST("online_artist"),
        ONLINE_ALBUM("online_album"),
        ONLINE_PLAYLIST("online_playlist"),
        HISTORY("history")
    }

    /**
     * Single-entry enum for an empty response on a segmented request. Use the string exactly as
     * written.
     */
    enum class SegmentedRequestErrors(val value: String) {
        EMPTY_RESPONSE("empty_respose")
    }

    /**
     * Names a change made in settings. The buildFrom overloads below produce most entries from a
     * setting and its new value. CLEAR_DATA and the LYRICS/GENERIC entries outside their own
     * overloads are reachable only from those overloads or by direct reference.
     */
    enum class SettingsEvent(val value: String) {
        LYRICS_NOTIFICATIONS__DISABLED("settings_lyrics_notifications_disabled"),
        LYRICS_NOTIFICATIONS_ENABLED("settings_lyrics_notifications_enabled"),
        PUSH_NOTIFICATIONS_DISABLED("settings_push_notifications_disabled"),
        PUSH_NOTIFICATIONS_ENABLED("settings_push_notifications_enabled"),
        VIDEO_AUTOPLAY_ALBUM_OFF("settings_video_autoplay_album_off"),
        VIDEO_AUTOPLAY_ALBUM_ON("settings_video_autoplay_album_on"),
        VIDEO_AUTOPLAY_ARTIST_OFF("settings_video_autoplay_artist_off"),
        VIDEO_AUTOPLAY_ARTIST_ON("settings_video_autoplay_artist_on"),
        VIDEO_AUTOPLAY_PLAYLIST_OFF("settings_video_autoplay_playlist_off"),
        VIDEO_AUTOPLAY_PLAYLIST_ON("settings_video_autoplay_playlist_on"),
        VIDEO_AUTOPLAY_SEARCH_OFF("settings_video_autoplay_search_off"),
        VIDEO_AUTOPLAY_SEARCH_ON("settings_video_autoplay_search_on"),
        ADVANCED_SEARCH_ON("settings_advanced_search_on"),
        ADVANCED_SEARCH_OFF("settings_advanced_search_off"),
        FLOATING_VIDEO_DISABLED("settings_floating_video_disabled"),
        FLOATING_VIDEO_ENABLED("settings_floating_video_enabled"),
        GENERIC_INTEGRATION_DISABLED("settings_generic_integration_disabled"),
        GENERIC_INTEGRATION_ENABLED("settings_generic_integration_enabled"),
        /**
         * No buildFrom overload returns this entry; code that reports clearing data must name it
         * directly.
         */
        CLEAR_DATA("settings_clear_data");

        companion object {
            /**
             * Picks the ON or OFF entry for one toggle. ARTIST_VIDEO_AUTO_PLAY with true gives
             * VIDEO_AUTOPLAY_ARTIST_ON, and with false gives VIDEO_AUTOPLAY_ARTIST_OFF.
             * SUGGESTION_NOTIFICATION maps to the PUSH_NOTIFICATIONS pair, not to a
             * suggestion-named entry. Only the six listed toggles map; every other OnOffSetting
             * reaches else.
             */
            @JvmStatic
            fun buildFrom(setting: Settings.OnOffSetting, value: Boolean): SettingsEvent? {
                return when (setting) {
                    Settings.OnOffSetting.SUGGESTION_NOTIFICATION -> if (value) {
                        PUSH_NOTIFICATIONS_ENABLED
                    } else {
                        PUSH_NOTIFICATIONS_DISABLED
                    }
                    Settings.OnOffSetting.ARTIST_VIDEO_AUTO_PLAY -> if (value) {
                        VIDEO_AUTOPLAY_ARTIST_ON
                    } else {
                        VIDEO_AUTOPLAY_ARTIST_OFF
                    }
                    Settings.OnOffSetting.ALBUM_VIDEO_AUTO_PLAY -> if (value) {
                        VIDEO_AUTOPLAY_ALBUM_ON
                    } else {
                        VIDEO_AUTOPLAY_ALBUM_OFF
                    }
                    Settings.OnOffSetting.PLAYLIST_VIDEO_AUTO_PLAY -> if (value) {
                        VIDEO_AUTOPLAY_PLAYLIST_ON
                    } else {
                        VIDEO_AUTOPLAY_PLAYLIST_OFF
                    }
                    Settings.OnOffSetting.SEARCH_VIDEO_AUTO_PLAY -> if (value) {
                        VIDEO_AUTOPLAY_SEARCH_ON
                    } else {
                        VIDEO_AUTOPLAY_SEARCH_OFF
                    }
                    Settings.OnOffSetting.ADVANCED_SEARCH_ENABLED -> if (value) {
                        ADVANCED_SEARCH_ON
                    } else {
                        ADVANCED_SEARCH_OFF
                    }
                    else -> {
                        // An unmapped toggle is logged at debug level with its key and yields
                        // null. A null result means no settings event exists for that toggle.
                        Log.d(AnalyticsMgr.tag, "Failed to build SettingsEvent from ${setting.key}")
                        null
                    }
                }
            }

            /**
             * The when has no else, so the compiler demands that every FloatingSetting and every
             * FloatingPermission be handled. Adding a constant to either type stops this from
             * compiling until it is mapped. The nullable return type is never null on this path.
             */
            @JvmStatic
            fun buildFrom(setting: Settings.FloatingSetting, value: Settings.FloatingPermission): SettingsEvent? {
                return when (setting) {
                    Settings.FloatingSetting.VIDEO -> when (value) {
                        Settings.FloatingPermission.NOT_ALLOWED -> FLOATING_VIDEO_DISABLED
                        // Both allowed scopes report the same enabled event, so reports cannot
                        // tell in-app permission from unlocked-screen permission; only NOT_ALLOWED
                        // reports disabled.
                        Settings.FloatingPermission.ALLOWED_ON_APP,
                        Settings.FloatingPermission.ALLOWED_ON_UNLOCKED_SCREEN -> FLOATING_VIDEO_ENABLED
                    }
                }
            }

            /**
             * Also exhaustive without else: LYRICS_NOTIFICATIONS maps to its enabled or disabled
             * entry, and a new GlobalBooleanSetting constant will not compile here until mapped.
             * It never returns null.
             */
            @JvmStatic
            fun buildFrom(setting: Settings.GlobalBooleanSetting, value: Boolean): SettingsEvent? {
                return when (setting) {
                    Settings.GlobalBooleanSetting.LYRICS_NOTIFICATIONS -> if (value) {
                        LYRICS_NOTIFICATIONS_ENABLED
                    } else {
                        LYRICS_NOTIFICATIONS__DISABLED
                    }
                }
            }

            /**
             * Same exhaustive scheme for the system toggle: true gives GENERIC_INTEGRATION_ENABLED
             * and false gives GENERIC_INTEGRATION_DISABLED, never null.
             */
            @JvmStatic
            fun buildFrom(setting: Settings.SystemOnOffSetting, value: Boolean): SettingsEvent? {
                return when (setting) {
                    Settings.SystemOnOffSetting.GENERIC_PLAYER_APPS_INTEGRATION -> if (value) {
                        GENERIC_INTEGRATION_ENABLED
                    } else {
                        GENERIC_INTEGRATION_DISABLED
                    }
                }
            }
        }
    }

    /**
     * One entry per theme choice, each string starting with settings_theme_.
     */
    enum class SettingsTheme(val value: String) {
        DARK("settings_theme_dark"),
        LIGHT("settings_theme_light"),
        AUTOMATIC("settings_theme_automatic")
    }

    /**
     * These strings are case-sensitive pieces of the ShareEvent strings: four start with a capital
     * and MORE is lower-case. findEvent inserts them unchanged, so editing one here breaks the
     * match for its six ShareEvent entries unless those change too.
     */
    enum class ShareDestination(val value: String) {
        FACEBOOK("Facebook"),
        INSTAGRAM("Instagram"),
        MORE("more"),
        TWITTER("Twitter"),
        WHATSAPP("Whatsapp")
    }

    /**
     * Thirty entries, one for each pairing of the six ShareType names with the five
     * ShareDestination values, each spelled share_<eventName>_<destination value>. A new type or
     * destination needs its entries added here, or findEvent returns null for it.
     */
    enum class ShareEvent(val value: String) {
        SHARE_ALBUM_FACEBOOK("share_album_Facebook"),
        SHARE_ALBUM_INSTAGRAM("share_album_Instagram"),
        SHARE_ALBUM_MORE("share_album_more"),
        SHARE_ALBUM_TWITTER("share_album_Twitter"),
        SHARE_ALBUM_WHATSAPP("share_album_Whatsapp"),

        SHARE_ARTIST_FACEBOOK("share_artist_Facebook"),
        SHARE_ARTIST_INSTAGRAM("share_artist_Instagram"),
        SHARE_ARTIST_MORE("share_artist_more"),
        SHARE_ARTIST_TWITTER("share_artist_Twitter"),
        SHARE_ARTIST_WHATSAPP("share_artist_Whatsapp"),

        SHARE_PLAYLIST_FACEBOOK("share_playlist_Facebook"),
        SHARE_PLAYLIST_INSTAGRAM("share_playlist_Instagram"),
        SHARE_PLAYLIST_MORE("share_playlist_more"),
        SHARE_PLAYLIST_TWITTER("share_playlist_Twitter"),
        SHARE_PLAYLIST_WHATSAPP("share_playlist_Whatsapp"),

        SHARE_SELECTED_LYRICS_FACEBOOK("share_selected_lyrics_Facebook"),
        SHARE_SELECTED_LYRICS_INSTAGRAM("share_selected_lyrics_Instagram"),
        SHARE_SELECTED_LYRICS_MORE("share_selected_lyrics_more"),
        SHARE_SELECTED_LYRICS_TWITTER("share_selected_lyrics_Twitter"),
        SHARE_SELECTED_LYRICS_WHATSAPP("share_selected_lyrics_Whatsapp"),

        SHARE_SONG_FACEBOOK("share_song_Facebook"),
        SHARE_SONG_INSTAGRAM("share_song_Instagram"),
        SHARE_SONG_MORE("share_song_more"),
        SHARE_SONG_TWITTER("share_song_Twitter"),
        SHARE_SONG_WHATSAPP("share_song_Whatsapp"),

        SHARE_PHOTO_FACEBOOK("share_photo_Facebook"),
        SHARE_PHOTO_INSTAGRAM("share_photo_Instagram"),
        SHARE_PHOTO_MORE("share_photo_more"),
        SHARE_PHOTO_TWITTER("share_photo_Twitter"),
        SHARE_PHOTO_WHATSAPP("share_photo_Whatsapp");

        companion object {
            /**
             * Builds the expected string from the type's eventName and the destination's value,
             * then returns the entry holding it. ShareType.ALBUM with ShareDestination.MORE builds
             * "share_album_more" and returns SHARE_ALBUM_MORE. Matching covers the whole string,
             * so an underscore inside eventName (as in selected_lyrics) causes no ambiguity.
             */
            fun findEvent(type: ShareType, destination: ShareDestination): ShareEvent? {
                return try {
                    // first with a predicate throws NoSuchElementException when nothing matches.
                    // The surrounding catch takes any Exception, so that case, or any other
                    // exception thrown during the scan, becomes a null result.
                    ShareEvent.values().first {
                        it.value == "share_${type.eventName}_${destination.value}"
                    }
                } catch (e: Exception) {
                    // A null here means the type and destination pairing has no ShareEvent entry.
                    null
                }
            }
        }
    }

    /**
     * eventName is the middle part of every ShareEvent string. It must stay in step with those
     * strings, or findEvent stops matching that type.
     */
    enum class ShareType(val eventName: String) {
        ARTIST("artist"),
        ALBUM("album"),
        PLAYLIST("playlist"),
        SELECTED_LYRICS("selected_lyrics"),
        SONG("song"),
        /**
         * No action-sheet type maps to PHOTO in fromActionSheetType, so this entry reaches
         * findEvent only when code names it directly.
         */
        PHOTO("photo");

        companion object {
            /**
             * Converts the share sheet's own type to this enum one case at a time; ALBUM gives
             * ALBUM. The when has no else, so a new constant in the sheet's type will not compile
             * here until a branch is added.
             */
            fun fromActionSheetType(type: ShareBottomActionSheetActivity.ShareType): ShareType {
                return when (type) {
                    ShareBottomActionSheetActivity.ShareType.ARTIST -> ARTIST
                    ShareBottomActionSheetActivity.ShareType.ALBUM -> ALBUM
                    ShareBottomActionSheetActivity.ShareType.PLAYLIST -> PLAYLIST
                    ShareBottomActionSheetActivity.ShareType.SELECTED_LYRICS -> SELECTED_LYRICS
                    ShareBottomActionSheetActivity.ShareType.SONG -> SONG
                }
            }
        }
    }

    /**
     * value is private, unlike every other enum here, so its string is read through the value()
     * function below.
     */
    enum class ShortcutEventType(private val value: String) {
        SONG_IDENTIFIER("shortcut_song_identifier"),
        MOST_ACCESSED("shortcut_most_accessed"),
        SEARCH("shortcut_search");

        /**
         * The only way to read the string. Callers write value() rather than .value as with the
         * other enums.
         */
        fun value() = value
    }

    /**
     * Two strings start with songs_stats_ and one with song_stats_, so a single prefix filter will
     * not catch all three.
     */
    enum class SongStatsAction(val value: String) {
        TOTAL_SONGS("songs_stats_total_songs"),
        TOTAL_SONGS_WITHOUT_WHATSAPP("song_stats_total_songs_wo_what"),
        SONG_DELETED("songs_stats_song_deleted")
    }

    /**
     * Each string names a connect or disconnect and where it happened: onboarding, settings or the
     * audio-source picker. No disconnect entry exists for the audio source.
     */
    enum class SpotifyEvent(val value: String) {
        SPOTIFY_USER_CONNECTED_WELCOME_ONBOARD("spotify_user_connected_welcome_onboard"),
        SPOTIFY_USER_CONNECTED_SETTINGS("spotify_user_connected_settings"),
        SPOTIFY_USER_CONNECTED_AUDIO_SOURCE("spotify_user_connected_audio_source"),
        SPOTIFY_USER_DISCONNECTED_WELCOME_ONBOARD("spotify_user_disconnected_onboard"),
        SPOTIFY_USER_DISCONNECTED_SETTINGS("spotify_user_disconnected_settings")
    }

    /**
     * Lower-case service names, used where a streaming service itself is the recorded value.
     */
    enum class Streaming(val value: String) {
        SPOTIFY("spotify"),
        DEEZER("deezer")
    }

    /**
     * Each plan and billing period has its own string. The ANOTHER_PLATFORM entries mirror the
     * three period entries with separate strings, and UNKNOWN gives a fallback value.
     */
    enum class SubscriptionType(val value: String) {
        LETRAS_PREMIUM("letras_premium"),
        FREE("free"),
        ACADEMY_PREMIUM_YEARLY("academy_anual"),
        ACADEMY_PREMIUM_MONTHLY("academy_mensal"),
        ACADEMY_PREMIUM_HALF_YEARLY("academy_semestral"),
        ACADEMY_PREMIUM_ANOTHER_PLATFORM_YEARLY("academy_outra_plataforma_anual"),
        ACADEMY_PREMIUM_ANOTHER_PLATFORM_MONTHLY("academy_outra_plataforma_mensal"),
        ACADEMY_PREMIUM_ANOTHER_PLATFORM_HALF_YEARLY("academy_outra_plataforma_semestral"),
        UNKNOWN("unknown")
    }

    /**
     * Keys for user properties rather than event names. SUBSCRIPTION is keyed "subscription_v2",
     * so the key does not match the entry name, and the four GENRE entries rank genres first
     * through fourth.
     */
    enum class UserProperties(val value: String) {
        INTERNAL_MEMORY("internal_disk"),
        AVAILABLE_MEMORY("free_disk"),
        STREAMING_AUTO_CONNECT("streaming_auto_connect"),
        STREAMING_INSTALLED("streaming_installed"),
        PERFORMANCE("performance"),
        SUBSCRIPTION("subscription_v2"),
        ANDROID_GO("android_go"),
        USER_THEME("user_theme"),
        FIRST_GENRE("first_genre"),
        SECOND_GENRE("second_genre"),
        THIRD_GENRE("third_genre"),
        FOURTH_GENRE("fourth_genre"),
        BUILD_VERSION("build_version"),
        DEBUGGER("debugger"),
        TRANSLATION_MODE("translation_mode"),
        /**
         * Holds only the property key; the token itself comes from whatever code sets the
         * property.
         */
        FIREBASE_TOKEN("firebase_token"),
        CCID("ccid")
    }

    // endregion

}

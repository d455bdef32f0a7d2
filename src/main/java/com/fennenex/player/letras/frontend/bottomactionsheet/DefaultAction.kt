/*
 * Names each built-in bottom sheet action and pairs it with one BottomSheetAction instance from
 * that class's companion, which supplies the row's icon, text and tags. BottomActionSheetAdapter
 * maps a tapped row back to its entry by comparing these instances by identity, so each entry is
 * expected to hold a distinct instance.
 */
package com.fennenex.player.letras.frontend.bottomactionsheet

import java.io.Serializable

/**
 * data is internal, so code outside this module sees only the entry itself. Implementing
 * Serializable lets an entry be put into a Bundle or Intent as a Serializable value.
 */
enum class DefaultAction(internal val data: BottomSheetAction) : Serializable {
    /**
     * If two entries ever shared one instance, a tapped row would resolve to the one declared
     * earlier; for example, LISTEN would be found before DOWNLOAD.
     */
    LISTEN(BottomSheetAction.Companion.listen),
    ADD_AS_THE_NEXT_OF_THE_QUEUE(BottomSheetAction.Companion.addAsNextOfQueue),
    ADD_TO_THE_END_OF_THE_QUEUE(BottomSheetAction.Companion.endOfQueue),
    AUTOMATIC_SCROLL(BottomSheetAction.Companion.autoScroll),
    ADD_TO_A_PLAYLIST(BottomSheetAction.Companion.addToPlaylist),
    ADD_TO_FAVORITES(BottomSheetAction.Companion.addToFavorites),
    REMOVE_FROM_FAVORITES(BottomSheetAction.Companion.removeFromFavorites),
    MARK_AS_INSTRUMENTAL(BottomSheetAction.Companion.markAsInstrumental),
    NAVIGATE_TO_THE_ARTIST(BottomSheetAction.Companion.navigateToArtist),
    SHARE(BottomSheetAction.Companion.share),
    SHARE_FACEBOOK(BottomSheetAction.Companion.shareFacebook),
    SHARE_INSTAGRAM(BottomSheetAction.Companion.shareInstagram),
    SHARE_MORE(BottomSheetAction.Companion.shareMore),
    SHARE_TWITTER(BottomSheetAction.Companion.shareTwitter),
    SHARE_WHATSAPP(BottomSheetAction.Companion.shareWhatsapp),
    DELETE(BottomSheetAction.Companion.delete),
    REMOVE_FROM_PLAYLIST(BottomSheetAction.Companion.removeFromPlaylist),
    SEARCH_FOR_LYRIC(BottomSheetAction.Companion.searchForLyrics),
    SET_AS_RINGTONE(BottomSheetAction.Companion.setAsRingtone),
    SHUFFLE(BottomSheetAction.Companion.shuffle),
    SUBTITLES_SETTINGS(BottomSheetAction.Companion.subtitlesSettings),
    TEXT_SIZE(BottomSheetAction.Companion.textSize),
    CLOSE_VIDEO(BottomSheetAction.Companion.closeVideo),
    FULL_SCREEN(BottomSheetAction.Companion.fullScreen),
    OTHER_VIDEOS(BottomSheetAction.Companion.otherVideos),
    CLEAR_PLAYLIST(BottomSheetAction.Companion.clearPlaylist),
    EDIT_SONGS(BottomSheetAction.Companion.editSongs),
    RENAME_PLAYLIST(BottomSheetAction.Companion.renamePlaylist),
    DOWNLOAD(BottomSheetAction.Companion.download),
    OTHER_SONG_VERSIONS(BottomSheetAction.Companion.otherSongVersions),
    SEND_LYRICS(BottomSheetAction.Companion.sendLyrics),
    REVIEW(BottomSheetAction.Companion.review),
    EXIT(BottomSheetAction.Companion.exit),
    LOGIN(BottomSheetAction.Companion.login),
    EDIT_PROFILE(BottomSheetAction.Companion.editProfile),
    MANAGE_SUBSCRIPTION(BottomSheetAction.Companion.manageSubscription);
}

/*
 * Opens the lyrics screen for a song, with video autoplay on when the playlist autoplay setting is
 * on or the song is local.
 */
package com.fennenex.player.letras.activities.playlist

import com.fennenex.player.letras.backend.Settings
import com.fennenex.player.letras.backend.models.media.BaseSong

internal suspend fun autoPlayCoroutine(activity: PlaylistActivity, song: BaseSong) {
    val autoPlayVideos = Settings.getOnOffSettingAsync(activity, Settings.OnOffSetting.PLAYLIST_VIDEO_AUTO_PLAY) || song.isLocal()
    activity.openLyrics(song, autoPlayVideos)
}

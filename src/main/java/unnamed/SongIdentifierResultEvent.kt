/*
 * Reports each song identification outcome as one analytics event named song_identifier_result,
 * with two string parameters: result, and the platform's value. Each subclass fixes only the
 * result string, and the caller supplies the platform.
 */
package unnamed

import com.fennenex.player.letras.songidentifier.presenter.analytics.SongIdentifierPlatform

/**
 * The outcome of one song identification: the platform that listened and how the listening ended.
 */
sealed class SongIdentifierResultEvent(result: String, platform: SongIdentifierPlatform) : AnalyticsEvent(
    "song_identifier_result",
    AnalyticsEvents("result", ValueHolder5.StringHolder(result)),
    AnalyticsEvents("platform", ValueHolder5.StringHolder(platform.value))
) {
    /**
     * For example, Idle(platform) sends the result "idle" along with platform.value.
     */
    class Idle(platform: SongIdentifierPlatform) : SongIdentifierResultEvent("idle", platform)
    class Cancelled(platform: SongIdentifierPlatform) : SongIdentifierResultEvent("cancelled", platform)
    class Error(platform: SongIdentifierPlatform) : SongIdentifierResultEvent("error", platform)
    class TimeOut(platform: SongIdentifierPlatform) : SongIdentifierResultEvent("time_out", platform)
    class SongNotFound(platform: SongIdentifierPlatform) : SongIdentifierResultEvent("song_not_found", platform)
    class SongFound(platform: SongIdentifierPlatform) : SongIdentifierResultEvent("song_found", platform)
}

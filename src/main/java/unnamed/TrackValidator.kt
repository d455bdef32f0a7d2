package unnamed

/**
 * Whether another app's session reports a track whose lyrics can be looked for: it needs a title, and
 * an app with its own [Validator] (YoutubeSongMatcher for YouTube) must pass it too.
 */
class TrackValidator {
    interface Validator {
        fun validate(songName: String?, artistName: String?): Boolean
        fun getPackageName(): String
    }

    private val validators: List<Validator> = listOf(YoutubeSongMatcher())

    fun isValid(title: String?, artist: String?, album: String?, packageName: String? = null): Boolean =
        !title.isNullOrBlank() && validators.filter { it.getPackageName() == packageName }.all { it.validate(title, artist) }
}

/*
 * Accepts tracks only when song and artist names are non-empty, for the YouTube app package.
 */
package unnamed

class YoutubeSongMatcher : TrackValidator.Validator {
    override fun validate(songName: String?, artistName: String?): Boolean {
        return !songName.isNullOrEmpty() && !artistName.isNullOrEmpty()
    }

    override fun getPackageName() = "com.google.android.youtube"

    companion object
}

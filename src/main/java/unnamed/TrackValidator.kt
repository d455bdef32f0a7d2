package unnamed

/** Whether another app's session reports a track whose lyrics can be looked for: it needs a title. */
class TrackValidator {
    fun isValid(title: String?, artist: String?, album: String?): Boolean = !title.isNullOrBlank()
}

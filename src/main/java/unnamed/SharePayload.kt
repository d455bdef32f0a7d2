package unnamed

/**
 * Something the user can share: its page path on the site and its share text.
 */
interface SharePayload {
    fun getUrlPath(): String = ""

    fun getShareText(): String = ""
}

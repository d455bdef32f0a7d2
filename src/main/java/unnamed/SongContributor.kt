package unnamed

/**
 * A user credited on a song: lyrics sender, translator, subtitle author or reviser.
 */
data class SongContributor(val id: Int, val nickName: String, val avatar: String?, val subscribeDate: String?) {
    val displayName: String
        get() = nickName
}

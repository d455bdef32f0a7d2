package unnamed

/**
 * A row of the users table.
 */
data class Contributor(val id: Int, val nickname: String, val avatar: String?, val subscribeDate: String?)

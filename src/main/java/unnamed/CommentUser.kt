package unnamed

/** A comment's author. */
data class CommentUser(val id: Int, val name: String, val imageUrl: String?)

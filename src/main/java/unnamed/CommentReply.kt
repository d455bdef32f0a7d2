package unnamed

/** A reply to a lesson's comment. */
data class CommentReply(
    val id: Int,
    val timePostedInSeconds: Long,
    val isFromUser: Boolean,
    val isLiked: Boolean,
    val totalLikes: Int,
    val message: String,
    val user: CommentUser,
)

/*
 * Immutable comment record holding its like state, author and nested replies.
 */
package unnamed

data class CommentModel(
    val id: Int,
    val timePostedInSeconds: Long,
    val isFromUser: Boolean,
    val isLiked: Boolean,
    val totalLikes: Int,
    val message: String,
    val replies: List<CommentReply>,
    val user: CommentUser
)

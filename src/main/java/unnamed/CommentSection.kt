package unnamed

/** A page of a lesson's comments, whether more follow, and how many the lesson has. */
data class CommentSection(
    val comments: List<CommentModel>,
    val hasMore: Boolean,
    val totalCount: Int,
)

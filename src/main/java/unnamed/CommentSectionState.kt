/*
 * Comment section UI state; the defaults mean idle and empty.
 */
package unnamed

data class CommentSectionState(
    val isLoadingComments: Boolean = false,
    val commentSectionContent: CommentSection? = null,
    val isSendingComment: Boolean = false
)

/*
 * Holds a comment's error state, the comment itself (null until set), and a sending flag.
 */
package unnamed

data class CommentState(
    val state: PageError = PageError.None,
    val comment: CommentModel? = null,
    val isSendingComment: Boolean = false
)

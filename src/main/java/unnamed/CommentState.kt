package unnamed

/**
 * Defaults: idle, with no comment loaded and nothing being sent.
 */
internal data class CommentState(
    val state: PageError = PageError.Idle,
    val comment: CommentModel? = null,
    val isSendingComment: Boolean = false
)

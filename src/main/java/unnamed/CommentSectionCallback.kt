package unnamed

/** Loads a lesson's comments; told when a comment's replies changed them. */
interface CommentSectionCallback {
    fun loadCommentSection(lessonId: Int)

    fun onInvalidComments(commentId: Int) {}
}

package unnamed

/** Loads a lesson's comments. */
interface CommentSectionCallback {
    fun loadCommentSection(lessonId: Int)
}

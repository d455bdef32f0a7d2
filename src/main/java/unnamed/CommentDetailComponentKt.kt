/*
 * Lays out one comment's detail in a column: a menu header with the author and message, then the
 * replies, then the like control. Whether the menu is shown is held by the caller through showMenu
 * and onShowMenuChanged.
 */
package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable

@Composable
fun CommentDetailComponent(
    showMenu: Boolean,
    onShowMenuChanged: (Boolean) -> Unit,
    comment: CommentModel,
    isLiked: Boolean,
    onClickReport: () -> Unit,
    onClickDeleteComment: () -> Unit,
    onClickLike: () -> Unit
) {
    Column {
        // Report and delete never show together: the user's own comment offers only delete, and
        // any other comment offers only report.
        CommentMenu(
            showMenu = showMenu,
            onDismissRequest = { onShowMenuChanged(false) },
            onClickMenu = { onShowMenuChanged(true) },
            name = comment.user.name,
            imageUrl = comment.user.imageUrl,
            comment = comment.message,
            showReport = !comment.isFromUser,
            onClickReport = onClickReport,
            showDelete = comment.isFromUser,
            onClickDelete = onClickDeleteComment
        )
        CommentReplies(comment.replies)
        CommentLike(
            isLiked = isLiked,
            likeCount = comment.totalLikes,
            onClickLike = onClickLike
        )
    }
}

/*
 * Compose pieces for the lesson pages: headings, comment and reply rows with menus and likes, a
 * report dialog, lesson and song-lesson headers, extra-video rows, a teacher card and a reply box.
 * None of them keeps its own expanded, focused or sending flags. The caller holds those flags,
 * gets every change through callbacks and recomposes with the new values. CollectEvents ties a
 * flow's collection to the caller's time in composition.
 */
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.height
import androidx.compose.material.AlertDialog
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.talmeto.cursosacademy.lesson.commentsection.core.ReportType
import kotlinx.coroutines.flow.Flow

/** A section's heading in the lesson pages. */
@Composable
fun SectionTitle(text: String, modifier: Modifier) {
    // The modifier has no default, so each caller decides the heading's placement.
    Text(text = text, modifier = modifier, color = colorResource(R.color.section_title_text), style = CosmosTypography.Body)
}

/** Runs [onEvent] for each event of [flow] while the caller is in composition. */
@Composable
fun <T> CollectEvents(flow: Flow<T>, onEvent: suspend (T) -> Unit) {
    // The effect is keyed on the flow, so a new flow instance cancels the old collection and
    // starts another. Leaving composition cancels it too, and onEvent may suspend inside that
    // coroutine.
    LaunchedEffect(flow) { flow.collect { onEvent(it) } }
}

/** A lesson comment with its menu, replies, like and the way to its replies page. */
@Composable
fun CommentItem(
    expanded: Boolean,
    onExpandedChange: (Boolean) -> Unit,
    comment: CommentModel,
    onReportClick: () -> Unit,
    onDeleteClick: () -> Unit,
    onLikeClick: () -> Unit,
    enabled: Boolean,
    onSeeRepliesClick: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier) {
        // The comment's own isLiked flag is passed on as the like state.
        CommentDetailComponent(expanded, onExpandedChange, comment, comment.isLiked, onReportClick, onDeleteClick, onLikeClick)
        // The link reacts only while enabled and hands back the comment's id, not the comment
        // itself.
        Text(
            text = stringResource(R.string.comment_see_replies),
            color = colorResource(R.color.section_subtitle),
            modifier = Modifier.padding(vertical = 4.dp).clickable(enabled = enabled) { onSeeRepliesClick(comment.id) },
        )
    }
}

/** The commenter, the message, and a menu to report another's comment or delete one's own. */
@Composable
fun CommentMenu(
    showMenu: Boolean,
    onDismissRequest: () -> Unit,
    onClickMenu: () -> Unit,
    name: String,
    imageUrl: String?,
    comment: String,
    showReport: Boolean,
    onClickReport: () -> Unit,
    showDelete: Boolean,
    onClickDelete: () -> Unit,
) {
    Row(Modifier.fillMaxWidth()) {
        // The name and message column takes all the width the menu trigger leaves.
        Column(Modifier.weight(1f)) {
            Text(text = name, color = colorResource(R.color.section_title_text), style = CosmosTypography.tooltip)
            Text(text = comment, color = colorResource(R.color.section_title_text), style = CosmosTypography.Body)
        }
        Box {
            // The ellipsis only asks the caller to open the menu; showMenu alone decides whether
            // the menu is visible.
            Text(text = "⋮", modifier = Modifier.clickable(onClick = onClickMenu).padding(horizontal = 8.dp))
            // The menu sits in the same Box as the ellipsis so that it anchors there, and outside
            // taps go to onDismissRequest.
            DropdownMenu(expanded = showMenu, onDismissRequest = onDismissRequest) {
                // Report and delete are shown independently, so with both flags false the menu
                // opens empty.
                if (showReport) DropdownMenuItem(onClick = onClickReport) { Text(stringResource(R.string.comment_report)) }
                if (showDelete) DropdownMenuItem(onClick = onClickDelete) { Text(stringResource(R.string.comment_delete)) }
            }
        }
    }
}

/** How many replies a comment has. */
@Composable
fun CommentReplies(replies: List<CommentReply>) {
    // An empty list shows nothing. Otherwise the size fills the count string, so three replies
    // pass 3.
    if (replies.isNotEmpty()) {
        Text(text = stringResource(R.string.comment_replies_count, replies.size), color = colorResource(R.color.section_subtitle), style = CosmosTypography.tooltip)
    }
}

/** The like toggle and the count of likes. */
@Composable
fun CommentLike(isLiked: Boolean, likeCount: Int, onClickLike: () -> Unit) {
    // Liked and not-liked each pick their own string and color, and the count is the format
    // argument either way.
    Text(
        text = stringResource(if (isLiked) R.string.comment_liked else R.string.comment_like, likeCount),
        color = colorResource(if (isLiked) R.color.coming_soon_label else R.color.section_subtitle),
        modifier = Modifier.clickable(onClick = onClickLike).padding(vertical = 4.dp),
    )
}

/** Asks why a comment is reported; each reason reports at once. */
@Composable
fun ReportCommentDialog(onDismissRequest: () -> Unit, onReport: (ReportType) -> Unit) {
    // Reasons are matched to ReportType constants by index. The array needs at least as many
    // entries as there are constants, in the same order, or reasons[i] throws.
    val reasons = stringArrayResourceOf(R.array.comment_report_reasons)
    // The confirm slot is empty because tapping a reason both reports and closes the dialog.
    AlertDialog(
        onDismissRequest = onDismissRequest,
        title = { Text(stringResource(R.string.comment_report)) },
        text = {
            Column {
                // A tap reports with that reason first, then dismisses.
                ReportType.values().forEachIndexed { i, type ->
                    Text(text = reasons[i], modifier = Modifier.fillMaxWidth().clickable { onReport(type); onDismissRequest() }.padding(vertical = 8.dp))
                }
            }
        },
        confirmButton = {},
        dismissButton = { TextButton(onClick = onDismissRequest) { Text(stringResource(R.string.comment_report_cancel)) } },
    )
}

@Composable
private fun stringArrayResourceOf(id: Int): Array<String> = androidx.compose.ui.res.stringArrayResource(id)

/** A lesson's title, description, video and progress, and the way to its exercises. */
@Composable
fun LessonHeader(
    title: String,
    description: String,
    hasFinishedWatchingVideo: Boolean,
    videoDurationInSeconds: Long,
    progress: Int,
    isCompleted: Boolean,
    onClickExercises: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier) {
        Text(text = title, color = colorResource(R.color.section_title_text), style = CosmosTypography.Body)
        Text(text = description, color = colorResource(R.color.text_secondary), style = CosmosTypography.tooltip)
        Row(verticalAlignment = Alignment.CenterVertically) {
            // A finished video shows 100 whatever progress holds. The duration splits into minutes
            // and seconds, so 125 seconds give 2 and 5.
            Text(
                text = stringResource(R.string.lesson_video_status, if (hasFinishedWatchingVideo) 100 else progress, videoDurationInSeconds / 60, videoDurationInSeconds % 60),
                color = colorResource(R.color.text_secondary),
            )
            Spacer(Modifier.width(8.dp))
            // The completed label depends only on isCompleted, not on whether the video was
            // watched.
            if (isCompleted) Text(text = stringResource(R.string.lesson_completed), color = colorResource(R.color.coming_soon_label))
        }
        // The exercises button is always shown, and the caller decides what the tap does.
        MediumPrimaryCosmosButton(buttonText = stringResource(R.string.lesson_exercises_button), onClick = onClickExercises, modifier = Modifier.padding(top = 8.dp))
    }
}

/** A song lesson's title and the part of it that plays. */
@Composable
fun IcmLessonHeader(title: String, icmContent: com.talmeto.cursosacademy.lesson.icmlesson.domain.models.IcmLessonVideoModel, modifier: Modifier = Modifier) {
    // The padding is chained after the caller's modifier, so it applies inside whatever the caller
    // set.
    Column(modifier.padding(horizontal = 16.dp)) {
        Text(text = title, color = colorResource(R.color.section_title_text), style = CosmosTypography.Body)
        // The song part's own title and description follow the lesson title.
        Text(text = icmContent.title, color = colorResource(R.color.section_title_text), style = CosmosTypography.Body)
        Text(text = icmContent.description, color = colorResource(R.color.text_secondary), style = CosmosTypography.tooltip)
    }
}

/** Spacing of the lesson pages. */
object CosmosSpacing {
    /**
     * A 4, 8, 12, 16 and 24 dp scale that the rows below use for padding.
     */
    val extraSmall = 4.dp
    val small = 8.dp
    val medium = 12.dp
    val large = 16.dp
    val extraLarge = 24.dp
}

/** The [index]th row of a lesson's extra videos, two a row; a tap opens the video (url, title). */
@Composable
fun ExtraVideosRow(index: Int, extraVideos: List<com.talmeto.cursosacademy.backend.dtos.ExtraVideo>, modifier: Modifier, onClickExtraVideo: (String, String) -> Unit) {
    // index picks a pair: row 1 drops two videos and shows the third and fourth. An odd list's
    // last row shows one video, and an index past the end gives an empty row.
    Row(modifier.fillMaxWidth()) {
        // Each video has weight 1f, so two share the row evenly and a lone video fills it.
        extraVideos.drop(index * 2).take(2).forEach { video ->
            Text(
                text = video.title,
                color = colorResource(R.color.section_title_text),
                modifier = Modifier.weight(1f).clickable { onClickExtraVideo(video.url, video.title) }.padding(end = CosmosSpacing.small),
            )
        }
    }
}

/** The lesson's teacher: photo, name, title and description. */
@Composable
fun TeacherCard(imageUrl: String, title: String, description: String, name: String, modifier: Modifier = Modifier) {
    Row(modifier.fillMaxWidth()) {
        // Coil loads the teacher's photo into a 48 dp square, with the name as its content
        // description.
        androidx.compose.foundation.Image(
            painter = coil.compose.rememberImagePainter(imageUrl),
            contentDescription = name,
            modifier = Modifier.padding(end = CosmosSpacing.small).width(48.dp).height(48.dp),
        )
        Column {
            Text(text = name, color = colorResource(R.color.section_title_text), style = CosmosTypography.Body)
            Text(text = title, color = colorResource(R.color.text_secondary), style = CosmosTypography.tooltip)
            Text(text = description, color = colorResource(R.color.text_secondary), style = CosmosTypography.tooltip)
        }
    }
}

/** The box to reply to a comment, with its send button. */
@Composable
fun ReplyContent(
    title: String,
    hint: String,
    text: String,
    isSending: Boolean,
    isFocused: Boolean,
    onSendClick: () -> Unit,
    onTextChange: (String) -> Unit,
    onFocusChange: (Boolean) -> Unit,
) {
    Column(Modifier.padding(horizontal = CosmosSpacing.large, vertical = CosmosSpacing.small)) {
        Text(text = title, color = colorResource(R.color.section_title_text), style = CosmosTypography.Body)
        // The field only shows text and reports edits, so the caller must store the new text and
        // pass it back. Focus changes are reported only when they differ from isFocused, so the
        // caller never hears the state it already holds.
        androidx.compose.material.TextField(
            value = text,
            onValueChange = onTextChange,
            placeholder = { Text(hint) },
            maxLines = 5,
            modifier = Modifier.fillMaxWidth().onFocusChanged { if (it.isFocused != isFocused) onFocusChange(it.isFocused) },
        )
        // Send is enabled only for non-blank text, so spaces alone keep it disabled, and loading
        // mirrors isSending.
        MediumPrimaryCosmosButton(
            buttonText = stringResource(R.string.reply_send_button),
            onClick = onSendClick,
            modifier = Modifier.align(Alignment.End).padding(top = CosmosSpacing.small),
            loading = isSending,
            enabled = text.isNotBlank(),
        )
    }
}

/** A reply under a comment: the replier, the message, its menu and its like. */
@Composable
fun CommentMessage(
    isMenuExpanded: Boolean,
    isLiked: Boolean,
    userImageUrl: String?,
    isEnabled: Boolean,
    isLastReply: Boolean,
    onMenuExpandedChange: (Boolean) -> Unit,
    onReportClicked: () -> Unit,
    reply: CommentReply,
    onDeleteClicked: () -> Unit,
    onLikeClicked: () -> Unit,
) {
    Column(Modifier.padding(horizontal = CosmosSpacing.large, vertical = CosmosSpacing.small)) {
        // The menu opens only while the row is enabled, even if the caller marks it expanded. The
        // user's own replies offer delete and others' offer report, never both.
        CommentMenu(
            showMenu = isMenuExpanded && isEnabled,
            onDismissRequest = { onMenuExpandedChange(false) },
            onClickMenu = { onMenuExpandedChange(true) },
            name = reply.user.name,
            imageUrl = reply.user.imageUrl ?: userImageUrl,
            comment = reply.message,
            showReport = !reply.isFromUser,
            onClickReport = onReportClicked,
            showDelete = reply.isFromUser,
            onClickDelete = onDeleteClicked,
        )
        // The like state comes from the isLiked parameter, while the count comes from the reply's
        // totalLikes.
        CommentLike(isLiked = isLiked, likeCount = reply.totalLikes, onClickLike = onLikeClicked)
        // Dividers separate replies, but none is drawn after the last one.
        if (!isLastReply) androidx.compose.material.Divider(color = colorResource(R.color.divider))
    }
}

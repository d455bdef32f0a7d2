/*
 * Shows one lesson with its comments in a single scrolling list, driven by two view models.
 * LessonViewModel supplies the lesson and its page state, and CommentSectionViewModel supplies the
 * comment section. Both states are collected as Compose state, and every user action is sent back
 * as a call or an event. Only local UI state lives here: the report dialog, the comment being
 * reported and which comment menus are open. LessonScreenEvents turns one-shot events from both
 * view models into snackbars, including the undo snackbar that follows a comment deletion.
 */
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.talmeto.cosmosdesignsystem.customviews.snackbar.CosmosSnackbar
import com.talmeto.cursosacademy.lesson.commentsection.presentation.events.CommentPageEvent
import com.talmeto.cursosacademy.lesson.courselesson.core.StudyAidType
import com.talmeto.cursosacademy.lesson.courselesson.presentation.events.PageEvent
import com.talmeto.cursosacademy.lesson.courselesson.presentation.viewmodels.LessonViewModel
import kotlin.math.roundToInt

/**
 * courseId, moduleId and lessonId go to loadLessonData, and lessonId alone keys the comment
 * section and every comment event. The navigation and click callbacks are only forwarded to list
 * items. When the caller passes no model, it comes from viewModel(), scoped to the current
 * ViewModelStoreOwner.
 */
@Composable
fun LessonScreen(
    courseId: Int,
    moduleId: Int,
    lessonId: Int,
    navigateToSeeReplies: (Int) -> Unit,
    navigateToExercises: (Int, String, String, String?, String) -> Unit,
    onClickStudyAid: (StudyAidType, String, String) -> Unit,
    onClickExtraVideo: (String, String) -> Unit,
    commentViewModel: CommentSectionViewModel,
    model: LessonViewModel = viewModel(),
) {
    // Loads the lesson and its comments only on the first composition
    remember {
        // The remember block has no keys, so a later change to courseId, moduleId or lessonId does
        // not reload anything in this call; only swipe refresh, the error retry and the
        // load-comments button reload.
        model.loadLessonData(courseId, moduleId, lessonId)
        commentViewModel.loadCommentSection(lessonId)
    }

    // The flag opens ReportCommentDialog, and the id records which comment's Report action opened
    // it; the dialog's submit callback reads the id, and 0 is only its starting value.
    var showReportDialog by remember { mutableStateOf(false) }
    var reportedCommentId by remember { mutableStateOf(0) }
    // The map is seeded only from the comments present at first composition. Comments that load
    // later have no entry and read as closed through the ?: false lookup in the comment list.
    // Every update builds a new map and assigns it, because the state holds a read-only Map and
    // only a new value triggers recomposition.
    var expandedMenus by remember {
        mutableStateOf<Map<Int, Boolean>>(
            commentViewModel.state.value.commentSectionContent?.comments?.associate {
                it.id to false
            } ?: emptyMap()
        )
    }

    val focusManager = LocalFocusManager.current
    // Both flows are collected as state, so each new value the view models emit recomposes the
    // screen.
    val commentState by commentViewModel.state.collectAsState()
    val lessonState by model.state.collectAsState()

    val commentSection = commentState.commentSectionContent
    val lesson = lessonState.lessonModel

    // The full screen loading is only shown until the user refreshes by swiping
    var isInitialLoading by remember { mutableStateOf(true) }
    // This is true while either comments or the lesson are loading. Reading the delegated states
    // inside derivedStateOf goes through their State objects each time, so the value stays current
    // even though remember has no keys.
    val isLoading = remember {
        derivedStateOf { commentState.isLoadingComments || lessonState.state == PageError.Loading }
    }

    val lazyListState = rememberLazyListState()
    // With indication = null, the load-more text gets no ripple; this source only gives clickable
    // an interaction source to use.
    val loadMoreInteractionSource = remember { MutableInteractionSource() }

    // The effect is keyed on the comment view model, so onDispose runs when the screen leaves
    // composition or a different view model instance arrives. If isBusy is set then, it sends the
    // same Delete event the undo snackbar uses as one of its callbacks.
    DisposableEffect(commentViewModel) {
        onDispose {
            if (commentViewModel.isBusy) {
                commentViewModel.onEvent(CommentSectionEvent.Delete(lessonId))
            }
        }
    }

    Scaffold { systemPaddingValues ->
        Box(modifier = Modifier.padding(systemPaddingValues)) {
            // The list renders only once lessonModel is non-null. The loading indicator, report
            // dialog and error component are siblings in this Box, so they can still show without
            // a lesson.
            if (lesson != null) {
                // The swipe indicator spins only for loads after the first swipe: isLoading &&
                // !isInitialLoading. The first load shows the full-screen indicator instead. After
                // one swipe, isInitialLoading stays false, so every later load, including the
                // error retry, uses the swipe indicator.
                SwipeRefresh(
                    state = rememberSwipeRefreshState(isLoading.value && !isInitialLoading),
                    onRefresh = {
                        isInitialLoading = false
                        model.loadLessonData(courseId, moduleId, lessonId)
                        commentViewModel.loadCommentSection(lessonId)
                    },
                    indicator = { state, refreshTrigger ->
                        SwipeRefreshIndicator(state = state, refreshTriggerDistance = refreshTrigger)
                    }
                ) {
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        state = lazyListState,
                        verticalArrangement = Arrangement.spacedBy(CosmosSpacing.medium)
                    ) {
                        item {
                            // The arguments are positional. A lesson without exercises passes 0
                            // correct answers, and canCompleteLesson is asked again on every
                            // recomposition.
                            LessonHeader(
                                lesson.title,
                                lesson.description,
                                lesson.video.hasFinishedWatchingVideo,
                                lesson.video.videoDurationInSeconds,
                                lesson.exercises?.totalCorrectAnswers ?: 0,
                                model.canCompleteLesson(),
                                {
                                    // The exercises click does nothing when the lesson has no
                                    // exercises; otherwise it sends the exercise id with the
                                    // lesson title, description, optional teacher name and video
                                    // URL.
                                    if (lesson.exercises != null) {
                                        navigateToExercises(
                                            lesson.exercises.id,
                                            lesson.title,
                                            lesson.description,
                                            lesson.teacher?.name,
                                            lesson.video.videoUrl
                                        )
                                    }
                                },
                                Modifier
                                    .padding(horizontal = CosmosSpacing.large)
                                    .padding(top = CosmosSpacing.large)
                            )
                        }

                        item {
                            SectionTitle(
                                stringResource(id = R.string.comments_section_title),
                                Modifier
                                    .padding(top = CosmosSpacing.extraSmall, bottom = CosmosSpacing.large)
                                    .padding(horizontal = CosmosSpacing.large)
                            )
                            // The button appears only while no comment section has loaded, such as
                            // before the first load returns or after it fails. It reruns the same
                            // load.
                            if (commentSection == null) {
                                MediumSecondaryCosmosButton(
                                    stringResource(id = R.string.load_comments_button),
                                    { commentViewModel.loadCommentSection(lessonId) },
                                    Modifier.padding(vertical = CosmosSpacing.extraSmall)
                                )
                            }
                        }

                        // Every comment item below, including the input box, needs a loaded
                        // section.
                        if (commentSection != null) {
                            item {
                                makeCommentBoxSection(
                                    text = commentViewModel.commentTextValue,
                                    onTextChanged = { newText ->
                                        commentViewModel.onEvent(CommentSectionEvent.TextChanged(newText))
                                    },
                                    isSendEnabled = !commentViewModel.commentTextValue.isBlank(),
                                    onSendButtonClicked = {
                                        if (!commentViewModel.commentTextValue.isBlank() && !commentState.isSendingComment) {
                                            // The click handler checks blank text and an in-flight
                                            // send again even though the button state already
                                            // reflects them, so a second tap during
                                            // isSendingComment does not send a duplicate Reply.
                                            // The Reply carries the current text. Focus is then
                                            // cleared from the text field.
                                            commentViewModel.onEvent(
                                                CommentSectionEvent.Reply(
                                                    lessonId,
                                                    commentViewModel.commentTextValue
                                                )
                                            )
                                            focusManager.clearFocus()
                                        }
                                    },
                                    isSendActive = !commentState.isSendingComment,
                                    modifier = Modifier.padding(horizontal = CosmosSpacing.large)
                                )
                            }

                            // The count header shows only when the loaded list is non-empty, and
                            // its number comes from totalCount rather than from the list size.
                            if (commentSection.comments.isNotEmpty()) {
                                item {
                                    SectionTitle(
                                        stringResource(id = R.string.comments_count, commentSection.totalCount),
                                        Modifier
                                            .padding(top = CosmosSpacing.small, bottom = CosmosSpacing.large)
                                            .padding(horizontal = CosmosSpacing.large)
                                    )
                                }

                                // Keying by comment.id keeps each row, and its expandedMenus
                                // entry, tied to the comment when others are inserted or removed.
                                // LazyColumn rejects duplicate keys, so ids must be unique within
                                // the list.
                                items(commentSection.comments, key = { comment -> comment.id }) { comment ->
                                    CommentItem(
                                        expandedMenus[comment.id] ?: false,
                                        { isExpanded: Boolean ->
                                            val updatedMenus = expandedMenus.toMutableMap()
                                            // The map is copied, changed and reassigned rather
                                            // than mutated, so the state sees a new value.
                                            updatedMenus[comment.id] = isExpanded
                                            expandedMenus = updatedMenus
                                        },
                                        comment,
                                        {
                                            // Reporting closes this comment's menu first, then
                                            // opens the dialog and records the comment id.
                                            val updatedMenus = expandedMenus.toMutableMap()
                                            updatedMenus[comment.id] = false
                                            expandedMenus = updatedMenus
                                            showReportDialog = true
                                            reportedCommentId = comment.id
                                        },
                                        {
                                            // Deleting closes the menu and only requests the
                                            // deletion. The view model answers with a
                                            // COMMENT_DELETED event, which LessonScreenEvents
                                            // turns into the undo snackbar.
                                            val updatedMenus = expandedMenus.toMutableMap()
                                            updatedMenus[comment.id] = false
                                            expandedMenus = updatedMenus
                                            commentViewModel.onEvent(CommentSectionEvent.DeleteRequested(comment.id))
                                        },
                                        {
                                            // The comment id is sent with its current liked flag
                                            // and the lesson id; the view model decides what to do
                                            // with the flag.
                                            commentViewModel.onEvent(
                                                CommentSectionEvent.Like(comment.id, comment.isLiked, lessonId)
                                            )
                                        },
                                        !commentViewModel.isBusy,
                                        { navigateToSeeReplies(comment.id) },
                                        Modifier.padding(horizontal = CosmosSpacing.large)
                                    )
                                }
                            }

                            // The load-more text is shown only while the section reports hasMore,
                            // and each tap sends LoadMore for this lesson.
                            if (commentSection.hasMore) {
                                item {
                                    Text(
                                        text = stringResource(id = R.string.load_more_comments),
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(horizontal = CosmosSpacing.large, vertical = CosmosSpacing.extraSmall)
                                            .clickable(
                                                interactionSource = loadMoreInteractionSource,
                                                indication = null
                                            ) {
                                                commentViewModel.onEvent(CommentSectionEvent.LoadMore(lessonId))
                                            },
                                        color = colorResource(id = R.color.load_more_text),
                                        textAlign = TextAlign.Center,
                                        style = CosmosTypography.Body
                                    )
                                }
                            }
                        }

                        if (lesson.studyAids.isNotEmpty()) {
                            item {
                                SectionTitle(
                                    stringResource(id = R.string.study_aids_section_title),
                                    Modifier.padding(horizontal = CosmosSpacing.large)
                                )
                            }
                            // Study aids have no key, so their rows are tracked by position.
                            items(lesson.studyAids) { studyAid ->
                                StudyAidCard(
                                    studyAid.title,
                                    studyAid.type,
                                    studyAid.url,
                                    onClickStudyAid,
                                    Modifier.padding(horizontal = CosmosSpacing.large)
                                )
                                // A divider goes between consecutive aids but not after the one
                                // that equals the list's last element.
                                if (studyAid != lesson.studyAids.last()) {
                                    Divider(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(horizontal = CosmosSpacing.large),
                                        color = colorResource(id = R.color.divider),
                                        thickness = 1.dp
                                    )
                                }
                            }
                        }

                        // The number of rows is the video count halved and rounded: 5 videos give
                        // 2.5, which roundToInt makes 3 rows; 4 give 2 rows; 1 gives 0.5, so 1
                        // row. Each row gets its index and the whole list, so ExtraVideosRow
                        // selects which videos it shows.
                        if (lesson.extraVideos.isNotEmpty()) {
                            item {
                                SectionTitle(
                                    stringResource(id = R.string.extra_videos_section_title),
                                    Modifier.padding(horizontal = CosmosSpacing.large)
                                )
                            }
                            // Two videos per row
                            items((lesson.extraVideos.size / 2f).roundToInt()) { index ->
                                ExtraVideosRow(
                                    index,
                                    lesson.extraVideos,
                                    Modifier
                                        .padding(horizontal = CosmosSpacing.large)
                                        .padding(bottom = CosmosSpacing.large),
                                    onClickExtraVideo
                                )
                            }
                        }

                        // Copying teacher to a local val lets the null check smart-cast inside the
                        // item lambda.
                        val teacher = lesson.teacher
                        if (teacher != null) {
                            item {
                                Text(
                                    text = stringResource(id = R.string.teacher_section_title),
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(horizontal = CosmosSpacing.large)
                                        .padding(top = CosmosSpacing.small, bottom = CosmosSpacing.large),
                                    color = colorResource(id = R.color.section_title_text),
                                    style = CosmosTypography.Body
                                )
                                // The teacher heading and card share one item, so they scroll and
                                // appear together.
                                TeacherCard(
                                    teacher.imageUrl,
                                    teacher.title,
                                    teacher.description,
                                    teacher.name,
                                    Modifier
                                        .padding(top = CosmosSpacing.medium, bottom = CosmosSpacing.large)
                                        .padding(horizontal = CosmosSpacing.large)
                                )
                            }
                        }
                    }
                }
            }

            // The full-screen indicator is drawn after the list in the Box, so it covers the list.
            // It appears only until the first swipe refresh.
            if (isLoading.value && isInitialLoading) {
                LoadingIndicator(Modifier.fillMaxSize())
            }

            // Dismissing only hides the dialog. Submitting sends Report with the recorded comment
            // id, and this callback does not hide the dialog itself.
            if (showReportDialog) {
                ReportCommentDialog(
                    { showReportDialog = false },
                    { reportType ->
                        commentViewModel.onEvent(
                            CommentSectionEvent.Report(reportedCommentId, reportType, lessonId)
                        )
                    }
                )
            }

            // Only the lesson's page state can show this component. Its retry reloads both the
            // lesson and the comments, while comment failures arrive as events and show snackbars
            // instead.
            if (lessonState.state == PageError.NoInternet || lessonState.state == PageError.ServerError) {
                ShowErrorComponent(lessonState.state) {
                    model.loadLessonData(courseId, moduleId, lessonId)
                    commentViewModel.loadCommentSection(lessonId)
                }
            }

            // Event collection is composed inside the Scaffold content so the snackbars can anchor
            // to this screen's View.
            LessonScreenEvents(lessonId, commentViewModel, model)
        }
    }
}

/**
 * Two event streams map to snackbars here: comment events and lesson page events. Events without a
 * matching branch fall to else and are ignored.
 */
@Composable
private fun LessonScreenEvents(
    lessonId: Int,
    commentViewModel: CommentSectionViewModel,
    model: LessonViewModel
) {
    // The snackbars need an Android View to attach to, so the hosting view is taken from
    // LocalView.
    val view = LocalView.current
    CollectEvents(commentViewModel.events) { commentSectionPageEvent: CommentPageEvent ->
        when (commentSectionPageEvent) {

            // Comment load or send failures without a connection show a long snackbar.
            CommentPageEvent.NO_INTERNET_ERROR ->
                CosmosSnackbar.make(
                    view,
                    R.string.no_internet_error,
                    CosmosSnackbar.Duration.LONG
                ).show()

            CommentPageEvent.SERVER_ERROR ->
                CosmosSnackbar.make(
                    view,
                    R.string.server_error,
                    CosmosSnackbar.Duration.LONG
                ).show()

            // The undo snackbar gets two callbacks for this lesson, one sending Delete and one
            // sending UndoDelete; showUndoSnackbar decides when each runs.
            CommentPageEvent.COMMENT_DELETED ->
                showUndoSnackbar(
                    view,
                    { commentViewModel.onEvent(CommentSectionEvent.Delete(lessonId)) },
                    { commentViewModel.onEvent(CommentSectionEvent.UndoDelete(lessonId)) }
                )

            // A successful report from the dialog ends here with a confirmation snackbar.
            CommentPageEvent.COMMENT_REPORTED ->
                CosmosSnackbar.make(
                    view,
                    R.string.comment_reported_message,
                    CosmosSnackbar.Duration.LONG
                ).show()

            else -> {}
        }
    }
    // Lesson page events use the same two error snackbars as comment events. The full-screen error
    // component is driven separately by lessonState.state.
    CollectEvents(model.pageEvents) { lessonPageEvent: PageEvent ->
        when (lessonPageEvent) {

            PageEvent.NO_INTERNET_ERROR ->
                CosmosSnackbar.make(
                    view,
                    R.string.no_internet_error,
                    CosmosSnackbar.Duration.LONG
                ).show()

            PageEvent.SERVER_ERROR ->
                CosmosSnackbar.make(
                    view,
                    R.string.server_error,
                    CosmosSnackbar.Duration.LONG
                ).show()

            else -> {}
        }
    }
}

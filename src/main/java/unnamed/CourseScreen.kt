/*
 * Draws a course page in Compose from a CourseViewModel. It collects the course state and the
 * continue-card state, shows a loading or error indicator beneath the page content, and sends user
 * actions back as CourseEvent values or navigation callbacks. When pageError changes to None, the
 * screen sends Loaded. The other functions draw one module with its lessons, the welcome lesson as
 * a list item, the header image and a lesson thumb, and CourseTextStyles holds the header text
 * style.
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.layout.Column
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.talmeto.cursosacademy.course.presentation.viewmodels.CourseViewModel

/**
 * The course page: its header, the welcome lesson and the modules with their lessons, or the
 * loading and error indicators; retry reloads the course. Above them, the continue card leads to the
 * last lesson opened; closing it hides it.
 */
@Composable
fun CourseScreen(
    courseId: Int,
    onBack: () -> Unit,
    navigateToLesson: (lessonId: Int, moduleId: Int) -> Unit,
    model: CourseViewModel = viewModel(),
) {
    // collectAsState recomposes the screen whenever one of these flows emits a new state.
    val courseState by model.courseStateFlow.collectAsState()
    val continueCard by model.continueCardStateFlow.collectAsState()
    // The effect is keyed on pageError, so it reruns only when that value changes. For example,
    // Loading to None sends Loaded once, and a later None to NoInternet to None sends it again.
    LaunchedEffect(courseState.pageError) {
        if (courseState.pageError == PageError.None) model.onCourseEvent(CourseEvent.Loaded)
    }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(courseState.course?.title.orEmpty()) },
                navigationIcon = { IconButton(onClick = onBack) { Text(stringResource(R.string.showcase_back)) } }
            )
        }
    ) { padding ->
        Box(Modifier.fillMaxSize().padding(padding)) {
            // In a Box, later children are drawn on top, so the Column below is laid over
            // whichever indicator is shown here.
            when (courseState.pageError) {
                // During a reload that already has a course, no spinner is shown and the existing
                // content stays visible.
                PageError.Loading -> if (courseState.course == null) LoadingIndicator(Modifier.fillMaxSize())
                // Retrying sends Reload with the same courseId the screen was opened with, and the
                // server-error branch does the same.
                PageError.NoInternet -> CosmosNoConnectionIndicator(Modifier.fillMaxSize()) { model.onCourseEvent(CourseEvent.Reload(courseId)) }
                PageError.ServerError -> CosmosServerErrorIndicator(Modifier.fillMaxSize()) { model.onCourseEvent(CourseEvent.Reload(courseId)) }
                PageError.None -> {}
            }
            Column(Modifier.fillMaxSize()) {
                // The card is shown only once the model has card data, and its status is passed to
                // the component as visibility.
                continueCard.data?.let { data ->
                    ContinueClassCardComponent(
                        visibility = continueCard.status,
                        iconUrl = data.lessonImage,
                        title = data.lessonModule,
                        description = data.lessonName.orEmpty(),
                        onClickLesson = { navigateToLesson(data.lessonId, data.moduleId) },
                        onClickCloseCard = { model.updateContinueCardStatus() }
                    )
                }
                // rememberLazyListState keeps the scroll position across recompositions, and the
                // attach and detach callbacks are left empty.
                CoursePageComponent(
                    lazyListState = rememberLazyListState(),
                    courseState = courseState,
                    onFirstItemDetached = {},
                    onFirsItemAttached = {},
                    navigateToLessonScreen = navigateToLesson,
                    onClickComingSoonSection = { model.onCourseEvent(CourseEvent.CommingSoonClicked) }
                )
            }
        }
    }
}

/** The welcome lesson, shown before the modules. */
fun LazyListScope.nextLessonItem(section: SectionItem, onClickSection: (Int) -> Unit) {
    // This adds a single list item, and its 24dp bottom padding separates the welcome lesson from
    // the first module.
    item {
        SectionComponent(section, onClickSection, Modifier.padding(horizontal = 16.dp).padding(bottom = 24.dp))
    }
}

/** A module: its number and title, then its lessons. */
@Composable
fun ModuleCard(
    index: Int,
    hasOnlyOneModule: Boolean,
    item: Module,
    navigateToLessonScreen: (Int) -> Unit,
    onClickComingSoonSection: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(modifier) {
        // A course with a single module shows only that module's title. Otherwise module_title
        // receives the 1-based number, so index 0 is shown as module 1.
        Text(
            if (hasOnlyOneModule) item.title else stringResource(R.string.module_title, index + 1, item.title),
            style = Typography.Subtitle,
            modifier = Modifier.padding(bottom = 12.dp)
        )
        // Lessons are laid out eagerly in this Column rather than lazily, each with 8dp of space
        // below it.
        item.sections.forEach { section ->
            SectionComponent(section, navigateToLessonScreen, Modifier.padding(bottom = 8.dp), onClickComingSoonSection)
        }
    }
}

/** The course header's image, when the course has one. */
@Composable
fun loadHeaderComponent(contentDescription: String, modifier: Modifier, imageUrl: String?) {
    // When imageUrl is null nothing is emitted, so the header image takes no space.
    if (imageUrl != null) {
        androidx.compose.foundation.Image(
            painter = coil.compose.rememberImagePainter(imageUrl),
            contentDescription = contentDescription,
            modifier = modifier,
            contentScale = androidx.compose.ui.layout.ContentScale.Crop
        )
    }
}

/** Text styles of the course page. */
object CourseTextStyles {
    /**
     * A TextUnit of type Sp with value 18f is the same as 18.sp.
     */
    val header = androidx.compose.ui.text.TextStyle(
        fontSize = androidx.compose.ui.unit.TextUnit(18f, androidx.compose.ui.unit.TextUnitType.Sp),
        fontWeight = androidx.compose.ui.text.font.FontWeight.Bold
    )
}

/** A lesson's thumb, 60dp round; dimmed until the lesson is started. */
@Composable
fun SectionImage(url: String, modifier: Modifier, started: Boolean) {
    // The placeholder drawable shows while the image loads. The image is clipped to a 60dp circle,
    // and a lesson that has not started is drawn at 60% opacity.
    androidx.compose.foundation.Image(
        painter = coil.compose.rememberImagePainter(url) { placeholder(R.drawable.ic_android_black_24dp) },
        contentDescription = null,
        modifier = modifier.size(60.dp).clip(androidx.compose.foundation.shape.CircleShape)
            .then(if (started) Modifier else Modifier.alpha(0.6f)),
        contentScale = androidx.compose.ui.layout.ContentScale.Crop
    )
}

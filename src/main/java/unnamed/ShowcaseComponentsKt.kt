package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.IconButton
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The course showcase's app bar: the page title and a back button. */
@Composable
fun ShowcaseTopAppBar(pageTitle: String, backPressButtonAction: () -> Unit, elevation: Dp) {
    TopAppBar(
        title = { Text(pageTitle) },
        navigationIcon = {
            IconButton(onClick = backPressButtonAction) { Text(stringResource(R.string.showcase_back)) }
        },
        elevation = elevation
    )
}

/** The app bar lies flat on top of the list and rises once the list is scrolled. */
fun topAppBarElevation(listState: LazyListState): Dp =
    if (listState.firstVisibleItemIndex > 0 || listState.firstVisibleItemScrollOffset > 0) 4.dp else 0.dp

@Composable
fun LoadingIndicator(modifier: Modifier = Modifier) {
    Box(modifier, contentAlignment = Alignment.Center) { CircularProgressIndicator() }
}

/** A course that opens: its thumb (the hover thumb while fully in view), title and progress. */
@Composable
fun PublishedCourseCard(
    courseId: Int,
    thumbUrl: String?,
    thumbHoverUrl: String?,
    title: String,
    progress: Int,
    navigateToCourseHome: (Int) -> Unit,
    isVisible: Boolean
) {
    Row(
        Modifier.fillMaxWidth().clickable { navigateToCourseHome(courseId) }.padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        CourseThumb(image = if (isVisible && thumbHoverUrl != null) thumbHoverUrl else thumbUrl, modifier = Modifier.size(96.dp))
        Column(Modifier.padding(start = 12.dp)) {
            Text(title, style = Typography.Subtitle)
            if (progress > 0) {
                LinearProgressIndicator(progress = progress / 100f, modifier = Modifier.padding(top = 8.dp).fillMaxWidth())
            }
        }
    }
}

/** A course still to come: shown dimmed, and it does not open. */
@Composable
fun NotPublishedCourseCard(thumbUrl: String?, title: String) {
    Row(Modifier.fillMaxWidth().alpha(0.5f).padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
        CourseThumb(image = thumbUrl, modifier = Modifier.size(96.dp))
        Text(title, style = Typography.Subtitle, modifier = Modifier.padding(start = 12.dp))
    }
}

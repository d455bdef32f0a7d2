/*
 * Renders a titled course section: a heading, a horizontally scrolling row with one card for each
 * entry of the given list, and a button below it. The two callbacks are the only outputs. Tapping
 * a card reports that course's id, and the button reports a request for the overview screen.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource

@Composable
fun AprendaSectionComponent(
    coursesList: List<AvailableCourse>,
    tryNavigateAprendaHomeRequested: () -> Unit,
    tryNavigateToAprendaCourseRequested: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
    ) {
        Text(
            text = LocalContext.current.getString(R.string.academy_course_title),
            style = Typography.Title,
            color = colorResource(R.color.academy_title_color),
            modifier = Modifier.padding(itemsSpacing.medium)
        )
        // Top content padding is large while the side and bottom padding are medium, so cards sit
        // further from the heading than from the button. An empty list gives an empty row, but the
        // heading and button still show.
        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(itemsSpacing.medium),
            contentPadding = PaddingValues(
                start = itemsSpacing.medium,
                top = itemsSpacing.large,
                end = itemsSpacing.medium,
                bottom = itemsSpacing.medium
            )
        ) {
            // Each card's lambda captures its own course, so tapping a card passes that course's
            // id rather than its position in the list.
            items(coursesList) { course ->
                AvailableCourseComponent(
                    availableCourse = course,
                    tryNavigateToCourseRequested = {
                        tryNavigateToAprendaCourseRequested(course.id)
                    }
                )
            }
        }
        LargeTertiaryCosmosButton(
            buttonText = LocalContext.current.getString(R.string.academy_see_all_courses),
            onClick = tryNavigateAprendaHomeRequested,
            modifier = Modifier.padding(horizontal = itemsSpacing.medium)
        )
    }
}

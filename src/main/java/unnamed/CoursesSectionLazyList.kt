/*
 * Builds the rows of a lazy course list in two sections, started and not started, each made of a
 * title row followed by one row per course. The caller passes the indices of fully visible rows
 * for the whole list. addCoursesSection rebases them so each section can test its own rows, and
 * addCoursesItems converts a course's position into that row index to decide isVisible. Published
 * courses get a card that can navigate to the course, unpublished ones a plain card, and titles
 * come from formatCourseTitle.
 */
package unnamed

import android.content.Context
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import com.talmeto.cursosacademy.R
import com.talmeto.cursosacademy.showcase.compose.core.CoursePublishedStatus

fun LazyListScope.addCoursesSection(
    context: Context,
    startedShowcaseCourse: List<CourseModel2>,
    notStartedShowcaseCourse: List<CourseModel2>,
    navigateToCourseHome: (Int) -> Unit,
    fullyVisibleItemsIndices: List<Int>
) {
    // An empty started list adds neither a title nor items, so the not-started section then starts
    // at row 0.
    if (startedShowcaseCourse.isNotEmpty()) {
        addStartedSection(context, startedShowcaseCourse, navigateToCourseHome, fullyVisibleItemsIndices)
    }
    // This counts the rows used by the started section: its title plus one per course, so 3
    // courses take rows 0 to 3, giving 4.
    val startedItemsCount = if (startedShowcaseCourse.isNotEmpty()) startedShowcaseCourse.size + 1 else 0
    // Shifting makes the not-started title row 0. With 4 started rows, visible row 5 becomes 1,
    // the first not-started course. The not-started title is added even when its list is empty.
    addNotStartedSection(context, notStartedShowcaseCourse, navigateToCourseHome, fullyVisibleItemsIndices.map { it - startedItemsCount })
}

private fun LazyListScope.addStartedSection(
    context: Context,
    courses: List<CourseModel2>,
    navigateToCourseHome: (Int) -> Unit,
    fullyVisibleItemsIndices: List<Int>
) {
    item {
        Text(
            text = context.getString(R.string.started_course_section_title),
            style = Typography.Footnote,
            color = colorResource(id = R.color.text_secondary),
            modifier = Modifier.padding(Dimens.sectionTitlePadding())
        )
    }
    addCoursesItems(courses, context, navigateToCourseHome, fullyVisibleItemsIndices, isStarted = true)
}

private fun LazyListScope.addNotStartedSection(
    context: Context,
    courses: List<CourseModel2>,
    navigateToCourseHome: (Int) -> Unit,
    fullyVisibleItemsIndices: List<Int>
) {
    item {
        Text(
            text = context.getString(R.string.not_started_course_section_title),
            style = Typography.Footnote,
            color = colorResource(id = R.color.text_secondary),
            modifier = Modifier.padding(Dimens.sectionTitlePadding())
        )
    }
    addCoursesItems(courses, context, navigateToCourseHome, fullyVisibleItemsIndices, isStarted = false)
}

private fun LazyListScope.addCoursesItems(
    courses: List<CourseModel2>,
    context: Context,
    navigateToCourseHome: (Int) -> Unit,
    fullyVisibleItemsIndices: List<Int>,
    isStarted: Boolean
) {
    itemsIndexed(
        courses
    ) { index, course ->
        // Each section's header takes the position just before its items
        val isVisible = if (isStarted) {
            fullyVisibleItemsIndices.contains(index + 1)
        } else {
            fullyVisibleItemsIndices.contains(index + 1)
        }

        // An UNKNOWN course still gets its own item, so later row indices stay aligned, but
        // nothing is drawn for it.
        when (course.publishedStatus) {
            CoursePublishedStatus.PUBLISHED -> {
                PublishedCourseCard(
                    courseId = course.id,
                    thumbUrl = course.thumbUrl,
                    thumbHoverUrl = course.thumbHoverUrl,
                    title = formatCourseTitle(context, course.name, course.description),
                    progress = course.progress,
                    navigateToCourseHome = navigateToCourseHome,
                    isVisible = isVisible
                )
                // Only course cards are followed by spacing, so no gap appears after a title row.
                Spacer(modifier = Modifier.height(Dimens.itemSpacing()))
            }
            CoursePublishedStatus.NOT_PUBLISHED -> {
                NotPublishedCourseCard(
                    thumbUrl = course.thumbUrl,
                    title = formatCourseTitle(context, course.name, course.description)
                )
                Spacer(modifier = Modifier.height(Dimens.itemSpacing()))
            }
            CoursePublishedStatus.UNKNOWN -> {
            }
        }
    }
}

/**
 * A description that is empty or only whitespace counts as blank and falls back to the name-only
 * string.
 */
private fun formatCourseTitle(context: Context, courseName: String, courseDescription: String): String {
    return if (courseDescription.isBlank()) {
        context.getString(R.string.course_name, courseName)
    } else {
        context.getString(R.string.course_name_with_description, courseName, courseDescription)
    }
}

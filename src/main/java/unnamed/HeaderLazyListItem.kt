/*
 * Adds one lazy-list item that shows the course header.
 */
package unnamed

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

fun LazyListScope.addHeader(course: Course) {
    item {
        // The two padding calls stack, giving 16dp on each side and 12dp above the header.
        CourseHeaderComponent(
            modifier =  Modifier
                .padding(
                    horizontal = 16.dp
                )
                .padding(
                    top = 12.dp
                ),
            course = course
        )
    }
}

/*
 * Draws a course header card with a 16:9 ratio, rounded corners and a highlight background.
 * Material Surface stacks its children, so the Column of title and description is drawn over
 * whatever loadHeaderComponent renders from the title and optional image URL. The title sits on a
 * red background, and the description is white text in the same header style.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

@Composable
fun CourseHeaderComponent(
    course: Course,
    modifier: Modifier = Modifier,
    imageUrl: String? = null
) {
    // 1.7777778 is 16/9, so height is width times 9/16; a card 320dp wide is 180dp tall.
    Surface(
        modifier = modifier.wrapContentHeight().aspectRatio(1.7777778f),
        shape = RoundedCornerShape(16.dp),
        color = colorResource(R.color.letras_academy_highlight_background)
    ) {
        // This gets the same 16:9 ratio at full width, so it covers the whole card behind the
        // text.
        loadHeaderComponent(
            course.title,
            Modifier
                .aspectRatio(1.7777778f)
                .fillMaxWidth(),
            imageUrl
        )
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier.fillMaxWidth()
        ) {
            // Both paddings come before the background, so the red fill covers only the text area,
            // not the 32dp, 12dp and 39dp margins around it.
            Text(
                text = course.title,
                textAlign = TextAlign.Center,
                color = colorResource(R.color.black),
                style = CourseTextStyles.header,
                modifier = Modifier
                    .padding(top = 32.dp, bottom = 12.dp)
                    .padding(horizontal = 39.dp)
                    .background(colorResource(R.color.letras_academy_payment_red_button)),
            )
            // The description has only bottom padding, so it sits right under the title's 12dp
            // bottom gap.
            Text(
                text = course.description,
                color = colorResource(R.color.white),
                style = CourseTextStyles.header,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .padding(bottom = 32.dp),
            )
        }
    }
}

/*
 * Adds one lazy-list item showing the reschedule text in body style with horizontal content
 * padding, followed by a spacer.
 */
package unnamed

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource

fun LazyListScope.rescheduleExplanationTextItem(
    rescheduleText: String
) {
    item {
        Text(
            text = rescheduleText,
            style = AppTypography.body,
            color = colorResource(AppR.color.miscColorRevisitClass),
            modifier = Modifier.padding(horizontal = Dimens.contentPadding),
        )

        // Padding on every side gives this empty spacer twice the content padding in each
        // dimension.
        Spacer(modifier = Modifier.padding(Dimens.contentPadding))
    }
}

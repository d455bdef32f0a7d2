/*
 * Adds one lazy-list item for a class: a full-width divider, spacing, a full-width reschedule
 * button and a small trailing spacer.
 */
package unnamed

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Divider
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.talmeto.academy.core.enums.RescheduleStatus

internal fun LazyListScope.rescheduleClassItem(
    teacherClass: ScheduledClass,
    onClickReschedule: () -> Unit
) {
    item {
        Divider(
            thickness = 1.dp,
            color = colorResource(R.color.divider),
            modifier = Modifier.fillMaxWidth()
        )

        Spacer(
            modifier = Modifier.padding(Dimens.itemSpacing)
        )

        // The button is enabled only when rescheduleStatus is ENABLED; any other status shows it
        // disabled, and the click handler is passed through unchanged.
        RescheduleClassButton(
            modifier = Modifier.fillMaxWidth(),
            onClick = onClickReschedule,
            enabled = teacherClass.rescheduleStatus == RescheduleStatus.ENABLED,
        )

        Spacer(
            modifier = Modifier.padding(2.dp)
        )
    }
}

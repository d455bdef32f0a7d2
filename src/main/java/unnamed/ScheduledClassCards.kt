/*
 * Shows a teacher's scheduled classes as cards. Exactly one class gets a full-width card with the
 * long date and time format. Any other count, including zero, gets a horizontally scrolling row of
 * narrower cards with the compact format. In both cases a class without a start time renders
 * nothing, and a tap reports the tapped class.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

@Composable
fun scheduledClassCardStructure(
    modifier: Modifier = Modifier,
    teacherClasses: List<ScheduledClass>,
    onClickClass: (ScheduledClass) -> Unit
) {
    // An empty list falls into the else branch and draws an empty row.
    when {
        teacherClasses.size == 1 -> {
            // A single card has no row padding around it, so the horizontal spacing is added to
            // its modifier here.
            singleScheduledClassCard(
                onClick = onClickClass,
                classData = teacherClasses.first(),
                modifier = modifier.padding(horizontal = Dimens.spacing)
            )
        }

        else -> {
            multipleScheduledClassCard(
                onClick = onClickClass,
                classes = teacherClasses,
                modifier = modifier
            )
        }
    }
}

@Composable
private fun singleScheduledClassCard(
    modifier: Modifier = Modifier,
    onClick: (ScheduledClass) -> Unit,
    classData: ScheduledClass
) {
    // Nothing is shown for a class without a start time
    classData.startTime?.let { startDate ->
        val body = stringResource(
            R.string.scheduled_class_card_body,
            stringResource(
                R.string.scheduled_class_date_format_string,
                dateText(startDate)
            ).capitalizeFirst(),
            timeRangeText(
                startDate,
                classData.classDuration.minutes
            )
        )
        // The label is built the same way for single and multiple cards, so only the date and time
        // text differs.
        val label = scheduledClassLabel(classData)

        ScheduledClassCard(
            scheduleDateTime = body,
            modifier = modifier,
            onClick = { onClick(classData) },
            teacherName = classData.teacher.name,
            details = label
        )
    }
}

@Composable
private fun multipleScheduledClassCard(
    modifier: Modifier = Modifier,
    onClick: (ScheduledClass) -> Unit,
    classes: List<ScheduledClass>
) {
    // The screen width is read here to size each card in the row.
    val configuration = LocalConfiguration.current

    // The row has start, top and end padding but no bottom padding.
    LazyRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(Dimens.spacing),
        contentPadding = PaddingValues(
            start = Dimens.spacing,
            top = Dimens.verticalSpacing,
            end = Dimens.spacing
        )
    ) {
        // Keys by class id so each card's state follows its class when the list changes. Lazy
        // lists require unique keys, so two classes with the same id fail. A class without a start
        // time still takes a slot but draws nothing.
        items(classes, key = { it.id }) { classData ->
            classData.startTime?.let { startTime ->

                val body = stringResource(
                    R.string.scheduled_class_card_body,
                    stringResource(
                        R.string.scheduled_class_date_format_string,
                        compactDateText(startTime)
                    ).capitalizeFirst(),
                    compactTimeRangeText(
                        classData.startTime,
                        classData.classDuration.minutes
                    )
                )
                val label = scheduledClassLabel(classData)

                // Each card is 65% of the screen width, so on a 400dp screen a card is 260dp wide.
                ScheduledClassCard(
                    scheduleDateTime = body,
                    onClick = { onClick(classData) },
                    modifier = Modifier.width(
                        (configuration.screenWidthDp * 0.65f).dp
                    ),
                    teacherName = classData.teacher.name,
                    details = label
                )
            }
        }
    }
}

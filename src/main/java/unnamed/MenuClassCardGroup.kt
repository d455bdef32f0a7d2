/*
 * Lays out up to three equally wide menu cards in one row. The schedule card and the record card
 * appear only when their flags are true, and the see-teachers card is always present as the last
 * card. Each card passes its click to the callback that matches it.
 */
package unnamed

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

@Composable
fun MenuClassCardGroup(
	modifier: Modifier = Modifier,
	showRecordClass: Boolean,
	showScheduleClass: Boolean,
	onClickScheduleClass: () -> Unit,
	onClickSeeTeachers: () -> Unit,
	onClickRecordClass: () -> Unit,
) {
	Row(
		modifier = modifier,
	) {
		// Each optional card is followed by an 8 dp spacer. With both flags true the row is card,
		// gap, card, gap, card, and the last card has no gap after it.
		if (showScheduleClass) {
			Box(
				modifier = Modifier.weight(1f),
			) {
				MenuClassCard(
					interactionSource = remember { MutableInteractionSource() },
					type = ClassTypeCardStyle.ScheduleClass,
					text = stringResource(id = R.string.schedule_class),
					onClick = onClickScheduleClass,
				)
			}
			Spacer(modifier = Modifier.size(8.dp))
		}
		if (showRecordClass) {
			Box(
				modifier = Modifier.weight(1f),
			) {
				MenuClassCard(
					interactionSource = remember { MutableInteractionSource() },
					type = ClassTypeCardStyle.RecordClass,
					text = stringResource(id = R.string.record_class),
					onClick = onClickRecordClass,
				)
			}
			Spacer(modifier = Modifier.size(8.dp))
		}
		// This card has no condition, so the row is never empty; when both flags are false it
		// takes the whole width.
		Box(
			modifier = Modifier.weight(1f),
		) {
			MenuClassCard(
				interactionSource = remember { MutableInteractionSource() },
				type = ClassTypeCardStyle.SeeTeachers,
				text = stringResource(id = R.string.see_teachers),
				onClick = onClickSeeTeachers,
			)
		}
	}
}

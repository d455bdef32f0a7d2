/*
 * Supplies a primary and a secondary color as Compose State, each derived from whether an item can
 * be selected and whether it is selected.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

interface ScheduleClassStateProvider {
	/**
	 * This is composable, so it can only be called during composition. Returning State lets
	 * implementations hand back a color that changes over time.
	 */
	@Composable
	fun getPrimaryState(
		isSelectable: Boolean,
		isSelected: Boolean,
	): State<Color>
	
	@Composable
	fun getSecondaryState(
		isSelectable: Boolean,
		isSelected: Boolean,
	): State<Color>
}

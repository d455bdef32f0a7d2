/*
 * Turns an InteractionSource's hover events into a Boolean state that is true while any hover
 * Enter has no matching Exit.
 */
package unnamed

import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

@Composable
fun InteractionSource.collectIsHoveredAsState(): State<Boolean> {
    val isHovered = remember { mutableStateOf(false) }
    LaunchedEffect(this) {
        // Tracking each Enter, rather than a single flag, keeps the result right when several
        // hovers overlap.
        val hoverInteractions = mutableListOf<HoverInteraction.Enter>()
        interactions.collect { interaction ->
            when (interaction) {
                is HoverInteraction.Enter -> {
                    hoverInteractions.add(interaction)
                }
                is HoverInteraction.Exit -> {
                    // Each Exit carries its Enter, so only the matching entry is removed.
                    hoverInteractions.remove(interaction.enter)
                }
            }
            isHovered.value = hoverInteractions.isNotEmpty()
        }
    }
    return isHovered
}

package unnamed

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.CoroutineScope

/**
 * Indication instance that draws a [StateLayer] for interactions and leaves
 * starting and ending ripples to subclasses.
 */
abstract class AbstractStateLayer(
    bounded: Boolean,
    rippleAlpha: State<RippleAlpha>
) : EventCallback2 {

    /**
     * Each instance owns one state layer built from the same bounded and rippleAlpha values.
     */
    private val stateLayer = StateLayer(bounded, rippleAlpha)

    /**
     * Draw the state layer onto the receiver DrawScope.
     *
     * @param radius radius of the state layer
     * @param color color for the state layer depending on the interaction
     */
    fun DrawScope.drawStateLayer(
        radius: Dp,
        color: Color
    ) {
        // Draws with the receiver DrawScope, so this must be called from inside a draw block.
        stateLayer.draw(this, radius, color)
    }

    /** Handle any new interactions on the state layer */
    fun handleInteraction(
        interaction: Interaction,
        scope: CoroutineScope
    ) {
        // All interactions go to the state layer; starting and ending ripples is left to
        // subclasses.
        stateLayer.handleInteraction(interaction, scope)
    }

    /** Start a new ripple for the given press */
    abstract fun startRipple(
        interaction: PressInteraction.Press,
        scope: CoroutineScope
    )

    /** End the ripple for the given press */
    abstract fun endRipple(interaction: PressInteraction.Press)
}

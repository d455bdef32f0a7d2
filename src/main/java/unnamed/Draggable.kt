/*
 * Declares dragging as a suspending block run at a mutate priority, plus raw delta dispatch.
 */
package unnamed

import androidx.compose.foundation.MutatePriority

interface Draggable {

    suspend fun drag(
        dragPriority: MutatePriority = MutatePriority.Default,
        block: suspend DragScope2.() -> Unit
    )

    fun dispatchRawDelta(delta: Float)
}

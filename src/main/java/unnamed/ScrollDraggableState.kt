/*
 * Turns drag deltas into scroll calls on the current scrollLogic value. Before running its block,
 * d stores the receiver of the call made with dragPriority in latestScrollMutation, and a then
 * sends deltas there, while b passes them to h.
 */
package unnamed

import androidx.compose.foundation.MutatePriority

internal class ScrollDraggableState(
    private val scrollLogic: dp9<ws8>
) : ae2, yd2 {
    var latestScrollMutation: ms8 = rs8.b()

    override fun a(delta: Float) {
        with(scrollLogic.value) {
            latestScrollMutation.a(delta.q(), uh6.a.a())
        }
    }

    override fun b(delta: Float) {
        with(scrollLogic.value) {
            h(delta.q())
        }
    }

    override suspend fun d(
        dragPriority: MutatePriority,
        block: suspend yd2.() -> Unit
    ) {
        scrollLogic.value.e().c(dragPriority) {
            latestScrollMutation = this
            block()
        }
    }
}

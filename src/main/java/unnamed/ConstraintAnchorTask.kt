/*
 * Queues deferred constraint steps: each applyConstraints call appends a task that, when later run
 * with a ConstraintState, picks a linking function from AnchorFunctionTable by this anchor's index
 * and the target's index, links a subclass-created reference to the target id, then applies both
 * margins.
 */
package unnamed

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.core.state.a

abstract class ConstraintAnchorTask(
    val tasks: MutableList<(ConstraintState) -> Unit>,
    val index: Int,
) : ConstraintAnchorCallback {
    override fun applyConstraints(anchor: ConstraintAnchors.LineAnchor, start: Float, top: Float) {
        tasks.add { state ->
            val layoutDirection = state.layoutDirection
            val functionTable = AnchorFunctionTable
            // Indices are mapped inside the task, so the layout direction in effect when the task
            // runs is used, not the one at queue time.
            val myIndex = functionTable.toFunctionIndex(index, layoutDirection)
            val anchorIndex = functionTable.toFunctionIndex(anchor.index, layoutDirection)
            val reference = createConstraintState(state)
            // Links this anchor to the target anchor, then applies both margins
            functionTable.functions[myIndex][anchorIndex](reference, anchor.id, state.layoutDirection)
                .H(Dp(start))
                .J(Dp(top))
        }
    }

    abstract fun createConstraintState(state: ConstraintState): a
}

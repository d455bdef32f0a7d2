/*
 * Records anchor constraints as tasks that run later against a LayoutState. Subclasses supply the
 * reference to constrain through resolveState.
 */
package unnamed

abstract class ConstraintAnchorTasks(private val tasks: MutableList<(LayoutState) -> Unit>, private val index: Int) :
    ConstraintTask {

    override fun addConstraintTask(anchor: ConstraintScope.Anchor, margin: Float, goneMargin: Float) {
        // Nothing is applied now. The row from index and the column from anchor.index select the
        // function in the table.
        tasks.add { state ->
            val reference = resolveState(state)
            (AnchorFunctions.anchorFunctions[index][anchor.index].invoke(reference, anchor.id)
                as androidx.constraintlayout.core.state.a)
                .H(Dp(margin))
                .J(Dp(goneMargin))
        }
    }

    abstract fun resolveState(state: LayoutState): androidx.constraintlayout.core.state.a
}

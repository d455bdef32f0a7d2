/*
 * Collects one widget's constraint changes as a list of deferred actions and replays them onto a
 * ConstraintState. The anchors and the width and height setters all append to the shared actions
 * list, and applyTo runs the actions in insertion order.
 */
package unnamed

import androidx.constraintlayout.core.state.State

class WidgetState constructor(val widgetId: Any) {
    /**
     * Shared with every anchor below, so anchor calls and size assignments stay in the order they
     * were made.
     */
    val actions: MutableList<(ConstraintState) -> Unit> = ArrayList()

    val parentRef: ParentReference = ParentReference(State.PARENT)

    val startAnchor: SideAnchor = SideAnchorImpl(widgetId, -2, actions)

    val leftAnchor: SideAnchor = SideAnchorImpl(widgetId, 0, actions)

    val topAnchor: TopBottomAnchor = TopBottomAnchorImpl(widgetId, 0, actions)

    val endAnchor: SideAnchor = SideAnchorImpl(widgetId, -1, actions)

    val rightAnchor: SideAnchor = SideAnchorImpl(widgetId, 1, actions)

    val bottomAnchor: TopBottomAnchor = TopBottomAnchorImpl(widgetId, 1, actions)

    val centerAnchor: CenterAnchor = CenterAnchorImpl(widgetId, actions)

    // Each new width is queued as an action that is applied to the state later.
    var width: ConstraintSpecs = ConstraintSpecs.initial()
        set(value) {
            field = value
            // The lambda captures this value, so reassigning adds another action rather than
            // changing this one; a value that is not a ConstraintDimensionBuilder fails only when
            // applyTo runs.
            this.actions.add { state: ConstraintState ->
                state.constraints(this@WidgetState.widgetId)
                    .width((value as ConstraintDimensionBuilder).resolve(state))
            }
        }

    var height: ConstraintSpecs = ConstraintSpecs.initial()
        set(value) {
            field = value
            this.actions.add { state: ConstraintState ->
                state.constraints(this@WidgetState.widgetId)
                    .height((value as ConstraintDimensionBuilder).resolve(state))
            }
        }

    /**
     * These transform fields are only stored; nothing in this class adds them to actions, so
     * applyTo ignores them.
     */
    var transform: Transform = Transform.initial()

    var scaleX: Float = 1.0f

    var scaleY: Float = 1.0f

    var scaleZ: Float = 1.0f

    var translationX: Distance = Distance(0f)

    var translationY: Distance = Distance(0f)

    var translationZ: Distance = Distance(0f)

    var pivotX: Float = 0.5f

    var pivotY: Float = 0.5f

    var rotationX: Float = Float.NaN

    var rotationY: Float = Float.NaN

    fun applyTo(state: ConstraintState) {
        // Actions are never removed, so calling applyTo again replays every queued action,
        // including earlier sizes.
        val iterator = this.actions.iterator()
        while (iterator.hasNext()) {
            iterator.next().invoke(state)
        }
    }
}

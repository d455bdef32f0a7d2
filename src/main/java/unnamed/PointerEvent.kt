/*
 * Wraps a batch of pointer changes and, when available, the platform MotionEvent behind them.
 * Buttons, keyboard modifiers and the event type are read once at construction. Buttons and
 * modifiers default to 0 without a MotionEvent, and the event type can later be overwritten
 * through setEventType.
 */
package unnamed

import android.view.MotionEvent

/**
 * A pointer event made of the given [changes] and, when there is one, the
 * [InternalPointerEvent] that carries the underlying [MotionEvent].
 */
class PointerEvent(
    private val changes: List<PointerInputChange>,
    private val internalPointerEvent: InternalPointerEvent?
) {
    private val buttons: Int
    private val keyboardModifiers: Int
    private var eventType: Int

    init {
        buttons = PointerButtons.constructorImpl(getMotionEvent()?.getButtonState() ?: 0)
        keyboardModifiers = PointerKeyboardModifiers.constructorImpl(getMotionEvent()?.getMetaState() ?: 0)
        // calculateEventType needs internalPointerEvent to be set already, which holds because
        // constructor properties initialise before this init block.
        eventType = calculateEventType()
    }
    
    constructor(changes: List<PointerInputChange>) : this(changes, null)

    fun getChanges(): List<PointerInputChange> {
        return changes
    }

    fun getInternalPointerEvent(): InternalPointerEvent? {
        return internalPointerEvent
    }

    fun getMotionEvent(): MotionEvent? {
        return internalPointerEvent?.motionEvent
    }

    fun getButtons(): Int {
        return buttons
    }

    fun getEventType(): Int {
        return eventType
    }

    fun setEventType(eventType: Int) {
        this.eventType = eventType
    }

    fun calculateEventType(): Int {
        val androidMotionEvent = getMotionEvent()
        if (androidMotionEvent != null) {
            // Primary and secondary pointer actions map to the same type; for example,
            // ACTION_POINTER_DOWN is Press just like ACTION_DOWN. Unlisted actions such as
            // ACTION_CANCEL give Unknown.
            return when (androidMotionEvent.actionMasked) {
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN -> PointerEventType.Press
                MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP -> PointerEventType.Release
                MotionEvent.ACTION_MOVE, MotionEvent.ACTION_HOVER_MOVE -> PointerEventType.Move
                MotionEvent.ACTION_SCROLL -> PointerEventType.Scroll
                MotionEvent.ACTION_HOVER_ENTER -> PointerEventType.Enter
                MotionEvent.ACTION_HOVER_EXIT -> PointerEventType.Exit
                else -> PointerEventType.Unknown
            }
        }
        // Without a MotionEvent the type follows the first change that went up or down.
        var i = 0
        while (i < changes.size) {
            val change = changes[i]
            if (change.changedToUp()) return PointerEventType.Release
            if (change.changedToDown()) return PointerEventType.Press
            i++
        }
        // With no MotionEvent and no change going up or down, the event counts as Move, including
        // for an empty change list.
        return PointerEventType.Move
    }
}

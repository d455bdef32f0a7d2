/*
 * onTouch passes every event to a GestureDetector, which decides long presses and taps. Moves and
 * lifts are handled in onTouch only while a drag selection is running. Selected positions live in
 * a sorted set. Each change goes to applySelection as a start position plus one flag per row from
 * there, so the subclass updates only that span. Rows under the finger are found with
 * findChildViewUnder, mapped through mapSelectionIndex and kept only if isLyricsPosition accepts
 * them.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Touch selection of a list's rows. A long press on a row starts a selection there; dragging
 * selects every row between that row and the finger, scrolling the list when the finger leaves
 * the bounds set by [setSelectionBounds]; a tap adds or removes one row while a selection exists,
 * else it is a click. Subclasses say which rows can be selected and apply the selection.
 */
abstract class SelectionTouchHandler(context: Context, private val recyclerView: RecyclerView) : View.OnTouchListener {

    /**
     * Updated on every touch event, before the detector runs.
     */
    var touchX: Float = 0f
        private set
    /**
     * One-shot flag: it lets the next tap start a selection while none exists, and onSingleTapUp
     * clears it once used.
     */
    var allowNextClickSelection: Boolean = false

    private val selected = sortedSetOf<Int>()
    /**
     * anchor is the long-pressed row, and dragFrom/dragTo are the ends of the span last applied.
     * All three are NO_POSITION until a long press.
     */
    private var anchor = RecyclerView.NO_POSITION
    private var dragFrom = RecyclerView.NO_POSITION
    private var dragTo = RecyclerView.NO_POSITION
    private var selecting = false
    /**
     * Limits on the finger's y. A move beyond them scrolls the list. With the defaults, a move
     * scrolls up only when y is negative and never scrolls down.
     */
    private var minY = 0
    private var maxY = Int.MAX_VALUE
    /**
     * reinitialize replaces this detector when it is given a new context.
     */
    private var detector = createDetector(context)

    abstract fun isLyricsPosition(position: Int): Boolean

    abstract fun applySelection(startInRecyclerView: Int, tappedAdapterPos: Int, selectElement: BooleanArray)

    /**
     * Returning false refuses to start a selection at that row.
     */
    open fun onSelectionStart(initialPosition: Int): Boolean = true

    /**
     * Asked before onSelectionStart on a long press. If it returns false, onSelectionStart is not
     * called.
     */
    open fun onSelectionTriggered(triggerPosition: Int): Boolean = true

    open fun onItemClick(inflateItemPosition: Int) {}

    /**
     * Overrides should call super so that selecting is cleared and later moves are no longer
     * consumed.
     */
    open fun onSelectionEnd() {
        selecting = false
    }

    /** The row that a touch on this position selects. */
    open fun mapSelectionIndex(currentPosition: Int): Int = currentPosition

    /**
     * Compared with event.y in onTouch, so the bounds are in the touched view's coordinates.
     */
    fun setSelectionBounds(min: Int, max: Int) {
        minY = min
        maxY = max
    }

    /**
     * Does not call applySelection, so the subclass must clear its own display of the selection.
     */
    fun resetSelection() {
        selected.clear()
        selecting = false
        anchor = RecyclerView.NO_POSITION
    }

    /**
     * Replaces the set without calling applySelection; null empties it.
     */
    fun setSelectedPositions(positions: List<Int>?) {
        selected.clear()
        positions?.let { selected.addAll(it) }
    }

    /**
     * A null context keeps the current detector; the drag state is cleared either way.
     */
    fun reinitialize(context: Context?) {
        context?.let { detector = createDetector(it) }
        selecting = false
    }

    private fun createDetector(context: Context) = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onLongPress(e: MotionEvent) {
            val position = positionAt(e) ?: return
            if (!onSelectionTriggered(position) || !onSelectionStart(position)) return
            selecting = true
            anchor = position
            dragFrom = position
            dragTo = position
            // Selects only the pressed row; later moves widen the span from this anchor.
            setRange(position, position, true)
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            val position = positionAt(e)
            // A tap toggles a row only while something is selected or the one-shot flag is set.
            // Otherwise, or when no selectable row is under the finger, it is a click, passing
            // NO_POSITION when no row was hit.
            if (position != null && (selected.isNotEmpty() || allowNextClickSelection)) {
                allowNextClickSelection = false
                // Starting from an empty set still asks onSelectionStart. A refusal consumes the
                // tap without selecting anything, and the flag has already been cleared.
                if (selected.isEmpty() && !onSelectionStart(position)) return true
                // Toggles the row: selects it if absent, unselects it if present.
                setRange(position, position, position !in selected)
            } else {
                onItemClick(position ?: RecyclerView.NO_POSITION)
            }
            return true
        }
    })

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        touchX = event.x
        // The detector sees every event, even when this method then returns false and the view
        // handles the event too.
        detector.onTouchEvent(event)
        // Outside a drag selection, returning false leaves the event to the view, so normal
        // scrolling and clicks continue.
        if (!selecting) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                // Scrolls by a fixed SCROLL_STEP of 24 px per move event, so the scroll speed
                // follows how often moves arrive, not how far past the bound the finger is.
                if (event.y < minY) recyclerView.scrollBy(0, -SCROLL_STEP)
                else if (event.y > maxY) recyclerView.scrollBy(0, SCROLL_STEP)
                // The move is consumed even when no selectable row is under the finger.
                val position = positionAt(event) ?: return true
                dragTo(position)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> onSelectionEnd()
        }
        return true
    }

    /** Selects the rows between the anchor and the finger; rows the drag left are unselected. */
    private fun dragTo(position: Int) {
        // Returns early when the finger is still on the last applied row, so no update is sent.
        if (position == dragTo) return
        val oldStart = minOf(dragFrom, dragTo)
        val oldEnd = maxOf(dragFrom, dragTo)
        val newStart = minOf(anchor, position)
        val newEnd = maxOf(anchor, position)
        dragTo = position
        val start = minOf(oldStart, newStart)
        val end = maxOf(oldEnd, newEnd)
        // The flags cover the old and new spans together, so rows the drag has left are switched
        // off. Example: anchor 5, old span 5..8, finger moves to 6. The new span is 5..6, the
        // union is 5..8, and the flags are [T,T,F,F], unselecting 7 and 8. If the finger instead
        // moves to 3, the union is 3..8 and the flags are [T,T,T,F,F,F].
        val flags = BooleanArray(end - start + 1) { start + it in newStart..newEnd }
        apply(start, flags)
    }

    private fun setRange(from: Int, to: Int, select: Boolean) {
        // Every caller in this class passes one row (from == to), giving a single flag.
        apply(from, BooleanArray(to - from + 1) { select })
    }

    private fun apply(start: Int, flags: BooleanArray) {
        // The set is updated before the subclass is told, so it is current inside applySelection.
        // The second argument passed is the number of flags.
        flags.forEachIndexed { i, on -> if (on) selected.add(start + i) else selected.remove(start + i) }
        applySelection(start, flags.size, flags)
    }

    private fun positionAt(event: MotionEvent): Int? {
        val child = recyclerView.findChildViewUnder(event.x, event.y) ?: return null
        // A NO_POSITION from getChildAdapterPosition goes through the mapping and is rejected
        // below unless an override turns it into a real position.
        val position = mapSelectionIndex(recyclerView.getChildAdapterPosition(child))
        return if (position != RecyclerView.NO_POSITION && isLyricsPosition(position)) position else null
    }

    companion object {
        private const val SCROLL_STEP = 24
    }
}

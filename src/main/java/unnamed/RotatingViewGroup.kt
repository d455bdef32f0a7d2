/*
 * Pools up to five SlotView children and binds each SlotKey to one of them through a SlotMap.
 * obtainView reuses a key's bound view, then a freed view, then grows the pool or takes over the
 * next slot in round-robin order. recycle releases a key and returns its view to the free list.
 * The group itself measures to zero and lays out nothing, with child clipping turned off.
 */
package unnamed

import android.content.Context
import android.view.ViewGroup

class RotatingViewGroup(context: Context) : ViewGroup(context) {
    private val poolSize = 5
    private val activeViews = ArrayList<SlotView>()
    private val freeViews = ArrayList<SlotView>()
    private val viewSlots = SlotMap()
    private var nextSlot = 0

    /**
     * Starts with one view that is both active and free, so the first key reuses it and pool
     * growth begins at slot 1.
     */
    init {
        setClipChildren(false)
        val slotView = SlotView(context)
        addView(slotView)
        activeViews.add(slotView)
        freeViews.add(slotView)
        nextSlot = 1
        setTag(R.id.marker_tag, true)
    }

    fun SlotKey.obtainView(): SlotView {
        val existingView = viewSlots.get(this)
        if (existingView != null) {
            return existingView
        }
        var freeView = freeViews.removeFirstOrNull()
        if (freeView == null) {
            if (nextSlot > activeViews.lastIndex) {
                freeView = SlotView(this@RotatingViewGroup.context)
                addView(freeView)
                activeViews.add(freeView)
            } else {
                // Pool is full: take over the view at the next slot from its current key
                freeView = activeViews[nextSlot]
                val key = viewSlots.getKey(freeView)
                if (key != null) {
                    key.release()
                    viewSlots.remove(key)
                    freeView.reset()
                }
            }
            // Worked sequence: the first key takes the initial view, and keys two to five each
            // create a view at slots 1 to 4. After slot 4, nextSlot wraps to 0, so a sixth key
            // with nothing recycled takes over view 0 after its previous key is released.
            val slot = nextSlot
            if (slot < poolSize - 1) {
                nextSlot = slot + 1
            } else {
                nextSlot = 0
            }
        }
        viewSlots.set(this, freeView)
        return freeView
    }

    /**
     * Releases the key even when no view is bound; a bound view is reset and queued for reuse
     * ahead of any slot takeover.
     */
    fun SlotKey.recycle() {
        release()
        val view = viewSlots.get(this)
        if (view != null) {
            view.reset()
            viewSlots.remove(this)
            freeViews.add(view)
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(0, 0)
    }
}

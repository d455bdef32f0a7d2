package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference

// Combines multiple child adapters into a single adapter.
open class ChildAdapterRegistry() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    constructor(adapters: List<RecyclerView.Adapter<out RecyclerView.ViewHolder>>) : this() {
        setAdapters(adapters)
    }

    constructor(vararg adapters: RecyclerView.Adapter<out RecyclerView.ViewHolder>) : this() {
        setAdapters(adapters.toList())
    }

    // ------------------------------------------------------------------------
    // Child wrapper
    // ------------------------------------------------------------------------

    class ChildWrapper(
        val adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>,
        val callback: ChildCallback
    ) {
        interface ChildCallback {
            fun onItemRangeMoved(childWrapper: ChildWrapper, fromPosition: Int, toPosition: Int, itemCount: Int)
            fun onChanged(childWrapper: ChildWrapper)
            fun onItemRangeInserted(childWrapper: ChildWrapper, positionStart: Int, itemCount: Int)
            fun onItemRangeChangedWithPayload(childWrapper: ChildWrapper, positionStart: Int, itemCount: Int, payload: Any?)
            fun onItemRangeRemoved(childWrapper: ChildWrapper, positionStart: Int, itemCount: Int)
            fun onItemRangeUpdated(childWrapper: ChildWrapper, positionStart: Int, itemCount: Int)
        }

        companion object {
            /**
             * Shared by every ChildWrapper in the process, so ids are never reused, even across
             * registries.
             */
            private var nextId = 0
        }

        /** ID of the current [ChildWrapper]. */
        val id: Int = nextId++
        /** Defines whether this [ChildWrapper] is enabled or not. */
        private var enabled = false
        /** Amount of items in the [adapter]. */
        val itemCount get() = adapter.itemCount
        /** Registered view types of this [ChildWrapper]. */
        val viewTypes = ArrayList<Int>()

        /**
         * Observer for the [adapter].
         * Notifies the [ChildAdapterRegistry] when ranges change.
         */
        private val observer = object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                callback.onChanged(this@ChildWrapper)
            }

            override fun onItemRangeMoved(
                fromPosition: Int,
                toPosition: Int,
                itemCount: Int
            ) {
                callback.onItemRangeMoved(this@ChildWrapper, fromPosition, toPosition, itemCount)
            }

            override fun onItemRangeChanged(
                positionStart: Int,
                itemCount: Int
            ) {
                callback.onItemRangeUpdated(this@ChildWrapper, positionStart, itemCount)
            }

            override fun onItemRangeChanged(
                positionStart: Int,
                itemCount: Int,
                payload: Any?
            ) {
                callback.onItemRangeChangedWithPayload(this@ChildWrapper, positionStart, itemCount, payload)
            }

            override fun onItemRangeInserted(
                positionStart: Int,
                itemCount: Int
            ) {
                callback.onItemRangeInserted(this@ChildWrapper, positionStart, itemCount)
            }

            override fun onItemRangeRemoved(
                positionStart: Int,
                itemCount: Int
            ) {
                callback.onItemRangeRemoved(this@ChildWrapper, positionStart, itemCount)
            }
        }

        /** Sets whether this [ChildWrapper] is enabled or not. */
        fun setEnabled(e: Boolean) {
            // Registering the same observer twice makes RecyclerView's observable throw, so
            // repeated calls must do nothing.
            if (enabled == e) return
            if (e) {
                adapter.registerAdapterDataObserver(observer)
            } else {
                adapter.unregisterAdapterDataObserver(observer)
            }
            enabled = e
        }
    }

    // ------------------------------------------------------------------------
    // Adapter
    // ------------------------------------------------------------------------

    private val childWrappers = ArrayList<ChildWrapper>()
    /** Defines whether this [ChildAdapterRegistry] is enabled or not. */
    private var enabled = true
    /** Contains all recycler views bundled to this [ChildAdapterRegistry]. */
    private val attachedRecyclerViews = ArrayList<WeakReference<RecyclerView>>()
    /** Map to transform a view type to a wrapper and a view type. */
    private val viewTypeCodec = ViewTypeCodec()

    private val childCallback = object : ChildWrapper.ChildCallback {
        override fun onItemRangeMoved(
            childWrapper: ChildWrapper,
            fromPosition: Int,
            toPosition: Int,
            itemCount: Int
        ) {
            // The offset is taken at notification time, so it reflects the current order and sizes
            // of the earlier wrappers.
            val offset = getChildStartPosition(childWrapper)
            // Forwarded as a single-item move, shifted by the same offset at both ends.
            notifyItemMoved(fromPosition + offset, toPosition + offset)
        }

        override fun onItemRangeChangedWithPayload(
            childWrapper: ChildWrapper,
            positionStart: Int,
            itemCount: Int,
            payload: Any?
        ) {
            val offset = getChildStartPosition(childWrapper)
            notifyItemRangeChanged(positionStart + offset, itemCount, payload)
        }

        override fun onItemRangeInserted(
            childWrapper: ChildWrapper,
            positionStart: Int,
            itemCount: Int
        ) {
            val offset = getChildStartPosition(childWrapper)
            notifyItemRangeInserted(positionStart + offset, itemCount)
        }

        override fun onChanged(childWrapper: ChildWrapper) {
            // A full change in any child invalidates the positions of every later child, so the
            // whole aggregate is refreshed.
            notifyDataSetChanged()
        }

        override fun onItemRangeUpdated(
            childWrapper: ChildWrapper,
            positionStart: Int,
            itemCount: Int
        ) {
            val offset = getChildStartPosition(childWrapper)
            notifyItemRangeChanged(positionStart + offset, itemCount)
        }

        override fun onItemRangeRemoved(
            childWrapper: ChildWrapper,
            positionStart: Int,
            itemCount: Int
        ) {
            val offset = getChildStartPosition(childWrapper)
            notifyItemRangeRemoved(positionStart + offset, itemCount)
        }
    }

    /**
     * Recomputed on every call from the live child counts.
     */
    override fun getItemCount(): Int = childWrappers.sumOf { it.itemCount }

    override fun getItemId(position: Int): Long {
        val (childWrapper, localPosition) = resolvePosition(position)
        return childWrapper.adapter.getItemId(localPosition)
    }

    /**
     * Encodes the wrapper id and view type to a single integer.
     * See [ViewTypeCodec.decodeViewType] to get the correct viewtype and wrapper.
     * The view type is formatted as follows:
     * - The first digits are the index of the view type in the wrapper, plus one.
     * - The last digits of a view type are always 5 digits long and represent the wrapper id.
     */
    override fun getItemViewType(position: Int): Int = viewTypeCodec.encodeViewType(this, position)

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Also drops references whose RecyclerView has already been collected.
        attachedRecyclerViews.removeAll { it.get() == null || it.get() == recyclerView }
        childWrappers.forEach { it.adapter.onDetachedFromRecyclerView(recyclerView) }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Prevents forwarding the attach to the children a second time for the same RecyclerView.
        if (containsRecyclerView(recyclerView)) return
        attachedRecyclerViews += WeakReference(recyclerView)
        childWrappers.forEach { it.adapter.onAttachedToRecyclerView(recyclerView) }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val wrapper = findWrapperForPosition(position)
        // The holder was created by this same child, because the view type encodes the wrapper
        // that handles the position.
        @Suppress("UNCHECKED_CAST")
        (wrapper.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>)
            .onBindViewHolder(holder, toLocalPosition(wrapper, position))
        ItemMargins.of(wrapper.adapter)?.applyTo(holder.itemView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The child receives its own view type, not the encoded one.
        val (wrapper, localViewType) = viewTypeCodec.decodeViewType(this, viewType)
        return wrapper.adapter.onCreateViewHolder(parent, localViewType)
    }

    override fun onFailedToRecycleView(holder: RecyclerView.ViewHolder): Boolean {
        return super.onFailedToRecycleView(holder)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        withChildAdapter(holder) { it.onViewAttachedToWindow(holder) }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        withChildAdapter(holder) { it.onViewDetachedFromWindow(holder) }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        withChildAdapter(holder) { it.onViewRecycled(holder) }
    }

    /** Runs the action on the child adapter that created the holder, if it is still registered. */
    private fun withChildAdapter(
        holder: RecyclerView.ViewHolder,
        action: (RecyclerView.Adapter<RecyclerView.ViewHolder>) -> Unit
    ) {
        val wrapper = runCatching { viewTypeCodec.decodeViewType(this, holder.itemViewType).first }
            .getOrNull() ?: return
        @Suppress("UNCHECKED_CAST")
        action(wrapper.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>)
    }

    /** Adds the given adapter and notifies about its inserted items. */
    fun hasAdapter(adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>) = insertAdapter(adapter, true)

    private fun getChildStartPosition(childWrapper: ChildWrapper): Int {
        var position = 0
        for (wrapper in childWrappers) {
            // Sums the counts of the wrappers before this one. With counts 3 and 4, the second
            // wrapper starts at 3. A wrapper that is not in the list gets the total count.
            if (wrapper == childWrapper) break
            position += wrapper.itemCount
        }
        return position
    }

    private fun findWrapper(adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>): ChildWrapper? {
        return childWrappers.firstOrNull { it.adapter == adapter }
    }

    private fun findWrapperByAdapter(adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>): ChildWrapper? {
        return childWrappers.firstOrNull { it.adapter == adapter }
    }

    /**
     * Returns the wrapper with the provided id,
     * throws an exception if it was not found.
     */
    private fun findWrapperById(id: Int): ChildWrapper {
        return childWrappers.first { it.id == id }
    }

    /**
     * Returns the wrapper that contains the given position.
     * @param position Global position.
     */
    private fun findWrapperForPosition(position: Int): ChildWrapper {
        // For counts 3 and 4, position 5 skips the first wrapper (5 - 3 = 2) and lands in the
        // second. Wrappers with zero items are always skipped. A position at or beyond the total
        // count throws.
        var c = position
        for (wrapper in childWrappers) {
            if (c < wrapper.itemCount) {
                return wrapper
            }
            c -= wrapper.itemCount
        }
        throw RuntimeException("No adapters found for position: $position")
    }

    /**
     * Transforms the global position to the local position.
     */
    private fun toLocalPosition(wrapper: ChildWrapper, position: Int): Int {
        var c = position
        for (currentWrapper in childWrappers) {
            if (currentWrapper == wrapper) break
            c -= currentWrapper.itemCount
        }
        if (c >= wrapper.itemCount || c < 0) throw RuntimeException("Invalid position: $c")
        return c
    }

    fun insertAdapter(adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>, notifyEvent: Boolean): Boolean {
        // An adapter is held at most once. A duplicate is rejected with false.
        if (findWrapper(adapter) != null) return false
        val newWrapper = ChildWrapper(adapter, childCallback)
        // The child is told about every RecyclerView that is still alive and attached, so it sees
        // the same lifecycle as the children added earlier.
        attachedRecyclerViews.forEach { rv -> rv.get()?.let { sv -> newWrapper.adapter.onAttachedToRecyclerView(sv) } }
        // The observer is registered only while the registry is enabled.
        newWrapper.setEnabled(enabled)
        childWrappers += newWrapper
        if (notifyEvent && newWrapper.itemCount > 0) {
            // The wrapper was just appended, so its start equals the total count of the earlier
            // wrappers. With counts 3 and 4 already present, the insert starts at 7.
            notifyItemRangeInserted(getChildStartPosition(newWrapper), newWrapper.itemCount)
        }
        return true
    }

    fun removeAdapter(adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>, notifyEvent: Boolean): Boolean {
        val wrapper = findWrapperByAdapter(adapter) ?: return false
        // Must be read before the wrapper leaves the list. Afterwards getChildStartPosition would
        // not find it and would return the total count of the remaining wrappers.
        val startPosition = getChildStartPosition(wrapper)
        attachedRecyclerViews.forEach { rv -> rv.get()?.let { sv -> wrapper.adapter.onDetachedFromRecyclerView(sv) } }
        // Unregisters the observer so the removed adapter can no longer shift positions in this
        // registry.
        wrapper.setEnabled(false)
        childWrappers -= wrapper
        if (notifyEvent && wrapper.itemCount > 0) {
            notifyItemRangeRemoved(startPosition, wrapper.itemCount)
        }
        return true
    }

    fun containsRecyclerView(recyclerView: RecyclerView): Boolean {
        attachedRecyclerViews.forEach { rv -> if (rv.get() == recyclerView) return true }
        return false
    }

    fun forEachAdapter(action: (RecyclerView.Adapter<out RecyclerView.ViewHolder>) -> Unit) {
        childWrappers.forEach { action(it.adapter) }
    }

    /** Replaces currently registered adapters with the given adapters. */
    open fun setAdapters(adapters: List<RecyclerView.Adapter<out RecyclerView.ViewHolder>>) {
        // Iterates over a copy because removeAdapter mutates childWrappers. Per-adapter events are
        // suppressed in favour of the single full refresh below.
        childWrappers.toList().forEach { removeAdapter(it.adapter, false) }
        adapters.forEach { insertAdapter(it, false) }
        notifyDataSetChanged()
    }

    /**
     * Defines whether this [ChildAdapterRegistry] is enabled or not.
     * The [ChildAdapterRegistry] starts enabled by default.
     */
    fun setEnabled(e: Boolean) {
        if (enabled == e) return
        enabled = e
        // While disabled, child changes are not forwarded, but the children's items still count in
        // getItemCount.
        childWrappers.forEach { it.setEnabled(e) }
    }

    /**
     * Returns the [ChildWrapper] and position in [ChildWrapper] of the given position.
     * The position can be used for the backed [ChildWrapper.adapter].
     */
    private fun resolvePosition(position: Int): Pair<ChildWrapper, Int> {
        val childWrapper = findWrapperForPosition(position)
        return childWrapper to toLocalPosition(childWrapper, position)
    }

    class ViewTypeCodec {

        /**
         * Encodes the wrapper id and view type to a single integer.
         * See [decodeViewType] to get the correct viewtype and wrapper.
         * @see getItemViewType
         */
        fun encodeViewType(multipleRecyclerAdapter: ChildAdapterRegistry, position: Int): Int {
            val (wrapper, localPosition) = multipleRecyclerAdapter.resolvePosition(position)

            val wrapperId = wrapper.id
            val viewType = wrapper.adapter.getItemViewType(localPosition)
            val localViewTypeIndex = wrapper
                .viewTypes
                .indexOf(viewType)
                .let { index ->
                    if (index != -1) index
                    else {
                        // Types are indexed in order of first appearance, so the same child type
                        // always maps to the same index for this wrapper.
                        wrapper.viewTypes.add(viewType)
                        wrapper.viewTypes.size - 1
                    }
                }
            // Packs the one-based type index and the zero-padded wrapper id into one number. For
            // example, index 0 of wrapper 7 gives "100007", which is 100007. Adding one keeps the
            // leading digit nonzero, so the padding zeros survive the round trip through Int.
            return String.format("%d%05d", localViewTypeIndex + 1, wrapperId).toInt()
        }

        /**
         * Converts an encoded viewType to a normal viewType and returns the [ChildWrapper] that contains the localViewType.
         * @return Pair of
         *  First: The wrapper associated with the global view type.
         *  Second: The local view type. Can be returned to [ChildWrapper.adapter].
         */
        fun decodeViewType(
            multipleRecyclerAdapter: ChildAdapterRegistry,
            globalViewType: Int
        ): Pair<ChildWrapper, Int> {
            val s = "$globalViewType"
            // The last 5 digits represent the wrapper id.
            val wrapperId = s.substring(s.length - 5).toInt()
            // For 100007 the prefix "1" gives index 0, undoing the +1 from encoding.
            val localViewTypeIndex = s.substring(0, s.length - 5).toInt() - 1
            val wrapper = multipleRecyclerAdapter.findWrapperById(wrapperId)
            // viewTypes is only filled by encodeViewType, so a global type must have come from
            // getItemViewType before it can be decoded here.
            val adapterViewType = wrapper.viewTypes[localViewTypeIndex]
            return wrapper to adapterViewType
        }
    }
}

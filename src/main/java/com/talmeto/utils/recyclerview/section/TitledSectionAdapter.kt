/*
 * Base RecyclerView adapter that wraps another adapter and can add a title row before its items
 * and an expand button row after them. Subclasses lay out the rows, supply the button's stable id
 * and decide expandability. At construction it registers an inner observer on the wrapped adapter,
 * which turns each change there into an event on this adapter, shifting positions by one when a
 * title exists. The title and visibility setters trigger a full refresh; the button text, title
 * layout and listener setters do not. Attach and detach are forwarded to the wrapped adapter.
 */
package com.talmeto.utils.recyclerview.section

import android.content.Context
import android.util.Log
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView

abstract class TitledSectionAdapter<
    EncapsulatedAdapterType : RecyclerView.Adapter<EncapsulatedViewHolderType>,
    EncapsulatedViewHolderType : RecyclerView.ViewHolder,
    SectionViewHolder : RecyclerView.ViewHolder>(
    sectionTitle: SectionTitle?,
    val adapter: EncapsulatedAdapterType
) : RecyclerView.Adapter<SectionViewHolder>() {
    /**
     * A single instance, so registering it a second time throws IllegalStateException, which both
     * registration sites catch.
     */
    private val dataObserver: DataObserver = DataObserver()

    /**
     * The default defers to the subclass's isExpandable.
     */
    var expandButtonVisibility = ExpandButtonVisibility.VISIBLE_WHEN_NECESSARY
        private set

    var expandButtonText: SectionTitle? = null
        private set

    @LayoutRes
    val expandButtonLayoutRes: Int? = null

    var expandListener: ExpandClickListener? = null
        private set

    var title: SectionTitle? = sectionTitle
        private set

    @LayoutRes
    var titleLayoutRes: Int? = null
        private set

    /**
     * Convenience constructor that takes a string resource id for the title.
     */
    constructor(title: Int, adapter: EncapsulatedAdapterType)
            : this(sectionTitle = SectionTitle(title), adapter = adapter)

    init {
        // A failed registration is logged rather than thrown, so construction still succeeds.
        try {
            this.adapter.registerAdapterDataObserver(dataObserver)
        }catch (e : IllegalStateException){
            Log.w("TAG:${adapter::class.java.simpleName}", e?.localizedMessage ?: "", e)
        }
    }

    protected abstract fun getHeaderId(): Long

    protected abstract fun isExpandable(): Boolean

    fun hasTitle(): Boolean {
        return title != null
    }

    /**
     * Hash of the SectionTitle object, or 0 when there is no title.
     */
    protected fun getTitleStableId() : Long{
        return title?.hashCode()?.toLong() ?: 0
    }

    /**
     * True only when the row count equals the wrapped items plus two. Example: with 4 wrapped
     * items and 6 rows, position 5 is the button.
     */
    protected fun isExpandButtonPosition(position: Int): Boolean {
        return position == itemCount - 1 && itemCount == adapter.itemCount + 2
    }

    /**
     * Does not consult hasTitle, so getItemId treats position 0 as the title row even when there
     * is no title.
     */
    fun isTitlePosition(position: Int): Boolean {
        return position == 0
    }

    fun setExpandButtonTextRes(@StringRes text: Int?) {
        // Null clears the text. No refresh is triggered, so bound buttons keep their old text
        // until they are rebound.
        expandButtonText = text?.run { SectionTitle(this) }
    }

    fun setExpandButtonVisibility(visibility: ExpandButtonVisibility) {
        // An equal value returns early. Otherwise every row is refreshed, because the button row
        // may appear or disappear.
        if (visibility == expandButtonVisibility) return

        expandButtonVisibility = visibility
        notifyDataSetChanged()
    }

    fun setExpandListener(listener: ExpandClickListener?) {
        expandListener = listener
    }

    protected fun shouldShowExpandButton(): Boolean {
        return when (expandButtonVisibility) {
            ExpandButtonVisibility.NEVER_VISIBLE -> false
            ExpandButtonVisibility.ALWAYS_VISIBLE -> true
            ExpandButtonVisibility.VISIBLE_WHEN_NECESSARY -> isExpandable()
        }
    }

    fun setTitle(title: CharSequence?) {
        // Null removes the title, which changes the row count and every position, hence the full
        // refresh.
        this.title = title?.run { SectionTitle(this) }
        notifyDataSetChanged()
    }

    fun setTitleLayoutRes(@LayoutRes layoutRes : Int?){
        titleLayoutRes = layoutRes
    }

    /**
     * Wrapped ids are read one position back to skip row 0. Example: row 3 asks the wrapped
     * adapter for item 2.
     */
    override fun getItemId(position: Int): Long {
        return when {
            isTitlePosition(position) -> getTitleStableId()
            isExpandButtonPosition(position) -> getHeaderId()
            else -> adapter.getItemId(position - 1)
        }
    }

    private inner class DataObserver : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            notifyDataSetChanged()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            // Positions shift by one when a title holds row 0. Example: wrapped items 2 to 4
            // changing become rows 3 to 5.
            notifyItemRangeChanged(positionStart + if (hasTitle()) 1 else 0, itemCount)
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
            notifyItemRangeChanged(positionStart + if (hasTitle()) 1 else 0, itemCount, payload)
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            val titleCount = if (hasTitle()) 1 else 0

            // When an insert fills an empty wrapped adapter, every row the section now shows is new.
            // Example: 5 items under a title, limit 3, means 5 rows (with the button) inserted at 0.
            if (itemCount == adapter.itemCount && positionStart == 0) {
                notifyItemRangeInserted(0, this@TitledSectionAdapter.itemCount)
            } else {
                notifyItemRangeInserted(positionStart + titleCount, itemCount)
            }
        }

        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            // Forwarded as a single move from the start position, with the same title offset.
            // Example: with a title, 0 to 2 becomes 1 to 3.
            notifyItemMoved(
                fromPosition + if (hasTitle()) 1 else 0,
                toPosition + if (hasTitle()) 1 else 0
            )
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            val titleCount = if (hasTitle()) 1 else 0

            // When the wrapped adapter becomes empty, the title row is removed as well, so removal
            // starts at 0. Example: removing 3 items under a title removes 4 rows.
            if (adapter.itemCount == 0) {
                notifyItemRangeRemoved(0, titleCount + itemCount)
            } else {
                notifyItemRangeRemoved(positionStart + titleCount, itemCount)
            }

        }

        override fun onStateRestorationPolicyChanged() {
            // Copies the wrapped adapter's restoration policy onto this adapter.
            setStateRestorationPolicy(adapter.stateRestorationPolicy)
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Forwards detachment to the wrapped adapter, then refreshes every row.
        adapter.onDetachedFromRecyclerView(recyclerView)
        notifyDataSetChanged()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView){
        super.onAttachedToRecyclerView(recyclerView)
        // Forwards attachment to the wrapped adapter, then refreshes every row.
        adapter.onAttachedToRecyclerView(recyclerView)
        notifyDataSetChanged()
    }

    fun attachDataObserver() {
        try {
            // Registers the shared observer again; any exception, such as the one for an observer
            // that is already registered, is ignored.
            adapter.registerAdapterDataObserver(dataObserver)
        } catch (e: Exception) {
        }
    }

    /**
     * Holds either literal text or a string resource id; the private constructor keeps callers
     * from setting both.
     */
    class SectionTitle {
        val text: CharSequence?
        val textRes: Int?

        private constructor(text: CharSequence?, textRes: Int?) {
            this.text = text
            this.textRes = textRes
        }

        constructor(text: CharSequence) : this(text, null)
        constructor(textRes: Int) : this(null, textRes)

        fun resolve(context: Context): CharSequence? {
            // Literal text wins; otherwise the resource id is looked up in the given context.
            return text ?: textRes?.let { context.getString(textRes) }
        }
    }

    /**
     * Only VISIBLE_WHEN_NECESSARY consults isExpandable; the other two fix the result.
     */
    enum class ExpandButtonVisibility {
        ALWAYS_VISIBLE, NEVER_VISIBLE, VISIBLE_WHEN_NECESSARY
    }

    fun interface ExpandClickListener {
        fun onClick()
    }

    companion object {
        val TAG: String = TitledSectionAdapter::class.java.simpleName
    }
}

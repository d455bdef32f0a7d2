/*
 * Section adapter that shows the wrapped adapter's content as one row holding a nested
 * RecyclerView, optionally preceded by a title row and followed by an expand button row. The row
 * count and view types come from hasTitle and shouldShowExpandButton in the base class. When
 * visibility is VISIBLE_WHEN_NECESSARY, that check calls isExpandable here, which compares the
 * wrapped adapter's P() against maxContentCount. onCreateViewHolder maps each view type to a
 * holder factory, and onBindViewHolder fills the title text or wires the button to the base
 * class's expand listener.
 */
package com.talmeto.utils.recyclerview.section

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.m
import com.google.android.material.button.MaterialButton
import com.talmeto.utils.R

open class TitledHorizontalSectionAdapter<
    EncapsulatedAdapter : m<EncapsulatedViewHolder>,
    EncapsulatedViewHolder : RecyclerView.ViewHolder>(
    titleResId: Int,
    adapter: EncapsulatedAdapter
) : TitledSectionAdapter<EncapsulatedAdapter, EncapsulatedViewHolder, TitledHorizontalSectionAdapter.BaseViewHolder>(
    titleResId,
    adapter
) {

    /**
     * Changed only through setMaxContentCount, which refreshes all rows because the expand button
     * depends on this limit.
     */
    var maxContentCount = Int.MAX_VALUE
        private set

    /**
     * Stable id for the expand button row, used by getItemId. It hashes a string that includes the
     * toString of expandButtonText, or "null" when no text is set.
     */
    override fun getHeaderId() = ("javaClass " + expandButtonText).hashCode().toLong()

    override fun isExpandable(): Boolean {
        // An empty wrapped adapter is never expandable, whatever the limit is.
        if (adapter.itemCount == 0) {
            return false
        }

        // Example: with a limit of 3, a P() of 3 or more gives true.
        return adapter.P() >= maxContentCount
    }

    override fun getItemCount(): Int {
        val titleCount = if (hasTitle()) 1 else 0
        val adapterHasContent = adapter.itemCount > 0
        val shouldShowExpandButton = shouldShowExpandButton()
        val contentCount = if (adapterHasContent) 1 else 0
        val expandButtonCount = if (adapterHasContent && shouldShowExpandButton) 1 else 0
        // Rows are counted only when the wrapped adapter has items. Example: with a title, 5 items
        // and a visible button, 1 + 1 + 1 = 3 rows; with 0 items the result is 0, even with a
        // title.
        return if (adapterHasContent) titleCount + contentCount + expandButtonCount else 0
    }

    /**
     * Row 0 is the title when one exists and the last row is the button when it is shown; every
     * other row is content. Without a title or a button, row 0 is content.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            position == 0 && hasTitle() -> ViewType.TITLE.ordinal
            position == itemCount - 1 && shouldShowExpandButton() -> ViewType.EXPAND_BUTTON.ordinal
            else -> ViewType.CONTENT.ordinal
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val isRecyclerViewHolder = holder is BaseViewHolder.RecyclerViewHolder

        // Title and button holders go through J with L()'s non-null result before their own
        // binding. The nested-list row needs no binding, because its adapter is attached when the
        // row is created.
        if (holder !is BaseViewHolder.RecyclerViewHolder) {
            L()?.let {
                J(it,holder,position)
            }
        }

        when {
            holder is BaseViewHolder.TitleViewHolder -> bindTitleHolder(holder, position)
            !isRecyclerViewHolder && holder is BaseViewHolder.ButtonViewHolder -> bindButtonHolder(holder, position)
        }
    }

    protected fun bindTitleHolder(holder: BaseViewHolder.TitleViewHolder, position: Int) {
        val context = holder.itemView.context
        // resolve prefers literal text and otherwise loads the string resource.
        holder.textView.text = title?.resolve(context)
    }

    protected fun bindButtonHolder(holder: BaseViewHolder.ButtonViewHolder, position: Int) {
        val context = holder.itemView.context
        holder.button.text = expandButtonText?.resolve(context)
        // expandListener is read when the click happens, so a listener set after binding still
        // fires.
        holder.button.setOnClickListener {
            expandListener?.onClick()
        }
    }

    /**
     * The section layout's root must be a RecyclerView, because RecyclerViewHolder casts itemView
     * to one.
     */
    protected open fun createRecyclerHolder(parent: ViewGroup, viewType: Int): BaseViewHolder.RecyclerViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_section_base, parent, false)
        val holder =
            BaseViewHolder.RecyclerViewHolder(view)
        holder.recyclerView.adapter = adapter
        return holder
    }

    protected fun createContentHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val holder = createRecyclerHolder(parent, viewType)
        // The adapter is set again here so that overrides of the open createRecyclerHolder still
        // get the wrapped adapter attached.
        holder.recyclerView.adapter = adapter
        return holder
    }

    protected open fun createTitleHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Falls back to the default title layout. Its inflated root must be an AppCompatTextView,
        // or the cast throws ClassCastException.
        val layoutRes = titleLayoutRes ?: R.layout.item_section_title
        val view = LayoutInflater.from(parent.context)
            .inflate(layoutRes, parent, false)
        return BaseViewHolder.TitleViewHolder(view as AppCompatTextView)
    }

    protected open fun createButtonHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Falls back to the default button layout. Its root must be a MaterialButton, or the cast
        // throws.
        val layoutRes = expandButtonLayoutRes ?: R.layout.item_section_base_expand_button
        val view = LayoutInflater.from(parent.context)
            .inflate(layoutRes, parent, false)
        return BaseViewHolder.ButtonViewHolder(view as MaterialButton)
    }

    /**
     * View types are ViewType ordinals; any other value throws IllegalStateException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when {
            viewType == ViewType.TITLE.ordinal -> createTitleHolder(parent, viewType)
            viewType == ViewType.CONTENT.ordinal -> createContentHolder(parent, viewType)
            viewType == ViewType.EXPAND_BUTTON.ordinal -> createButtonHolder(parent, viewType)
            else -> throw IllegalStateException("Unknown ViewType $viewType")
        }
    }

    /**
     * The same value returns early to avoid a full refresh. A new value can change expandability
     * and so the row count, which is why every row is refreshed.
     */
    fun setMaxContentCount(count: Int) {
        if (count == maxContentCount) {
            return
        }

        maxContentCount = count
        notifyDataSetChanged()
    }

    /**
     * One holder kind per row type, each wrapping its inflated root view directly.
     */
    sealed class BaseViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        class ButtonViewHolder(val button: MaterialButton) :
            BaseViewHolder(button)

        class RecyclerViewHolder(itemView: View) :
            BaseViewHolder(itemView) {

            val recyclerView: RecyclerView

            init {
                // Throws ClassCastException if the inflated root is not a RecyclerView.
                recyclerView = itemView as RecyclerView
            }
        }

        class TitleViewHolder(val textView: AppCompatTextView) :
            BaseViewHolder(textView)
    }

    /**
     * The ordinals serve as the RecyclerView view type ids.
     */
    protected enum class ViewType {
        TITLE,
        CONTENT,
        EXPAND_BUTTON
    }

    companion object
}

/*
 * Wraps another RecyclerView adapter as one vertical section: an optional title row at position 0,
 * up to itemLimit rows from the wrapped adapter, and an optional expand button as the last row.
 * getItemCount and getItemViewType lay out these rows. onCreateViewHolder and onBindViewHolder
 * dispatch on the resulting view type, translating positions and view types back before calling
 * the wrapped adapter. Wrapped view types are shifted up by the size of ViewType so they never
 * collide with the title and button types, and changing the limit or the button margin refreshes
 * the whole section.
 */
package com.talmeto.utils.recyclerview.section

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.talmeto.utils.R
import kotlin.math.min

/**
 * Like [TitledSectionAdapter], but with a configurable item limit. Shows an expand button
 * displaying a custom text.
 * @param titleResId The resource id of the section title.
 * @param adapter Adapter responsible by binding the views.
 * @param EncapsulatedAdapter The adapter type responsible for creating and binding the views.
 * @param EncapsulatedViewHolder A ViewHolder to use for creation and binding of the recycled views.
 */
open class TitledVerticalSectionAdapter<EncapsulatedAdapter, EncapsulatedViewHolder>(
    @StringRes titleResId: Int,
    adapter: EncapsulatedAdapter
) : TitledSectionAdapter<EncapsulatedAdapter, EncapsulatedViewHolder, TitledVerticalSectionAdapter.SectionViewHolder>(
    titleResId, adapter
) where EncapsulatedAdapter : RecyclerView.Adapter<EncapsulatedViewHolder>,
        EncapsulatedViewHolder : RecyclerView.ViewHolder {

    /**
     * The max number of encapsulated items to show; the section title and the expand button
     * are not counted. Null means no limit.
     */
    private var itemLimit: Int? = null
    /**
     * Top margin in pixels, as MarginLayoutParams uses them, applied to the expand button on every
     * bind.
     */
    private var buttonTopMargin = 0

    /**
     * With no limit this is Int.MAX_VALUE, so min() in getItemCount passes the wrapped count
     * through unchanged.
     */
    private val maxItemCount: Int
        get() = itemLimit ?: Int.MAX_VALUE

    /**
     * Built from the text of expandButtonText, so the id changes when that text changes; the word
     * javaClass here is literal text, not the class.
     */
    override fun getHeaderId(): Long = "javaClass $expandButtonText".hashCode().toLong()

    /**
     * True when there are items and the wrapped count reaches the limit; equal counts qualify too,
     * so 3 items with a limit of 3 are expandable. With no limit the count would have to reach
     * Int.MAX_VALUE.
     */
    override fun isExpandable(): Boolean = adapter.itemCount != 0 && adapter.itemCount >= maxItemCount

    /**
     * Example: 10 wrapped items, a limit of 3, a title and a shown button give 3 + 1 + 1 = 5 rows.
     * An empty wrapped adapter yields 0, which hides the title and the button as well.
     */
    override fun getItemCount() =
        min(adapter.itemCount, maxItemCount).let { encapsulatedItemCount ->
            if (encapsulatedItemCount == 0) return@let 0
            encapsulatedItemCount + (if (hasTitle()) 1 else 0) +
                    (if (shouldShowExpandButton()) 1 else 0)
        }

    override fun getItemViewType(position: Int) = when {
        position == 0 && hasTitle() -> ViewType.TITLE.ordinal
        // itemCount is this adapter's own count, so the button takes the row right after the last
        // limited wrapped item.
        position == itemCount - 1 && shouldShowExpandButton() -> ViewType.EXPAND_BUTTON.ordinal
        else -> position.toEncapsulatedItemViewType().toInternalViewType()
    }

    /**
     * The position is mapped first, so row 1 under a title asks the wrapped adapter for position
     * 0.
     */
    protected fun Int.toEncapsulatedItemViewType() =
        adapter.getItemViewType(toEncapsulatedPosition())

    protected fun Int.toEncapsulatedPosition() = this - (if (hasTitle()) 1 else 0)

    /**
     * Inverse of toInternalViewType: with two ViewType entries, internal type 2 maps back to
     * wrapped type 0.
     */
    protected fun Int.toEncapsulatedViewType() = this - ViewType.values().size

    protected fun Int.toInternalViewType() = this + ViewType.values().size

    /**
     * The holder argument is not used; the answer depends only on the view type at the position.
     */
    protected open fun isEncapsulatedItem(holder: SectionViewHolder, position: Int) =
        getItemViewType(position).let { viewTypeOrdinal ->
            // not a section item
            viewTypeOrdinal != ViewType.TITLE.ordinal &&
                    viewTypeOrdinal != ViewType.EXPAND_BUTTON.ordinal
        }

    private fun bindExpandButton(holder: SectionViewHolder.ButtonViewHolder, position: Int) {
        with(holder.itemView.context) {
            holder.button.run {
                text = expandButtonText?.resolve(this@with)
                setOnClickListener { expandListener?.onClick() }
                // Ensure there is a MarginLayoutParams assigned
                if (layoutParams == null) {
                    layoutParams = MarginLayoutParams(layoutParams)
                }
                // The cast throws ClassCastException unless the button's params are
                // MarginLayoutParams.
                with(layoutParams as MarginLayoutParams) {
                    topMargin = buttonTopMargin
                }
            }
        }
    }

    private fun bindEncapsulatedItem(
        holder: SectionViewHolder.WrappedViewHolder<EncapsulatedViewHolder>, position: Int
    ) = adapter.onBindViewHolder(holder.viewHolder, position.toEncapsulatedPosition())

    private fun bindTitle(holder: SectionViewHolder.TitleViewHolder, position: Int) {
        with(holder.itemView.context) {
            holder.textView.text = title?.resolve(this)
        }
    }

    override fun onBindViewHolder(holder: SectionViewHolder, position: Int) {
        when (getItemViewType(position)) {
            ViewType.TITLE.ordinal -> bindTitle(holder as SectionViewHolder.TitleViewHolder, position)
            ViewType.EXPAND_BUTTON.ordinal -> {
                holder as SectionViewHolder.ButtonViewHolder
                bindExpandButton(holder, position)
            }

            else -> bindEncapsulatedItem(
                holder as SectionViewHolder.WrappedViewHolder<EncapsulatedViewHolder>, position
            )
        }
    }

    /**
     * The layout's root must be a MaterialButton or the cast throws; the library's default layout
     * is used when expandButtonLayoutRes is null.
     */
    protected open fun createExpandButtonViewHolder(parent: ViewGroup, viewType: Int): SectionViewHolder =
        LayoutInflater.from(parent.context)
            .inflate(expandButtonLayoutRes ?: R.layout.vw_expanded_button, parent, false)
            .let { SectionViewHolder.ButtonViewHolder(it as MaterialButton) }

    /**
     * Same contract for the title: the root view of the layout must be an AppCompatTextView.
     */
    protected open fun createTitleViewHolder(parent: ViewGroup, viewType: Int): SectionViewHolder =
        LayoutInflater.from(parent.context)
            .inflate(titleLayoutRes ?: R.layout.vw_section_title, parent, false)
            .let { SectionViewHolder.TitleViewHolder(it as AppCompatTextView) }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionViewHolder = when (viewType) {
        ViewType.TITLE.ordinal -> createTitleViewHolder(parent, viewType)
        ViewType.EXPAND_BUTTON.ordinal -> createExpandButtonViewHolder(parent, viewType)
        else -> {
            // Undo the offset added in getItemViewType before handing the type to the wrapped
            // adapter.
            val encapsulatedViewType = viewType.toEncapsulatedViewType()
            SectionViewHolder.WrappedViewHolder(
                adapter.onCreateViewHolder(parent, encapsulatedViewType)
            )
        }
    }

    /**
     * @param value maximum number of encapsulated items to show; the section title and the
     * expand button are not counted. Set to null to remove the limit.
     */
    fun setItemLimit(value: Int?) {
        if (value == itemLimit) return
        itemLimit = value
        // A full refresh is used because the limit changes the row count, whether the button
        // shows, and where the button sits.
        notifyDataSetChanged()
    }

    fun setButtonTopMargin(value: Int) {
        if (value == buttonTopMargin) return
        buttonTopMargin = value
        notifyDataSetChanged()
    }

    enum class ViewType {
        TITLE,
        EXPAND_BUTTON
    }

    /**
     * WrappedViewHolder reuses the wrapped holder's itemView, so the wrapped adapter's views are
     * laid out directly and its onBindViewHolder receives its own holder type.
     */
    sealed class SectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        class ButtonViewHolder(itemView: MaterialButton) : SectionViewHolder(itemView) {
            val button = itemView
        }

        class WrappedViewHolder<T : RecyclerView.ViewHolder>(val viewHolder: T) :
            SectionViewHolder(viewHolder.itemView)

        class TitleViewHolder(itemView: AppCompatTextView) : SectionViewHolder(itemView) {
            val textView = itemView
        }
    }
}

/*
 * A titled vertical section whose expand button is set to never visible at construction and which
 * shares its item decoration and the binding of encapsulated items with the wrapped
 * SectionItemsAdapter.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.talmeto.utils.recyclerview.section.TitledSectionAdapter
import com.talmeto.utils.recyclerview.section.TitledVerticalSectionAdapter

class NeverExpandableSectionAdapter(
    titleResId: Int,
    adapter: SectionItemsAdapter
) : TitledVerticalSectionAdapter<SectionItemsAdapter, RecyclerView.d0>(titleResId, adapter) {

    init {
        setExpandButtonVisibility(TitledSectionAdapter.ExpandButtonVisibility.NEVER_VISIBLE)
    }

    override fun getItemDecoration(): androidx.recyclerview.widget.g.a {
        return super.getItemDecoration()
    }

    override fun setItemDecoration(value: androidx.recyclerview.widget.g.a) {
        super.setItemDecoration(value)

        // Setting the decoration updates both this section and the wrapped adapter, so both hold
        // the same value.
        this.adapter.setItemDecoration(value)
    }

    override fun onBindViewHolder(
        itemDecoration: androidx.recyclerview.widget.g.a,
        holder: TitledVerticalSectionAdapter.SectionViewHolder,
        position: Int
    ) {
        when {
            // Positions reported as encapsulated items are bound by the wrapped adapter; every
            // other position goes to the base class.
            isEncapsulatedItem(holder, position) -> adapter.onBindViewHolder(itemDecoration, holder, position)
            else -> super.onBindViewHolder(itemDecoration, holder, position)
        }
    }
}

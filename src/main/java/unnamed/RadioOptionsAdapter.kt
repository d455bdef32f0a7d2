/*
 * Binds selectable options into RecyclerView rows with a radio button. Each option has a title, an
 * optional subtitle and two optional tags. selectedIndex tracks the checked item, and select
 * unchecks the old row, checks the new one and notifies both. setData replaces the items and takes
 * the first checked one as the selection. A row click selects that row and then passes the
 * option's original data to the listener.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.talmeto.cosmosdesignsystem.customviews.radiobutton.CosmosRadioButton

class RadioOptionsAdapter<T>: RecyclerView.Adapter<RadioOptionsAdapter.OptionViewHolder>() {

    private val items: ArrayList<DataHolder<T>> = ArrayList()
    /**
     * -1 means nothing is selected; otherwise it is an index into items.
     */
    private var selectedIndex: Int = -1
    private var listener: ((T)->Unit)? = null

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {

        val item = items[position]

        holder.apply{
            titleView.text = item.title
            subtitleView.text = item.subtitle
            tagRecommendView.text = item.tagRecommended
            tagOfferView.text = item.tagOffer
            radioButton.isChecked = item.isChecked
            // Hide the separator on the last item
            separatorView.isVisible = position != itemCount - 1
            subtitleView.isVisible = item.subtitle.isNullOrBlank().not()
            tagRecommendView.isVisible = item.tagRecommended.isNullOrBlank().not()
            tagOfferView.isVisible = item.tagOffer.isNullOrBlank().not()

            itemView.setOnClickListener {
                onItemSelected(item.originalData, position)
            }

            // Margins are set on every bind because recycled views may carry another row's values.
            val lp = radioButton.layoutParams as ViewGroup.MarginLayoutParams
            val lpSeparator = separatorView.layoutParams as ViewGroup.MarginLayoutParams
            val innerLayoutParams = innerLayout.layoutParams as ViewGroup.MarginLayoutParams
            // No tags gives spacing_24, tags without a subtitle give spacing_28, and tags with a
            // subtitle give spacing_32. This reads the visibility set just above, so that order
            // must stay.
            innerLayoutParams.topMargin = when {
                !tagRecommendView.isVisible && !tagOfferView.isVisible -> itemView.resources
                    .getDimensionPixelSize(R.dimen.spacing_24)
                !subtitleView.isVisible -> itemView.resources
                    .getDimensionPixelSize(R.dimen.spacing_28)
                else -> itemView.resources
                    .getDimensionPixelSize(R.dimen.spacing_32)
            }

            val marginRadio = itemView.resources.getDimensionPixelSize(R.dimen.spacing_16)
            lp.rightMargin = marginRadio
            lpSeparator.leftMargin = marginRadio
            lpSeparator.rightMargin = marginRadio
            innerLayoutParams.leftMargin = marginRadio

            // Matches the top margin so the content has equal space above and below.
            innerLayoutParams.bottomMargin = innerLayoutParams.topMargin
        }


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        return OptionViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_holder_radio_list,
                parent, false
            ))
    }

    fun select(position: Int){
        // Selecting the current row again changes nothing and triggers no rebind.
        if(position == selectedIndex)
            return

        // Unchecks the previous row first so only one tracked item stays checked.
        if(selectedIndex >= 0) {
            items[selectedIndex].isChecked = false
            notifyItemChanged(selectedIndex)
        }

        // position must lie within items, or the list access throws.
        items[position].isChecked = true
        selectedIndex = position
        notifyItemChanged(position)
    }

    fun onItemSelected(dataHolderItem: T, position: Int){
        select(position)
        // Called after select, even when the row was already selected.
        listener?.invoke(dataHolderItem)
    }

    fun setData(data: List<DataHolder<T>>){
        items.clear()
        items.addAll(data)
        // indexOfFirst gives -1 when no item is checked; when several are checked, only the first
        // is tracked.
        selectedIndex = data.indexOfFirst { it.isChecked }
        notifyDataSetChanged()
    }

    fun setListener(listener: ((T)->Unit)?){
        this.listener = listener
    }

    /**
     * isChecked is a var because select toggles it in place; a null or blank subtitle or tag hides
     * its view.
     */
    data class DataHolder<T>(val originalData: T,
                             val title: String,
                             val subtitle: String? = null,
                             val tagRecommended: String? = null,
                             val tagOffer: String? = null,
                             var isChecked: Boolean)


    class OptionViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        val titleView = itemView.findViewById<AppCompatTextView>(R.id.title_view) as AppCompatTextView
        val subtitleView = itemView.findViewById<AppCompatTextView>(R.id.subtitle_view) as AppCompatTextView
        val innerLayout = itemView.findViewById<LinearLayout>(R.id.inner_layout) as LinearLayout
        val radioButton = itemView.findViewById(R.id.radio_button) as CosmosRadioButton
        val tagRecommendView = itemView.findViewById(R.id.tag_recommend_view) as Chip
        val tagOfferView = itemView.findViewById(R.id.tag_offer_view) as Chip
        val separatorView = itemView.findViewById(R.id.separator_view) as View

    }
}

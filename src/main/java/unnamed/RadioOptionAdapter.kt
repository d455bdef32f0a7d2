/*
 * RecyclerView adapter that shows each option as a titled radio row. A row is checked when its
 * value equals what the selected-value callback returns, and a click on a row calls that option's
 * onSelected.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.fennenex.player.letras.R

internal class RadioOptionAdapter<T>(
    private val options: List<RadioOption<T>>,
    private val getSelectedOptionValue: () -> T?
) : RecyclerView.Adapter<TitleRadioViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TitleRadioViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.title_radio_list_item_viewholder, parent, false)
        return TitleRadioViewHolder(view)
    }

    override fun onBindViewHolder(holder: TitleRadioViewHolder, position: Int) {
        val option = options[position]
        // The callback is asked again on every bind, so rows rebound after a selection change show
        // the new choice.
        val selectedValue = getSelectedOptionValue()
        holder.titleView.text = option.title
        holder.radioButton.isChecked = option.value == selectedValue
        // A new click listener is set on every bind, so a recycled row calls only the option it
        // now shows.
        holder.itemView.setOnClickListener { option.onSelected() }
    }

    override fun getItemCount() = options.size
}

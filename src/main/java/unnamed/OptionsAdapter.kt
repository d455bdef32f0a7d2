package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The login pickers' list (countries, cities): one row of text per option; a tap reports the option. */
class OptionsAdapter(
    options: List<TextProvider>,
    private val listener: OnItemClickListener?
) : RecyclerView.Adapter<OptionsAdapter.OptionViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(data: TextProvider)
    }

    private val options = ArrayList(options)

    fun updateOptions(newOptions: List<TextProvider>) {
        options.clear()
        options.addAll(newOptions)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder =
        OptionViewHolder(
            LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)
        )

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        val option = options[position]
        holder.textView.text = option.text
        holder.itemView.setOnClickListener { listener?.onItemClick(option) }
    }

    override fun getItemCount() = options.size

    class OptionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textView: TextView = view.findViewById<TextView>(android.R.id.text1).apply {
            // The pickers' pages stay white under either theme, so the rows keep the light theme's text colour.
            setTextColor(ContextColors.getColor(view.context, R.color.login_page_option_text))
        }
    }
}

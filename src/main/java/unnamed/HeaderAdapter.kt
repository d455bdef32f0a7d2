package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** One row above a list: the screen's description. */
class HeaderAdapter : RecyclerView.Adapter<HeaderAdapter.ViewHolder>() {

    private var description: String? = null

    class ViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    fun setDescription(description: String) {
        this.description = description
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_contact_info_header, parent, false) as TextView
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.textView.text = description
    }
}

/** The adapters that one list shows one after the other, in order. */
class ConcatAdapterWrapper(val adapter: List<RecyclerView.Adapter<out RecyclerView.ViewHolder>>)

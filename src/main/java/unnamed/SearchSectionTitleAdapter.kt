package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fennenex.player.letras.R

/** The title row of a group of search results ("On this device", "On the site"); shown only while expanded. */
class SearchSectionTitleAdapter(private val title: String) : RecyclerView.Adapter<TitleViewHolder>() {

    var expanded = false
        set(value) {
            if (value == field) return
            field = value
            if (value) notifyItemInserted(0) else notifyItemRemoved(0)
        }

    override fun getItemCount() = if (expanded) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        TitleViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.search_subsection_title_item, parent, false))

    override fun onBindViewHolder(holder: TitleViewHolder, position: Int) {
        holder.titleView.text = title
        holder.titleAction.visibility = View.GONE
    }
}

/*
 * Lists dictionary results as cards that show the lyric line rendered from HTML, its translation
 * and "title - artist". One index, selectedPosition, is shared between binding and clicks. Binding
 * uses it to colour the highlighted card, and a card click hides the keyboard, moves the highlight
 * and then tells the listener. setItems replaces every entry and puts the highlight back on the
 * first row.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.google.android.material.card.MaterialCardView

class LyricAdapter : RecyclerView.Adapter<LyricAdapter.LyricViewHolder>() {

    private val items = mutableListOf<DictionaryResult>()
    /**
     * Starts at 0, and setItems resets it to 0, so the first result is highlighted before any
     * click. When the list is empty it matches no row.
     */
    private var selectedPosition = 0
    private var listener: OnItemSelectedListener? = null

    interface OnItemSelectedListener {
        fun onItemSelected(position: Int)
    }

    class LyricViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val lyricView: TextView = itemView.findViewById(R.id.lyric_line)
        private val translationView: TextView = itemView.findViewById(R.id.translation_line)
        private val nameArtistView: TextView = itemView.findViewById(R.id.name_and_artist)
        val resultCard: MaterialCardView = itemView.findViewById(R.id.result_card)

        val lyricViews get() = lyricView
        val translateViews get() = translationView
        val nameArtist get() = nameArtistView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LyricViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_lyric_result, parent, false)
        return LyricViewHolder(view)
    }

    override fun onBindViewHolder(holder: LyricViewHolder, position: Int) {
        val item = items[position]

        holder.lyricViews.text = HtmlCompat.fromHtml(item.lyricLine, HtmlCompat.FROM_HTML_MODE_LEGACY)
        holder.translateViews.text = item.translation
        holder.nameArtist.text = "${item.title} - ${item.artistName}"

        holder.resultCard.setCardBackgroundColor(
            if (position == selectedPosition)
                ContextCompat.getColor(holder.resultCard.context, R.color.lyric_card_selected)
            else ContextCompat.getColor(holder.resultCard.context, R.color.lyric_card_default)
        )

        // The click uses the position captured in this bind. That stays correct because the only
        // data change, setItems, rebinds the visible rows.
        holder.resultCard.setOnClickListener {
            hideKeyboard(holder.resultCard)
            setSelectedPosition(position)
            listener?.onItemSelected(position)
        }
    }

    /**
     * Hides the soft keyboard for the window that holds the tapped card, with no extra flags.
     */
    private fun hideKeyboard(view: View) {
        val inputMethodManager =
            view.context
                ?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    override fun getItemCount(): Int = items.size

    fun setItems(data: List<DictionaryResult>) {
        items.clear()
        items.addAll(data)
        selectedPosition = 0
        notifyDataSetChanged()
    }

    fun setListener(listener: OnItemSelectedListener) {
        this.listener = listener
    }

    /**
     * Both the old and new rows are refreshed so each repaints with the right colour. For example,
     * a move from 0 to 3 turns row 0 back to default and row 3 to selected. Picking the same row
     * just refreshes it twice.
     */
    fun setSelectedPosition(position: Int) {
        notifyItemChanged(selectedPosition)
        selectedPosition = position
        notifyItemChanged(position)
    }

}

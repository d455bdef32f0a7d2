/*
 * Adapter with zero or one row. setWordNotFound stores the state and reports the change that fits
 * the old and new visibility, and onBindViewHolder picks the message from firstSearch.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The word-not-found message of the word results: one row while shown, none otherwise. The first
 * search of the page gets the first message (firstSearch 1), later searches the other one.
 */
class WordNotFoundAdapter : RecyclerView.Adapter<WordNotFoundAdapter.ViewHolder>() {

    private var shown = false
    private var word: String? = null
    private var firstSearch = 0

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val text: TextView = itemView.findViewById(R.id.word_not_found_text)
    }

    fun setWordNotFound(shown: Boolean, word: String?, firstSearch: Int = 0) {
        val wasShown = this.shown
        // Assigned before notifying, since the list reads getItemCount when told of an insert or
        // removal.
        this.shown = shown
        this.word = word
        this.firstSearch = firstSearch
        // Shown to shown is a change, hidden to shown an insert, shown to hidden a removal, and
        // hidden to hidden reports nothing.
        when {
            shown && wasShown -> notifyItemChanged(0)
            shown -> notifyItemInserted(0)
            wasShown -> notifyItemRemoved(0)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_word_not_found, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Only 1 picks the first-search text; 0 (the default) and any other value get the other
        // message.
        val message = if (firstSearch == 1) R.string.dictionary_word_not_found_first else R.string.dictionary_word_not_found_again
        // A null word is formatted as an empty string.
        holder.text.text = holder.itemView.context.getString(message, word ?: "")
    }

    override fun getItemCount(): Int = if (shown) 1 else 0
}

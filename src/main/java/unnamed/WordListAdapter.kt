/*
 * Shows a whole list of words as one RecyclerView item holding a wrapping flexbox. setWords
 * replaces the stored list and refreshes item 0, and each bind hands the flexbox every word with
 * capitalizeWords applied. Word taps go from the flexbox's click listener through onWordSelected
 * to the WordClickListener set by setListener. That listener is read at tap time, so it can be set
 * or cleared at any point.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout

class WordListAdapter : RecyclerView.Adapter<WordListAdapter.WordViewHolder>() {

    private val items: MutableList<TopWordCardData> = mutableListOf()
    private var listener: WordClickListener? = null


    private fun onWordSelected(word: String) {
        listener?.onWordClick(word)
    }

    /**
     * Rebuilt on every bind from the current items, keeping their order.
     */
    private fun buildWordStrings(): List<String> = items.map { it.word.capitalizeWords() }

    override fun onBindViewHolder(holder: WordViewHolder, position: Int) {
        (holder.itemView as WordFlexboxLayout).apply {
            wordList = buildWordStrings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WordViewHolder {
        val v = WordFlexboxLayout(parent.context).apply {
            // Taps go to whatever listener is set at tap time, so the listener may be set after
            // views exist.
            listener = object : WordFlexboxLayout.OnWordClickListener {
                override fun onWordClick(text: String) = onWordSelected(text)
            }
            configureTagView(this, parent)
        }
        return WordViewHolder(v)
    }

    // The whole word list is shown in a single item
    override fun getItemCount(): Int = 1


    fun setWords(data: List<TopWordCardData>){
        items.clear()
        items.addAll(data)
        // Only item 0 is refreshed, since getItemCount always returns 1.
        notifyItemChanged(0)
    }

    fun setListener(listener: WordClickListener?) {
        this.listener = listener
    }


    private fun configureTagView(
        wordFlexboxLayout: WordFlexboxLayout,
        parent: ViewGroup
    ) {

        wordFlexboxLayout.apply {
            // Zero grow keeps each word at its own width instead of stretching to fill a row.
            childrenFlexGrow = 0f
            setFlexWrap(FlexWrap.WRAP)
            setShowDividerHorizontal(FlexboxLayout.SHOW_DIVIDER_MIDDLE)
            setShowDividerVertical(FlexboxLayout.SHOW_DIVIDER_MIDDLE)
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                val margin = parent.context.resources.getDimensionPixelSize(R.dimen.word_margin)
                val bottomMargin = parent.context.resources.getDimensionPixelSize(R.dimen.word_margin_bottom)
                // The top margin uses word_margin, the same as the sides, and only the bottom uses
                // word_margin_bottom.
                setMargins(margin, parent.context.resources.getDimensionPixelSize(R.dimen.word_margin), margin, bottomMargin)
            }
        }
    }

    fun interface WordClickListener {
        fun onWordClick(word: String)
    }

    class WordViewHolder(view: View) : RecyclerView.ViewHolder(view)

}

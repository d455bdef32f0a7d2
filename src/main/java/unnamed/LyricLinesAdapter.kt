/*
 * Shows lyric-line cards in a RecyclerView, one TopWordCardData per row. setItems replaces the
 * whole backing list and redraws every row. onBindViewHolder fills each row's text views, parsing
 * the line as HTML so its markup becomes styled spans. A click on either the card or its play
 * button reports the row's word to the listener set through setClickListener. When that listener
 * is null, clicks do nothing.
 */
package unnamed

import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView

class LyricLinesAdapter : RecyclerView.Adapter<LyricLinesAdapter.LyricViewHolder>() {

    private var clickListener: OnItemClickListener? = null
    /**
     * setItems copies the caller's items into this list, so later changes to the caller's list
     * only show after setItems is called again.
     */
    private val lyricLines = mutableListOf<TopWordCardData>()

    /**
     * RecyclerView.Adapter
     */
    override fun getItemCount(): Int {
        return lyricLines.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LyricViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.lyric_line_item, parent, false)
        return LyricViewHolder(view)
    }

    override fun onBindViewHolder(holder: LyricViewHolder, position: Int) {
        val lyricLine = lyricLines[position]

        holder.wordView.text = lyricLine.word.capitalizeWords()

        val highlightedLyricLine: Spanned =
            HtmlCompat.fromHtml(lyricLine.highlightedLine, HtmlCompat.FROM_HTML_MODE_LEGACY, null, null)

        holder.lyricLineView.text = highlightedLyricLine

        holder.translationView.text = lyricLine.translationLine

        // For example, song "Hey" by artist "Band" shows as "Hey - Band".
        val nameAndArtist = "${lyricLine.song} - ${lyricLine.artist}"
        holder.nameAndArtistView.text = nameAndArtist

        // The listener is read when the click happens, so a listener set after binding still
        // receives clicks.
        holder.topWordsCard.setOnClickListener {
            clickListener?.onClick(lyricLine.word)
        }

        holder.playButton.setOnClickListener {
            clickListener?.onClick(lyricLine.word)
        }
    }

    /**
     * Interact with Data
     */
    fun setItems(data: List<TopWordCardData>) {
        lyricLines.clear()
        lyricLines.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * View Holder
     */
    class LyricViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val playButton = itemView.findViewById<AppCompatImageView>(R.id.play_button)
        val wordView = itemView.findViewById<TextView>(R.id.word)
        val lyricLineView = itemView.findViewById<TextView>(R.id.lyric_line)
        val translationView = itemView.findViewById<TextView>(R.id.translation_line)
        val nameAndArtistView = itemView.findViewById<TextView>(R.id.name_and_artist)
        val topWordsCard = itemView.findViewById<MaterialCardView>(R.id.top_words_card)
    }

    /**
     * Click Handling
     */
    fun setClickListener(listener: OnItemClickListener?) {
        clickListener = listener
    }

    interface OnItemClickListener {
        fun onClick(word: String)
    }

}

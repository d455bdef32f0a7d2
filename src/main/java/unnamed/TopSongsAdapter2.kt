/*
 * Feeds a RecyclerView with an optional title row, a capped run of top songs and an optional
 * expand button. Setters store configuration and then notify. getItemCount, getItemViewType and
 * toSongIndex work out the row layout from hasTitle, expandable, topSongs and a cap that depends
 * on the size of allSongs. allSongs is sorted by name, but only its size is read, and its songs
 * are never bound. Binding shows per-region hit counts for ChartSong and routes clicks to the
 * listener.
 */
package unnamed

import android.content.Context
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.api.LocationManager
import com.fennenex.player.letras.backend.models.media.BaseSong
import com.fennenex.player.letras.customviews.DefaultListTitleView
import java.text.NumberFormat
import java.util.Collections

/**
 * Adapter for a list of top songs, with an optional title and an optional expand button.
 */
class TopSongsAdapter<T : BaseSong>(
    context: Context,
    private val isNotAlphanumericSectionUseCase: SectionNameValidator,
    getSingleIconSpannableStringUseCase: GetSingleIconSpannableStringUseCase
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Song callbacks receive the song and its zero-based index in topSongs. onExpand fires from
     * the expand button row.
     */
    interface TopSongsListener<T> {
        fun onSongClick(song: T, index: Int)
        fun onSongLongClick(song: T, index: Int)
        fun onOverflowClick(overflow: View, song: T)
        fun onExpand()
    }

    /**
     * While this is null, every click handler does nothing.
     */
    private var listener: TopSongsListener<T>? = null
    private var color: Int? = null
    /**
     * Holds the left, top, right and bottom margins of the expand button. While it is null,
     * binding skips setButtonMargins.
     */
    private var margins: Array<Int?>? = null
    private var hasTitle = false
    private var expandable = false
    private val topSongs = ArrayList<T>()
    private val allSongs = ArrayList<T>()
    /**
     * Used as the sort key for songs whose name is null or empty.
     */
    private val unknownSongTitle: String = context.getString(R.string.unknown_song)
    /**
     * Formats hit counts using the first locale in the device configuration.
     */
    private val numberFormat: NumberFormat = NumberFormat.getNumberInstance(
        context.resources.configuration.locales.get(0)
    )
    private var highlightedPosition = -1
    private val nonAlphaIcon: SpannableString = getSingleIconSpannableStringUseCase
        .invoke(
            ContextCompat.getDrawable(
                context,
                R.drawable.icone_caractere_internacional
            ),
            ContextCompat.getColor(
                context,
                R.color.library_az_header_grey
            )
        )
    private var titleText = ""
    private var expandButtonText = ""

    fun setButtonMargins(
        leftMargin: Int?,
        topMargin: Int?,
        rightMargin: Int?,
        bottomMargin: Int?
    ) {
        // The order must stay left, top, right, bottom, because bindExpandButton reads indices 0
        // to 3 in that order.
        margins = arrayOf(leftMargin, topMargin, rightMargin, bottomMargin)
        notifyDataSetChanged()
    }

    fun setListener(listener: TopSongsListener<T>?) {
        this.listener = listener
    }

    /**
     * A null text becomes an empty button label.
     */
    fun setExpandable(expandable: Boolean, text: String?) {
        this.expandable = expandable
        expandButtonText = text ?: ""
        notifyDataSetChanged()
    }

    /**
     * A null text becomes an empty title.
     */
    fun setTitle(title: Boolean, text: String?) {
        hasTitle = title
        titleText = text ?: ""
        notifyDataSetChanged()
    }

    /**
     * Both lists are copied into the adapter's own lists, and a null argument leaves that list
     * empty. allSongs is sorted by name, with unknownSongTitle standing in for missing names.
     */
    fun setSongs(topSongs: List<T>?, allSongs: List<T>?) {
        this.topSongs.clear()
        this.allSongs.clear()
        if (topSongs != null) {
            this.topSongs.addAll(topSongs)
        }
        if (allSongs != null) {
            this.allSongs.addAll(allSongs)
            Collections.sort(
                this.allSongs,
                StringKeyComparator(object : StringKeyComparator.KeyExtractor<BaseSong> {
                    override fun extractKey(obj: BaseSong): String {
                        return if (obj.getName().isNullOrEmpty()) unknownSongTitle else obj.getName()!!
                    }
                })
            )
        }
        notifyDataSetChanged()
    }

    /**
     * Only position 0 is refreshed, and only when the color is non-null and a title row exists. A
     * null color is stored without any notification.
     */
    fun setColor(color: Int?) {
        this.color = color
        if (color != null) {
            if (hasTitle) {
                notifyItemChanged(0)
            }
        }
    }

    /**
     * With 20 allSongs and 8 topSongs, topSongCount is 5. A title adds 1, and because 5 < 8 an
     * expandable list adds the button, giving 7. When no songs are visible the result is 0, so the
     * title and button are hidden as well.
     */
    override fun getItemCount(): Int {
        var count = this.topSongCount
        if (count == 0) {
            return 0
        }
        count += if (hasTitle) 1 else 0
        if (expandable && this.topSongsToShow.size < topSongs.size) {
            count++
        }
        return count
    }

    /**
     * When hasTitle is set, position 0 is the title. The button test repeats the condition in
     * getItemCount, so the last row is the button exactly when it was counted.
     */
    override fun getItemViewType(position: Int): Int {
        return if (!hasTitle || position != 0) {
            // the expand button is the last item, shown only when some songs are hidden
            if (expandable && position == itemCount - 1 && topSongsToShow.size < topSongs.size) {
                VIEW_TYPE_EXPAND_BTN
            } else {
                VIEW_TYPE_SONG
            }
        } else {
            VIEW_TYPE_TITLE
        }
    }

    /**
     * Dispatches on the same view type that chose the holder, so the casts in the bind methods
     * match.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            VIEW_TYPE_EXPAND_BTN -> bindExpandButton(holder, position)
            VIEW_TYPE_TITLE -> bindTitle(holder, position)
            VIEW_TYPE_SONG -> bindSong(holder, position)
        }
    }

    /**
     * Any view type other than title or song gets an expand button holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        when (viewType) {
            VIEW_TYPE_TITLE -> {
                val titleView: DefaultListTitleView = DefaultListTitleView(parent.context)
                holder = DefaultListTitleViewHolder(titleView)
            }

            VIEW_TYPE_SONG -> {
                val view: View =
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.simple_top_song_row,
                        parent,
                        false
                    )
                holder = ListedSongHolder(view)
            }

            else -> {
                val button: DefaultListExpanderButton = DefaultListExpanderButton(parent.context)
                holder = DefaultListExpandButtonHolder(button)
            }
        }
        return holder
    }

    private fun bindSong(holder: RecyclerView.ViewHolder, position: Int) {
        val context: Context = holder.itemView.context

        // songIndex is shown as the rank songIndex + 1 and is the index passed to the listener.
        val songIndex: Int = toSongIndex(position)
        val song: T = topSongs[songIndex]
        val hitCount: Int = getSongHits(song, context).toInt()
        val castHolder: ListedSongHolder = holder as ListedSongHolder
        castHolder.name.text = song.getDisplayName(context)
        castHolder.positionView.text = "%d. ".format(songIndex + 1)
        // Rows with zero hits hide the count line.
        if (hitCount > 0) {
            // The plural form is chosen from hitCount, while the number shown is formatted for the
            // locale.
            castHolder.viewCount.text = context.resources.getQuantityString(
                R.plurals.song_hits_str,
                hitCount,
                numberFormat.format(hitCount)
            )
            castHolder.viewCount.visibility = View.VISIBLE
        } else {
            castHolder.viewCount.visibility = View.GONE
        }
        // The lambdas capture song and songIndex at bind time, but they read listener at click
        // time, so a later setListener still takes effect.
        castHolder.itemView.setOnClickListener {
            listener?.onSongClick(song, songIndex)
        }
        castHolder.itemView.setOnLongClickListener {
            listener?.onSongLongClick(song, songIndex)
            true
        }
        castHolder.overflow.setOnClickListener { view ->
            listener?.onOverflowClick(view, song)
        }
    }

    private fun bindExpandButton(holder: RecyclerView.ViewHolder, position: Int) {
        val button: DefaultListExpandButtonHolder = holder as DefaultListExpandButtonHolder
        button.button.setButtonText(expandButtonText)
        button.itemView.setOnClickListener {
            listener?.onExpand()
        }
        if (margins != null) {
            val expanderButton: DefaultListExpanderButton = button.button as DefaultListExpanderButton
            // The local val lets the array be read without a smart cast on the mutable field.
            val margins = margins
            expanderButton.setButtonMargins(
                margins?.get(0),
                margins?.get(1),
                margins?.get(2),
                margins?.get(3)
            )
        }
    }

    private fun bindTitle(holder: RecyclerView.ViewHolder, position: Int) {
        val titleHolder: DefaultListTitleViewHolder = holder as DefaultListTitleViewHolder
        titleHolder.titleView.setText(titleText)
    }

    /**
     * Removes the title row from the position. With a title, adapter position 1 maps to song 0.
     */
    private fun toSongIndex(adapterPos: Int): Int {
        return adapterPos - (if (hasTitle) 1 else 0)
    }

    /**
     * For ChartSong, returns the hits for the region that LocationManager resolves, or 0 when the
     * details or that region's entry is missing. Any other song returns its duration.
     */
    private fun getSongHits(song: BaseSong, context: Context): Long {
        return if (song is ChartSong) {
            val regionSid = LocationManager.getInstance(context).resolveRegionSid()
            val details: HitDetailsBO? = song.getHitsDetails()
            if (details != null) {
                val hits: Long? = details.getRegionHits()?.get(regionSid)
                if (hits != null) {
                    return hits
                }
            }
            0L
        } else {
            song.duration
        }
    }

    /**
     * Holds the first topSongCount items as a subList view of topSongs, or a new empty list when
     * the count is zero.
     */
    val topSongsToShow: List<T>
        get() = if (topSongCount == 0) ArrayList<T>() else topSongs.subList(0, topSongCount)

    /**
     * Shows every top song when allSongs has at most 10 entries, and otherwise at most 5. For
     * example, 12 allSongs with 3 topSongs gives 3, and 12 with 9 gives 5.
     */
    private val topSongCount: Int
        get() = if (allSongs.size <= 10) topSongs.size else topSongs.size.coerceAtMost(5)

    /**
     * Looks up its four row views once, when the holder is created.
     */
    class ListedSongHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        val positionView: TextView = view.findViewById(R.id.song_position_view)
        val name: TextView = view.findViewById(R.id.song_name_view)
        val viewCount: TextView = view.findViewById(R.id.view_count_view)
        val overflow: View = view.findViewById(R.id.overflow_view)
    }

    /**
     * The view type values must stay distinct, since onCreateViewHolder and onBindViewHolder both
     * branch on them.
     */
    companion object {
        private const val VIEW_TYPE_TITLE: Int = 1
        private const val VIEW_TYPE_SONG: Int = 2
        private const val VIEW_TYPE_EXPAND_BTN: Int = 4
    }
}

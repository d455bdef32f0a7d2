/*
 * Backs a RecyclerView that lists the current playlist's songs, highlighting the playing row and
 * tracking which rows the user has checked. Each song is wrapped with its row position; setItems,
 * moveItem and removeCheckedItems keep those positions matching the list and tell RecyclerView
 * what changed. Every change to the checked set is reported to the Listener as a list of row
 * positions, and saveState/restoreState carry checks across by source and searchableId. When the
 * playlist belongs to an external player, the adapter shows a single warning row instead of songs.
 */
package com.fennenex.player.letras.frontend.playlist

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.models.media.BaseSong
import com.fennenex.player.letras.backend.models.media.Media

import kotlin.math.max
import kotlin.math.min

/**
 * Initial contents go through setItems, so construction follows the same path as a later
 * replacement.
 */
class CurrentPlaylistAdapter(context: Context, items: List<BaseSong>, playingIndex: Int, isExternalPlayerPlaylist: Boolean, private val listener: Listener?, private val externalPlayerName: String?) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Position in this list equals each entry's index after every mutation below; several methods
     * lock on it while changing it.
     */
    private val data: MutableList<AdapterData> = ArrayList()
    /**
     * Holds the same AdapterData instances as data, in the order they were checked, which is the
     * order of positions sent to the listener.
     */
    private val checkedItems: MutableList<AdapterData> = ArrayList()
    private var playingIndex: Int = 0
    private var isExternalPlaylist: Boolean = false
    private val unknownSongTitle: String = context.getString(R.string.unknown_song)
    private val unknownArtistName: String = context.getString(R.string.unknown_artist)

    init {
        setItems(items, isExternalPlayerPlaylist, playingIndex)
    }

    /**
     * Matches each row against the saved (source, searchableId) pairs, consuming a pair once it
     * matches. For example, one saved pair for a song that appears at rows 2 and 5 checks only row
     * 2. The listener hears about it only if at least one row matched.
     */
    fun restoreState(parcelable: Parcelable) {
        if (parcelable !is SavedInstance) {
            return
        }
        // A mutable copy lets matched pairs be removed without touching the restored instance.
        val checkedSongs = parcelable.checkedSongs.toMutableList()
        var afterCount = false
        synchronized(this.data) {
            data.forEach { adapterData ->
                val mediaContent = checkedSongs.find {
                    it.first == adapterData.song.source && it.second == adapterData.song.searchableId
                }
                if (mediaContent != null) {
                    checkedItems.add(adapterData)
                    checkedSongs.remove(mediaContent)
                    afterCount = true
                }
            }
        }
        notifyDataSetChanged()
        synchronized(this.checkedItems) {
            if (afterCount) {
                listener?.onCheckedSongsChanged(checkedItems.map {
                    it.index
                })
            }
        }
    }

    fun saveState(): Parcelable {
        // Songs whose searchableId is null are skipped, so they are never restored as checked.
        val streamingSongsPair = arrayListOf<Pair<Media.Source, String>>()
        synchronized(this.checkedItems) {
            checkedItems.forEach { adapterData ->
                adapterData.song.searchableId?.let { id ->
                    streamingSongsPair.add(adapterData.song.source to id)
                }
            }
        }
        return SavedInstance(streamingSongsPair)
    }

    /**
     * Any touch action on the handle starts a drag; returning false leaves the event unconsumed.
     */
    private fun onHandleTouch(holder: SongViewHolder, v: View, event: MotionEvent): Boolean {
        listener?.onStartDrag(holder)
        return false
    }

    private fun onItemClick(data: AdapterData, view: View) {
        listener?.onSongClicked(data.song, data.index)
    }

    /**
     * Clicking the checkbox toggles it, which reaches onCheckChanged through the listener
     * installed in bindSong.
     */
    private fun toggleCheckBox(holder: SongViewHolder, view: View) {
        holder.checkBox.performClick()
    }

    /**
     * The contains check stops one row from being added twice, and the listener then hears
     * nothing.
     */
    private fun onCheckChanged(data: AdapterData, buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            if (!checkedItems.contains(data)) {
                checkedItems.add(data)
                listener?.onCheckedSongsChanged(checkedItems.map {
                    it.index
                })
            }
        } else {
            checkedItems.remove(data)
            listener?.onCheckedSongsChanged(checkedItems.map {
                it.index
            })
        }
    }

    fun removeCheckedItems(playingIndex: Int) {
        if (this.checkedItems.isEmpty()) {
            return
        }

        // This must run before the reindex below, because AdapterData equality includes the index.
        this.data.removeAll(this.checkedItems)
        // Removals are announced from the highest position down so that each one leaves the lower
        // positions still valid. With rows 1 and 3 checked, 3 goes first, because announcing 1
        // first would move the old row 3 to position 2.
        this.checkedItems.sortedWith(ReverseIndexComparator()).forEach {
            notifyItemRemoved(it.index)
        }
        this.checkedItems.clear()

        // Compacts positions. Removing rows 1 and 3 from rows 0 to 4 turns old rows 0, 2 and 4
        // into 0, 1 and 2.
        for ((index, data) in this.data.withIndex()) {
            data.index = index
        }
        // The caller passes the new playing position because removals may have shifted it.
        this.playingIndex = playingIndex
        notifyItemChanged(playingIndex)
    }

    /**
     * A null list leaves the adapter with no song rows.
     */
    fun setItems(items: List<BaseSong>?, isExternalPlayerPlaylist: Boolean, playingIndex: Int) {
        synchronized(this.data) {
            this.playingIndex = playingIndex
            data.clear()
            items?.let {
                data.addAll(it.mapIndexed { index, song ->
                    AdapterData(song, index)
                })
            }
            // Checked entries belong to the replaced rows, so they are dropped and the listener told.
            if (checkedItems.isNotEmpty()) {
                checkedItems.clear()
                listener?.onCheckedSongsChanged(emptyList())
            }
            isExternalPlaylist = isExternalPlayerPlaylist
            notifyDataSetChanged()
        }
    }

    /**
     * Only rows between from and to shift, so only they are reindexed. Moving 1 to 4 sends old row
     * 1 to 4 and old rows 2 to 4 to 1 to 3, and the loop rewrites indices 1 to 4. Checked entries
     * are the same objects, so their indices follow.
     */
    fun moveItem(from: Int, to: Int) {
        if (from == to) {
            return
        }

        synchronized(this.data) {
            val oldData = data.removeAt(from)
            data.add(to, oldData)

            for (i in min(from, to)..max(from, to)) {
                data[i].index = i
            }

            notifyItemMoved(from, to)
        }
    }

    /**
     * Both rows are redrawn so the old row loses its highlight.
     */
    fun setPlayingIndex(playingIndex: Int) {
        val oldIndex = this.playingIndex
        this.playingIndex = playingIndex
        notifyItemChanged(oldIndex)
        notifyItemChanged(this.playingIndex)
    }

    /**
     * An external playlist always shows exactly one row, the warning.
     */
    override fun getItemCount(): Int {
        synchronized(this.data) {
            return if (isExternalPlaylist)
                1
            else
                data.size
        }
    }

    /**
     * With an external playlist the count is 1, so position 0 is the warning row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == itemCount - 1 && isExternalPlaylist)
            TYPE_WARNING
        else
            TYPE_SONG
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)

        when (viewType) {
            TYPE_SONG -> bindSong(holder as SongViewHolder, position)
            TYPE_WARNING -> bindWarning(holder as WarningViewHolder, position)
            else -> throw RuntimeException("Unknown view type: $viewType")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val viewHolder: RecyclerView.ViewHolder
        val res: View
        when (viewType) {
            TYPE_SONG -> {
                res = inflater.inflate(R.layout.current_playlist_item, parent, false)
                viewHolder = SongViewHolder(res)
            }
            TYPE_WARNING -> {
                res = inflater.inflate(R.layout.current_playlist_warning_view, parent, false)
                viewHolder = WarningViewHolder(res)
            }
            else -> throw RuntimeException("Unknown view type: $viewType")
        }
        return viewHolder
    }

    /**
     * The warning title is formatted with externalPlayerName. A height listener is added on each
     * bind, and it removes itself after its first layout pass.
     */
    private fun bindWarning(holder: WarningViewHolder, position: Int) {
        holder.image.setImageResource(R.drawable.ilustracao_playlist_do_spotify)
        holder.titleView.text = String.format(holder.itemView.resources.getString(R.string.current_playlist_warning_title), externalPlayerName)
        holder.itemView.viewTreeObserver.addOnGlobalLayoutListener(FillHeightListener(holder.itemView))
    }

    /**
     * An empty name or artist falls back to the unknown-song or unknown-artist strings. The last
     * row gets a bottom margin one item height tall.
     */
    private fun bindSong(holder: SongViewHolder, position: Int) {
        val data = this.data[position]
        val song = data.song
        val songTitle = if (!TextUtils.isEmpty(song.name)) song.name else this.unknownSongTitle
        val artistName = if (!TextUtils.isEmpty(song.artistName)) song.artistName else this.unknownArtistName
        val isLast = position == this.data.size - 1
        if (isLast) {
            val lastItemMargin = holder.itemView.context.resources.getDimensionPixelOffset(R.dimen.current_playlist_item_height)
            val layoutParams = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.bottomMargin = lastItemMargin
        } else {
            // Recycled holders may carry the last row's margin, so other rows reset it to zero.
            val layoutParams = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.bottomMargin = 0
        }
        holder.content.isSelected = false
        holder.title.text = songTitle
        holder.subtitle.text = artistName
        holder.handlerImage.setOnTouchListener { v,
                                                 event ->
            onHandleTouch(holder, v, event)
        }
        holder.itemView.setOnClickListener { onItemClick(data, it) }
        if (!this.isExternalPlaylist) {
            holder.itemView.isClickable = true
            holder.itemView.isEnabled = true

            holder.checkBox.isEnabled = true
            holder.checkBox.isClickable = true

            holder.handlerImage.isEnabled = true
            holder.handlerImage.isClickable = true
        } else {
            holder.itemView.isClickable = false
            holder.itemView.isEnabled = false

            holder.checkBox.isEnabled = false
            holder.checkBox.isClickable = false

            holder.handlerImage.isEnabled = false
            holder.handlerImage.isClickable = false
        }
        // The highlight compares the stored index, so it relies on indices being kept current.
        holder.currentView.isSelected = data.index == playingIndex
        val isChecked = checkedItems.contains(data)
        // Clearing the listener first means that setting the state of a recycled holder does not
        // fire onCheckChanged for the row it showed before.
        holder.checkBox.setOnCheckedChangeListener(null)
        holder.checkBox.isChecked = isChecked
        holder.checkBoxContainer.setOnClickListener { v -> toggleCheckBox(holder, v) }
        holder.checkBox.setOnCheckedChangeListener { buttonView, isChecked -> onCheckChanged(data, buttonView, isChecked) }
    }

    /**
     * Each checked song is stored as a (source, searchableId) pair written with Parcel.writeList,
     * and is read back using Pair's class loader.
     */
    data class SavedInstance(val checkedSongs: List<Pair<Media.Source, String>>) : Parcelable {
        constructor(parcel: Parcel) : this(
                parcel.readArrayList(Pair::class.java.classLoader) as ArrayList<Pair<Media.Source, String>>
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeList(checkedSongs)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Android finds a Parcelable's creator through a static field named CREATOR, which naming
         * the companion object provides.
         */
        companion object CREATOR : Parcelable.Creator<SavedInstance> {
            override fun createFromParcel(parcel: Parcel): SavedInstance {
                return SavedInstance(parcel)
            }

            override fun newArray(size: Int): Array<SavedInstance?> {
                return arrayOfNulls(size)
            }
        }
    }

    interface Listener {
        fun onSongClicked(song: BaseSong, listenerIndex: Int)
        fun onStartDrag(viewHolder: RecyclerView.ViewHolder)
        fun onCheckedSongsChanged(checkedSongsIndexes: List<Int>)
    }

    /**
     * Equality uses both index and song, so the same song at two rows gives two distinct entries.
     * Because the index changes, equality changes as rows move.
     */
    private class AdapterData(val song: BaseSong, var index: Int) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return when (other) {
                is AdapterData -> this.index == other.index && this.song == other.song
                else -> false
            }
        }

        override fun hashCode(): Int {
            return song.hashCode() * 31 + index
        }
    }

    /**
     * Sorts entries by descending index.
     */
    private class ReverseIndexComparator : Comparator<AdapterData> {
        override fun compare(first: AdapterData, second: AdapterData): Int {
            return second.index.compareTo(first.index)
        }

    }

    private class SongViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val title: TextView = v.findViewById(R.id.title)
        val subtitle: TextView = v.findViewById(R.id.subtitle)
        val handlerImage: ImageView = v.findViewById(R.id.image_handler)
        val currentView: View = v.findViewById(R.id.current_view)
        val checkBox: CheckBox = v.findViewById(R.id.check_box)
        val checkBoxContainer: View = v.findViewById(R.id.check_box_container)
        val content: View = v.findViewById(R.id.content)
    }

    class WarningViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val image: ImageView = v.findViewById(R.id.external_player_playlist_image_view)
        val titleView: TextView = v.findViewById(R.id.playlist_external_player_warning_title_view)
    }

    // Stretches the view to fill the remaining height of its parent after the first layout pass.
    class FillHeightListener(private val view: View) : ViewTreeObserver.OnGlobalLayoutListener {
        /**
         * It removes itself first so it runs only once, and it only ever grows the view. For
         * example, a parent 1000 tall, a view top of 200 and a view height of 500 give a new
         * height of 800.
         */
        override fun onGlobalLayout() {
            this.view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            val parent = this.view.parent as View
            val availableHeight = parent.height - this.view.top
            if (availableHeight > this.view.height) {
                this.view.layoutParams.height = availableHeight
                this.view.requestLayout()
            }
        }
    }

    /**
     * These are the view type codes returned by getItemViewType and switched on when creating and
     * binding holders.
     */
    companion object {
        private const val TYPE_SONG = 1
        private const val TYPE_WARNING = 2
    }
}

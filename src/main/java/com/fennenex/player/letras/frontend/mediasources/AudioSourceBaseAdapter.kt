/*
 * Shows the audio source list in a RecyclerView: a selected song at row 0 with a title row under
 * it, then an optional info row (searching, no results, no connection), then the other songs, and
 * always a spacer row last. getItemCount, getItemViewType and onBindViewHolder use the same
 * position arithmetic, so they must change together or rows get the wrong type or index.
 * Subclasses build and bind song rows through createSongViewHolder and the three-argument
 * onBindViewHolder.
 */
package com.fennenex.player.letras.frontend.mediasources

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talmeto.letrasdesignsystem.customviews.LoadingView
import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.models.media.BaseSong
import com.fennenex.player.letras.customviews.playersources.AudioSourceItemView
import unnamed.ContextColors
import unnamed.isNull

abstract class AudioSourceBaseAdapter<T: BaseSong>(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    class TitleViewHolder(itemView: TextView) : RecyclerView.ViewHolder(itemView)
    class SpacerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    class InfoContainerViewHolder(val infoViewContainer: FrameLayout) : RecyclerView.ViewHolder(infoViewContainer)

    enum class InfoView {
        SEARCHING,
        NOT_FOUND,
        NO_INTERNET_CONNECTION;

        companion object {
            /**
             * Returns the info row to show, or null for none. FOUND with 0 results gives
             * NOT_FOUND, so an empty search still shows a message, while FOUND with 3 results
             * gives null.
             */
            fun toInfoView(state: AudioSourceItemView.State, resultCount: Int): InfoView? =
                when(state) {
                    AudioSourceItemView.State.SEARCHING -> SEARCHING
                    AudioSourceItemView.State.NOT_FOUND -> NOT_FOUND
                    AudioSourceItemView.State.CONNECTION_REQUIRED,
                    AudioSourceItemView.State.FIRST_AUDIO_SOURCE,
                    AudioSourceItemView.State.AUDIO_SOURCE_PREMIUM_REQUIRED -> null
                    AudioSourceItemView.State.NO_INTERNET_CONNECTION -> NO_INTERNET_CONNECTION
                    AudioSourceItemView.State.FOUND -> if(resultCount <= 0) { NOT_FOUND } else { null }
                }
        }
    }

    /**
     * Row 0 holds the selected song only while selectedSong is set, so only then is there a row to
     * refresh.
     */
    var expanded = false
        set(value) {
            field = value
            if(selectedSong != null) { notifyItemChanged(0) }
        }

    /**
     * Compared by reference. On change, list items with the same id are dropped so the song is not
     * shown both at row 0 and in the list. Setting null does not bring them back; setItems must be
     * called again.
     */
    var selectedSong: T? = null
        set(value) {
            if(field !== value) {
                field = value
                value?.let { song -> items.removeAll { it.id == song.id } }
                notifyDataSetChanged()
            }
        }

    /**
     * A new value can add or remove a whole row, which is why the whole list is refreshed.
     */
    var infoView: InfoView? = null
        set(value) {
            if(field != value) {
                field = value
                notifyDataSetChanged()
            }
        }

    val items = arrayListOf<T>()

    val headerCount = 1
    val footerCount = 1

    var genericIntegration = false

    /**
     * Read by bindSpacer at bind time; it is 0 when the spacer view is built in init, so changes
     * apply on the next bind.
     */
    var spacerHeight = 0

    val spacerView: View

    /**
     * One spacer view is built here, and onCreateViewHolder wraps this same instance for every
     * spacer holder it makes.
     */
    init {
        spacerView = View(context)
        spacerView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, spacerHeight)
        spacerView.setBackgroundColor(ContextColors.getColor(context, R.color.transparent))
    }

    fun bindSpacer(holder: SpacerViewHolder) {
        if(holder.itemView.layoutParams == null) {
            holder.itemView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0)
        }
        holder.itemView.layoutParams.height = spacerHeight
    }

    fun bindInfoView(holder: InfoContainerViewHolder) {
        // Always remove the previously added info view
        holder.infoViewContainer.removeAllViews()
        if(infoView == null) {
            return
        }

        // The container is emptied above and left empty when there is no info view. Otherwise a
        // new view is built on each bind, full width with padding_16 on every side.
        val context = holder.infoViewContainer.context
        val infoView = when(this.infoView ?: return) {
            InfoView.SEARCHING -> LoadingView(context).apply { showNow() }
            InfoView.NOT_FOUND -> TextView(context).apply {
                gravity = Gravity.CENTER
                text = context.getString(R.string.audio_source_no_results)
                typeface.apply {

                }
                setTextColor(ContextColors.getColor(context, R.color.audio_source_list_other_result_title_text_color))
            }
            InfoView.NO_INTERNET_CONNECTION -> TextView(context).apply {
                gravity = Gravity.CENTER
                text = context.getString(R.string.audio_source_no_internet_connection)
                typeface.apply {

                }
                setTextColor(ContextColors.getColor(context, R.color.audio_source_list_other_result_title_text_color))
            }
        }

        holder.infoViewContainer.let { view ->
            view.addView(infoView.apply {
                val paddingPx = context.resources.getDimensionPixelOffset(R.dimen.padding_16)
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                setPadding(paddingPx, paddingPx, paddingPx, paddingPx)
            })
        }
    }

    fun bindTitle(holder: TitleViewHolder) {
        // genericIntegration is set elsewhere, so its value when this row is bound decides whether
        // the title shows.
        holder.itemView.visibility = if(genericIntegration) { View.GONE } else { View.VISIBLE }
    }

    /**
     * Null just clears the list. Songs with selectedSong's id are filtered out.
     */
    fun setItems(items: List<T>?) {
        this.items.clear()
        if(items != null) {
            this.items.addAll(items.filter {
                it.id != selectedSong?.id
            })
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // Example: a selected song, an info row and 3 items give 2 + 3 + 1 + 1 = 7 rows. With
        // nothing selected, no info row and no items there is still 1 row, the spacer.
        return (if(selectedSong.isNull()) { 0 } else { headerCount + footerCount }) +
                items.size +
                (if(infoView != null) { 1 } else { 0 }) +
                1 // Spacer in last position
    }

    // View types: 0 = title, 1 = song, 2 = info view, 3 = spacer
    override fun getItemViewType(position: Int): Int {
        // With a selected song, rows 0 and 1 are the song and the title. The info row follows at 0
        // or 2, the last row is the spacer, and every other row is a song. In the 7-row example, 2
        // is info, 3 to 5 are songs and 6 is the spacer.
        if(selectedSong != null) {
            when(position) {
                0 -> return 1
                1 -> return 0
            }
        }

        infoView?.let {
            if(position == (if(selectedSong.isNull()) { 0 } else { headerCount + footerCount })) {
                return 2
            }
        }
        if(position == itemCount - 1) {
            return 3
        }

        return 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(getItemViewType(position)) {
            0 -> bindTitle(holder as TitleViewHolder)
            1 -> {
                val selectedSong = selectedSong
                // Reverses getItemViewType's layout: the header rows and the info row are
                // subtracted from the position to get an index into items.
                val infoOffset = if(infoView != null) { 1 } else { 0 }
                val song = if(position == 0 && selectedSong != null) {
                    selectedSong
                } else {
                    if(selectedSong != null) {
                        // The items start after the two header rows and the info row if any, so
                        // with a selected song and no info view position 2 maps to items[0].
                        items[position - (headerCount + footerCount) - infoOffset]
                    } else {
                        items[position - infoOffset]
                    }
                }
                onBindViewHolder(holder, song, position)
            }
            2 -> bindInfoView(holder as InfoContainerViewHolder)
            3 -> bindSpacer(holder as SpacerViewHolder)
        }
    }

    /**
     * Types outside 0 to 3 also get song holders.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val layoutInflater = LayoutInflater.from(context)

        return when(viewType) {
            0 -> {
                val titleView = layoutInflater.inflate(R.layout.audio_source_other_result_title, parent, false) as TextView
                TitleViewHolder(titleView)
            }
            1 -> createSongViewHolder(parent, viewType)
            2 -> {
                val infoView = FrameLayout(context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    setBackgroundColor(ContextColors.getColor(context, R.color.transparent))
                }

                InfoContainerViewHolder(infoView)
            }
            3 -> SpacerViewHolder(spacerView)
            else -> createSongViewHolder(parent, viewType)
        }
    }

    /**
     * Called for every song row, including the selected song at row 0, with its adapter position.
     */
    abstract fun onBindViewHolder(holder: RecyclerView.ViewHolder, song: T, position: Int)
    abstract fun createSongViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder

    companion object {
        const val SPACER_SIZE = 8
    }
}

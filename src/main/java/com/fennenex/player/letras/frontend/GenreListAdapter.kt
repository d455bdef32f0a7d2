/*
 * Builds an alphabetical genre list split into sections, with one letter header before each group
 * of genres whose display name starts with that letter. Headers and genres share one list of Char
 * and Genre items, and the item's class decides the view type. A display name is the localized
 * name found by slug, or the genre label when none is found. Tapping a genre row calls the
 * registered OnGenreClickListener.
 */
package com.fennenex.player.letras.frontend

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.models.Genre
import unnamed.GenreLocalizer

class GenreListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    interface OnGenreClickListener {
        fun onGenreClick(genre: Genre)
    }

    class GenreItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameView: TextView = view.findViewById(R.id.name_view)
    }

    class HeaderHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textView: TextView = view.findViewById(R.id.text_view)
    }

    /**
     * Holds Char entries for headers and Genre entries for rows in display order; getItemViewType
     * throws on anything else.
     */
    private val items = mutableListOf<Any>()
    private var listener: OnGenreClickListener? = null

    private fun dispatchGenreClick(genre: Genre, view: View) {
        listener?.onGenreClick(genre)
    }

    private fun bindGenreItem(holder: GenreItemHolder, position: Int) {
        val context = holder.itemView.context
        val genre = items[position] as Genre
        holder.nameView.text = getDisplayName(context, genre)
        holder.itemView.setOnClickListener { dispatchGenreClick(genre, it) }
    }

    private fun bindHeaderItem(holder: HeaderHolder, position: Int) {
        val letter = items[position] as Char
        holder.textView.text = letter.toString()
    }

    fun setGenres(context: Context, genres: List<Genre>) {
        // The rebuild runs while holding the adapter's monitor, so two overlapping calls do not
        // mix their items.
        synchronized(this) {
            items.clear()

            // Sorting is by plain string comparison of display names, so uppercase letters sort
            // before lowercase ones and accented letters sort after unaccented ones.
            val ordered = genres.sortedBy { getDisplayName(context, it) }

            var lastLetter: Char? = null
            for (genre in ordered) {
                // The first character is used exactly as it is, so "rock" and "Rap" get separate
                // headers, and an empty display name makes first() throw.
                val letter = getDisplayName(context, genre).first()
                // a letter header goes before each run of genres sharing the same first letter
                if (lastLetter == null || letter != lastLetter) {
                    items.add(letter) // header
                    lastLetter = letter
                }
                items.add(genre)
            }

            notifyDataSetChanged()
        }
    }

    fun setOnGenreClickListener(listener: OnGenreClickListener?) {
        this.listener = listener
    }

    private fun getDisplayName(context: Context, genre: Genre): String {
        // The label is the fallback whenever the localizer returns null for the slug.
        return GenreLocalizer.getLocalizedName(genre.slug, context)
            ?: genre.label
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        // Characters become header rows (type 1) and genres become name rows (type 2).
        return when (val item = items[position]) {
            is Char -> 1
            is Genre -> 2
            else -> throw RuntimeException("Class not supported: ${item.javaClass.simpleName}")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            1 -> bindHeaderItem(holder as HeaderHolder, position)
            2 -> bindGenreItem(holder as GenreItemHolder, position)
            else -> throw RuntimeException("View type not supported: ${getItemViewType(position)}")
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> HeaderHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.default_list_subsection_header, parent, false),
            )
            2 -> GenreItemHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.genre_list_item, parent, false),
            )
            else -> throw RuntimeException("View type not supported: $viewType")
        }
    }
}

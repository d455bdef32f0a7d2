/*
 * Combines two child adapters into one list: a top-genres section followed by an all-genres list.
 * Clicks in either child go to the single listener, tagged by section as onTopGenreSelected or
 * onAllGenreSelected. Callers push data with updateGenres, which refills both children and then
 * notifies the combined adapter.
 */
package com.fennenex.player.letras.frontend

import android.content.Context

import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.models.Genre

import unnamed.ChildAdapterRegistry
import coil.ImageLoader

class GenresAdapter(context: Context, imageLoader: ImageLoader) : ChildAdapterRegistry() {

    /**
     * Read at click time rather than captured, so it may be assigned or replaced after
     * construction; clicks are dropped while it is null.
     */
    var listener: GenreListener? = null

    private val topGenresAdapter: GenreAdapter
    private val allGenresAdapter: GenreListAdapter

    init {
        setEnabled(false)
        topGenresAdapter = GenreAdapter(context, imageLoader).apply {
            setListener(object : GenreAdapter.OnGenreClickListener {
                override fun onGenreClick(genre: Genre) {
                    this@GenresAdapter.listener?.onTopGenreSelected(genre)
                }
            })
            // getDimension returns a float pixel size, and toInt truncates it.
            setFooterHeight(context.resources.getDimension(R.dimen.margin_8).toInt())
        }

        allGenresAdapter = GenreListAdapter().apply {
            setOnGenreClickListener(object : GenreListAdapter.OnGenreClickListener {
                override fun onGenreClick(genre: Genre) {
                    this@GenresAdapter.listener?.onAllGenreSelected(genre)
                }
            })
        }

        // The order of this list is the display order, so top genres come first.
        setAdapters(listOf(topGenresAdapter, allGenresAdapter))
    }

    fun setSelectedTopGenre(selectedId: Int?) {
        topGenresAdapter.setMaxCount(selectedId)
    }

    fun setTopGenresSubtitle(show: Boolean, subtitle: String?) {
        topGenresAdapter.setHeader(show, subtitle)
    }

    fun updateGenres(context: Context, topGenres: List<Genre>, allGenres: List<Genre>) {
        topGenresAdapter.setGenres(topGenres)
        allGenresAdapter.setGenres(context, allGenres)
        notifyDataSetChanged()
    }

    interface GenreListener {
        fun onTopGenreSelected(genre: Genre)
        fun onAllGenreSelected(genre: Genre)
    }
}

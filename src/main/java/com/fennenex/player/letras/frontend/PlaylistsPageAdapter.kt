/*
 * Builds the playlists page as a composite of four child adapters: most-played playlists, moments,
 * genres and a bottom banner, registered in that order. A factory method creates and configures
 * each child and attaches a listener that forwards to PlaylistsPageListener, reading listener when
 * the event happens. updateContent pushes new lists into the three content children, then notifies
 * the whole composite.
 */
package com.fennenex.player.letras.frontend

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.ads.banner.domain.entity.BannerType
import com.fennenex.player.letras.backend.api.objs.Moment
import com.fennenex.player.letras.backend.models.Genre
import com.fennenex.player.letras.backend.models.Playlist
import unnamed.ChildAdapterRegistry
import unnamed.SubscriptionNavigator
import coil.ImageLoader

class PlaylistsPageAdapter(context: Context, imageLoader: ImageLoader) : ChildAdapterRegistry() {
    private val mostPlayedPlaylistsAdapter : PlaylistsAdapter
    private val momentsAdapter : MomentsAdapter
    private val genresAdapter : GenresAdapter

    /**
     * Null until assigned; events that arrive earlier are dropped by the safe calls.
     */
    var listener: PlaylistsPageListener? = null

    interface PlaylistsPageListener {
        fun onFooterClick()
        fun onPlaylistClick(playlist: Playlist, position: Int)
        fun onPlaylistLongClick(playlist: Playlist, position: Int)
        fun onMoreClick()
        fun onMomentClick(moment: Moment, moments: ArrayList<Moment>)
        fun onTopGenreSelected(genre: Genre)
        fun onAllGenreSelected(genre: Genre)
        fun onRemoveAdsClick()
    }

    /**
     * The three content children must be assigned before setupAdapters, which puts them in the
     * list given to setAdapters.
     */
    init {
        mostPlayedPlaylistsAdapter = createMostPlayedAdapter(context)
        momentsAdapter = createMomentsAdapter(context, imageLoader)
        genresAdapter = createGenresAdapter(context, imageLoader)

        setEnabled(false)
        setupAdapters(context)
    }

    /**
     * Replaces all three content sections in one call, then calls notifyDataSetChanged on the
     * composite so every child is rebound together. The banner is not touched. context is used
     * only by the genres adapter.
     */
    fun updateContent(context: Context, mostPlayedPlaylists: List<Playlist>, moments: List<Moment>, topGenres: List<Genre>, allGenres: List<Genre>) {
        genresAdapter.updateGenres(context, topGenres, allGenres)
        momentsAdapter.setMoments(moments)
        mostPlayedPlaylistsAdapter.setPlaylists(mostPlayedPlaylists)

        notifyDataSetChanged()
    }

    private fun setupAdapters(context: Context) {
        // The banner is built here and kept only inside the adapter list, so no other method in
        // this class can reach it later.
        val bottomBanner = createBottomBanner(context)

        val adapters = listOf<RecyclerView.Adapter<*>>(
                mostPlayedPlaylistsAdapter,
                momentsAdapter,
                genresAdapter,
                bottomBanner
        )

        setAdapters(adapters)
    }

    /**
     * Shows up to 8 playlists, with a header and a footer; a footer click maps to onFooterClick.
     */
    private fun createMostPlayedAdapter(context: Context): PlaylistsAdapter {
        val adapter = PlaylistsAdapter()

        adapter.setHeader(true, context.getString(R.string.playlists_most_played_section_title))
        adapter.setMaxItems(8)
        adapter.setFooter(true, context.getString(R.string.view_all_playlists))
        adapter.setFooterHeight(context.resources.getDimensionPixelSize(R.dimen.letras_playlists_page_adapter_most_played_playlists_bottom_space))

        adapter.setListener(createMostPlayedListener())

        return adapter
    }

    private fun createMostPlayedListener() = object : PlaylistsAdapter.PlaylistListener {
        override fun onFooterClick() {
            listener?.onFooterClick()
        }

        override fun onPlaylistClick(playlist: Playlist, position: Int) {
            listener?.onPlaylistClick(playlist, position)
        }

        override fun onPlaylistLongClick(playlist: Playlist, position: Int) {
            listener?.onPlaylistLongClick(playlist, position)
        }
    }

    private fun createMomentsAdapter(context: Context, imageLoader: ImageLoader): MomentsAdapter {
        val adapter = MomentsAdapter(imageLoader)

        adapter.setHeader(true, context.getString(R.string.playlists_moments_section_title))
        // -1 shows every moment
        adapter.maxItems = -1
        // The spacer below the moments section comes from its own dimension, not from a shared
        // padding value.
        adapter.spacerHeight = context.resources.getDimensionPixelSize(R.dimen.letras_playlists_page_adapter_top_moments_bottom_space)

        adapter.listener = createMomentsListener()

        return adapter
    }

    private fun createMomentsListener(): MomentsAdapter.MomentsListener {
        return object : MomentsAdapter.MomentsListener {
            override fun onMoreClick() {
                listener?.onMoreClick()
            }

            override fun onMomentClick(moment: Moment, moments: ArrayList<Moment>) {
                listener?.onMomentClick(moment, moments)

            }
        }
    }

    /**
     * Adds a subtitle for the top genres and passes 6 to setSelectedTopGenre. Selections from the
     * top list and from the full list are forwarded through separate callbacks.
     */
    private fun createGenresAdapter(context: Context, imageLoader: ImageLoader): GenresAdapter {
        val adapter = GenresAdapter(context, imageLoader)

        adapter.setTopGenresSubtitle(true, context.getString(R.string.playlists_genre_section_title))
        adapter.setSelectedTopGenre(6)
        adapter.listener = createGenresListener()

        return adapter
    }

    private fun createGenresListener() = object : GenresAdapter.GenreListener {
        override fun onAllGenreSelected(genre: Genre) {
            listener?.onAllGenreSelected(genre)
        }

        override fun onTopGenreSelected(genre: Genre) {
            listener?.onTopGenreSelected(genre)
        }
    }

    /**
     * Banner of type PLAYLISTS_LIST_LETRAS_BOTTOM; its remove-ads tap is forwarded without a
     * purchase source, unlike the home screen banners.
     */
    private fun createBottomBanner(context: Context) = BannerAdapter(BannerType.PLAYLISTS_LIST_LETRAS_BOTTOM, SubscriptionNavigator.getInstance(context)).apply {
        setListener(createBannerListener())
    }

    private fun createBannerListener() = object : BannerAdapter.Listener {
        override fun onRemoveAdsClick() {
            listener?.onRemoveAdsClick()
        }
    }

    companion object
}

/*
 * Builds one scrolling list from five child adapters stacked in a fixed order: listen/shuffle
 * buttons, a small spacer, the album tracks, a bottom banner, and a spacer whose height is the
 * mini_player_with_video_height dimension. Each child's callbacks are wrapped in an anonymous
 * listener that forwards to the single albumListener. That property is read only when an event
 * fires, so it can be assigned after construction. setAlbum and release reach only the tracks
 * adapter.
 */
package com.fennenex.player.letras.frontend

import android.content.Context
import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.ads.banner.domain.entity.BannerType
import com.fennenex.player.letras.backend.models.media.Album2
import com.fennenex.player.letras.backend.models.media.BaseSong
import unnamed.ChildAdapterRegistry
import unnamed.SpacerAdapter
import unnamed.SubscriptionNavigator

class AlbumConcatAdapter(context: Context, album: Album2?): ChildAdapterRegistry() {

    interface AlbumListener {
        fun onSongClick(song: BaseSong, position: Int)
        fun onSongOverflowClick(song: BaseSong, position: Int)
        fun onSongLongClick(song: BaseSong, position: Int)
        fun onBannerRemoveAdsClick()
        fun onFirstAction()
        fun onSecondAction()
    }

    /**
     * Every forward uses a safe call, so events that arrive while this is null are dropped.
     */
    var albumListener: AlbumListener? = null
    /**
     * Property initializers and init blocks run in declaration order, so this must stay above the
     * init block, because setupAdapters needs songsAdapter already built.
     */
    private val songsAdapter: AlbumTracksAdapter = createTracksAdapter(context, album)

    init {
        setupAdapters(context)
    }

    private fun createTracksAdapter(context: Context, album: Album2?): AlbumTracksAdapter {
        return AlbumTracksAdapter(context, album).also {
            it.listener = object : AlbumTracksAdapter.AlbumTrackListener {
                override fun onSongClick(song: BaseSong, position: Int) {
                    albumListener?.onSongClick(song, position)
                }

                override fun onSongOverflowClick(song: BaseSong, position: Int) {
                    albumListener?.onSongOverflowClick(song, position)
                }

                override fun onSongLongClick(song: BaseSong, position: Int) {
                    albumListener?.onSongLongClick(song, position)
                }
            }
        }
    }

    private fun createBannerAdapter(context: Context): BannerAdapter {
        // ALBUM_BOTTOM is one of the types BannerAdapter.isBottomBanner accepts, so this banner
        // gets the margin_24 horizontal margin.
        return BannerAdapter(BannerType.ALBUM_BOTTOM, SubscriptionNavigator.getInstance(context)).also {
            it.setListener(object : BannerAdapter.Listener {
                override fun onRemoveAdsClick() {
                    albumListener?.onBannerRemoveAdsClick()
                }
            })
        }
    }

    private fun createActionsAdapter(): ListenButtonsAdapter {
        return ListenButtonsAdapter().also {
            // Maps onListen to onFirstAction and onShuffle to onSecondAction.
            it.listener = (object : ListenButtonsAdapter.ListenButtonsListener {
                override fun onListen() {
                    albumListener?.onFirstAction()
                }

                override fun onShuffle() {
                    albumListener?.onSecondAction()
                }
            })
        }
    }

    private fun setupAdapters(context: Context) {
        val header = createActionsAdapter()
        val headerSpacer = SpacerAdapter(context.resources.getDimensionPixelSize(R.dimen.padding_8))
        val banner = createBannerAdapter(context)
        val footerSpacer = SpacerAdapter(context.resources.getDimensionPixelSize(R.dimen.mini_player_with_video_height))
        // List order is display order, so the tracks always sit between the header spacer and the
        // banner.
        setAdapters(listOf(header, headerSpacer, songsAdapter, banner, footerSpacer))
    }

    fun setAlbum(album: Album2) {
        songsAdapter.setAlbum(album)
    }

    /**
     * Only the tracks adapter is released; the button, spacer and banner adapters get no release
     * call here.
     */
    fun release() {
        songsAdapter.release()
    }

}

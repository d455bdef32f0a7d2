/*
 * Builds the home screen as one composite of thirteen child list adapters, registered with the
 * ChildAdapterRegistry base in a fixed order that interleaves content sections with three banners.
 * The constructor configures each child, wires its callbacks and only then hands the list to
 * setAdapters. bindHome converts a Home protobuf into model lists and feeds them to the online
 * sections, setOfflineData fills the offline sections, and clear empties them all. Every child
 * callback is forwarded to the single HomeListener, read at event time, so events are dropped
 * while listener is null.
 */
package com.fennenex.player.letras.frontend

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.ads.banner.domain.entity.BannerType
import com.fennenex.player.letras.backend.api.objs.Moment
import com.fennenex.player.letras.backend.api.protobuf.highlightbase.Highlight
import com.fennenex.player.letras.backend.api.protobuf.home.Home
import com.fennenex.player.letras.backend.models.Playlist
import com.fennenex.player.letras.backend.models.media.BaseSong
import com.fennenex.player.letras.subscription.presenter.analytics.param.LetrasInAppPurchaseSource
import unnamed.Artist2
import unnamed.ChildAdapterRegistry
import unnamed.HighlightConverter
import coil.ImageLoader
import unnamed.LetrasSong
import unnamed.OfflineSongsData
import unnamed.ProtoConverters
import unnamed.SubscriptionNavigator

class HomeAdapter(activity: Activity, imageLoader: ImageLoader) : ChildAdapterRegistry() {

    private val highlightAdapter: HighlightAdapter
    private val playlistsAdapter: PlaylistsAdapter
    private val topSongsAdapter: TopSongsAdapter2
    private val topArtistsAdapter: TopArtistsAdapter
    private val songsAdapter: SongsAdapter
    private val artistCardsAdapter: ArtistCardsAdapter
    private val momentsAdapter: MomentsAdapter
    private val offlineInfoAdapter: OfflineInfoAdapter
    /**
     * popularSongsAdapter and offlineLyricsAdapter share one type but differ in header text and
     * numbering, and in the fromPopular flag their clicks report.
     */
    private val popularSongsAdapter: TopSongsAdapter
    private val offlineLyricsAdapter: TopSongsAdapter

    /**
     * The three banners share one provider and differ only by BannerType and by the purchase
     * source their remove-ads click reports.
     */
    private val topBannerAdapter: BannerAdapter
    private val midBannerAdapter: BannerAdapter
    private val bottomBannerAdapter: BannerAdapter

    private var home: Home? = null
    /**
     * Read each time a child reports an event, so it can be set or replaced after construction;
     * while it is null, the safe calls drop every event.
     */
    var listener: HomeListener? = null

    /**
     * Single sink for every user action on the home screen. Highlight events carry the Highlight
     * and, for clicks, its position. Some method names are overloaded between highlights and
     * section items, e.g. onPlaylistClick(Highlight, Int) versus onPlaylistClick(Playlist, Int),
     * and onSongClick(Highlight, Int) versus onSongClick(LetrasSong).
     */
    interface HomeListener {

        // highlight
        fun onHighlightClick(highlight: Highlight, position: Int)
        fun onAlbumClick(highlight: Highlight, position: Int)
        fun onAlbumLongClick(highlight: Highlight)
        fun onSongClick(highlight: Highlight, position: Int)
        fun onSongLongClick(highlight: Highlight)
        fun onArtistTopClick(highlight: Highlight, position: Int)
        fun onArtistTopLongClick(highlight: Highlight)
        fun onArtistRadioClick(highlight: Highlight, position: Int)
        fun onArtistRadioLongClick(highlight: Highlight)
        fun onPlaylistClick(highlight: Highlight, position: Int)
        fun onPlaylistLongClick(highlight: Highlight)
        fun onOtherClick(highlight: Highlight, position: Int)
        fun onOtherLongClick(highlight: Highlight)

        // other sections
        fun onPlaylistsFooterClick()
        fun onPlaylistClick(playlist: Playlist, position: Int)
        fun onPlaylistLongClick(playlist: Playlist, position: Int)
        fun onTopSongsButtonClick()
        fun onTopSongClick(song: LetrasSong, position: Int)
        fun onTopSongLongClick(song: LetrasSong, position: Int)
        fun onTopSongOverflowClick(song: LetrasSong, overflow: View)
        fun onTopArtistsButtonClick()
        fun onTopArtistClick(artist: Artist2, position: Int)
        fun onTopArtistLongClick(artist: Artist2, position: Int)
        fun onTopArtistOverflowClick(artist: Artist2, overflow: View)
        fun onSongsFooterClick()
        fun onSongClick(song: LetrasSong)
        fun onSongLongClick(song: LetrasSong)
        fun onArtistCardsShowAll()
        fun onArtistCardClick(artist: Artist2)
        fun onArtistCardLongClick(artist: Artist2)
        fun onMoreMomentsClick()
        fun onMomentClick(moment: Moment, moments: ArrayList<Moment>)

        fun onOfflineActionClick()
        /**
         * fromPopular is true for taps in popularSongsAdapter and false for taps in
         * offlineLyricsAdapter.
         */
        fun onMediaClick(media: BaseSong, fromPopular: Boolean)
        /**
         * source identifies which of the three banners was tapped: top, middle or bottom.
         */
        fun onRemoveAdsClick(source: LetrasInAppPurchaseSource)
    }

    init {
        setEnabled(false)

        highlightAdapter = HighlightAdapter(activity, imageLoader)

        // This one dimension is reused as footer height, spacer height and card height across most
        // sections, so the gaps between sections match.
        val padding = activity.resources.getDimensionPixelSize(R.dimen.home_margin_between_adapters)

        // Capped at 4 items with shuffle on; the header text set here is a default that bindHome
        // replaces with the first playlist group's title.
        playlistsAdapter = PlaylistsAdapter().apply {
            setMaxItems(4)
            setShuffle(true)
            setHeader(true, activity.getString(R.string.home_playlists_title))
            setFooter(true, activity.getString(R.string.home_playlists_expander_text))
            setFooterHeight(padding)
        }

        topSongsAdapter = TopSongsAdapter2().apply {
            setHeader(true, activity.getString(R.string.home_most_popular_songs_title))
            setFooter(true, activity.getString(R.string.view_all_songs))
            setButtonMargins(null, R.dimen.margin_16, null, null)
            spacerHeight = padding
        }
        topArtistsAdapter = TopArtistsAdapter(TopArtistsAdapter.CellType.DETAILED).apply {
            setHeader(true, activity.getString(R.string.home_most_popular_artists_title))
            setFooter(true, activity.getString(R.string.view_all_artists))
            setButtonMargins(null, R.dimen.margin_16, null, null)
            spacerHeight = padding
        }

        // No footer text, but the footer height is still set so the gap below the section stays
        // the same as elsewhere.
        songsAdapter = SongsAdapter().apply {
            setMaxItems(4)
            setShuffle(true)
            setHeader(true, activity.getString(R.string.home_recommended_songs_title))
            setFooter(false, null)
            setFooterHeight(padding)
        }
        artistCardsAdapter = ArtistCardsAdapter().apply {
            setArtistLimit(4)
            setShuffle(true)
            setTitle(true, activity.getString(R.string.home_recommended_artists_title))
            setButton(false, null)
            setCardHeight(padding)
        }

        momentsAdapter = MomentsAdapter(imageLoader).apply {
            maxItems = 4
            shuffle = true
            setHeader(true, activity.getString(R.string.home_moments_title))
            setFooter(true, activity.getString(R.string.home_moments_expander_text))
            spacerHeight = padding
        }

        // Starts hidden; setOfflineData reveals it and clear hides it again.
        offlineInfoAdapter = OfflineInfoAdapter().apply {
            setHidden(true)
        }
        // Same header text as topSongsAdapter, but its items are numbered and it has no footer.
        popularSongsAdapter = TopSongsAdapter().apply {
            setHeader(true, activity.getString(R.string.home_most_popular_songs_title))
            setFooter(false, null)
            spacerHeight = padding
            setNumbered(true)
        }
        offlineLyricsAdapter = TopSongsAdapter().apply {
            setHeader(true, activity.getString(R.string.offline_available_lyrics))
            setFooter(false, null)
            spacerHeight = padding
        }

        val bannerProvider = SubscriptionNavigator.getInstance(activity)
        topBannerAdapter = BannerAdapter(BannerType.HOME_TOP, bannerProvider)
        midBannerAdapter = BannerAdapter(BannerType.HOME_MID, bannerProvider)
        bottomBannerAdapter = BannerAdapter(BannerType.HOME_BOTTOM, bannerProvider)

        // Listeners are attached before the children are registered; each forwards through the
        // listener property when the event happens, so HomeListener can be assigned after the
        // constructor returns.
        setupListeners()

        // This list order is the order the children are handed to setAdapters: highlights, top
        // banner, top songs, top artists, mid banner, playlists, moments, recommended songs,
        // artist cards, bottom banner, then the three offline sections.
        val adapters = ArrayList<RecyclerView.Adapter<*>>()
        adapters.add(highlightAdapter)
        adapters.add(topBannerAdapter)
        adapters.add(topSongsAdapter)
        adapters.add(topArtistsAdapter)
        adapters.add(midBannerAdapter)
        adapters.add(playlistsAdapter)
        adapters.add(momentsAdapter)
        adapters.add(songsAdapter)
        adapters.add(artistCardsAdapter)
        adapters.add(bottomBannerAdapter)
        adapters.add(offlineInfoAdapter)
        adapters.add(popularSongsAdapter)
        adapters.add(offlineLyricsAdapter)

        setAdapters(adapters)
    }

    /**
     * Resets every content section to an empty list and hides the offline info and all three
     * banners. bindHome skips sections that have no data, so this method is the one that empties
     * them.
     */
    fun clear() {
        home = null
        highlightAdapter.setHighlights(ArrayList())
        playlistsAdapter.setPlaylists(ArrayList())
        topSongsAdapter.setItems(ArrayList())
        topArtistsAdapter.setItems(ArrayList())
        songsAdapter.setSongs(ArrayList())
        artistCardsAdapter.setArtists(ArrayList())
        momentsAdapter.setMoments(ArrayList())
        offlineInfoAdapter.setHidden(true)
        popularSongsAdapter.setItems(emptyList())
        offlineLyricsAdapter.setItems(emptyList())
        hideBanners()
    }

    fun hideBanners() {
        topBannerAdapter.setVisible(false)
        midBannerAdapter.setVisible(false)
        bottomBannerAdapter.setVisible(false)
    }

    /**
     * Shows the offline info section and fills the two offline song lists. A null
     * availableLyricsSongs becomes an empty list, while popularSongs is passed as given. The
     * online sections are not touched, so they keep whatever bindHome or clear left in them.
     */
    fun setOfflineData(data: OfflineSongsData) {
        offlineInfoAdapter.setHidden(false)
        popularSongsAdapter.setItems(data.popularSongs)
        offlineLyricsAdapter.setItems(data.availableLyricsSongs ?: emptyList())
    }

    /**
     * Fills each online section from the Home message. A section is set only when its list is
     * non-empty; otherwise it keeps its earlier contents, so a Home with no top songs that follows
     * one that had them leaves the old songs in topSongsAdapter unless clear ran in between.
     * genreSlug is used only for the highlight conversion.
     */
    fun bindHome(home: Home, genreSlug: String) {
        this.home = home
        if (home.highlightsCount > 0) {
            val items = HighlightConverter.toItems(genreSlug, home.highlightsList)
            highlightAdapter.setHighlights(items)
        }

        // only the first playlist group is shown, and only when it has enough playlists
        if (home.playlistGroupsCount > 0 && home.playlistGroupsList[0].playlistsCount >= 4) {
            // Example: groups [A with 3 playlists, B with 10] fail the check because only A is
            // examined, so the section keeps its earlier contents. The threshold of 4 equals the
            // setMaxItems(4) cap set in init.
            val list = ProtoConverters.playlistsFromProto(home.playlistGroupsList[0].playlistsList)
            playlistsAdapter.setPlaylists(list)
            // The group's own title replaces the default header string set in init.
            playlistsAdapter.setHeader(true, home.playlistGroupsList[0].title)
        }

        if (home.topSongsCount > 0) {
            topSongsAdapter.setItems(ProtoConverters.songBasesFromProto(home.topSongsList))
        }

        if (home.topArtistsCount > 0) {
            topArtistsAdapter.setItems(ProtoConverters.artistsFromProto(home.topArtistsList))
        }

        if (home.recommendedSongsCount > 0) {
            songsAdapter.setSongs(ProtoConverters.songBasesFromProto(home.recommendedSongsList))
        }

        if (home.recommendedArtistsCount > 0) {
            artistCardsAdapter.setArtists(ProtoConverters.artistsFromProto(home.recommendedArtistsList))
        }

        if (home.momentsCount > 0) {
            val moments = ProtoConverters.momentsFromProto(home.momentsList)
            // Only the moments returned by getNonOccasionalEventMoments reach the adapter; if that
            // filter leaves none, the section is still set, to an empty list.
            momentsAdapter.setMoments(Moment.getNonOccasionalEventMoments(moments))
        }

        // All three banners are refreshed on every bind, whichever sections had data.
        topBannerAdapter.refreshPremium()
        midBannerAdapter.refreshPremium()
        bottomBannerAdapter.refreshPremium()
    }

    /**
     * Connects each child's callback interface to the matching HomeListener method. Most callbacks
     * pass through unchanged. The exceptions are the overflow callbacks, which swap their
     * arguments; the banners, which add a purchase source; and the two offline song lists, which
     * report only item taps and add a fromPopular flag.
     */
    private fun setupListeners() {
        // All thirteen highlight callbacks forward one-to-one, with the same names and arguments.
        highlightAdapter.setListener(object : HighlightAdapter.OnHighlightClickListener {
            override fun onOtherClick(highlight: Highlight, position: Int) {
                listener?.onOtherClick(highlight, position)
            }

            override fun onArtistTopClick(highlight: Highlight, position: Int) {
                listener?.onArtistTopClick(highlight, position)
            }

            override fun onSongClick(highlight: Highlight, position: Int) {
                listener?.onSongClick(highlight, position)
            }

            override fun onPlaylistClick(highlight: Highlight, position: Int) {
                listener?.onPlaylistClick(highlight, position)
            }

            override fun onAlbumClick(highlight: Highlight, position: Int) {
                listener?.onAlbumClick(highlight, position)
            }

            override fun onArtistRadioClick(highlight: Highlight, position: Int) {
                listener?.onArtistRadioClick(highlight, position)
            }

            override fun onAlbumLongClick(highlight: Highlight) {
                listener?.onAlbumLongClick(highlight)
            }

            override fun onHighlightClick(highlight: Highlight, position: Int) {
                listener?.onHighlightClick(highlight, position)
            }

            override fun onArtistTopLongClick(highlight: Highlight) {
                listener?.onArtistTopLongClick(highlight)
            }

            override fun onOtherLongClick(highlight: Highlight) {
                listener?.onOtherLongClick(highlight)
            }

            override fun onSongLongClick(highlight: Highlight) {
                listener?.onSongLongClick(highlight)
            }

            override fun onArtistRadioLongClick(highlight: Highlight) {
                listener?.onArtistRadioLongClick(highlight)
            }

            override fun onPlaylistLongClick(highlight: Highlight) {
                listener?.onPlaylistLongClick(highlight)
            }
        })

        playlistsAdapter.setListener(object : PlaylistsAdapter.PlaylistListener {
            override fun onPlaylistLongClick(playlist: Playlist, position: Int) {
                listener?.onPlaylistLongClick(playlist, position)
            }

            override fun onPlaylistClick(playlist: Playlist, position: Int) {
                listener?.onPlaylistClick(playlist, position)
            }

            // The playlists footer maps to the differently named onPlaylistsFooterClick.
            override fun onFooterClick() {
                listener?.onPlaylistsFooterClick()
            }
        })

        topSongsAdapter.listener = object : BaseListAdapter.ItemListener<LetrasSong> {
            override fun onItemClick(item: LetrasSong, position: Int) {
                listener?.onTopSongClick(item, position)
            }

            override fun onItemLongClick(item: LetrasSong, position: Int) {
                listener?.onTopSongLongClick(item, position)
            }

            // ItemListener supplies (view, item); HomeListener takes (item, view).
            override fun onOverflowClick(overflow: View, item: LetrasSong) {
                listener?.onTopSongOverflowClick(item, overflow)
            }

            override fun onButtonClick() {
                listener?.onTopSongsButtonClick()
            }
        }

        topArtistsAdapter.listener = object : BaseListAdapter.ItemListener<Artist2> {
            override fun onItemClick(item: Artist2, position: Int) {
                listener?.onTopArtistClick(item, position)
            }

            override fun onItemLongClick(item: Artist2, position: Int) {
                listener?.onTopArtistLongClick(item, position)
            }

            // Same argument swap as the top songs overflow.
            override fun onOverflowClick(overflow: View, item: Artist2) {
                listener?.onTopArtistOverflowClick(item, overflow)
            }

            override fun onButtonClick() {
                listener?.onTopArtistsButtonClick()
            }
        }

        songsAdapter.setListener(object : SongsAdapter.SongListener {
            override fun onSongClick(song: LetrasSong) {
                listener?.onSongClick(song)
            }

            override fun onSongLongClick(song: LetrasSong) {
                listener?.onSongLongClick(song)
            }

            override fun onFooterClick() {
                listener?.onSongsFooterClick()
            }
        })

        artistCardsAdapter.listener = object : ArtistCardsAdapter.ArtistCardsListener {
            override fun onShowAll() {
                listener?.onArtistCardsShowAll()
            }

            override fun onArtistClick(artist: Artist2) {
                listener?.onArtistCardClick(artist)
            }

            override fun onArtistLongClick(artist: Artist2) {
                listener?.onArtistCardLongClick(artist)
            }
        }

        momentsAdapter.listener = object : MomentsAdapter.MomentsListener {
            override fun onMoreClick() {
                listener?.onMoreMomentsClick()
            }

            // The moments list is passed on exactly as the adapter supplies it.
            override fun onMomentClick(moment: Moment, moments: ArrayList<Moment>) {
                listener?.onMomentClick(moment, moments)
            }
        }

        topBannerAdapter.setListener(object : BannerAdapter.Listener {
            override fun onRemoveAdsClick() {
                // Each banner reports its own purchase source subclass, so the purchase flow can
                // tell the three placements apart.
                listener?.onRemoveAdsClick(LetrasInAppPurchaseSource.HomeTopBannerRemoveAdsButton())
            }
        })

        midBannerAdapter.setListener(object : BannerAdapter.Listener {
            override fun onRemoveAdsClick() {
                listener?.onRemoveAdsClick(LetrasInAppPurchaseSource.HomeMiddleBannerRemoveAdsButton())
            }
        })

        bottomBannerAdapter.setListener(object : BannerAdapter.Listener {
            override fun onRemoveAdsClick() {
                listener?.onRemoveAdsClick(LetrasInAppPurchaseSource.HomeBottomBannerRemoveAdsButton())
            }
        })

        offlineInfoAdapter.setListener(object : OfflineInfoAdapter.OfflineInfoListener {
            override fun onActionClick() {
                listener?.onOfflineActionClick()
            }
        })

        // Only item taps are reported, with fromPopular set to true; overflow, long-click and
        // button events are ignored.
        popularSongsAdapter.listener = object : BaseListAdapter.ItemListener<BaseSong> {
            override fun onOverflowClick(overflow: View, item: BaseSong) {}
            override fun onItemClick(item: BaseSong, position: Int) {
                listener?.onMediaClick(item, true)
            }
            override fun onItemLongClick(item: BaseSong, position: Int) {}
            override fun onButtonClick() {}
        }

        // Same as the popular list, but item taps report fromPopular as false.
        offlineLyricsAdapter.listener = object : BaseListAdapter.ItemListener<BaseSong> {
            override fun onOverflowClick(overflow: View, item: BaseSong) {}
            override fun onItemClick(item: BaseSong, position: Int) {
                listener?.onMediaClick(item, false)
            }
            override fun onItemLongClick(item: BaseSong, position: Int) {}
            override fun onButtonClick() {}
        }
    }

    companion object
}

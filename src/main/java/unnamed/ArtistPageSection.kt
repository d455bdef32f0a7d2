/*
 * Assembles an artist page from a fixed sequence of child RecyclerView adapters: listen buttons,
 * top songs, albums, photos, related playlists, recommended artists and a banner, separated by
 * spacer adapters. The sequence is handed to the inherited setAdapters. setArtist is the entry
 * point: it stores the artist, runs every bind step to fill the sections, then builds the list,
 * adding a section's spacer only when that section ended up with items. All section adapters are
 * created once in property initializers and reused on every setArtist call. Clicks from every
 * child adapter reach the single optional ArtistPageListener, paired with whichever artist is
 * stored at the moment of the click.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.ads.banner.domain.entity.BannerType
import com.fennenex.player.letras.backend.models.Photo
import com.fennenex.player.letras.backend.models.Playlist
import com.fennenex.player.letras.backend.models.media.Media
import com.fennenex.player.letras.frontend.BannerAdapter
import com.fennenex.player.letras.frontend.ListenButtonsAdapter
import com.fennenex.player.letras.frontend.PlaylistsAdapter
import com.fennenex.player.letras.frontend.RecommendedArtistsAdapter
import coil.ImageLoader

class ArtistPageSection(activity: AppCompatActivity, imageLoader: ImageLoader, private val isNotAlphanumericSectionUseCase: SectionNameValidator, private val getSingleIconSpannableStringUseCase: GetSingleIconSpannableStringUseCase) : ChildAdapterRegistry() {

    /**
     * Callbacks the host receives for user actions on the page. The Artist2 argument is nullable
     * because it comes from the stored artist field, which stays null until setArtist runs.
     */
    interface ArtistPageListener {
        fun onAlbumsMoreClick(artist: Artist2?)
        fun onSongsMoreClick(artist: Artist2?)
        fun onPlaylistsMoreClick(artist: Artist2?)
        fun onPhotosMoreClick(artist: Artist2?)
        fun onHeaderFirstAction()
        fun onHeaderSecondAction()
        fun onBannerClick()
        fun onAlbumClick(artist: Artist2?, album: ArtistDiscography)
        fun onSongClick(artist: Artist2?, song: LetrasSong, position: Int)
        fun onPlaylistClick(playlist: Playlist)
        fun onPhotoClick(artist: Artist2?, view: ImageView, photo: Photo, position: Int)
        fun onRecommendedArtistClick(artist: Artist2)
        fun onAlbumLongClick(artist: Artist2?, album: ArtistDiscography)
        fun onSongLongClick(artist: Artist2?, song: LetrasSong, position: Int)
        fun onPlaylistLongClick(playlist: Playlist)
        fun onPhotoLongClick(artist: Artist2?, view: ImageView, photo: Photo, position: Int)
        fun onRecommendedArtistLongClick(artist: Artist2)
        fun onSongOverflowClick(artist: Artist2?, view: View, song: LetrasSong)
    }

    companion object

    // Listener
    var listener: ArtistPageListener? = null

    // Data
    private var artist: Artist2? = null

    // Strings
    private val mostPopularTitle: String = activity.getString(R.string.most_popular_string)
    /**
     * Section titles and button labels are read from resources once, at construction, and kept for
     * the life of this instance.
     */
    private val albumsTitle: String = activity.getString(R.string.albums)
    private val photosTitle: String = activity.getString(R.string.photos)
    private val playlistsTitle: String = activity.getString(R.string.related_playlists)
    private val artistsTitle: String = activity.getString(R.string.recommended_artists)
    private val viewAllSongsTitle: String = activity.getString(R.string.view_all_songs)
    private val viewAllAlbumsTitle: String = activity.getString(R.string.view_all_albums)
    private val viewAllPlaylistsTitle: String = activity.getString(R.string.view_all_related_playlists)

    // Adapters
    private val headerAdapter: ListenButtonsAdapter = createHeaderAdapter()
    /**
     * Section spacers are inserted by buildAdapters only after a section that has items, while the
     * header spacer is always inserted. photosSpacing gets the margin_16 height, the other section
     * spacers use artist_activity_spacing_between_adapters, and the header spacer uses margin_8.
     */
    private val headerSpacing: SpacerAdapter = createHeaderSpacing(activity)
    private val songsAdapter: TopSongsAdapter2<LetrasSong> = createSongsAdapter(activity)
    private val songsSpacing: SpacerAdapter = createAlbumsSpacing(activity)
    private val albumsAdapter: AlbumAdapter<ArtistDiscography> = createAlbumsAdapter(activity, imageLoader)
    private val albumsSpacing: SpacerAdapter = createSongsSpacing(activity)
    private val photosAdapter: PhotosAdapter = createPhotosAdapter(activity, imageLoader)
    private val photosSpacing: SpacerAdapter = createPlaylistsSpacing(activity)
    private val playlistsAdapter: PlaylistsAdapter = createPlaylistsAdapter()
    private val playlistsSpacing: SpacerAdapter = createPhotosSpacing(activity)
    private val artistsAdapter: RecommendedArtistsAdapter = createArtistsAdapter()
    private val bannerSpacing: SpacerAdapter = createArtistsSpacing(activity)
    private val bannerAdapter: BannerAdapter = createBannerAdapter(activity)

    //region Color
    fun applyColor(color: Int?) {
        // The same nullable color goes to each colorable section; the header and banner adapters
        // are not recolored.
        songsAdapter.setColor(color)
        albumsAdapter.setAccentColor(color)
        photosAdapter.setColor(color)
        playlistsAdapter.setColor(color)
        artistsAdapter.setBackgroundColor2(color)
    }
    //endregion

    //region Adapters binding
    fun bindAlbums() {
        // Reads the stored artist, so the field must already be assigned. When albums exist at
        // most 4 are shown; otherwise null is passed instead of an empty list.
        val albums = artist?.albums ?: listOf()
        if (!albums.isEmpty()) {
            albumsAdapter.setMaxItems(4)
            albumsAdapter.setAlbums(albums)

        } else {
            albumsAdapter.setAlbums(null)
        }
        // The title and the view-all button are set on every call, whether or not albums were
        // found.
        albumsAdapter.setTitle(true, albumsTitle)
        albumsAdapter.setButton(true, viewAllAlbumsTitle)
    }

    /**
     * The parameter only decides whether songs are visible, while both song lists come from the
     * stored artist. When called from setArtist through buildAdapters, both are the same object.
     */
    fun bindSongs(artist: Artist2, maxSongs: Int, regionSID: String?) {
        val songs = this.artist?.topSongs ?: listOf()
        var expandable = false
        if (artist.isSongsVisible) {
            // The truncated list is the region-specific list bounded by maxSongs; the full list is
            // the artist's topSongs, and both go to the adapter. For example, 12 top songs against
            // 5 regional songs shown makes the section expandable; 5 against 5 does not.
            val topSongs = getTopSongs(maxSongs, regionSID)
            songsAdapter.setSongs(topSongs, songs)
            // The expand button appears only when the full list holds more songs than the
            // truncated list that is shown.
            expandable = songs.size > topSongs.size
        } else {
            // With songs hidden, both lists are null and expandable stays false, so no view-all
            // button is offered.
            songsAdapter.setSongs(null, null)
        }
        songsAdapter.setTitle(true, mostPopularTitle)
        songsAdapter.setExpandable(expandable, viewAllSongsTitle)
        // Only the second of the four margin arguments is given, margin_16; the other three are
        // passed as null.
        songsAdapter.setButtonMargins(null, R.dimen.margin_16, null, null)
    }

    fun bindPhotos() {
        // Photos are offered only for an artist whose source is LETRAS; any other source, or no
        // artist at all, passes null. The more button is switched off for this section.
        photosAdapter.setArtist(if (artist?.source == Media.Source.LETRAS) artist else null)
        photosAdapter.setTitle(true, photosTitle)
        photosAdapter.setButton(false, null)
    }

    fun bindPlaylists() {
        val playlists = artist?.playlists ?: listOf()
        val itemsCount = 4

        val expandable: Boolean
        // Needs a LETRAS source and at least two playlists, so a single playlist hides the
        // section. With 6 playlists, 4 are shown and the footer is enabled because 6 > 4; with
        // exactly 4, the footer stays off.
        if (artist?.source == Media.Source.LETRAS && playlists.size > 1) {
            playlistsAdapter.setMaxItems(itemsCount)
            playlistsAdapter.setPlaylists(playlists)
            expandable = playlists.size > itemsCount
        } else {
            playlistsAdapter.setPlaylists(null)
            expandable = false
        }

        // The header and footer label are set on every call, but the footer is enabled only when
        // more playlists exist than are shown.
        playlistsAdapter.setHeader(true, playlistsTitle)
        playlistsAdapter.setFooter(
            expandable,
            viewAllPlaylistsTitle
        )
    }

    fun bindArtists() {
        val artists = artist?.relatedArtists ?: listOf()
        // Recommended artists need a LETRAS source and a non-empty list, and are capped at 4. The
        // show-all button is always off, which matches the empty onShowAll handler.
        if (artist?.source == Media.Source.LETRAS && !artists.isEmpty()) {
            artistsAdapter.setArtistLimit(4)
            artistsAdapter.setArtists(artists)
        } else {
            artistsAdapter.setArtists(null)
        }
        artistsAdapter.setTitle(true, artistsTitle)
        artistsAdapter.setButton(false, null)
    }

    fun setCurrentPhotoIndex(index: Int) {
        // Any negative index collapses to -1, so -3 and -1 are treated alike. A value equal to the
        // current albumsAdapter.maxItems returns early without touching the adapter.
        val correctedIndex = if (index < 0) -1 else index
        if (correctedIndex == albumsAdapter.maxItems) {
            return // no need to reset the adapter
        }

        // update albums adapter
        albumsAdapter.setMaxItems(correctedIndex)
        // Counts mediaAlbums rather than albums, using 0 when the artist or the list is null. For
        // example, index 3 with 5 media albums shows the button (3 < 5), while index 5 or -1 hides
        // it; the button label is passed as null.
        val numAlbums = artist?.mediaAlbums?.size ?: 0
        val showButton = correctedIndex != -1 && correctedIndex < numAlbums
        albumsAdapter.setButton(showButton, null)
    }
    //endregion

    //region Build adapters
    private fun buildAdapters(artist: Artist2, maxSongs: Int, regionSID: String?): ArrayList<RecyclerView.Adapter<out RecyclerView.ViewHolder>> {
        // Bind data
        bindSongs(artist, maxSongs, regionSID)
        // All binds run before any itemCount is read below, because those counts decide which
        // spacers are added. The binds after bindSongs read the stored artist field, not the
        // parameter.
        bindAlbums()
        bindPhotos()
        bindPlaylists()
        bindArtists()

        // Bind rules
        val adapters = ArrayList<RecyclerView.Adapter<out RecyclerView.ViewHolder>>()
        // The header and its spacer always come first. Each later section adapter is added even
        // when it is empty; only its spacer depends on its itemCount.
        adapters.add(headerAdapter)
        adapters.add(headerSpacing)

        adapters.add(songsAdapter)
        if (songsAdapter.itemCount > 0) {
            adapters.add(songsSpacing)
        }

        adapters.add(albumsAdapter)
        if (albumsAdapter.itemCount > 0) {
            adapters.add(albumsSpacing)
        }

        adapters.add(photosAdapter)
        if (photosAdapter.itemCount > 0) {
            adapters.add(photosSpacing)
        }

        adapters.add(playlistsAdapter)
        if (playlistsAdapter.itemCount > 0) {
            adapters.add(playlistsSpacing)
        }

        // No spacer follows the artists section. The spacer before the banner depends on the
        // banner's own itemCount, which is not touched by any bind step here.
        adapters.add(artistsAdapter)
        if (bannerAdapter.itemCount > 0) {
            adapters.add(bannerSpacing)
        }

        adapters.add(bannerAdapter)
        return adapters
    }
    //endregion

    //region Create components for the adapters
    private fun createAlbumsAdapter(activity: AppCompatActivity, imageLoader: ImageLoader): AlbumAdapter<ArtistDiscography> {
        // The listener is attached once, but it looks up the outer listener on each click.
        // Assigning listener after construction therefore still takes effect.
        val adapter = AlbumAdapter<ArtistDiscography>(activity, imageLoader)
        adapter.setListener(createAlbumsListener())
        return adapter
    }

    /**
     * Each callback pairs the album with the artist stored at click time, which may be null before
     * setArtist.
     */
    private fun createAlbumsListener(): AlbumAdapter.AlbumListener<ArtistDiscography> {
        return object : AlbumAdapter.AlbumListener<ArtistDiscography> {
            override fun onAlbumClick(album: ArtistDiscography) {
                listener?.onAlbumClick(artist, album)
            }

            override fun onAlbumLongClick(album: ArtistDiscography) {
                listener?.onAlbumLongClick(artist, album)
            }

            override fun onMoreClick() {
                listener?.onAlbumsMoreClick(artist)
            }
        }
    }

    private fun createBannerAdapter(activity: AppCompatActivity): BannerAdapter {
        // The banner is fixed to the ARTIST_BOTTOM type and gets its ad unit provider from the
        // activity. Its remove-ads click is reported to the host as onBannerClick.
        val adapter = BannerAdapter(BannerType.ARTIST_BOTTOM, SubscriptionNavigator.AdUnitProvider.create(activity))
        adapter.setListener(createBannerListener())
        return adapter
    }

    private fun createBannerListener(): BannerAdapter.BannerListener {
        return object : BannerAdapter.BannerListener {
            override fun onRemoveAdsClick() {
                listener?.onBannerClick()
            }
        }
    }

    private fun createSongsAdapter(activity: AppCompatActivity): TopSongsAdapter2<LetrasSong> {
        // The songs adapter receives the two injected use cases. Its listener maps onExpand to
        // onSongsMoreClick and passes the overflow view through unchanged.
        val adapter = TopSongsAdapter2<LetrasSong>(activity, isNotAlphanumericSectionUseCase, getSingleIconSpannableStringUseCase)
        adapter.setListener(createSongsListener())
        return adapter
    }

    private fun createSongsListener(): TopSongsAdapter2.TopSongsListener<LetrasSong> {
        return object : TopSongsAdapter2.TopSongsListener<LetrasSong> {
            override fun onSongClick(song: LetrasSong, position: Int) {
                listener?.onSongClick(artist, song, position)
            }

            override fun onSongLongClick(song: LetrasSong, position: Int) {
                listener?.onSongLongClick(artist, song, position)
            }

            override fun onExpand() {
                listener?.onSongsMoreClick(artist)
            }

            override fun onOverflowClick(overflow: View, song: LetrasSong) {
                listener?.onSongOverflowClick(artist, overflow, song)
            }
        }
    }

    private fun createHeaderAdapter(): ListenButtonsAdapter {
        val adapter = ListenButtonsAdapter()
        adapter.setListener(createHeaderListener())
        return adapter
    }

    /**
     * The listen button maps to onHeaderFirstAction and shuffle maps to onHeaderSecondAction.
     */
    private fun createHeaderListener(): ListenButtonsAdapter.ListenButtonsListener {
        return object : ListenButtonsAdapter.ListenButtonsListener {
            override fun onListen() {
                listener?.onHeaderFirstAction()
            }

            override fun onShuffle() {
                listener?.onHeaderSecondAction()
            }
        }
    }

    private fun createPhotosAdapter(activity: AppCompatActivity, imageLoader: ImageLoader): PhotosAdapter {
        val adapter = PhotosAdapter(activity, imageLoader)
        adapter.setListener(createPhotosListener())
        return adapter
    }

    private fun createPhotosListener(): PhotosAdapter.PhotosListener {
        return object : PhotosAdapter.PhotosListener {
            override fun onMoreClick() {
                listener?.onPhotosMoreClick(artist)
            }

            /**
             * Taps on an empty photos section are not forwarded to the host.
             */
            override fun onEmptyClick() {
                // do nothing
            }

            override fun onPhotoClick(view: ImageView, photo: Photo, position: Int) {
                listener?.onPhotoClick(artist, view, photo, position)
            }

            override fun onPhotoLongClick(view: ImageView, photo: Photo, position: Int) {
                listener?.onPhotoLongClick(artist, view, photo, position)
            }
        }
    }

    private fun createPlaylistsAdapter(): PlaylistsAdapter {
        val adapter = PlaylistsAdapter()
        adapter.setListener(createPlaylistsListener())
        return adapter
    }

    private fun createPlaylistsListener(): PlaylistsAdapter.PlaylistsListener {
        return object : PlaylistsAdapter.PlaylistsListener {
            /**
             * The position given by the playlists adapter is dropped, so only the playlist reaches
             * the host. The footer click maps to onPlaylistsMoreClick with the stored artist.
             */
            override fun onPlaylistClick(playlist: Playlist, position: Int) {
                listener?.onPlaylistClick(playlist)
            }

            override fun onPlaylistLongClick(playlist: Playlist, position: Int) {
                listener?.onPlaylistLongClick(playlist)
            }

            override fun onFooterClick() {
                listener?.onPlaylistsMoreClick(artist)
            }
        }
    }

    private fun createArtistsAdapter(): RecommendedArtistsAdapter {
        val adapter = RecommendedArtistsAdapter()
        adapter.setListener(createArtistsListener())
        return adapter
    }

    private fun createArtistsListener(): RecommendedArtistsAdapter.RecommendedArtistsListener {
        return object : RecommendedArtistsAdapter.RecommendedArtistsListener {
            /**
             * The clicked recommended artist is passed on here, not the artist whose page this is.
             */
            override fun onRecommendedArtistClick(artist: Artist2) {
                listener?.onRecommendedArtistClick(artist)
            }

            override fun onRecommendedArtistLongClick(artist: Artist2) {
                listener?.onRecommendedArtistLongClick(artist)
            }

            override fun onShowAll() {
                // do nothing, button is deactivated
            }
        }
    }
    //endregion

    //region Create spaces for adapters
    private fun createHeaderSpacing(activity: AppCompatActivity): SpacerAdapter {
        // These factories differ only in which dimension resource sets the spacer's pixel height.
        val height = activity.resources.getDimensionPixelSize(R.dimen.margin_8)
        val spacer = SpacerAdapter()
        spacer.setSpacing(height)
        return spacer
    }

    private fun createAlbumsSpacing(activity: AppCompatActivity): SpacerAdapter {
        val height = activity.resources.getDimensionPixelSize(R.dimen.artist_activity_spacing_between_adapters)
        val spacer = SpacerAdapter()
        spacer.setSpacing(height)
        return spacer
    }

    private fun createSongsSpacing(activity: AppCompatActivity): SpacerAdapter {
        val height = activity.resources.getDimensionPixelSize(R.dimen.artist_activity_spacing_between_adapters)
        val spacer = SpacerAdapter()
        spacer.setSpacing(height)
        return spacer
    }

    private fun createPlaylistsSpacing(activity: AppCompatActivity): SpacerAdapter {
        val height = activity.resources.getDimensionPixelSize(R.dimen.margin_16)
        val spacer = SpacerAdapter()
        spacer.setSpacing(height)
        return spacer
    }

    private fun createPhotosSpacing(activity: AppCompatActivity): SpacerAdapter {
        val height = activity.resources.getDimensionPixelSize(R.dimen.artist_activity_spacing_between_adapters)
        val spacer = SpacerAdapter()
        spacer.setSpacing(height)
        return spacer
    }

    private fun createArtistsSpacing(activity: AppCompatActivity): SpacerAdapter {
        val height = activity.resources.getDimensionPixelSize(R.dimen.artist_activity_spacing_between_adapters)
        val spacer = SpacerAdapter()
        spacer.setSpacing(height)
        return spacer
    }
    //endregion

    //region Auxiliary
    private fun getTopSongs(maxSongs: Int, regionSID: String?): List<LetrasSong> {
        // Takes the stored artist's songs for the region, or an empty list when the whole chain
        // yields null. It then keeps a prefix from index 0 whose length is capped by maxSongs.
        val topSongs = artist?.getSongsForRegion(regionSID) ?: listOf()
        return topSongs.subList(0, MathUtils.coerceAtMost(topSongs.size, maxSongs))
    }

    fun setArtist(artist: Artist2, maxSongs: Int, regionSID: String?) {
        // The field must be assigned first, because the bind methods and the click forwarders read
        // this.artist. Every call rebuilds and replaces the whole adapter list.
        this.artist = artist
        setAdapters(buildAdapters(artist, maxSongs, regionSID))
    }
    //endregion

}

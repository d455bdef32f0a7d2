/*
 * Shows top albums fetched for an optional query in one RecyclerView, followed by an ad banner and
 * a bottom spacer. Each load cancels the previous request and hides the list behind a loading
 * view. It runs the adapter's item animation alongside the network call, and the list appears only
 * after both the animation end and the response arrive. Errors switch to an info view whose retry
 * starts a new load. Long-clicks and overflow taps open an album action sheet, whose result chains
 * into the add-to-playlist flow through two request codes, with pendingAlbum carrying the album.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talmeto.letrasdesignsystem.customviews.InfoView
import com.talmeto.letrasdesignsystem.customviews.LoadingView
import com.fennenex.player.letras.R
import com.fennenex.player.letras.activities.AlbumActivity
import com.fennenex.player.letras.activities.bottomactionsheets.AlbumBottomActionSheetActivity
import com.fennenex.player.letras.backend.ads.banner.domain.entity.BannerType
import com.fennenex.player.letras.backend.analytics.AnalyticsMgrCommon
import com.fennenex.player.letras.backend.api.LocalizedApi
import com.fennenex.player.letras.backend.api.protobuf.top.Albums
import com.fennenex.player.letras.backend.bottomactionsheets.AddSongsToAPlaylistDefaultCallbackActions
import com.fennenex.player.letras.backend.models.media.BaseSong
import com.fennenex.player.letras.backend.retrofit.RetrofitError
import com.fennenex.player.letras.frontend.BannerAdapter
import com.fennenex.player.letras.frontend.BaseListAdapter
import com.fennenex.player.letras.frontend.MostPopularAlbumsAdapter
import retrofit2.Call
import com.fennenex.player.letras.subscription.presenter.analytics.param.LetrasInAppPurchaseSource

class MostPopularAlbumsFragment : BasePlayerFragment(), PlaylistActionSource {

    /**
     * Search term sent to the top-albums request; restoreQuery changes it without reloading,
     * setQuery changes it and reloads.
     */
    private var query: String? = null

    /**
     * Cleared at the start of each load and set by the first of the two renderAlbums calls, so it
     * is true both mid-load and once the list is shown; setQuery and resetIfNotLoaded read it.
     */
    private var hasContent = false
    private lateinit var albumsAdapter: MostPopularAlbumsAdapter
    private lateinit var recyclerView: RecyclerView
    private lateinit var loadingView: LoadingView
    private lateinit var infoView: InfoView
    /**
     * In-flight request, kept so the next load can cancel it.
     */
    private var albumsRequest: Call<Albums>? = null

    /**
     * Backing list handed to the adapter; cleared and refilled on success, and cleared on every
     * error except a cancellation.
     */
    private val albums = ArrayList<ArtistDiscography>()
    /**
     * Album whose action sheet was last opened; read again when the 1000 and 1001 results arrive.
     */
    private var pendingAlbum: ArtistDiscography? = null
    /**
     * Analytics source read from the "bk_source" argument and forwarded to the album screen and
     * the playlist flow; stays null when the argument is absent.
     */
    private var lyricsSourceAction: AnalyticsMgrCommon.LyricsSourceAction? = null

    fun getQuery(): String? = query

    fun restoreQuery(query: String?) {
        this.query = query
    }

    fun setQuery(query: String?) {
        // Skips the reload only when the query is unchanged and hasContent is already set;
        // otherwise it stores the query and reloads, so repeating the same query before any
        // content still triggers a load.
        if (hasContent && TextUtils.equals(query, this.query)) return
        this.query = query
        loadAlbums()
    }

    /**
     * Unlike resetIfNotLoaded, this clears unconditionally and also drops the hasContent flag.
     */
    fun resetAlbums() {
        resetViews()
        albums.clear()
        hasContent = false
        albumsAdapter.setItems(albums)
    }

    fun resetIfNotLoaded() {
        if (!hasContent) {
            resetViews()
            albums.clear()
            albumsAdapter.setItems(albums)
        }
    }

    override fun getAnalyticsScreen(): AnalyticsPage {
        return AlbumsAnalyticsPage()
    }

    override fun getScreenName(): String {
        return "MostPopularAlbumsFragment"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()
        val root = inflater.inflate(R.layout.fragment_popular_albums, container, false)
        recyclerView = root.findViewById(R.id.recyclerview)
        loadingView = root.findViewById(R.id.loading_view)
        infoView = root.findViewById(R.id.info_view)

        // Must run before loadAlbums, which uses the adapter and the views assigned above;
        // readArguments also runs first so the source is set before any navigation.
        setupRecyclerView(context)
        readArguments()

        loadAlbums()
        return root
    }

    override fun onDestroyView() {
        // Detaches the click listener and the adapter so no item callback reaches this fragment
        // once its view is gone; onCreateView builds new ones.
        albumsAdapter.listener = null
        recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // 1000 is the request code showAlbumBottomSheet uses; the sheet's result goes to
            // PlaylistAddLauncher, which is given 1001 so its own result comes back to the next
            // branch.
            1000 -> {
                (requireActivity() as AppCompatActivity).let { activity ->
                    PlaylistAddLauncher().launch(
                        activity,
                        resultCode,
                        data,
                        pendingAlbum,
                        lyricsSourceAction,
                        1001,
                        PlaylistAddLauncher.SourceProvider { this@MostPopularAlbumsFragment }
                    )
                }
            }
            1001 -> {
                val album = pendingAlbum
                // Completes the add-to-playlist step with the album saved when the sheet was
                // opened.
                AddSongsToAPlaylistDefaultCallbackActions().onMediaActivityResult(
                    requireActivity() as AppCompatActivity,
                    resultCode,
                    data,
                    album,
                    object : AddSongsToAPlaylistDefaultCallbackActions.SongsProvider {
                        // Yields null when the album has no songs, otherwise a new list copied
                        // from its songs.
                        override val songs: List<BaseSong>? get() =
                            if (album!!.allSongs.isEmpty()) {
                                null
                            } else {
                                ArrayList(album.allSongs)
                            }
                    }
                )
            }
            else -> {
                // Any other request code is left to the base fragment.
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    private fun readArguments() {
        arguments?.let { args ->
            if (args.containsKey("bk_source")) {
                // The cast assumes the caller stored a LyricsSourceAction under this key.
                lyricsSourceAction = args
                    .get("bk_source") as AnalyticsMgrCommon.LyricsSourceAction
            }
        }
    }

    private fun createBottomBanner(context: Context): BannerAdapter {
        return BannerAdapter(
            BannerType.TRENDING_ALBUMS_BOTTOM,
            SubscriptionNavigator.getInstance(context)
        ).apply {
            // The remove-ads button opens the subscription screen, tagged with this banner as the
            // purchase source.
            setListener(object : BannerAdapter.Listener {
                override fun onRemoveAdsClick() {
                    startRemoveAdsPurchase(context)
                }
            })
        }
    }

    private fun setupRecyclerView(context: Context) {
        setupAdapter(context)
        val bottomBanner = createBottomBanner(context)
        // Height of the trailing blank item, taken from the mini_player_with_video_height
        // dimension.
        val bottomSpace = resources.getDimensionPixelSize(R.dimen.mini_player_with_video_height)
        val spaceAdapter = SpacerAdapter(bottomSpace)

        recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
            // ConcatAdapter shows the three adapters as one list in this order: albums, then
            // banner, then spacer.
            adapter = ConcatAdapter(albumsAdapter, bottomBanner, spaceAdapter)
        }
    }

    private fun setupAdapter(context: Context) {
        albumsAdapter = MostPopularAlbumsAdapter().apply {
            // A tap opens the album screen, long-press and overflow both open the action sheet,
            // and the button callback does nothing.
            listener = object : BaseListAdapter.ItemListener<ArtistDiscography> {
                override fun onItemClick(item: ArtistDiscography, position: Int) {
                    navigateToAlbum(item)
                }

                override fun onItemLongClick(item: ArtistDiscography, position: Int) {
                    showAlbumBottomSheet(item)
                }

                override fun onOverflowClick(overflow: View, item: ArtistDiscography) {
                    showAlbumBottomSheet(item)
                }

                override fun onButtonClick() {
                    // nothing
                }
            }
        }
    }

    private fun navigateToAlbum(album: ArtistDiscography) {
        val context = requireContext()
        // Passes the album's name, source, id, artist names and cover color as extras; the color
        // extra is null when the album has no cover.
        Intent(context, AlbumActivity::class.java).apply {
            putExtra("ek_source", lyricsSourceAction)
            putExtra("ek_album_name", album.name)
            putExtra("ek_use_unknown_album_name_if_needed", true)
            putExtra("ek_album_source", album.source)
            putExtra("ek_album_source_id", album.searchableId)
            putExtra("ek_album_artist_name", album.getArtistNamesOrUnknown(context))
            putExtra("ek_use_unknown_album_artist_name_if_needed", true)
            putExtra("ek_album_color", album.cover?.color)
            startActivity(this)
        }
    }

    private fun startRemoveAdsPurchase(context: Context) {
        val intent = SubscriptionNavigator.getInstance(context).createSubscriptionIntent(
            context,
            LetrasInAppPurchaseSource.TrendingAlbumsBottomBannerRemoveAdsButton()
        )
        startActivity(intent)
    }

    private fun showAlbumBottomSheet(album: ArtistDiscography) {
        // Stored before launching so onActivityResult can find the album for both request codes.
        pendingAlbum = album
        AlbumBottomActionSheetActivity.openFromFragmentForResult(this, album, 1000)
    }

    private fun loadAlbums() {
        // Hides the list, schedules the loading view and clears hasContent so the two render
        // signals below start over.
        resetViews()
        hasContent = false
        // Cancelling the previous call keeps its late response from overwriting this load;
        // handleError ignores the resulting CANCELED error.
        albumsRequest?.cancel()

        // First render signal: the item animation finishing. It passes true so that, if it arrives
        // before the data, the adapter is emptied.
        albumsAdapter.animateItems(object : BaseListAdapter.AnimationEndListener {
            override fun onAnimationEnd() {
                renderAlbums(true)
            }
        })

        // The API instance arrives asynchronously, so the request is created and stored inside
        // this callback.
        LocalizedApi.getInstanceAsync(requireContext()) { api ->
            albumsRequest = api.getTopAlbums(query ?: "")
            albumsRequest?.enqueue(object : ResponseCallback<Albums>() {
                override fun onSuccess(response: Albums) {
                    // A null response or a null or empty album list is treated as an error rather
                    // than an empty screen.
                    if (response == null || response.listList == null || response.listList.isEmpty()) {
                        handleError(RetrofitError.EMPTY_RESPONSE)
                        return
                    }

                    albums.clear()
                    albums.addAll(albumsFromProto(response.listList))
                    // Second render signal: the albums have arrived.
                    renderAlbums(hadPreviousContent = false)
                }

                override fun onError(error: RetrofitError, statusCode: Int) {
                    handleError(error)
                }
            })
        }
    }

    /**
     * Called twice per load, once by the animation end and once by the response, in either order.
     * The first call only sets hasContent, and empties the adapter if it came from the animation.
     * The second call sees hasContent true, reveals the list, scrolls to the top and pushes the
     * albums. Example: the animation ends first, so the adapter is emptied and hasContent becomes
     * true; the response then arrives and the list is shown with the new albums.
     */
    private fun renderAlbums(hadPreviousContent: Boolean) {
        if (hasContent) {
            recyclerView.visibility = View.VISIBLE
            recyclerView.scrollToPosition(0)
            loadingView.hideAnimated()
            infoView.hide()

            // Replace the current list with the fetched albums
            albumsAdapter.updateItems(albums)
        } else {
            hasContent = true
            if (hadPreviousContent) {
                albumsAdapter.setItems(ArrayList())
            }
        }
    }

    private fun resetViews() {
        recyclerView.visibility = View.GONE
        loadingView.scheduleShow()
        infoView.hide()
    }

    private fun handleError(error: RetrofitError) {
        // Every retry button here restarts a full load with the current query.
        val retry = InfoView.RetryListener { loadAlbums() }
        when (error) {
            RetrofitError.SERVER_ERROR -> {
                infoView.showServerError(retry)
            }
            RetrofitError.NO_CONNECTION -> {
                showNoConnection()
            }
            // Cancellations come from loadAlbums replacing the request, so the new load's views
            // are left untouched.
            RetrofitError.CANCELED -> {
                return
            }
            else -> {
                infoView.showGenericError(retry)
            }
        }

        // Shared tail for shown errors: drop stale data, stop the spinner, and run the item
        // animation with no listener so it triggers no render call.
        albums.clear()

        loadingView.hideAnimated()
        albumsAdapter.animateItems(null)
    }

    private fun showNoConnection() {
        loadingView.hideAnimated()
        recyclerView.visibility = View.INVISIBLE

        // If the no-internet message is already visible, it is not shown again.
        if (infoView.currentInfoType == InfoView.InfoType.NO_INTERNET &&
            infoView.visibility == View.VISIBLE
        ) {
            return
        }

        infoView.showNoConnectionError(
            InfoView.RetryListener {
                // Clearing hasContent before setQuery keeps its unchanged-query check from
                // skipping the reload.
                hasContent = false
                recyclerView.visibility = View.VISIBLE
                setQuery(query)
            }
        )
    }

    companion object
}

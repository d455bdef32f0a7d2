/*
 * Shows top songs for the current query, followed by a bottom banner and a spacer, and opens
 * lyrics playback or a song action sheet from list taps. Each load cancels the previous request,
 * starts a list animation and enqueues a new fetch; the loading flag turns updateListState into a
 * two-step handshake, so the list appears only once the animation has ended and the songs have
 * arrived. Errors go to the info view with a retry that loads again. Action sheet results come
 * back under request code 1000, which chains the playlist flow under 1001, and both branches read
 * selectedSong.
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
import com.fennenex.player.letras.activities.bottomactionsheets.SongBottomActionSheetActivity
import com.fennenex.player.letras.backend.ads.banner.domain.entity.BannerType
import com.fennenex.player.letras.backend.analytics.AnalyticsMgrCommon
import com.fennenex.player.letras.backend.analytics.AutoPlayAcceptanceManager
import com.fennenex.player.letras.backend.api.LocalizedApi
import com.fennenex.player.letras.backend.api.protobuf.top.Songs
import com.fennenex.player.letras.backend.bottomactionsheets.AddSongsToAPlaylistDefaultCallbackActions
import com.fennenex.player.letras.backend.models.media.local.LocalSong
import com.fennenex.player.letras.backend.player.playerloader.PlayerLoader
import com.fennenex.player.letras.backend.retrofit.RetrofitError
import com.fennenex.player.letras.enums.StopwatchTrace
import com.fennenex.player.letras.frontend.BannerAdapter
import com.fennenex.player.letras.frontend.BaseListAdapter
import com.fennenex.player.letras.frontend.TopSongsAdapter2
import com.fennenex.player.letras.subscription.presenter.analytics.param.LetrasInAppPurchaseSource
import com.fennenex.player.letras.backend.models.media.BaseSong
import retrofit2.Call

class MostPopularSongsFragment : BasePlayerFragment(), PlaylistActionSource {

    companion object

    private lateinit var topSongsListAdapter: TopSongsAdapter2
    private lateinit var recyclerView: RecyclerView
    private lateinit var loadingView: LoadingView
    private lateinit var infoView: InfoView
    /**
     * Song last passed to showSongActionSheet, kept so onActivityResult can hand it to the result
     * handlers.
     */
    private var selectedSong: LetrasSong? = null
    private var title: String? = null
    /**
     * False until the first of the two load events (animation end or fetched songs) reaches
     * updateListState, then stays true while the list is shown, until loadSongs, resetList or the
     * no-internet retry clears it.
     */
    private var loading = false
    /**
     * In-flight top-songs request, kept so the next loadSongs can cancel it.
     */
    private var songsCall: Call<Songs>? = null
    /**
     * Backing list handed to the adapter; it is cleared on reset and on error and refilled from
     * each successful response.
     */
    private val songs = ArrayList<LetrasSong>()
    private var lyricsSourceAction: AnalyticsMgrCommon.LyricsSourceAction? = null
    var query: String? = null

    override fun getScreenName(): String {
        return "MostPopularSongsFragment"
    }

    override fun getAnalyticsScreen(): AnalyticsPage {
        return MostPopularSongsPage()
    }

    /**
     * Unlike resetListIfIdle, clears unconditionally and also drops the loading flag, so a
     * following updateQuery with the same query is not skipped.
     */
    fun resetList() {
        resetViews()
        songs.clear()
        loading = false
        topSongsListAdapter.setItems(songs)
    }

    /**
     * Does nothing while loading is true, which covers both a half-finished handshake and an
     * already shown list.
     */
    fun resetListIfIdle() {
        if (!loading) {
            resetViews()
            songs.clear()
            topSongsListAdapter.setItems(songs)
        }
    }

    /**
     * The banner's remove-ads button opens the subscription screen with the bottom-banner purchase
     * source.
     */
    private fun createBottomBanner(context: Context): BannerAdapter {
        val bottomBanner = BannerAdapter(
            BannerType.TRENDING_SONGS_BOTTOM,
            SubscriptionNavigator.getInstance(context)
        )
        bottomBanner.setListener(object : BannerAdapter.Listener {
            override fun onRemoveAdsClick() {
                openRemoveAdsPurchase(context)
            }
        })

        return bottomBanner
    }

    /**
     * Puts the screen into its loading look: the loading view is scheduled rather than shown at
     * once, while the list and the info view are hidden.
     */
    private fun resetViews() {
        loadingView.scheduleShow()
        recyclerView.visibility = View.GONE
        infoView.hide()
    }

    private fun loadSongs() {
        resetViews()

        loading = false

        // Cancels the previous request so that a slower earlier response cannot overwrite the
        // songs of the new query.
        if (songsCall != null) {
            songsCall!!.cancel()
        }

        // First event of the handshake: when the item animation ends, updateListState(true) runs,
        // and together with the response it is one of the two calls needed to show the list.
        topSongsListAdapter.animateItems(object : BaseListAdapter.AnimationEndListener {
            override fun onAnimationEnd() {
                updateListState(true)
            }
        })

        val context = requireContext()
        // The API instance arrives asynchronously, so songsCall is only assigned inside this
        // callback; a null query is sent as an empty string.
        LocalizedApi.getInstanceAsync(context) { localizedApi ->
            songsCall = localizedApi.getTopSongs(
                query ?: ""
            )
            songsCall?.enqueue(object : ResponseCallback<Songs>() {
                override fun onError(retrofitError: RetrofitError, statusCode: Int) {
                    showError(retrofitError)
                }

                override fun onSuccess(response: Songs) {
                    // A missing or empty list is reported as the EMPTY_RESPONSE error instead of
                    // showing an empty screen.
                    if (response != null && response.listList != null && response.listList
                            .isNotEmpty()
                    ) {
                        songs.clear()
                        songs.addAll(ProtoConverters.songBasesFromProto(response.listList))
                        // Second event of the handshake, passing false so the adapter items are
                        // not cleared from this path.
                        updateListState(false)
                    } else {
                        showError(RetrofitError.EMPTY_RESPONSE)
                    }
                }
            })
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val context = requireContext()

        val view = inflater.inflate(R.layout.fragment_popular_songs, container, false)
        this.recyclerView = view.findViewById(R.id.recyclerview)
        this.loadingView = view.findViewById(R.id.loading_view)
        this.infoView = view.findViewById(R.id.info_view)
        this.title = context.getString(R.string.most_popular_string)
        this.loading = false

        setupRecyclerView(context)

        readSourceArgument()
        loadSongs()

        return view
    }

    fun updateQuery(query: String?) {
        // Skips the reload only when loading is true and the query is unchanged; TextUtils.equals
        // treats two nulls as equal, so repeating a null query while loading does nothing.
        if (loading && TextUtils.equals(query, this.query)) {
            return
        }

        this.query = query
        loadSongs()
    }

    private fun openRemoveAdsPurchase(context: Context) {
        startActivity(
            SubscriptionNavigator.getInstance(context).createSubscriptionIntent(
                context,
                LetrasInAppPurchaseSource.TrendingSongsBottomBannerRemoveAdsButton()
            )
        )
    }

    private fun showError(retrofitError: RetrofitError) {
        val retryListener: InfoView.RetryListener = object : InfoView.RetryListener {
            override fun onRetry() {
                loadSongs()
            }
        }

        // CANCELED returns before the songs are cleared or the loading view is hidden, so a
        // canceled request leaves the screen as it is; every other error clears the list and
        // animates it away.
        when (retrofitError) {
            RetrofitError.SERVER_ERROR -> infoView.showServerError(retryListener)
            RetrofitError.NO_CONNECTION -> showNoInternet()
            RetrofitError.CANCELED -> return // nothing to do here
            else -> infoView.showGenericError(retryListener)
        }

        songs.clear()
        loadingView.hideAnimated()
        topSongsListAdapter.animateItems(null)
    }

    /**
     * Detaches the item listener and the adapter before the view is torn down; setupRecyclerView
     * rebuilds both on the next onCreateView.
     */
    override fun onDestroyView() {
        topSongsListAdapter.listener = null
        recyclerView.adapter = null
        super.onDestroyView()
    }

    /**
     * Called twice per load, once from the animation end (true) and once from the response
     * (false), in either order. The first call only sets loading, and also empties the adapter if
     * it came from the animation; the second call finds loading true and shows the list with
     * songs. Example: if the response comes first, it sets loading and the animation end then
     * reveals the list; if the animation ends first, it empties the list and the response then
     * reveals it.
     */
    private fun updateListState(hasAnimatedList: Boolean) {
        if (loading) {
            // Change to loaded list
            recyclerView.visibility = View.VISIBLE
            recyclerView.scrollToPosition(0)
            loadingView.hideAnimated()
            infoView.hide()
            topSongsListAdapter.updateItems(songs)
        } else {
            // Change to loading list
            loading = true

            if (hasAnimatedList) {
                topSongsListAdapter.setItems(ArrayList())
            }
        }
    }

    /**
     * Stores the song before the sheet launches with request code 1000, so the result branch can
     * pass it to the handler.
     */
    @Synchronized
    fun showSongActionSheet(song: LetrasSong) {
        selectedSong = song
        SongBottomActionSheetActivity.startFromFragmentForResult(
            this,
            song,
            1000
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Result of the song action sheet
            1000 -> {
                // Passes 1001 as the request code for the follow-up playlist screen, whose result
                // comes back to the 1001 branch below.
                SongActionResultHandler().handleResult(
                    requireActivity() as AppCompatActivity,
                    resultCode,
                    data,
                    selectedSong,
                    lyricsSourceAction,
                    1001,
                    object : SongActionResultHandler.Callback {
                        override fun getPlaylistActionSource(): PlaylistActionSource? {
                            return this@MostPopularSongsFragment
                        }

                        override fun onDeleteLocalSong(song: LocalSong) {
                            // Nothing to do here
                        }
                    }
                )
            }
            // Result of adding the selected song to a playlist
            1001 -> {
                // The provider's !! requires selectedSong to be set by showSongActionSheet before
                // this result arrives.
                val savedSongToAdd = selectedSong
                // savedSongToAdd fixes the song at the moment of the result, so the provider's
                // getter does not see later changes to selectedSong.
                AddSongsToAPlaylistDefaultCallbackActions().onMediaActivityResult(
                    requireActivity() as AppCompatActivity,
                    resultCode,
                    data,
                    savedSongToAdd,
                    object : AddSongsToAPlaylistDefaultCallbackActions.SongsProvider {
                        override val songs: List<BaseSong> get() = listOf(savedSongToAdd!!)
                    }
                )
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun openLyrics(song: LetrasSong, position: Int) {
        StopwatchProvider.stopwatch.startTraces(StopwatchTrace.DISPLAY_LYRICS)

        val context = requireContext()
        // Builds a genre-type task keyed by the query (empty when null) that loads the tapped song
        // without auto-play, persists it and tags it with the source action from the arguments.
        val task = PlayerLoadTask.TaskBuilder(
            PlayerLoadTask.TaskBuilder.TaskType.GenreType(
                if (query == null) "" else query!!
            )
        )
            .setSource(PlayerLoader.PlaybackSource.SongSource(song))
            .setAutoPlay(false)
            .setPersist(true)
            .setSourceAction(lyricsSourceAction)
            .build(context)
        PlayerStarter.start(context, task)
        // Acceptance tracking receives the task's autoPlay value, which setAutoPlay(false) set
        // above, together with the most-popular source.
        AutoPlayAcceptanceManager.beginAcceptance(
            task.autoPlay,
            AnalyticsMgrCommon.DirectLyricsSourceAction.MOST_POPULAR
        )
    }

    private fun readSourceArgument() {
        val args = arguments

        // The value is read only when the key is present, and it must then be a LyricsSourceAction
        // or the cast throws.
        if (null != args && args.containsKey("bk_source")) {
            val `object` = args["bk_source"]
            lyricsSourceAction = `object` as AnalyticsMgrCommon.LyricsSourceAction
        }
    }

    private fun setupRecyclerView(context: Context) {
        setupAdapter()

        val bottomBanner = createBottomBanner(context)
        val bottomSpacerElement = SpacerAdapter(
            resources.getDimensionPixelSize(R.dimen.mini_player_with_video_height)
        )

        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.setHasFixedSize(true)
        // The order sets the layout: songs first, then the bottom banner, then a spacer whose
        // height is the mini_player_with_video_height dimension.
        recyclerView.adapter =
            ConcatAdapter(topSongsListAdapter, bottomBanner, bottomSpacerElement)
    }

    private fun setupAdapter() {
        topSongsListAdapter = TopSongsAdapter2()
        // Taps open lyrics, while long presses and the overflow button both open the action sheet.
        topSongsListAdapter.listener = object : BaseListAdapter.ItemListener<LetrasSong> {
            override fun onItemClick(item: LetrasSong, position: Int) {
                openLyrics(item, position)
            }

            override fun onItemLongClick(item: LetrasSong, position: Int) {
                showSongActionSheet(item)
            }

            override fun onOverflowClick(overflow: View, item: LetrasSong) {
                showSongActionSheet(item)
            }

            override fun onButtonClick() {
                // Nothing to do here
            }
        }
    }

    private fun showNoInternet() {
        loadingView.hideAnimated()
        recyclerView.visibility = View.INVISIBLE
        // Shows the no-internet view only if it is not already visible with that type, so repeated
        // failures do not reset it.
        if (!(infoView.currentInfoType == InfoView.InfoType.NO_INTERNET && infoView.getVisibility() == View.VISIBLE)) {
            infoView.showNoInternet(object : InfoView.RetryListener {
                override fun onRetry() {
                    // Clearing loading before updateQuery(query) keeps the unchanged query from
                    // being skipped, so the retry always reaches loadSongs.
                    loading = false
                    recyclerView.visibility = View.VISIBLE
                    updateQuery(query)
                }
            })
        }
    }
}

/*
 * Shows the playlists tagged with one moment in a two-column grid, loaded from the localized API.
 * onCreate reads the moment slug and display name from the intent, builds the toolbar, grid and
 * state views, then calls loadMoment. The network callbacks pass success to showPlaylistsList and
 * failure to handleLoadError. Each of these hides the loading and info views under the same lock
 * that loadMoment uses. A successful load also configures the bottom banner. Tapping a playlist
 * opens PlaylistActivity, while a long press opens the playlist action sheet, whose result comes
 * back through onActivityResult with request code 1000.
 */
package com.fennenex.player.letras.activities

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talmeto.letrasdesignsystem.customviews.InfoView
import com.talmeto.letrasdesignsystem.customviews.LoadingView
import com.fennenex.player.letras.R
import com.fennenex.player.letras.activities.bottomactionsheets.PlaylistBottomActionSheetActivity
import com.fennenex.player.letras.activities.playlist.PlaylistActivity
import com.fennenex.player.letras.backend.ads.banner.domain.entity.BannerType
import com.fennenex.player.letras.backend.ads.banner.presentation.container.LetrasBaseBannerContainer
import com.fennenex.player.letras.backend.analytics.AnalyticsMgr
import com.fennenex.player.letras.backend.analytics.AnalyticsMgrCommon
import com.fennenex.player.letras.backend.api.LocalizedApi
import com.fennenex.player.letras.backend.api.protobuf.playlist.Playlists
import com.fennenex.player.letras.backend.models.Playlist
import com.fennenex.player.letras.backend.retrofit.RetrofitError
import com.fennenex.player.letras.enums.LoadingState
import com.fennenex.player.letras.subscription.presenter.analytics.param.LetrasInAppPurchaseSource
import kotlinx.coroutines.launch
import unnamed.AppRemoteConfigRepository
import unnamed.AnalyticsPage
import unnamed.BannerHeightResolver
import unnamed.ActionBarHelper
import unnamed.DensityUtils
import unnamed.MomentNames
import unnamed.MomentPage
import unnamed.PlaylistActions
import unnamed.PlaylistAdapter
import unnamed.ProtoConverters
import unnamed.ResponseCallback
import unnamed.ScreenMetrics
import unnamed.SubscriptionNavigator

class MomentActivity : LetrasBaseActivity() {
    companion object {
        val TAG = MomentsActivity::class.java.simpleName
    }

    /**
     * Slug of the moment being shown, taken from the param_moment_dns extra; the load callbacks
     * compare it with their own slug and drop responses for any other one.
     */
    private var momentDns: String? = null
    private var momentName: String = ""

    /**
     * Playlist last long-pressed; kept so onActivityResult can hand it to PlaylistActions when the
     * action sheet returns.
     */
    private var selectedPlaylist: Playlist? = null

    lateinit private var playlistsListView: RecyclerView
    lateinit private var loadingView: LoadingView
    lateinit private var infoView: InfoView
    lateinit private var bottomBannerContainer: LetrasBaseBannerContainer
    lateinit private var playlistsAdapter: PlaylistAdapter

    /**
     * Guards loadingState and the showing and hiding of the state views across loadMoment,
     * handleLoadError and showPlaylistsList.
     */
    private val lock = Any()
    private var loadingState = LoadingState.NOT_LOADED

    override fun getAnalyticsPage(): AnalyticsPage {
        return MomentPage()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extras = intent.extras
        // Without the slug extra the method returns before inflating the layout, so none of the
        // lateinit views are assigned and no load is started.
        if (extras == null || !extras.containsKey("param_moment_dns")) {
            return
        }
        momentDns = extras.getString("param_moment_dns")
        momentName = resolveMomentName(extras, momentDns!!)
        setContentView(R.layout.activity_moment)
        val toolbar = findViewById<Toolbar?>(R.id.toolbar)
        // The toolbar is looked up as nullable, so a layout without it still opens; the up button
        // and title are then simply not set.
        if (toolbar != null) {
            this.setSupportActionBar(toolbar)
            this.supportActionBar?.let {
                ActionBarHelper.setup(it, this)?.apply {
                    setDisplayHomeAsUpEnabled(true)
                    setTitle(momentName)
                }
            }
        }
        playlistsListView = findViewById(R.id.playlists_list_view)
        loadingView = findViewById(R.id.loading_view)
        infoView = findViewById(R.id.info_view)
        bottomBannerContainer = findViewById(R.id.banner_container)

        // The adapter must exist before loadMoment, since a successful response writes straight
        // into playlistsAdapter.
        setUpPlaylistsList()
        setUpMiniPlayer()
        loadMoment(momentDns!!)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 1000 matches the request code passed to PlaylistBottomActionSheetActivity.start in
        // showPlaylistActionSheet; any other code goes to the base class.
        if (requestCode == 1000) {
            PlaylistActions().onActivityResult(
                this,
                resultCode,
                data,
                selectedPlaylist,
                AnalyticsMgrCommon.LyricsSourceAction.PLAYLISTS_OR_MOMENTS
            )
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    // region -------------------- setup / load -------------------- //
    private fun setUpPlaylistsList() {
        playlistsAdapter = PlaylistAdapter().apply {
            listener = (object : PlaylistAdapter.Listener {
                override fun onItemClick(playlist: Playlist, position: Int) {
                    // Only the first four grid cells, positions 0 to 3, are tracked as top-4
                    // clicks; a tap at position 4 just opens the playlist.
                    if (position < 4) {
                        AnalyticsMgr.trackPlaylistTop4Clicked(playlist.id, playlist.title)
                    }
                    openPlaylistScreen(playlist)
                }

                override fun onItemLongClick(playlist: Playlist, position: Int) {
                    showPlaylistActionSheet(playlist)
                }
            })
        }

        playlistsListView.apply {
            // Two columns per row, so positions 0 to 3 fill the first two rows.
            layoutManager = GridLayoutManager(
                this@MomentActivity,
                2
            )
            setHasFixedSize(true)
            adapter = playlistsAdapter
        }
    }

    /**
     * Marks the screen as loading, shows the loading view, then fetches the playlists for the slug
     * using the order slug from remote config. The lock covers only the state change and the
     * launch call, because launch returns at once and the request runs later in lifecycleScope.
     */
    private fun loadMoment(moment: String) {
        synchronized(lock) {
            loadingState = LoadingState.LOADING
            showLoadingState()
            lifecycleScope.launch {
                // The order slug is read again on every load, so a retry also reads it afresh.
                val orderSlug = AppRemoteConfigRepository.getOrCreate().getPlaylistsOrder().slug
                LocalizedApi.getInstance(this@MomentActivity) { api -> api.getPlaylistsByTag(moment, orderSlug)
                    .enqueue(object : ResponseCallback<Playlists>() {
                        override fun onSuccess(response: Playlists) {
                            // Ignore responses for a moment that is no longer the current one
                            if (isFinishing || momentDns != moment) return

                            val playlistsListProto = response.playlistsList
                            val playlists = ProtoConverters.playlistsFromProto(playlistsListProto)
                            showPlaylistsList(playlists)
                        }

                        override fun onError(error: RetrofitError, status: Int) {
                            // Same guard as onSuccess: a finishing activity or a different slug
                            // leaves the views untouched.
                            if (isFinishing || momentDns != moment) return

                            Log.e(TAG, "Error on loading the moment")
                            handleLoadError(error, moment)
                        }
                    }) }
            }
        }
    }

    /**
     * Resets the state to NOT_LOADED and hides both state views before choosing an error message;
     * the retry button of each message calls loadMoment again with the same slug.
     */
    private fun handleLoadError(error: RetrofitError, moment: String) {
        synchronized(lock) {
            loadingState = LoadingState.NOT_LOADED
            hideStateViews()
            val retry = object : InfoView.RetryListener {
                override fun onRetry() {
                    loadMoment(moment)
                }
            }
            when (error) {
                RetrofitError.NO_CONNECTION -> infoView.showNoInternet(retry)
                RetrofitError.SERVER_ERROR -> infoView.showServerError(retry)
                // A canceled request shows no message, so the screen stays blank with both state
                // views hidden.
                RetrofitError.CANCELED -> {
                }
                else -> infoView.showGenericError(retry)
            }
        }
    }

    private fun openRemoveAdsPurchase() {
        val purchaseIntent = SubscriptionNavigator.getInstance(this@MomentActivity).createSubscriptionIntent(
            this@MomentActivity,
            LetrasInAppPurchaseSource.PlaylistsListMomentBottomBannerRemoveAdsButton()
        )
        startActivity(purchaseIntent)
    }

    /**
     * Runs on each successful response: fills the grid and then configures the bottom banner, so
     * the banner is only set up once playlists have arrived.
     */
    private fun showPlaylistsList(playlists: List<Playlist>) {
        Log.d(TAG, "Moment Loaded")

        synchronized(lock) {
            loadingState = LoadingState.LOADED
            hideStateViews()
            playlistsAdapter.setPlaylists(playlists)
            setUpBottomBanner()
        }
    }

    private fun hideStateViews() {
        infoView.hide()
        loadingView.hideAnimated()
    }

    /**
     * Fallback chain: the param_moment_name extra, then MomentNames.resolve for the slug, then an
     * empty string, so the result is never null.
     */
    private fun resolveMomentName(extras: Bundle, moment: String) =
        extras.getString("param_moment_name") ?: MomentNames.resolve(moment, this) ?: ""

    private fun showPlaylistActionSheet(playlist: Playlist) {
        // Stored before the sheet opens because the result arrives later in onActivityResult
        // without the playlist.
        selectedPlaylist = playlist
        PlaylistBottomActionSheetActivity.start(
            this,
            playlist,
            playlist.songCount,
            1000
        )
    }

    private fun openPlaylistScreen(playlist: Playlist) {
        val intent = Intent(this, PlaylistActivity::class.java)
        intent.putExtra("extra_playlist_remote_id", playlist.id)
        intent.putExtra("extra_playlist_title", playlist.title)
        intent.putExtra("extra_playlist_source", AnalyticsMgrCommon.LyricsSourceAction.PLAYLISTS_OR_MOMENTS)

        // The color and image extras are added only when present; the color is converted with
        // toInt before it is put.
        playlist.color?.let {
            intent.putExtra("extra_playlist_color", it.toInt())
        }

        playlist.image?.let {
            intent.putExtra("extra_image_url", it)
        }
        startActivity(intent)
    }


    /**
     * Width and height go unchanged to setBannerSlot and then through DensityUtils.dpToPx to
     * setBannerSize, so both values are treated as dp while the size is set in pixels.
     */
    private fun setUpBottomBanner() = with(bottomBannerContainer) {
        val bannerType = BannerType.PLAYLISTS_LIST_MOMENTS_BOTTOM
        val width = ScreenMetrics.screenWidth(this@MomentActivity)
        val height = BannerHeightResolver.heightFor(bannerType)

        setBannerBackgroundColorResource(R.color.banner_container_background)
        setRemoveAdsTextViewOnClickListener { openRemoveAdsPurchase() }
        setBannerSlot(bannerType, width, height)
        setBannerSize(
            DensityUtils.dpToPx(width, resources),
            DensityUtils.dpToPx(height, resources)
        )
    }

    /**
     * Hides any error message first, then asks the loading view to appear through scheduleShow
     * rather than showing it at once.
     */
    private fun showLoadingState() {
        infoView.hide()
        loadingView.scheduleShow()
    }
}

/*
 * Shows a list of playlists, optionally filtered by a genre slug, and lets the user open one or
 * act on it from a bottom sheet. The genre comes from saved state or intent extras, seeds the
 * genre filter shown as the list header, and drives loadPlaylists, which picks the all-playlists
 * or by-genre endpoint and orders results by a slug from remote config. The network callback leads
 * to handlePlaylistsResponse and showPlaylists, or to showErrorState. loadingState, guarded by
 * lock, moves from NOT_LOADED to LOADING, then to LOADED on success or back to NOT_LOADED on
 * error, so repeat loads are ignored until a reset.
 */
package com.fennenex.player.letras.activities.playlist

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talmeto.letrasdesignsystem.customviews.DefaultFooterView
import com.talmeto.letrasdesignsystem.customviews.InfoView
import com.talmeto.letrasdesignsystem.customviews.LoadingView
import com.fennenex.player.letras.R
import com.fennenex.player.letras.activities.LetrasBaseActivity
import com.fennenex.player.letras.activities.bottomactionsheets.PlaylistBottomActionSheetActivity
import com.fennenex.player.letras.activities.search.SearchActivity
import com.fennenex.player.letras.backend.analytics.AnalyticsMgr
import com.fennenex.player.letras.backend.analytics.AnalyticsMgrCommon
import com.fennenex.player.letras.backend.api.LocalizedApi
import com.fennenex.player.letras.backend.api.protobuf.playlist.Playlists
import com.fennenex.player.letras.backend.models.Playlist
import com.fennenex.player.letras.backend.retrofit.RetrofitError
import com.fennenex.player.letras.customviews.GenresFilterRecyclerView
import com.fennenex.player.letras.enums.LoadingState
import kotlinx.coroutines.launch
import retrofit2.Call
import unnamed.AnalyticsPage
import unnamed.AppRemoteConfigRepository
import unnamed.EmptyListMessageView
import unnamed.GenreFilter
import unnamed.GenreLocalizer
import unnamed.HeaderFooterAdapter
import unnamed.PlaylistActions
import unnamed.PlaylistAdapter3
import unnamed.PlaylistsAnalyticsPage
import unnamed.ProtoConverters
import unnamed.ResponseCallback
import androidx.core.view.ViewPropertyAnimatorListenerAdapter
import unnamed.ViewUtils2

class PlaylistsActivity : LetrasBaseActivity(), HeaderFooterAdapter.HeaderFooterListener {

    companion object {
        val TAG: String = PlaylistActivity::class.java.simpleName
    }

    /**
     * Genre slug that decides which endpoint loadPlaylists calls; null means all playlists. Filter
     * callbacks update it, and it is restored from the bundle or intent.
     */
    private var genreDns: String? = null
    private var genreName: String? = null
    /**
     * Playlist last long-pressed, kept so the bottom sheet's result can be applied to it in
     * onActivityResult.
     */
    private var selectedPlaylist: Playlist? = null

    private lateinit var playlistsRecyclerView: RecyclerView
    private lateinit var loadingView: LoadingView
    private lateinit var infoView: InfoView
    private lateinit var genresFilterRecyclerView: GenresFilterRecyclerView
    private lateinit var emptyListMessageView: EmptyListMessageView

    private lateinit var playlistAdapter: PlaylistAdapter3
    private lateinit var hfPlaylistsAdapter: HeaderFooterAdapter

    /**
     * Request currently in flight. It is cancelled before a new one starts, so a stale response
     * cannot overwrite a newer genre's list.
     */
    private var playlistsCall: Call<Playlists>? = null
    private val lock = Any()
    private var loadingState: LoadingState = LoadingState.NOT_LOADED

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 1000 matches the request code passed in showBottomActionSheet, so only results from the
        // playlist bottom sheet reach PlaylistActions. Every result is still forwarded to the
        // genre filter below.
        if (requestCode == 1000) {
            PlaylistActions().onActivityResult(
                activity = this,
                requestCode = resultCode,
                data = data,
                playlist = selectedPlaylist,
                lyricsSource = AnalyticsMgrCommon.LyricsSourceAction.PLAYLISTS_OR_MOMENTS
            )
        }

        super.onActivityResult(requestCode, resultCode, data)
        genresFilterRecyclerView.handleActivityResult(requestCode, resultCode, data)
    }

    /**
     * Setup order matters: the filter view must exist before restoreState and setupGenresFilter
     * use it and before setupAdapters adds it as a header. The genre must be restored before the
     * filter is preselected and before loadPlaylists reads genreDns.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_playlists)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        playlistsRecyclerView = findViewById(R.id.playlists_list)
        infoView = findViewById(R.id.info_view)
        loadingView = findViewById(R.id.loading_view)

        initGenresFilterView()
        restoreState(savedInstanceState)
        initGenreFromIntent()

        setupToolbar(toolbar)
        setupAdapters()
        setupGenresFilter()

        setUpMiniPlayer()
        setupTopMarginOnPreDraw()
        loadPlaylists()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_search_black, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                super.onBackPressed()
                true
            }
            R.id.action_search -> {
                val intent = Intent(this, SearchActivity::class.java)
                startActivity(intent)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saves the filter's active selection rather than the genreDns field. The keys match those
        // read in restoreState, so a recreated activity reopens on the same genre.
        outState.putString("param_genre_dns", genresFilterRecyclerView.activeFilter.slug)
        outState.putString("param_genre_name", genresFilterRecyclerView.activeFilter.label())
        super.onSaveInstanceState(outState)
    }

    private fun setupGenresFilter() {
        genresFilterRecyclerView.setListener(object : GenresFilterRecyclerView.GenresFilterListener {
            // Selecting or resetting a genre goes through reloadPlaylists, which clears the loaded
            // state; a plain loadPlaylists would return early once a list is shown.
            override fun onGenreSelected(genreFilter: GenreFilter) {
                genreDns = genreFilter.slug
                reloadPlaylists()
            }

            override fun onMyGenresSelected() {
            }

            override fun onFilterReset() {
                genreDns = null
                reloadPlaylists()
            }
        })
        // Preselects the restored or intent genre in the filter. genreName may be null if
        // localization found nothing.
        genreDns?.let {
            genresFilterRecyclerView.selectOrCreateFilter(it, genreName)
        }
    }

    private fun setupTopMarginOnPreDraw() {
        val viewTreeObserver = genresFilterRecyclerView.viewTreeObserver
        viewTreeObserver?.addOnPreDrawListener(
            object : ViewTreeObserver.OnPreDrawListener {
                // One-shot listener: it removes itself first so it runs on a single frame. It
                // pushes the info view below the filter header by that header's measured height,
                // and returns false to skip this frame so the new margin is laid out before
                // drawing.
                override fun onPreDraw(): Boolean {
                    genresFilterRecyclerView.viewTreeObserver?.removeOnPreDrawListener(this)
                    val params = infoView.layoutParams as ViewGroup.MarginLayoutParams
                    params.topMargin = genresFilterRecyclerView.height
                    infoView.requestLayout()
                    return false
                }
            })
    }

    private fun reloadPlaylists() {
        // Resetting to NOT_LOADED under the lock lets the guard in loadPlaylists pass even after a
        // list has loaded.
        synchronized(lock) {
            loadingState = LoadingState.NOT_LOADED
            loadPlaylists()
        }
    }

    private fun setupAdapters() {
        val imageLoader = imageLoader
        playlistAdapter = PlaylistAdapter3(imageLoader)
        playlistAdapter.setListener(createPlaylistAdapterListener())

        val footer = DefaultFooterView(this)
        footer.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The genre filter is a header of the list, so it scrolls with the playlists.
        // showPlaylists and showErrorState add and remove the empty-list message as a further
        // header.
        hfPlaylistsAdapter = HeaderFooterAdapter(playlistAdapter)
        hfPlaylistsAdapter.setHeaderFooterListener(this)
        hfPlaylistsAdapter.addHeader(genresFilterRecyclerView)
        hfPlaylistsAdapter.setFooter(footer)

        playlistsRecyclerView.setHasFixedSize(true)
        playlistsRecyclerView.layoutManager = LinearLayoutManager(this)
        playlistsRecyclerView.adapter = hfPlaylistsAdapter
    }

    private fun setupToolbar(toolbar: Toolbar) {
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        actionBar?.let {
            it.setTitle(R.string.bar_title_all_playlists)
            it.setDisplayHomeAsUpEnabled(true)
        }
    }

    /**
     * Fades the item in and returns it to its resting position. The start delay grows with
     * position: with a 20px constant, position 2 waits 20 × 3 = 60 ms. The listener tells the
     * adapter when the item has finished.
     */
    override fun animateIn(view: View, position: Int, itemAnimationListener: HeaderFooterAdapter.ItemAnimationListener) {
        val yConstant = view.resources?.getDimensionPixelSize(R.dimen.most_popular_anim_y_const)?.toFloat() ?: 0f

        val viewPropertyAnimatorCompat = ViewUtils2.animate(view)
            .alpha(1f)
            .translationX(0f)
            .translationY(0f)
            .setStartDelay((yConstant * (position + 1)).toLong())
            .setInterpolator(AccelerateInterpolator())

        viewPropertyAnimatorCompat.setListener(object : ViewPropertyAnimatorListenerAdapter() {
            override fun onAnimationEnd(view: View) {
                super.onAnimationEnd(view)
                itemAnimationListener.onAnimationFinished()
            }
        })
        viewPropertyAnimatorCompat.start()
    }

    /**
     * Sets the start pose before animateIn. The item is hidden and pushed down by the constant ×
     * (position + 2) / 2: position 0 gets 1×, position 2 gets 2×. When start is false, the resting
     * pose is restored at once.
     */
    override fun prepareForAnimation(view: View, position: Int, start: Boolean) {
        if (start) {
            view.alpha = 0f
            var yC = view.resources.getDimensionPixelSize(R.dimen.most_popular_anim_y_const).toFloat()
            yC *= (position + 2f) / 2f
            view.translationY = yC
        } else {
            view.alpha = 1f
            view.translationY = 0f
        }
    }

    /**
     * Reverse of animateIn with no delay. The item fades out and slides down by the constant ×
     * (position + 1), so lower items travel further.
     */
    override fun animateOut(view: View, position: Int) {
        val yConstant = view.resources?.getDimensionPixelSize(R.dimen.most_popular_anim_y_const)?.toFloat() ?: 0f

        ViewUtils2.animate(view)
            .alpha(0f)
            .translationX(1f)
            .translationY(yConstant * (position + 1))
            .setStartDelay(0L)
            .setInterpolator(DecelerateInterpolator())
            .start()
    }

    override fun getAnalyticsPage(): AnalyticsPage {
        return PlaylistsAnalyticsPage()
    }

    private fun initGenreFromIntent() {
        // A name from saved state or extras takes priority. Otherwise it is derived from the slug,
        // which may itself be null.
        if (genreName == null) {
            genreName = GenreLocalizer.getLocalizedName(genreDns, this)
        }
    }

    @SuppressLint("InflateParams")
    private fun initGenresFilterView() {
        // Inflated without a parent because it is attached later as a list header, not through the
        // layout.
        genresFilterRecyclerView = layoutInflater.inflate(
            R.layout.genres_filter,
            null
        ) as GenresFilterRecyclerView
        emptyListMessageView = EmptyListMessageView(this)
    }

    private fun createPlaylistAdapterListener() : PlaylistAdapter3.Listener {
        return object: PlaylistAdapter3.Listener {
            override fun onPlaylistClick(playlist: Playlist, position: Int) {
                openPlaylist(position, playlist)
            }

            override fun onPlaylistLongClick(playlist: Playlist, position: Int) {
                showBottomActionSheet(playlist)
            }
        }
    }

    /**
     * Carrega as playlists. Se elas já foram carregadas anteriormente, não faz nada.
     */
    private fun loadPlaylists() {
        synchronized(lock) {
            // The guard lets only one load run at a time and skips loading when data is already
            // present. The state only becomes LOADING once the launched coroutine runs.
            if (loadingState == LoadingState.LOADED || loadingState == LoadingState.LOADING) {
                Log.i(TAG, "Playlists are already loading or loaded")
                return
            }

            lifecycleScope.launch {
                // The order slug is read inside the coroutine, and genreDns is captured once, so
                // both endpoints use values from the same moment.
                val slug = AppRemoteConfigRepository.getOrCreate().getPlaylistsOrder().slug
                val dns = genreDns

                loadingState = LoadingState.LOADING
                showEmptyLoading()
                // Cancelling the previous request triggers its onError with CANCELED, which
                // handleLoadError ignores.
                playlistsCall?.cancel()

                val localizedApi = LocalizedApi.instance(this@PlaylistsActivity)

                playlistsCall = if (dns == null) {
                    localizedApi.getPlaylists(slug)
                } else {
                    localizedApi.getPlaylistsByGenre(dns, slug)
                }
                playlistsCall?.enqueue(createPlaylistsCallback())
            }
        }
    }

    private fun createPlaylistsCallback() =
        object : ResponseCallback<Playlists>() {
            override fun onSuccess(response: Playlists) {
                handlePlaylistsResponse(response)
            }
            override fun onError(error: RetrofitError, attemptCount: Int) {
                handleLoadError(error)
            }
        }

    private fun handlePlaylistsResponse(playlists: Playlists?) {
        // A response arriving while the activity is finishing is dropped so no views are touched.
        // A null body leaves the loading state unchanged.
        if (isFinishing) {
            return
        }
        playlists?.let {
            val playlistsList = ProtoConverters.playlistsFromProto(it.playlistsList)
            val filtered = ArrayList(playlistsList)
            // Caso o backend não envie a playlist automática ela é omitida
            if (it.hasAutomaticGenrePlaylist()) {
                // The automatic genre playlist is pinned at index 0. Its description is set to the
                // genre slug, which openPlaylist later sends in place of a remote id.
                val automaticPlaylist = Playlist(it.automaticGenrePlaylist)
                automaticPlaylist.isPinned = true
                automaticPlaylist.description = genreDns
                filtered.add(0, automaticPlaylist)
            }
            showPlaylists(filtered, it.fallback)
        }
    }

    private fun handleLoadError(error: RetrofitError) {
        // CANCELED errors come only from replacing or stopping a request, so they show no error
        // UI.
        if (!isFinishing && error != RetrofitError.CANCELED) {
            showErrorState(error)
        }
    }

    private fun notifyAdapterChanged() {
        hfPlaylistsAdapter.notifyDataSetChanged()
    }

    /**
     * Three outcomes: a fallback result shows the message header, with the similar-playlists
     * container only when some were returned. An empty non-fallback result shows the header
     * without that container. Otherwise the header is removed.
     */
    private fun showPlaylists(playlists: List<Playlist>, isFallback: Boolean) {
        synchronized(lock) {
            loadingState = LoadingState.LOADED
            hideLoadingState()
            if (isFallback) {
                emptyListMessageView.setSimilarPlaylistsInfoContainerVisible(playlists.isNotEmpty())
                hfPlaylistsAdapter.addHeader(emptyListMessageView)
            } else if (playlists.isEmpty()) {
                emptyListMessageView.setSimilarPlaylistsInfoContainerVisible(false)
                hfPlaylistsAdapter.addHeader(emptyListMessageView)
            } else {
                hfPlaylistsAdapter.removeHeader(emptyListMessageView)
            }

            playlistAdapter.setItems(playlists)
            notifyAdapterChanged()
        }
    }

    private fun showEmptyLoading() {
        infoView.hide()
        // Clears the previous list and message right away. The notify is posted to a later
        // main-thread pass, and the loading view is only scheduled, not shown at once.
        hfPlaylistsAdapter.removeHeader(emptyListMessageView)
        playlistAdapter.setItems(ArrayList())
        playlistsRecyclerView.post { notifyAdapterChanged() }
        loadingView.scheduleShow()
    }

    private fun hideLoadingState() {
        infoView.hide()
        loadingView.hideAnimated()
    }

    private fun showErrorState(error: RetrofitError) {
        synchronized(lock) {
            // Going back to NOT_LOADED lets retryLoad pass the loadPlaylists guard.
            loadingState = LoadingState.NOT_LOADED
            hideLoadingState()

            playlistAdapter.setItems(ArrayList())
            notifyAdapterChanged()

            when (error) {
                RetrofitError.NO_CONNECTION -> infoView.showNoInternet(
                    retryListener = object : InfoView.RetryListener {
                        override fun onRetry() {
                            retryLoad()
                        }
                    },
                    enableFooter = true
                )
                RetrofitError.SERVER_ERROR -> infoView.showServerError(
                    retryListener = object : InfoView.RetryListener {
                        override fun onRetry() {
                            retryLoad()
                        }
                    },
                    enableFooter = true
                )
                RetrofitError.CANCELED -> {}

                else ->  {
                    emptyListMessageView.setSimilarPlaylistsInfoContainerVisible(false)
                    hfPlaylistsAdapter.addHeader(emptyListMessageView)
                }
            }
        }
    }

    private fun retryLoad() = loadPlaylists()

    private fun restoreState(savedState: Bundle?) {
        // A saved bundle takes priority over intent extras. Fields stay null if neither holds the
        // keys.
        val state = savedState ?: intent.extras
        state?.let {
            genreName = state.getString("param_genre_name")
            genreDns = state.getString("param_genre_dns")
        }
    }

    private fun showBottomActionSheet(playlist: Playlist) {
        selectedPlaylist = playlist
        PlaylistBottomActionSheetActivity.start(
            activity = this,
            playlist = playlist,
            songCount = playlist.songCount,
            requestCode = 1000
        )
    }

    private fun openPlaylist(position: Int, playlist: Playlist) {
        // Positions 0 through 3 count as the top four for analytics, including the pinned
        // automatic playlist when it is present.
        if (position < 4) {
            AnalyticsMgr.trackPlaylistTop4Clicked(playlist.id, playlist.title)
        }

        val intent = Intent(this, PlaylistActivity::class.java)
        intent.putExtra("extra_playlist_title", playlist.title)
        intent.putExtra(
            "extra_playlist_source",
            AnalyticsMgrCommon.LyricsSourceAction.PLAYLISTS_OR_MOMENTS
        )
        intent.putExtra("extra_image_url", playlist.image)
        if (playlist.color != null) {
            intent.putExtra("extra_playlist_color", playlist.color)
        }
        // Pinned playlists are identified by genre slug, stored in description; all others are
        // identified by remote id. Exactly one of the two extras is sent.
        if (playlist.isPinned) {
            intent.putExtra("extra_playlist_automatic_genre", playlist.description)
        } else {
            intent.putExtra("extra_playlist_remote_id", playlist.id)
        }
        startActivity(intent)
    }
}

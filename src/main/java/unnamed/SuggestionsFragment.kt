/*
 * Loads the home feed for the genre state the view model holds, shows it through a HomeAdapter,
 * and falls back to the songs kept on the device when a load fails. The chip bar, a genre left in
 * the arguments and the my-genres page all act on the view model. Every genreFlow value the view
 * collects starts loadHome, which cancels the request before it. The adapter reports taps back
 * through HomeListener, and they open pages, start playback or open the subscription offer.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import com.fennenex.player.letras.R
import com.fennenex.player.letras.activities.ArtistActivity
import com.fennenex.player.letras.activities.MomentActivity
import com.fennenex.player.letras.activities.MomentsActivity
import com.fennenex.player.letras.activities.MostPopularActivity
import com.fennenex.player.letras.activities.playlist.PlaylistActivity
import com.fennenex.player.letras.activities.playlist.PlaylistsActivity
import com.fennenex.player.letras.backend.analytics.AnalyticsMgrCommon
import com.fennenex.player.letras.backend.api.LocalizedApi
import com.fennenex.player.letras.backend.api.objs.Moment
import com.fennenex.player.letras.backend.api.protobuf.highlightbase.Highlight
import com.fennenex.player.letras.backend.api.protobuf.home.Home
import com.fennenex.player.letras.backend.models.Playlist
import com.fennenex.player.letras.backend.models.media.BaseSong
import com.fennenex.player.letras.backend.models.media.Media
import com.fennenex.player.letras.backend.player.playerloader.PlayerLoader
import com.fennenex.player.letras.backend.retrofit.RetrofitError
import com.fennenex.player.letras.customviews.GenresFilterRecyclerView
import com.fennenex.player.letras.fragments.home.SuggestionsViewModel
import com.fennenex.player.letras.frontend.HomeAdapter
import com.fennenex.player.letras.mygenres.domain.usecase.GetMyGenresSlugsUseCase
import com.fennenex.player.letras.mygenres.presenter.ui.FilterMyGenresPageActivity
import com.fennenex.player.letras.redirector.RedirectSource
import com.fennenex.player.letras.redirector.Redirector
import com.fennenex.player.letras.subscription.presenter.analytics.param.LetrasInAppPurchaseSource
import kotlinx.coroutines.launch
import retrofit2.Call

/**
 * The Home tab: the site's home feed (highlights, top songs and artists, playlists, moments,
 * recommendations) from the home endpoint, for every genre, one genre (the filter bar, or the
 * arguments bk_genre_dns/bk_genre_name from the genres page) or the user's own genres; without a
 * connection, the songs kept on the device.
 */
class SuggestionsFragment : Fragment(), HomeAdapter.HomeListener {

    /**
     * Scoped to the fragment, so the model and its genre outlive view rebuilds; the repository
     * gets the application context, not the activity.
     */
    private val viewModel by viewModels<SuggestionsViewModel> {
        viewModelFactory {
            initializer { SuggestionsViewModel(GetMyGenresSlugsUseCase(MyGenresRepositoryImpl(requireContext().applicationContext))) }
        }
    }

    private lateinit var homeAdapter: HomeAdapter
    private lateinit var progress: View
    private lateinit var genresFilter: GenresFilterRecyclerView
    /**
     * The request in flight, kept so that a newer load or the view's destruction can cancel it.
     */
    private var call: Call<Home>? = null
    private var loadedOnce = false
    // The home feed's moments, for the moments list that its "more" opens.
    private var moments = ArrayList<Moment>()
    // The my-genres page saves the choice; on its return the feed follows it.
    private val myGenresPage = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Runs whatever the result code is, so closing the page without saving also reaches the
        // view model.
        viewModel.onMyGenresScreenCloses()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_suggestions, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity()
        // The home list starts with its sections' changes held back; the tab takes them from here on.
        homeAdapter = HomeAdapter(activity, Coil.imageLoader(activity)).also { it.listener = this; it.setEnabled(true) }
        view.findViewById<RecyclerView>(R.id.suggestions_list).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = homeAdapter
        }
        // Shown while a load runs, and hidden on success or when offline data arrives. After an
        // error it stays until the offline songs are posted.
        progress = view.findViewById(R.id.suggestions_progress)
        genresFilter = view.findViewById(R.id.genres_filter)
        // The filter is set up or hidden first, then takeLinkedGenre hands any genre from the
        // arguments to the view model. genreFlow is collected only afterwards, so that genre is in
        // the view model before the first load starts.
        setUpGenresFilter()
        takeLinkedGenre()
        // The view is built again on each return to the tab; once its chips are laid out (their scroll
        // restored), the filter checks the genre (or My genres) the feed keeps.
        when (val genre = viewModel.genreFlow.value) {
            is GenreState.Filter -> genresFilter.post { genresFilter.selectOrCreateFilter(genre.slug, genre.name) }
            is GenreState.Loaded -> genresFilter.post { genresFilter.selectMyGenres() }
            else -> Unit
        }

        // Each event posted on filterEmpty opens the my-genres page, whose return lands in
        // myGenresPage's callback.
        viewModel.filterEmpty.observe(viewLifecycleOwner) {
            myGenresPage.launch(Intent(activity, FilterMyGenresPageActivity::class.java))
        }
        viewModel.closeEmpty.observe(viewLifecycleOwner) { genresFilter.resetToAll() }
        // data may be null; the list then gets no top songs and no genre songs.
        viewModel.offlineData.observe(viewLifecycleOwner) { data ->
            progress.visibility = View.GONE
            homeAdapter.setOfflineData(OfflineSongsData(data?.topSongs ?: emptyList(), data?.genreSongs))
        }
        // Collection runs in the view's lifecycle scope, so it stops in onDestroyView and, when
        // the view is rebuilt, starts again from the genre's current value. Each value, the first
        // one included, loads the feed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.genreFlow.collect { loadHome(it) }
        }
    }

    // A genre link opened while the tab shows (the main screen hands it on) leaves its genre in the arguments of
    // the shown view: the feed takes it, and the chips check it as a new row would (All for a genre with no name).
    override fun onResume() {
        super.onResume()
        // On the first resume, onViewCreated has already taken the genre and removed its key. This
        // call therefore only acts on a genre put into the arguments afterwards; with none,
        // nothing changes.
        val genre = takeLinkedGenre() ?: return
        genresFilter.post { if (genre.name.isEmpty()) genresFilter.selectAllGenres() else genresFilter.selectOrCreateFilter(genre.slug, genre.name) }
    }

    /** Gives the feed the genre that a link or the genres page left in the arguments, once; null when none is left. */
    private fun takeLinkedGenre(): GenreFilter? {
        val args = arguments ?: return null
        val genreDns = args.getString(EXTRA_GENRE_DNS)
        // A missing or empty slug means there is no linked genre, and the arguments are left as
        // they are.
        if (genreDns.isNullOrEmpty()) return null
        // Removing the key makes the genre apply once, so a later resume or view rebuild won't
        // select it again over the user's own choice.
        args.remove(EXTRA_GENRE_DNS)
        // A genre the app has no name for filters the feed without a chip (as on the playlists page), until More genres names it.
        return GenreFilter(args.getString(EXTRA_GENRE_NAME) ?: GenreLocalizer.getLocalizedName(genreDns, requireContext()) ?: "", genreDns)
            .also { viewModel.selectGenreFilter(it) }
    }

    // The filter starts the genres chooser from the activity, which hands its result on here.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) =
        genresFilter.handleActivityResult(requestCode, resultCode, data)

    override fun onDestroyView() {
        // Cancelling stops the callback from touching the old view's adapter and progress; both
        // callbacks also check request.isCanceled.
        call?.cancel()
        super.onDestroyView()
    }

    private fun setUpGenresFilter() {
        // The bar shows unless the arguments set this flag to false; a fragment with no arguments
        // shows it.
        if (arguments?.getBoolean(EXTRA_SHOW_GENRE_FILTER, true) == false) {
            genresFilter.visibility = View.GONE
            return
        }
        // My genres is enabled before the listener is set. Chip actions are only handed to the
        // view model and never loaded here directly.
        genresFilter.enableMyGenres()
        genresFilter.setListener(object : GenresFilterRecyclerView.GenresFilterListener {
            override fun onGenreSelected(filter: GenreFilter) = viewModel.selectGenreFilter(filter)
            override fun onMyGenresSelected() = viewModel.onMyGenresFilterClicked()
            override fun onFilterReset() = viewModel.clearGenre()
        })
    }

    /**
     * Starts one feed request: None asks for the whole home, Filter for one genre's home by slug,
     * and Loaded for the home of the user's genres by its slug. The API instance arrives
     * asynchronously, so the call is stored and enqueued only inside that callback.
     */
    private fun loadHome(genre: GenreState) {
        // Cancelled first, so an older response can't land after a newer genre has been picked.
        call?.cancel()
        // A new genre drops the last one's lists; the first load keeps the banners.
        if (loadedOnce) homeAdapter.clear()
        loadedOnce = true
        progress.visibility = View.VISIBLE
        // The application context, not the fragment's context, is what the async callback captures
        // and hands to the view model.
        val context = requireContext().applicationContext
        LocalizedApi.getInstanceAsync(context) { api ->
            val request = when (genre) {
                GenreState.None -> api.getHome()
                is GenreState.Filter -> api.getHomeByGenre(genre.slug)
                is GenreState.Loaded -> api.getHomeForGenres(genre.slug)
            }
            call = request
            request.enqueue(object : ResponseCallback<Home>() {
                override fun onSuccess(response: Home) {
                    // By the time the response arrives, the fragment may be detached or the
                    // request cancelled by a newer load; in both cases the result is dropped.
                    if (!isAdded || request.isCanceled) return
                    progress.visibility = View.GONE
                    homeAdapter.bindHome(response, genre.slug)
                    // Replaced on every successful load, so the moments page opens with the latest
                    // feed's moments.
                    moments = ArrayList(ProtoConverters.momentsFromProto(response.momentsList))
                    viewModel.onOnlineContentLoaded(context, response)
                }

                override fun onError(error: RetrofitError, statusCode: Int) {
                    if (!isAdded || request.isCanceled) return
                    // A failed load asks for offline data instead; the progress view is hidden
                    // only once that data is posted.
                    viewModel.loadOfflineData()
                }
            })
        }
    }

    /**
     * Shared playback start: auto-play, open the lyrics screen and persist. The task type decides
     * what is loaded, and sourceAction tags where the tap came from.
     */
    private fun play(song: BaseSong, taskType: PlayerLoadTask.TaskBuilder.TaskType, sourceAction: AnalyticsMgrCommon.LyricsSourceAction) {
        val context = requireContext()
        PlayerStarter.start(context, PlayerLoadTask.TaskBuilder(taskType)
            .setSource(PlayerLoader.PlaybackSource.SongSource(song))
            .setAutoPlay(true)
            .setOpenLyricsActivity(true)
            .setPersist(true)
            .setSourceAction(sourceAction)
            .build(context))
    }

    private fun playSong(song: BaseSong, sourceAction: AnalyticsMgrCommon.LyricsSourceAction) =
        play(song, PlayerLoadTask.TaskBuilder.TaskType.SongType(song), sourceAction)

    private fun openUrl(url: String) {
        // An empty link, such as a highlight without one, does nothing.
        if (url.isEmpty()) return
        val redirector = Redirector(requireContext())
        // Redirecting suspends, so it runs in the fragment's lifecycle scope and stops if the
        // fragment is destroyed.
        lifecycleScope.launch { redirector.redirectToAppPage(Uri.parse(url), RedirectSource.Highlight) }
    }

    /**
     * Opens the artist page by its dns with the site as source, tagged as top artists whichever
     * list was tapped.
     */
    private fun openArtist(artist: Artist2) = startActivity(Intent(requireContext(), ArtistActivity::class.java)
        .putExtra("ek_artist_source", Media.Source.LETRAS)
        .putExtra("ek_artist_source_id", artist.dns)
        .putExtra("ek_source", AnalyticsMgrCommon.LyricsSourceAction.TOP_ARTISTS))

    /**
     * tab picks the most-popular page's tab: 0 for songs and 1 for artists, as the callers use it.
     * The genre extra carries a slug only under a single-genre filter and is null for all genres
     * or My genres.
     */
    private fun openMostPopular(tab: Int) = startActivity(Intent(requireContext(), MostPopularActivity::class.java)
        .putExtra("bk_start_position", tab)
        .putExtra(EXTRA_GENRE_DNS, (viewModel.genreFlow.value as? GenreState.Filter)?.slug))

    // Highlights open the page their link names (song, album, playlist, artist or another page).
    override fun onHighlightClick(highlight: Highlight, position: Int) {}
    override fun onAlbumClick(highlight: Highlight, position: Int) = openUrl(highlight.url)
    override fun onAlbumLongClick(highlight: Highlight) = openUrl(highlight.url)
    /**
     * A highlight carrying a song plays it at once; otherwise its link is opened.
     */
    override fun onSongClick(highlight: Highlight, position: Int) =
        if (highlight.hasSong()) playSong(SongInfo(highlight.song), AnalyticsMgrCommon.LyricsSourceAction.HIGHLIGHT) else openUrl(highlight.url)
    override fun onSongLongClick(highlight: Highlight) = onSongClick(highlight, 0)
    override fun onArtistTopClick(highlight: Highlight, position: Int) = openUrl(highlight.url)
    override fun onArtistTopLongClick(highlight: Highlight) = openUrl(highlight.url)
    override fun onArtistRadioClick(highlight: Highlight, position: Int) = openUrl(highlight.url)
    override fun onArtistRadioLongClick(highlight: Highlight) = openUrl(highlight.url)
    override fun onPlaylistClick(highlight: Highlight, position: Int) = openUrl(highlight.url)
    override fun onPlaylistLongClick(highlight: Highlight) = openUrl(highlight.url)
    override fun onOtherClick(highlight: Highlight, position: Int) = openUrl(highlight.url)
    override fun onOtherLongClick(highlight: Highlight) = openUrl(highlight.url)

    override fun onPlaylistsFooterClick() = startActivity(Intent(requireContext(), PlaylistsActivity::class.java))
    override fun onPlaylistClick(playlist: Playlist, position: Int) = startActivity(Intent(requireContext(), PlaylistActivity::class.java)
        .putExtra("extra_playlist_title", playlist.title)
        .putExtra("extra_playlist_source", AnalyticsMgrCommon.LyricsSourceAction.PLAYLIST_HOME)
        .putExtra("extra_playlist_remote_id", playlist.id))
    override fun onPlaylistLongClick(playlist: Playlist, position: Int) = onPlaylistClick(playlist, position)

    override fun onTopSongsButtonClick() = openMostPopular(0)
    /**
     * Top songs play with a genre task type built from the current genre state's slug, not with a
     * single-song task.
     */
    override fun onTopSongClick(song: LetrasSong, position: Int) = play(song,
        PlayerLoadTask.TaskBuilder.TaskType.GenreType(viewModel.genreFlow.value.slug), AnalyticsMgrCommon.LyricsSourceAction.TOP_SONGS)
    override fun onTopSongLongClick(song: LetrasSong, position: Int) = onTopSongClick(song, position)
    override fun onTopSongOverflowClick(song: LetrasSong, overflow: View) = onTopSongClick(song, 0)
    override fun onTopArtistsButtonClick() = openMostPopular(1)
    override fun onTopArtistClick(artist: Artist2, position: Int) = openArtist(artist)
    override fun onTopArtistLongClick(artist: Artist2, position: Int) = openArtist(artist)
    override fun onTopArtistOverflowClick(artist: Artist2, overflow: View) = openArtist(artist)
    override fun onSongsFooterClick() = openMostPopular(0)
    override fun onSongClick(song: LetrasSong) = playSong(song, AnalyticsMgrCommon.LyricsSourceAction.TOP_SONGS)
    override fun onSongLongClick(song: LetrasSong) = onSongClick(song)
    override fun onArtistCardsShowAll() = openMostPopular(1)
    override fun onArtistCardClick(artist: Artist2) = openArtist(artist)
    override fun onArtistCardLongClick(artist: Artist2) = openArtist(artist)
    /**
     * Passes the moments of the last successful load; before any load succeeds, the list is empty.
     */
    override fun onMoreMomentsClick() = startActivity(Intent(requireContext(), MomentsActivity::class.java)
        .putParcelableArrayListExtra("bk_moments_array", moments))
    override fun onMomentClick(moment: Moment, moments: ArrayList<Moment>) = startActivity(Intent(requireContext(), MomentActivity::class.java)
        .putExtra("param_moment_dns", moment.slug)
        .putExtra("param_moment_name", moment.name))

    override fun onOfflineActionClick() = loadHome(viewModel.genreFlow.value)
    override fun onMediaClick(media: BaseSong, fromPopular: Boolean) = playSong(media,
        if (fromPopular) AnalyticsMgrCommon.LyricsSourceAction.OFFLINE_TOP_SONG else AnalyticsMgrCommon.LyricsSourceAction.OFFLINE_SONG)
    override fun onRemoveAdsClick(source: LetrasInAppPurchaseSource) =
        startActivity(SubscriptionNavigator.getInstance(requireContext()).createSubscriptionIntent(requireContext(), source))

    companion object {
        // Key of the genre slug in the arguments, also used as the most-popular page's extra.
        const val EXTRA_GENRE_DNS = "bk_genre_dns"
        const val EXTRA_GENRE_NAME = "bk_genre_name"
        const val EXTRA_SHOW_GENRE_FILTER = "bk_should_show_genre_filter"
    }
}

/*
 * Shows the top artists of a genre in a list, loads them from the localized API, and opens an
 * artist or its action sheet from a row. The loaded flag ties the calls together: loadArtists
 * clears it, a non-empty reply sets it, setQuery skips a reload while it is set for the same
 * genre, and the reset methods clear the list only when it is unset. Each load cancels the
 * previous call, and the reply callbacks drop results of a cancelled call or a destroyed view.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fennenex.player.letras.R
import com.fennenex.player.letras.activities.ArtistActivity
import com.fennenex.player.letras.activities.bottomactionsheets.ArtistBottomActionSheetActivity
import com.fennenex.player.letras.backend.analytics.AnalyticsMgrCommon
import com.fennenex.player.letras.backend.api.LocalizedApi
import com.fennenex.player.letras.backend.api.protobuf.top.Artists
import com.fennenex.player.letras.backend.models.media.Media
import com.fennenex.player.letras.backend.retrofit.RetrofitError
import com.fennenex.player.letras.frontend.BaseListAdapter
import com.fennenex.player.letras.frontend.TopArtistsAdapter
import com.talmeto.letrasdesignsystem.customviews.InfoView
import com.talmeto.letrasdesignsystem.customviews.LoadingView
import retrofit2.Call

/**
 * Names this tab's screen for analytics reports.
 */
class MostPopularArtistsPage : AnalyticsPage(AnalyticsEvents.Screen("MostPopularArtists"))

/**
 * The most popular artists tab, written from what the tabs adapter calls: the genre is stored
 * (restoreQuery) or set and loaded (setQuery); the list is dropped when another tab is shown.
 */
class MostPopularArtistsFragment : BasePlayerFragment() {

    private lateinit var artistsAdapter: TopArtistsAdapter
    private lateinit var recyclerView: RecyclerView
    private lateinit var loadingView: LoadingView
    private lateinit var infoView: InfoView
    private var artistsCall: Call<Artists>? = null
    private var query: String? = null
    private var loaded = false
    private var selectedArtist: LetrasArtist? = null

    override fun getScreenName(): String = "MostPopularArtistsFragment"

    override fun getAnalyticsScreen(): AnalyticsPage = MostPopularArtistsPage()

    /** Stores the genre without loading; the view's creation loads it. */
    fun restoreQuery(query: String?) {
        this.query = query
    }

    /** Loads the artists of the genre unless they are already shown for it. */
    fun setQuery(query: String?) {
        // TextUtils.equals treats two nulls as equal, so a null genre that is already loaded is
        // not fetched again.
        if (loaded && TextUtils.equals(query, this.query)) return
        this.query = query
        // Without a view the genre is only stored; onCreateView loads it.
        if (view != null) loadArtists()
    }

    /**
     * Marks the list as stale and empties it at once if the view exists.
     */
    fun resetList() {
        loaded = false
        resetListIfIdle()
    }

    fun resetListIfIdle() {
        // A loaded list is kept, so after a successful load this call alone does nothing.
        if (loaded || view == null) return
        artistsAdapter.setItems(emptyList())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val view = inflater.inflate(R.layout.fragment_popular_songs, container, false)
        recyclerView = view.findViewById(R.id.recyclerview)
        loadingView = view.findViewById(R.id.loading_view)
        infoView = view.findViewById(R.id.info_view)
        artistsAdapter = TopArtistsAdapter(TopArtistsAdapter.CellType.MINIMUM_INFO)
        artistsAdapter.listener = object : BaseListAdapter.ItemListener<LetrasArtist> {
            override fun onItemClick(item: LetrasArtist, position: Int) = openArtist(context, item)
            override fun onItemLongClick(item: LetrasArtist, position: Int) = openArtistSheet(item)
            override fun onOverflowClick(overflow: View, item: LetrasArtist) = openArtistSheet(item)
            override fun onButtonClick() {}
        }
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = artistsAdapter
        // Loads every time the view is created, so a recreated view fetches again with the stored
        // genre.
        loadArtists()
        return view
    }

    override fun onDestroyView() {
        // Cancelling makes the pending callback see isCanceled and skip the views being torn down.
        // Detaching the adapter and its listener drops their hold on this fragment's context.
        artistsCall?.cancel()
        artistsAdapter.listener = null
        recyclerView.adapter = null
        super.onDestroyView()
    }

    private fun loadArtists() {
        // Clearing loaded first means a setQuery made during the request reloads, even for the
        // same genre.
        loaded = false
        artistsCall?.cancel()
        loadingView.scheduleShow()
        infoView.hide()
        // The API instance is handed to a callback, and the call is created and stored only there.
        LocalizedApi.getInstanceAsync(requireContext().applicationContext) { api ->
            val call = api.getTopArtists(query ?: "")
            artistsCall = call
            call.enqueue(object : ResponseCallback<Artists>() {
                override fun onSuccess(response: Artists) {
                    // A reply to a cancelled call, or one that arrives after the view is gone, is
                    // ignored, since the views it would touch no longer apply.
                    if (call.isCanceled || view == null) return
                    // An empty list counts as an error, so loaded stays false and the retry view
                    // is shown.
                    if (response.listCount == 0) return showError(RetrofitError.EMPTY_RESPONSE)
                    loaded = true
                    loadingView.hideAnimated()
                    artistsAdapter.setItems(ProtoConverters.artistsFromProto(response.listList))
                }

                override fun onError(error: RetrofitError, statusCode: Int) {
                    if (!call.isCanceled && view != null) showError(error)
                }
            })
        }
    }

    private fun showError(error: RetrofitError) {
        loadingView.hideAnimated()
        val retry = object : InfoView.RetryListener {
            // Retry runs the whole load again with the current genre.
            override fun onRetry() = loadArtists()
        }
        when (error) {
            RetrofitError.NO_CONNECTION -> infoView.showNoInternet(retry)
            RetrofitError.SERVER_ERROR -> infoView.showServerError(retry)
            else -> infoView.showGenericError(retry)
        }
    }

    /**
     * The artist is passed by its dns as the Letras source id.
     */
    private fun openArtist(context: Context, artist: LetrasArtist) = startActivity(Intent(context, ArtistActivity::class.java)
        .putExtra("ek_artist_source", Media.Source.LETRAS)
        .putExtra("ek_artist_source_id", artist.dns)
        .putExtra("ek_source", AnalyticsMgrCommon.LyricsSourceAction.TOP_ARTISTS))

    private fun openArtistSheet(artist: LetrasArtist) {
        // The artist is kept so that the sheet's result can be applied to it in onActivityResult.
        selectedArtist = artist
        ArtistBottomActionSheetActivity.startForResultFromFragment(this, artist, 1000)
    }

    // 1000 is the artist sheet opened by openArtistSheet, for selectedArtist.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 1000) {
            ArtistActionsResultHandler().handleResult(requireContext(), resultCode, data, selectedArtist,
                AnalyticsMgrCommon.LyricsSourceAction.TOP_ARTISTS)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }
}

package unnamed

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import com.fennenex.player.letras.R
import com.fennenex.player.letras.activities.playlist.PlaylistActivity
import com.fennenex.player.letras.backend.analytics.AnalyticsMgrCommon
import com.fennenex.player.letras.backend.api.LocalizedApi
import com.fennenex.player.letras.backend.api.protobuf.playlist.Playlists
import com.fennenex.player.letras.backend.database.AsyncQuery
import com.fennenex.player.letras.backend.models.Playlist
import com.fennenex.player.letras.backend.retrofit.RetrofitError
import kotlinx.coroutines.launch

/**
 * One page of the playlists tab: [PAGE_LETRAS] lists the site's playlists (in the remote-config
 * order), [PAGE_USER] the user's own playlists from the database. A tap opens the playlist.
 */
class PlaylistsPageFragment : Fragment(), ScrollableContent {

    private lateinit var list: RecyclerView
    private lateinit var progress: ProgressBar
    private lateinit var message: TextView
    private lateinit var adapter: PlaylistAdapter3
    private var call: retrofit2.Call<Playlists>? = null

    private val page: Int
        get() = arguments?.getInt(ARG_PAGE, PAGE_LETRAS) ?: PAGE_LETRAS

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        adapter = PlaylistAdapter3(Coil.imageLoader(context)).apply {
            setListener(object : PlaylistAdapter3.Listener {
                override fun onPlaylistClick(playlist: Playlist, position: Int) = openPlaylist(playlist)
                override fun onPlaylistLongClick(playlist: Playlist, position: Int) = Unit
            })
        }
        list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@PlaylistsPageFragment.adapter
        }
        progress = ProgressBar(context)
        message = TextView(context).apply {
            gravity = Gravity.CENTER
            visibility = View.GONE
            setOnClickListener { load() }
        }
        return FrameLayout(context).apply {
            addView(list, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            addView(progress, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
            addView(message, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }
    }

    override fun onResume() {
        super.onResume()
        // The user's playlists change on other screens, so they are read again on every return.
        if (page == PAGE_USER || adapter.itemCount == 0) load()
    }

    override fun onDestroyView() {
        call?.cancel()
        super.onDestroyView()
    }

    override fun refreshCurrentPage() {
        if (view != null) load()
    }

    override fun scrollToTop() {
        if (view != null) list.smoothScrollToPosition(0)
    }

    private fun load() {
        progress.visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
        message.visibility = View.GONE
        if (page == PAGE_USER) loadUserPlaylists() else loadLetrasPlaylists()
    }

    private fun loadUserPlaylists() {
        PlaylistRepository.loadPlaylistsByType(Playlist.Type.USER).executeAsync { result ->
            if (view == null) return@executeAsync
            val playlists = (result as? AsyncQuery.Result.Success<List<Playlist>?>)?.value
            if (playlists == null) showMessage(R.string.playlists_load_error) else show(playlists, R.string.user_playlists_empty)
        }
    }

    private fun loadLetrasPlaylists() {
        val context = requireContext().applicationContext
        viewLifecycleOwner.lifecycleScope.launch {
            val slug = AppRemoteConfigRepository.getOrCreate().getPlaylistsOrder().slug
            call?.cancel()
            val request = LocalizedApi.instance(context).getPlaylists(slug)
            call = request
            request.enqueue(object : ResponseCallback<Playlists>() {
                override fun onSuccess(response: Playlists) {
                    if (view == null) return
                    show(ProtoConverters.playlistsFromProto(response.playlistsList), R.string.playlists_load_error)
                }

                override fun onError(error: RetrofitError, attempt: Int) {
                    if (view == null || error == RetrofitError.CANCELED) return
                    showMessage(R.string.playlists_load_error)
                }
            })
        }
    }

    private fun show(playlists: List<Playlist>, emptyMessage: Int) {
        progress.visibility = View.GONE
        adapter.setItems(playlists)
        if (playlists.isEmpty()) showMessage(emptyMessage) else message.visibility = View.GONE
    }

    private fun showMessage(text: Int) {
        progress.visibility = View.GONE
        message.setText(text)
        message.visibility = View.VISIBLE
    }

    private fun openPlaylist(playlist: Playlist) {
        val intent = Intent(requireContext(), PlaylistActivity::class.java)
            .putExtra("extra_playlist_title", playlist.title)
            .putExtra("extra_playlist_source", AnalyticsMgrCommon.LyricsSourceAction.PLAYLISTS_OR_MOMENTS)
            .putExtra("extra_image_url", playlist.image2)
        playlist.color?.let { intent.putExtra("extra_playlist_color", it) }
        if (page == PAGE_USER) {
            playlist.dbId?.let { intent.putExtra("extra_playlist_id", it) }
        } else {
            playlist.id?.let { intent.putExtra("extra_playlist_remote_id", it) }
            intent.putExtra("extra_playlist_curated", true)
        }
        startActivity(intent)
    }

    companion object {
        const val PAGE_LETRAS = 0
        const val PAGE_USER = 1
        private const val ARG_PAGE = "arg_page"

        fun newInstance(page: Int) = PlaylistsPageFragment().apply {
            arguments = Bundle().apply { putInt(ARG_PAGE, page) }
        }
    }
}

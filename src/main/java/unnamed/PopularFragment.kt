package unnamed

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.analytics.AnalyticsMgrCommon
import com.fennenex.player.letras.backend.api.LocalizedApi
import com.fennenex.player.letras.backend.api.protobuf.top.Songs
import com.fennenex.player.letras.backend.models.media.BaseSong
import com.fennenex.player.letras.backend.player.playerloader.PlayerLoader
import com.fennenex.player.letras.backend.retrofit.RetrofitError
import retrofit2.Call

/**
 * The most popular songs (optionally of one genre, "bk_genre_dns"), a tap plays the song in the
 * genre's top list. The artists/albums tabs of the full screen are not part of this page.
 */
class PopularFragment : Fragment() {

    private val songs = ArrayList<BaseSong>()
    private val adapter = TopSongsAdapter()
    private lateinit var progress: ProgressBar
    private lateinit var message: TextView
    private var call: Call<Songs>? = null

    private val genreDns: String?
        get() = arguments?.getString(EXTRA_GENRE_DNS)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@PopularFragment.adapter
        }
        progress = ProgressBar(context)
        message = TextView(context).apply {
            gravity = Gravity.CENTER
            visibility = View.GONE
            setOnClickListener { loadSongs() }
        }
        return FrameLayout(context).apply {
            addView(list, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            addView(progress, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
            addView(message, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.title = getString(R.string.most_popular_string)
        if (songs.isEmpty()) loadSongs() else adapter.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        call?.cancel()
        super.onDestroyView()
    }

    private fun loadSongs() {
        progress.visibility = View.VISIBLE
        message.visibility = View.GONE
        LocalizedApi.getInstanceAsync(requireContext().applicationContext) { api ->
            val request = api.getTopSongs(genreDns ?: "")
            call = request
            request.enqueue(object : ResponseCallback<Songs>() {
                override fun onSuccess(response: Songs) {
                    if (!isAdded) return
                    songs.clear()
                    songs.addAll(ProtoConverters.songBasesFromProto(response.listList))
                    adapter.notifyDataSetChanged()
                    progress.visibility = View.GONE
                    if (songs.isEmpty()) showError(RetrofitError.EMPTY_RESPONSE)
                }

                override fun onError(error: RetrofitError, attempt: Int) {
                    if (!isAdded || request.isCanceled) return
                    progress.visibility = View.GONE
                    showError(error)
                }
            })
        }
    }

    private fun showError(error: RetrofitError) {
        message.text = getString(
            if (error == RetrofitError.EMPTY_RESPONSE) R.string.error_message_generic_api_error
            else R.string.error_message_server_error
        )
        message.visibility = View.VISIBLE
    }

    private fun openSong(song: BaseSong) {
        val context = requireContext()
        val task = PlayerLoadTask.TaskBuilder(PlayerLoadTask.TaskBuilder.TaskType.GenreType(genreDns ?: ""))
            .setSource(PlayerLoader.PlaybackSource.SongSource(song))
            .setAutoPlay(true)
            .setOpenLyricsActivity(true)
            .setPersist(true)
            .setSourceAction(arguments?.getSerializable(EXTRA_SOURCE) as? AnalyticsMgrCommon.LyricsSourceAction)
            .build(context)
        PlayerStarter.start(context, task)
    }

    private inner class TopSongsAdapter : RecyclerView.Adapter<SongViewHolder>() {
        override fun getItemCount() = songs.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            SongViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.search_song_item, parent, false))

        override fun onBindViewHolder(holder: SongViewHolder, position: Int) {
            val song = songs[position]
            val context = holder.itemView.context
            holder.titleView.text = "${position + 1}. " + (song.getName()?.takeIf { it.isNotEmpty() } ?: BaseSong.getUnknownSongTitle(context))
            holder.subtitleView.text = song.artistName
            holder.itemView.setOnClickListener { openSong(song) }
        }
    }

    companion object {
        const val EXTRA_GENRE_DNS = "bk_genre_dns"
        const val EXTRA_SOURCE = "bk_source"

        @JvmStatic
        fun create(): Fragment = PopularFragment()
    }
}

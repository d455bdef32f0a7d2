/*
 * Lists other versions of the current song in a bottom sheet and plays the one picked when it is a
 * Spotify track. onCreate reads the song's source, id, names and slugs from the intent, builds the
 * adapter and starts a search. The search runs only for Spotify songs and answers through
 * onSpotifyResults, which leaves out the current track. A click copies the slugs onto the picked
 * song, passes it to handleSongSelection and closes the sheet. When the player service becomes
 * available, the sheet closes unless the playing song matches the one passed in, and after that it
 * closes on any song change.
 */
package com.fennenex.player.letras.activities.bottomactionsheets

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.fennenex.player.letras.R
import com.fennenex.player.letras.Services.PlayerService
import com.fennenex.player.letras.activities.BottomSheetActivity
import com.fennenex.player.letras.backend.models.media.BaseSong
import com.fennenex.player.letras.backend.models.media.Media
import com.fennenex.player.letras.backend.player.PlayerFacade
import com.fennenex.player.letras.backend.spotify.SpotifyConnection
import com.fennenex.player.letras.frontend.mediasources.MediaAudioSourceAdapter
import unnamed.AnalyticsPage
import unnamed.ContextColors
import unnamed.Dimensions
import unnamed.MediaSearcher
import unnamed.OtherSongVersionsScreen
import unnamed.SearchableItem
import unnamed.BottomSheetHeaderView
import unnamed.SpotifyMedia2

class OtherSongVersionsActivity : BottomSheetActivity(), MediaSearcher.SpotifyListener {

    companion object {

        fun createIntent(context: Context, song: BaseSong): Intent {
            return Intent(context, OtherSongVersionsActivity::class.java).apply {
                putExtra(BK_SONG_SOURCE_KEY, song.source)
                putExtra(BK_SONG_SOURCE_ID_KEY, song.sourceId)
                // Takes the names from the song's lyrics first. It falls back to the song's own
                // fields when the lyrics or the value is null.
                putExtra(BK_SONG_NAME_KEY, song.songLyrics?.originalLyrics?.name ?: song.name)
                putExtra(BK_SONG_ARTIST_NAME_KEY, song.songLyrics?.artistName ?: song.artistName)
                putExtra(BK_SONG_LETRAS_DNS_KEY, song.artistSlug)
                putExtra(BK_SONG_LETRAS_URL_KEY, song.songSlug)
            }
        }

        fun start(activity: Activity, song: BaseSong, reqCode: Int) {
            activity.startActivityForResult(createIntent(activity, song), reqCode)
        }

        @JvmStatic private val BK_SONG_SOURCE_KEY = "bk_song_source"
        @JvmStatic private val BK_SONG_SOURCE_ID_KEY = "bk_song_source_id"
        @JvmStatic private val BK_SONG_NAME_KEY = "bk_song_name"
        @JvmStatic private val BK_SONG_ARTIST_NAME_KEY = "bk_song_artist_name"
        @JvmStatic private val BK_SONG_LETRAS_DNS_KEY= "bk_song_letras_dns"
        @JvmStatic private val BK_SONG_LETRAS_URL_KEY = "bk_song_letras_url"
    }

    // region Player Related
    private val playerListener = object : PlayerFacade.PlayerListenerAdapter() {
        override fun onSongChanged(previousSong: BaseSong?, newSong: BaseSong, autoPlay: Boolean) {
            finish()
        }
    }
    // endregion
    enum class ErrorCode(val value: Int) {

        /**
         * Set as the result when a non-premium account picks a Spotify track other than the
         * current one.
         */
        FAILED_SPOTIFY_FREE(-1)
    }

    // region CONFIGURATIONS
    private lateinit var songSource: Media.Source
    private var sourceId: String? = null
    private var songName: String? = null
    private var artistName: String? = null
    private var letrasDns: String? = null
    private var letrasUrl: String? = null
    // endregion

    private lateinit var adapter: MediaAudioSourceAdapter

    private val searcher = MediaSearcher()

    override fun getAnalyticsPage(): AnalyticsPage = OtherSongVersionsScreen()

    /**
     * Example: a 1080 by 2400 screen gives (1080, 960), since the second value is 40% of the
     * screen height.
     */
    override val initialOffsets: Pair<Int, Int> get() {
        val cs = Dimensions(this)
        return Pair(
            cs.screenWidth,
            (cs.screenHeight * 0.4).toInt()
        )
    }

    fun createHeader(): View {
        return BottomSheetHeaderView(this).apply {
            setTitle(getString(R.string.bottom_sheet_header_title_other_song_versions))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // songSource is lateinit and the search reads it. A missing extras bundle therefore
        // finishes the activity before the adapter is built or the search starts.
        intent.extras?.let {
            songSource = it.getSerializable(BK_SONG_SOURCE_KEY) as Media.Source
            sourceId = it.getString(BK_SONG_SOURCE_ID_KEY)
            songName = it.getString(BK_SONG_NAME_KEY)
            artistName = it.getString(BK_SONG_ARTIST_NAME_KEY)
            letrasDns= it.getString(BK_SONG_LETRAS_DNS_KEY)
            letrasUrl= it.getString(BK_SONG_LETRAS_URL_KEY)
        } ?: run {
            finish()
            return
        }
        adapter = MediaAudioSourceAdapter(this).apply {
            listener = object : MediaAudioSourceAdapter.OnSongClickListener {
                override fun onSongClick(song: BaseSong) {
                    // The picked song gets the slugs of the song the sheet was opened for. The
                    // sheet then closes whether or not playback started.
                    song.artistSlug = letrasDns
                    song.songSlug= letrasUrl
                    handleSongSelection(song)
                    finish()
                }
            }
        }
        adapter.showSourceIcon = true
        setHeaderView(createHeader())
        setRecyclerAdapter(adapter)
        setRecyclerBackgroundColor(ContextColors.getColor(this, R.color.default_background))

        // Start search
        songName?.let { searchOtherVersions(artistName, it) }
    }

    override fun onDestroy() {
        facade?.removeListener(playerListener)
        super.onDestroy()
    }

    // region Player Methods Override
    override fun onPlayerServiceAvailable(service: PlayerService) {
        super.onPlayerServiceAvailable(service)
        val currentSong = service.playerFacade.currentSong
        // A null current song also fails this check, because its null source differs from
        // songSource. Past this check currentSong is non-null, and the adapter marks it as the
        // selected row.
        if(currentSong?.source != songSource || currentSong?.sourceId != sourceId){
            finish()
            return
        }
        adapter.selectedSong = currentSong!!
        service.playerFacade.addListener(playerListener)
    }

    override fun onStop() {
        facade?.removeListener(playerListener)
        super.onStop()
    }
    // endregion

    private fun handleSongSelection(song: BaseSong) {
        // Only Spotify tracks are acted on; a song from any other source is ignored.
        when (song.source) {
            Media.Source.SPOTIFY -> {
                // Check if song is different from current source
                // Check if user can play spotify, if not alert it
                val sc = SpotifyConnection.getInstance(this)
                // Premium is checked only when switching to a different track, so picking the
                // current id again plays without the check. A free account gets the error result,
                // and nothing plays.
                if(song.sourceId != sourceId){
                    if(!sc.isPremium()){
                        setResult(ErrorCode.FAILED_SPOTIFY_FREE.value)
                        return
                    }
                }

                // Start playing spotify song
                sc.playContext(song as SpotifyMedia2)

            }
            else -> {}
        }
    }

    /**
     * Builds search params from both names, with at most 20 Spotify results. Only a SPOTIFY source
     * starts a search, so for any other source the list stays empty. Results arrive through this
     * activity's SpotifyListener callbacks.
     */
    fun searchOtherVersions(artistName: String?, songName: String?) {
        val searchParams = MediaSearcher.SearchParams.SearchParamsBuilder()
            .setSongName(songName, 2)
            .setArtistName(artistName, 1)
            .setSpotifyLimit(20)
            .build()
        when(songSource) {
            Media.Source.SPOTIFY -> {
                val sc = SpotifyConnection.getInstance(this)
                searcher.spotifyTrackSearch(searchParams, sc).executeAsync(this)
            }
            else -> {}
        }
    }

    /**
     * With no results, the list keeps whatever items it already had.
     */
    override fun onNoResult() {
    }

    /**
     * Each result is cast to SpotifyMedia2, so any other item type throws. Example: 20 results,
     * one of which has the current sourceId, give 19 rows.
     */
    override fun onSpotifyResults(result: MediaSearcher.SpotifyResults) {
        // Keep only the versions other than the current song
        result.spotifyResults.map {
            val item = it as SearchableItem
            item as SpotifyMedia2
        }
            .filter { it.sourceId != sourceId }
            .let {
                adapter.setItems(it)
            }
    }
}

/*
 * Lists YouTube videos for a song in a bottom sheet and hands the chosen video's id back to the
 * caller. createIntent packs the song's id, artist and title into extras, and onCreate reads them
 * and wires the adapter with its click listener. When the player service becomes available, a
 * player listener is registered and the search starts. Choosing a video finishes with RESULT_OK
 * and the video id, while a song change or a configuration change finishes with RESULT_CANCELED.
 * The listener is removed again in onStop.
 */
package com.fennenex.player.letras.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import com.fennenex.player.letras.R
import com.fennenex.player.letras.Services.PlayerService
import com.fennenex.player.letras.backend.api.YoutubeApi
import com.fennenex.player.letras.backend.models.media.BaseSong
import com.fennenex.player.letras.backend.player.PlayerFacade
import com.fennenex.player.letras.backend.retrofit.RetrofitError
import com.fennenex.player.letras.frontend.mediasources.YoutubeMediaSourceAdapter
import com.fennenex.utillibrary.API.Youtube.YTSearchResult
import javax.inject.Inject
import unnamed.AnalyticsPage
import unnamed.BottomSheetHeaderView
import unnamed.ContextColors
import unnamed.Dimensions
import unnamed.DurationFormatter
import unnamed.OnboardingScreen
import unnamed.TimeContentDescriptionUseCase
import unnamed.YoutubeMedia

class OtherVideosActivity : Hilt_OtherVideosActivity() {

    companion object {

        /**
         * Names come from the song's lyrics data first and fall back to the song's own fields when
         * the lyrics or their original entry are null. The extra keys must match those in
         * readIntentExtras.
         */
        fun createIntent(context: Context, song: BaseSong): Intent {
            val youtubeId = song.resolveDisplayName()
            val artistName = song.songLyrics?.artistName ?: song.artistName
            val songName = song.songLyrics?.originalLyrics?.name ?: song.name
            val intent = Intent(context, OtherVideosActivity::class.java)
            intent.putExtra("ek_youtube_id", youtubeId)
            intent.putExtra("ek_artist_name", artistName)
            intent.putExtra("ek_song_name", songName)
            return intent
        }

    }

    @Inject
    lateinit var getDurationStringFromSecondsUseCase: DurationFormatter

    @Inject
    lateinit var getTimeContentDescriptionUseCase: TimeContentDescriptionUseCase

    private lateinit var adapter: YoutubeMediaSourceAdapter
    /**
     * Guards searchYoutube so that repeated service-available callbacks start only one search.
     * Nothing resets it.
     */
    private var searchStarted = false
    private var youtubeId: String? = null
    private var artistName: String? = null
    private var songName: String? = null

    /**
     * The top offset equals the screen width and the bottom offset is 40% of the screen height.
     * For example, a 1080x2340 screen gives (1080, 936).
     */
    override val initialOffsets: Pair<Int, Int> get() {
        val dimensions = Dimensions(this)
        val topOffset = dimensions.screenWidth
        val bottomOffset = (dimensions.screenHeight * 0.4).toInt()
        return Pair(topOffset, bottomOffset)
    }

    private fun readIntentExtras() {
        intent.let { intent ->
            youtubeId = intent.getStringExtra("ek_youtube_id")
            artistName = intent.getStringExtra("ek_artist_name")
            songName = intent.getStringExtra("ek_song_name")
        }
    }

    private val playerListener = object : PlayerFacade.PlayerListenerAdapter() {

        // Any song change closes the sheet as cancelled, because the listed videos were searched
        // for the song this screen was opened with.
        override fun onSongChanged(oldSong: BaseSong?, newSong: BaseSong, flag: Boolean) {
            finishWith(song = null)
        }

    }

    private fun finishWith(song: BaseSong?) {
        if (song != null) {
            val resultIntent = Intent()
            // The result carries the picked song's resolveDisplayName(), the same kind of value
            // createIntent sends as the YouTube id.
            resultIntent.putExtra("rek_video_id", song.resolveDisplayName())
            setResult(Activity.RESULT_OK, resultIntent)
        } else {
            setResult(Activity.RESULT_CANCELED)
        }
        finish()
    }

    private fun createHeaderView(): View {
        val headerView = BottomSheetHeaderView(this)
        headerView.setTitle(getString(R.string.bottom_sheet_header_title_other_videos))
        return headerView
    }

    override fun getAnalyticsPage(): AnalyticsPage? = OnboardingScreen()

    /**
     * Search youtube for media sources related to this song
     */
    private fun searchYoutube(artist: String?, song: String?, id: String?) {
        if (searchStarted) {
            return
        }
        searchStarted = true
        // A null artist or song becomes empty. For example, a null artist with song "Hello"
        // searches for " - Hello".
        val artist_ = artist ?: ""
        val song_ = song ?: ""
        val search = String.format("%s - %s", artist_, song_)
        YoutubeApi.getInstance(this)
            .search(search, id, object : YoutubeApi.SearchListener {

                override fun onSearchLoaded(
                    searchResults: ArrayList<out YTSearchResult>,
                    songItem: YTSearchResult?,
                    search: String
                ) {
                    // Results can arrive after the activity has started finishing, and they are
                    // dropped in that case.
                    if (isFinishing) return

                    val myVideos = searchResults.map { YoutubeMedia(it) }
                    adapter.setItems(myVideos)

                    // We already know the selected song. Set it now.
                    if (songItem != null) {
                        // The matched item is marked as selected after the list is set.
                        adapter.selectedSong = YoutubeMedia(songItem)
                    }
                }

                override fun onError(retrofitError: RetrofitError, search: String) {
                    if (isFinishing) return
                }

            })
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Whenever this callback runs, the sheet closes as cancelled instead of keeping its
        // layout.
        finishWith(song = null)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Fills the artist, song and id fields that onPlayerServiceAvailable later passes to
        // searchYoutube.
        readIntentExtras()

        adapter = YoutubeMediaSourceAdapter(
            this,
            imageLoader,
            getDurationStringFromSecondsUseCase,
            getTimeContentDescriptionUseCase
        )
        adapter.setClickListener(object : YoutubeMediaSourceAdapter.OnSongClickListener {

            override fun onSongClicked(song: BaseSong) {
                finishWith(song = song)
            }

        })

        // Header view
        setHeaderView(createHeaderView())

        // Recycler view
        setRecyclerAdapter(adapter)
        setRecyclerBackgroundColor(ContextColors.getColor(this, R.color.default_overflow_background))

    }

    override fun onPlayerServiceAvailable(playerService: PlayerService) {
        super.onPlayerServiceAvailable(playerService)

        // Pairs with the removal in onStop, so song changes only close the sheet while this
        // listener is registered.
        playerService.playerFacade.addListener(playerListener)

        searchYoutube(artistName, songName, youtubeId)
    }

    override fun onStop() {
        // Removed before super.onStop. If facade is null, no removal happens here.
        facade?.removeListener(playerListener)
        super.onStop()
    }
}

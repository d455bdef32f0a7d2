/*
 * Shows other versions of a song in a bottom sheet, found by searching Spotify with the song's
 * name and artist, and plays the version the user picks. Launcher packs the song's source, id,
 * name, artist and Letras fields into intent extras. onCreate reads them back, builds the adapter
 * and, when a name is present, starts the search; onResult then fills the list. When the player
 * service connects, the sheet stays open only if the same track is still playing, and any later
 * song change closes it. Picking a row copies the Letras fields onto the chosen song, plays it or
 * sets a result code, then finishes.
 */
package com.fennenex.player.letras.Activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.fennenex.player.letras.R
import com.fennenex.player.letras.Services.PlayerService

import unnamed.BottomSheetHeaderView
import unnamed.ContextCompat
import unnamed.Glide
import unnamed.LetrasInfo
import unnamed.Media
import unnamed.PlayerController
import unnamed.ScreenMetrics
import unnamed.Song
import unnamed.SongSearch
import unnamed.SongVersionsAdapter
import unnamed.SpotifyManager
import unnamed.SpotifySong

class OtherSongVersionsActivity : BottomSheetActivity(), SongSearch.Callback {

    /**
     * Compares source and source id with the playing track. sameSong is already false when nothing
     * plays, because songSource is non-null; the null check only lets currentPlaying be used as
     * non-null.
     */
    override fun onPlayerServiceConnected(service: PlayerService) {
        super.onPlayerServiceConnected(service)
        val currentPlaying = service.playerController.currentSong
        val sameSong = currentPlaying?.source == songSource && currentPlaying?.sourceId == songSourceId
        if (sameSong && currentPlaying != null) {
            adapter.setCurrentSong(currentPlaying)
            service.playerController.addSongChangeListener(songListener)
        } else {
            finish()
        }
    }

    /**
     * The range runs from the top inset to 40% of the screen height, so a 2000 px screen gives an
     * upper value of 800.
     */
    override fun getTopRange(): Pair<Int, Int> =
        ScreenMetrics(this).let {
            Pair(
                it.topInset,
                it.screenHeight.times(0.40).toInt()
            )
        }

    override fun onError() {

    }

    enum class ResultCode(val value: Int) {
        FAILED_SPOTIFY_FREE(-0x1)
    }

    companion object {
        val launcher = Launcher()

        @JvmStatic
        fun startForResult(activity: Activity, song: Song, requestCode: Int) {
            launcher.startForResult(activity, song, requestCode)
        }
    }

    lateinit var songSource: Media.Source
    var songSourceId: String? = null
    var songName: String? = null
    var songArtistName: String? = null
    var songLetrasDns: String? = null
    var songLetrasUrl: String? = null
    lateinit var adapter: SongVersionsAdapter
    /**
     * One request object serves every search, and this activity receives its results through
     * onResult.
     */
    val versionsRequest = SongSearch()

    /**
     * Once registered, any song change closes the sheet.
     */
    val songListener = object : PlayerController.SongChangeListener {

        override fun onSongChanged(currentSong: Song?, nextSong: Song, isUserAction: Boolean) {
            finish()
        }
    }

    fun createHeaderView(): View =
        BottomSheetHeaderView(this).apply {
            setTitle(getString(R.string.bottom_sheet_header_title_other_song_versions))
        }

    /**
     * A different Spotify track plays only on a premium account; otherwise the result is set to
     * FAILED_SPOTIFY_FREE. Picking the same track id plays it without the premium check. Other
     * sources do nothing.
     */
    fun applySongSelection(s: Song) {
        when (s.source) {
            Media.Source.SPOTIFY -> {
                if (s.sourceId != songSourceId) {
                    if (SpotifyManager.account.isPremium) {
                        SpotifyManager.play(s as SpotifySong)
                    } else {
                        setResult(ResultCode.FAILED_SPOTIFY_FREE.value)
                    }
                } else {
                    SpotifyManager.play(s as SpotifySong)
                }
            }
            else -> {}
        }
    }

    /**
     * Every item is cast to SpotifySong, which matches loadVersions sending only Spotify searches.
     * The track the sheet was opened for is filtered out, so only other versions are listed.
     */
    override fun onResult(result: SongSearch.Result) {
        result.run {
            adapter.setSongs(
                items.map {
                    it as SpotifySong
                }.filter {
                    it.sourceId != songSourceId
                }
            )
        }
    }

    /**
     * Caps the query at 20 results. Non-Spotify sources send no request at all.
     */
    fun loadVersions(artistName: String?, songName: String) {
        val params = SongSearch.Query.Builder().apply {
            setSongName(songName, 2)
            setArtistName(artistName, 1)
            setLimit(20)
        }.build()
        with(versionsRequest) {
            when (songSource) {
                Media.Source.SPOTIFY -> search(params).enqueue(this@OtherSongVersionsActivity)
                else -> {}
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no extras the activity finishes and returns before the adapter or header is set up.
        intent.extras?.run {
            songSource = getSerializable("bk_song_source") as Media.Source
            songSourceId = getString("bk_song_source_id")
            songName = getString("bk_song_name")
            songArtistName = getString("bk_song_artist_name")
            songLetrasDns = getString("bk_song_letras_dns")
            songLetrasUrl = getString("bk_song_letras_url")
        }?: run {
            finish()
            return
        }

        adapter = SongVersionsAdapter(this, Glide.with(this))
        adapter.setOnSongClickListener(object : SongVersionsAdapter.OnSongClickListener {

            // The original song's Letras DNS and URL are copied onto the chosen song before it is
            // played.
            override fun onSongClick(selectedSong: Song) {
                selectedSong.run {
                    letrasDns = songLetrasDns
                    letrasUrl = songLetrasUrl
                    applySongSelection(selectedSong)
                    finish()
                }
            }
        })
        adapter.setLoading(true)
        headerView = createHeaderView()
        contentAdapter = adapter
        recyclerViewBkgColor = ContextCompat.getColor(this, R.color.default_background)

        // No search starts when the name extra is missing.
        songName?.run {
            loadVersions(songArtistName, this)
        }
    }

    /**
     * The listener is removed here and also in onStop.
     */
    override fun onDestroy() {
        playerController?.removeSongChangeListener(songListener)
        super.onDestroy()
    }

    /**
     * Unregistering on stop means a song change while the sheet is stopped no longer finishes it.
     */
    override fun onStop() {
        playerController?.removeSongChangeListener(songListener)
        super.onStop()
    }

    class Launcher {
        fun createIntent(context: Context, song: Song): Intent {
            return Intent(context, OtherSongVersionsActivity::class.java)
                .apply {
                    val songAlbum: LetrasInfo? = song.letrasInfo

                    putExtra("bk_song_source", song.source)
                    putExtra("bk_song_source_id", song.sourceId)
                    // Name and artist come from letrasInfo when it is present, and otherwise from
                    // the song itself.
                    putExtra("bk_song_name", songAlbum?.song?.name ?: song.getName())
                    putExtra("bk_song_artist_name", songAlbum?.artistName ?: song.getArtistName())
                    putExtra("bk_song_letras_dns", song.letrasDns)
                    putExtra("bk_song_letras_url", song.letrasUrl)
                }
        }

        fun startForResult(activity: Activity, song: Song, requestCode: Int) {
            activity.startActivityForResult(createIntent(activity, song), requestCode)
        }
    }


}

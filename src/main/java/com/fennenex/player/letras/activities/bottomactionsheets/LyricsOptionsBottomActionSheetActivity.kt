/*
 * Shows an options bottom sheet for the song described by the launching intent and reports the
 * picked option to the caller as an activity result code. createIntent packs the song's source,
 * id, names and flags into extras, and onCreate unpacks them into the configuration fields.
 * createAdapter then fills the list from buildActionList, which copies defaultActions and removes
 * entries by mode, flags, source and exclusions. A click reaches onDefaultActionSelected, which
 * picks a code, attaches the song source and id, and finishes. A player listener closes the sheet
 * whenever the playing song changes, and a configuration change also closes it.
 */
package com.fennenex.player.letras.activities.bottomactionsheets

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import com.fennenex.player.letras.R
import com.fennenex.player.letras.Services.PlayerService
import com.fennenex.player.letras.backend.models.media.BaseSong
import com.fennenex.player.letras.backend.models.media.Media
import com.fennenex.player.letras.backend.player.PlayerFacade
import com.fennenex.player.letras.frontend.bottomactionsheet.BottomActionSheetAdapter
import com.fennenex.player.letras.frontend.bottomactionsheet.CustomDefaultActionData
import com.fennenex.player.letras.frontend.bottomactionsheet.DefaultAction
import unnamed.AnalyticsPage
import unnamed.IdentifiedBase
import unnamed.LyricsOptionsScreen
import unnamed.BottomSheetHeaderView

open class LyricsOptionsBottomActionSheetActivity : BottomActionSheetActivity(), BottomActionSheetAdapter.ActionListener {

    companion object {

        /**
         * Master list in display order; buildActionList only removes entries from a copy, so the
         * options shown always keep this order.
         */
        private val defaultActions = listOf(
            DefaultAction.AUTOMATIC_SCROLL,
            DefaultAction.ADD_TO_A_PLAYLIST,
            DefaultAction.REVIEW,
            DefaultAction.NAVIGATE_TO_THE_ARTIST,
            DefaultAction.TEXT_SIZE,
            DefaultAction.OTHER_VIDEOS,
            DefaultAction.OTHER_SONG_VERSIONS,
            DefaultAction.SUBTITLES_SETTINGS,
            DefaultAction.FULL_SCREEN,
            DefaultAction.CLOSE_VIDEO,
            DefaultAction.SHARE
        )

        /**
         * onCreate reads back the extras written here, and it casts the source to a non-null
         * Media.Source, so a song source must be present. isYoutubeMode may be null, which
         * buildActionList treats the same as false.
         */
        fun createIntent(context: Context, song: BaseSong, isYoutubeMode: Boolean?, isAutomaticScrollAvailable: Boolean): Intent {
            return Intent(context, LyricsOptionsBottomActionSheetActivity::class.java).apply {
                putExtra(BK_SONG_SOURCE_KEY, song.source)
                putExtra(BK_SONG_SOURCE_ID_KEY, song.sourceId)
                putExtra(BK_SONG_NAME_KEY, song.name)
                putExtra(BK_SONG_ARTIST_NAME_KEY, song.artistName)
                putExtra(BK_IS_YOUTUBE_MODE_KEY, isYoutubeMode)
                putExtra(BK_IS_INSTRUMENTAL_SONG_KEY, song.isAvailable)
                putExtra(BK_IS_AUTOMATIC_SCROLL_AVAILABLE_KEY, isAutomaticScrollAvailable)
            }
        }

        /**
         * The chosen action's code comes back to the caller, with reqCode, in onActivityResult.
         */
        fun start(activity: Activity, song: BaseSong, reqCode: Int, isYoutubeMode: Boolean?, isAutomaticScrollAvailable: Boolean) {
            activity.startActivityForResult(
                    createIntent(activity, song, isYoutubeMode, isAutomaticScrollAvailable),
                    reqCode)
        }

        /**
         * The keys are protected so subclasses can use the same extras. createIntent never writes
         * BK_EXCLUDED_ACTIONS_KEY, so exclusions apply only when the launching intent carries an
         * ArrayList of DefaultAction under that key.
         */
        @JvmStatic protected val BK_SONG_SOURCE_KEY = "bk_song_source"
        @JvmStatic protected val BK_SONG_SOURCE_ID_KEY = "bk_song_source_id"
        @JvmStatic protected val BK_SONG_NAME_KEY = "bk_song_name"
        @JvmStatic protected val BK_SONG_ARTIST_NAME_KEY = "bk_song_artist_name"
        @JvmStatic protected val BK_EXCLUDED_ACTIONS_KEY = "bk_excluded_actions"
        @JvmStatic protected val BK_IS_YOUTUBE_MODE_KEY = "bk_is_youtube_mode"
        @JvmStatic protected val BK_IS_INSTRUMENTAL_SONG_KEY = "bk_is_instrumental_song"
        @JvmStatic protected val BK_IS_AUTOMATIC_SCROLL_AVAILABLE_KEY = "bk_is_automatic_scroll_available"

        /**
         * Keys of the result intent, so the caller can tell which song a returned code refers to.
         */
        @JvmStatic val RDK_SONG_SOURCE_KEY = "rdk_song_source"
        @JvmStatic val RDK_SONG_SOURCE_ID_KEY = "rdk_song_source_id"
    }

    // region Player Related
    private val playerListener = object : PlayerFacade.PlayerListenerAdapter() {
        // Any song change closes the sheet, which keeps the options tied to the song the sheet was
        // opened for.
        override fun onSongChanged(previousSong: BaseSong?, newSong: BaseSong, autoPlay: Boolean) {
            super.onSongChanged(previousSong, newSong, autoPlay)
            finish()
        }
    }
    // endregion

    private var header: BottomSheetHeaderView? = null
    private var actionSheetAdapter: BottomActionSheetAdapter? = null
    // region CONFIGURATIONS
    private lateinit var songSource: Media.Source
    private var sourceId: String? = null
    private var songName: String? = null
    private var artistName: String? = null
    /**
     * Null and false both hide the video-only actions, because buildActionList tests for != true.
     */
    private var isYoutubeMode: Boolean? = null
    private var isInstrumentalSong: Boolean? = null
    private var isAutomaticScrollAvailable: Boolean? = null
    private var excludedActions: ArrayList<DefaultAction>? = null
    // endregion

    override fun getAnalyticsPage(): AnalyticsPage = LyricsOptionsScreen()

    /**
     * A configuration change delivered here closes the sheet instead of laying it out again.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        finish()
    }

    /**
     * Storing the header before returning it means header is non-null at the !!.
     */
    public override fun createHeaderView(): View {
        header = BottomSheetHeaderView(this)
        header?.setTitle(getString(R.string.options))
        return header!!
    }

    /**
     * create the adapter that manages the logic of the list items
     *
     * @return the adapter
     */
    override fun createAdapter(): BottomActionSheetAdapter {
        // Setting this activity as listener routes clicks to onDefaultActionSelected or
        // onCustomActionSelected. buildActionList reads the lateinit songSource, so the
        // configuration fields must be set before this runs.
        return BottomActionSheetAdapter(this, imageLoader)
            .apply {
                setItems(buildActionList())
                listener = this@LyricsOptionsBottomActionSheetActivity
                actionSheetAdapter = this
            }
    }

    /**
     * The filters run in sequence on one copy, and removing an action that is already gone does
     * nothing, so overlapping rules do no harm. Example: YouTube mode on, source YOUTUBE,
     * automatic scroll unavailable, not instrumental. The 11 defaults lose OTHER_SONG_VERSIONS,
     * then AUTOMATIC_SCROLL, then NAVIGATE_TO_THE_ARTIST, ADD_TO_A_PLAYLIST and OTHER_VIDEOS. That
     * leaves REVIEW, TEXT_SIZE, SUBTITLES_SETTINGS, FULL_SCREEN, CLOSE_VIDEO and SHARE.
     */
    fun buildActionList(): List<IdentifiedBase> {
        // Define actions
        val list = defaultActions.toMutableList()
        // Outside YouTube mode the video controls and subtitles go; in YouTube mode only the
        // other-versions entry goes.
        if (isYoutubeMode != true) {
            list.remove(DefaultAction.FULL_SCREEN)
            list.remove(DefaultAction.CLOSE_VIDEO)
            list.remove(DefaultAction.SUBTITLES_SETTINGS)
        } else {
            list.remove(DefaultAction.OTHER_SONG_VERSIONS)
        }

        // Subtitles are dropped even in YouTube mode when isInstrumentalSong is true.
        if (isInstrumentalSong == true) {
            list.remove(DefaultAction.SUBTITLES_SETTINGS)
        }

        // getBoolean returns false for a missing extra, so a missing flag hides automatic scroll.
        if (isAutomaticScrollAvailable != true) {
            list.remove(DefaultAction.AUTOMATIC_SCROLL)
        }

        // Remove source specific actions
        when (songSource) {
            // Of the listed sources, only SPOTIFY leaves OTHER_SONG_VERSIONS in place. Sources
            // that fall to else keep whatever the earlier filters left.
            Media.Source.LETRAS -> list.remove(DefaultAction.OTHER_SONG_VERSIONS)
            Media.Source.LOCAL -> list.remove(DefaultAction.OTHER_SONG_VERSIONS)
            Media.Source.YOUTUBE -> {
                list.remove(DefaultAction.OTHER_SONG_VERSIONS)
                list.remove(DefaultAction.NAVIGATE_TO_THE_ARTIST)
                list.remove(DefaultAction.ADD_TO_A_PLAYLIST)
                list.remove(DefaultAction.OTHER_VIDEOS)
            }
            Media.Source.LOCAL_STREAM -> {
                list.remove(DefaultAction.OTHER_SONG_VERSIONS)
                list.remove(DefaultAction.NAVIGATE_TO_THE_ARTIST)
                list.remove(DefaultAction.ADD_TO_A_PLAYLIST)
            }
            Media.Source.SHAZAM_KIT -> {
                list.remove(DefaultAction.OTHER_SONG_VERSIONS)
                list.remove(DefaultAction.NAVIGATE_TO_THE_ARTIST)
                list.remove(DefaultAction.ADD_TO_A_PLAYLIST)
            }
            Media.Source.SPOTIFY -> {
                list.remove(DefaultAction.NAVIGATE_TO_THE_ARTIST)
                list.remove(DefaultAction.ADD_TO_A_PLAYLIST)
            }
            Media.Source.OTHER_PLAYER -> {
                list.remove(DefaultAction.OTHER_SONG_VERSIONS)
                list.remove(DefaultAction.NAVIGATE_TO_THE_ARTIST)
                list.remove(DefaultAction.ADD_TO_A_PLAYLIST)
            }
            else -> {}
        }

        // Remove excluded actions if there's any
        if (excludedActions != null) {
            list.removeAll(excludedActions!!)
        }

        // Map each action to its list item data
        return list.map { it.data }
    }

    /**
     * handle the click on a custom action item
     *
     * @param action the action item that was clicked
     */
    override fun onCustomActionSelected(action: CustomDefaultActionData<*>) {
    }

    /**
     * handle the click on a default action item
     *
     * @param action the action item that was clicked
     */
    override fun onDefaultActionSelected(action: DefaultAction) {
        // Every result carries the song source and id, so the caller can match the code to the
        // song that was showing.
        val intent = Intent().apply {
            putExtra(RDK_SONG_SOURCE_KEY, songSource)
            putExtra(RDK_SONG_SOURCE_ID_KEY, sourceId)
        }

        // The result code tells the caller which action was chosen
        when(action){
            // Codes run from 100 to 110, one per action, and the caller has to use the same
            // numbers. An action outside these cases throws instead of setting a code.
            DefaultAction.AUTOMATIC_SCROLL -> {
                setResult(110, intent)
            }
            DefaultAction.ADD_TO_A_PLAYLIST -> {
                setResult(100, intent)
            }
            DefaultAction.REVIEW -> {
                setResult(109, intent)
            }
            DefaultAction.NAVIGATE_TO_THE_ARTIST -> {
                setResult(101, intent)
            }
            DefaultAction.TEXT_SIZE -> {
                setResult(102, intent)
            }
            DefaultAction.OTHER_VIDEOS -> {
                setResult(103, intent)
            }
            DefaultAction.FULL_SCREEN -> {
                setResult(104, intent)
            }
            DefaultAction.CLOSE_VIDEO -> {
                setResult(105, intent)
            }
            DefaultAction.SHARE -> {
                setResult(106, intent)
            }
            DefaultAction.SUBTITLES_SETTINGS -> {
                setResult(107, intent)
            }
            DefaultAction.OTHER_SONG_VERSIONS -> {
                setResult(108, intent)
            }
            else -> throw RuntimeException("Action not supported: $action")
        }
        finish()
    }

    /**
     * buildActionList reads the lateinit songSource, so it is assigned here, before
     * super.onCreate. A missing extras bundle finishes the activity and returns early.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        intent.extras?.let {
            songSource = it.getSerializable(BK_SONG_SOURCE_KEY) as Media.Source
            sourceId = it.getString(BK_SONG_SOURCE_ID_KEY)
            songName = it.getString(BK_SONG_NAME_KEY)
            artistName = it.getString(BK_SONG_ARTIST_NAME_KEY)
            // as? yields null for a missing or non-list extra, and a null list turns exclusions
            // off.
            excludedActions = it.getSerializable(BK_EXCLUDED_ACTIONS_KEY) as? ArrayList<DefaultAction>
            isYoutubeMode = it.getSerializable(BK_IS_YOUTUBE_MODE_KEY) as Boolean?
            isInstrumentalSong = it.getSerializable(BK_IS_INSTRUMENTAL_SONG_KEY) as Boolean?
            isAutomaticScrollAvailable = it.getBoolean(BK_IS_AUTOMATIC_SCROLL_AVAILABLE_KEY)
        } ?: run {
            finish()
            return
        }

        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        facade?.removeListener(playerListener)
        super.onDestroy()
    }

    // region Player Methods Override
    override fun onPlayerServiceAvailable(service: PlayerService) {
        super.onPlayerServiceAvailable(service)
        // Registration waits for the service because the facade comes from it.
        service.playerFacade.addListener(playerListener)
    }

    override fun onStop() {
        // Once stopped, the sheet no longer reacts to song changes.
        facade?.removeListener(playerListener)
        super.onStop()
    }
    // endregion
}

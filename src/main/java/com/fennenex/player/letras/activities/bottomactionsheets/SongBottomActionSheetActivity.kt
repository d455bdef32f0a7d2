/*
 * Shows a bottom action sheet for a single song and hands the chosen action back to the caller as
 * an activity result. Launch helpers for activities and fragments all go through createIntent,
 * which packs song fields and an optional list of actions to hide into extras. onCreate unpacks
 * them before super.onCreate and then fills the header. createHeaderView picks a theme based on
 * the song source. getActionItems trims DEFAULT_ACTIONS first by source and then by the caller's
 * exclusions, and onDefaultActionSelected turns the tapped action into a result code carrying the
 * song's identity before it finishes.
 */
package com.fennenex.player.letras.activities.bottomactionsheets

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.models.media.Artist2
import com.fennenex.player.letras.backend.models.media.BaseSong
import com.fennenex.player.letras.backend.models.media.Media
import com.fennenex.player.letras.frontend.bottomactionsheet.BottomActionSheetAdapter
import com.fennenex.player.letras.frontend.bottomactionsheet.CustomDefaultActionData
import com.fennenex.player.letras.frontend.bottomactionsheet.DefaultAction

import androidx.core.content.ContextCompat
import unnamed.AnalyticsPage
import androidx.appcompat.view.ContextThemeWrapper
import unnamed.IdentifiedBase
import com.fennenex.player.letras.customviews.bottomsheetheaders.BottomSheetImageAndTitlesHeaderView

class SongBottomActionSheetActivity : BottomActionSheetActivity(), BottomActionSheetAdapter.ActionListener {

    companion object {

        /**
         * This is the starting menu in display order; getActionItems only removes entries from a
         * copy of it.
         */
        private val DEFAULT_ACTIONS =
            listOf(
                DefaultAction.ADD_AS_THE_NEXT_OF_THE_QUEUE,
                DefaultAction.ADD_TO_THE_END_OF_THE_QUEUE,
                DefaultAction.ADD_TO_A_PLAYLIST,
                DefaultAction.NAVIGATE_TO_THE_ARTIST,
                DefaultAction.SET_AS_RINGTONE,
                DefaultAction.DELETE,
                DefaultAction.SHARE
            )

        fun startForResult(
            activity: Activity,
            song: BaseSong,
            requestCode: Int,
            excludedActions: ArrayList<DefaultAction>? = null
        ) {
            // imageUrl stays at its null default, so the header image can come only from the
            // song's thumbnail.
            val intent = createIntent(activity, song, excludedActions = excludedActions)
            activity.startActivityForResult(intent, requestCode)
        }

        @JvmStatic
        fun startFromFragment(
            fragment: Fragment,
            song: BaseSong,
            requestCode: Int
        ) {
            startFromFragmentForResult(fragment, song, requestCode)
        }

        fun startFromFragmentForResult(
            fragment: Fragment,
            song: BaseSong,
            requestCode: Int,
            excludedActions: ArrayList<DefaultAction>? = null
        ) {
            // requireContext throws if the fragment is not attached. Starting through the fragment
            // sends the result to the fragment's onActivityResult.
            val intent = createIntent(fragment.requireContext(), song, excludedActions = excludedActions)
            fragment.startActivityForResult(intent, requestCode)
        }

        fun createIntent(
            context: Context,
            song: BaseSong,
            imageUrl: String? = null,
            excludedActions: ArrayList<DefaultAction>?
        ): Intent {

            return Intent(context, SongBottomActionSheetActivity::class.java).apply {
                putExtra("bk_song_source", song.source)
                putExtra("bk_song_source_id", song.sourceId)

                putExtra("bk_song_name", song.name)
                putExtra("bk_song_artist_name", song.artistName)
                // The song's own thumbnail takes priority; imageUrl is used only when the
                // thumbnail URL is null, and both may be null.
                putExtra("bk_artist_image_url", song.media?.thumbnail?.thumbUrl ?: imageUrl)

                // The list is stored as a Serializable and read back with getSerializable in
                // onCreate. Passing null reads back as null, so nothing beyond the source rules is
                // removed.
                putExtra("bk_excluded_actions", excludedActions)
            }
        }
    }

    override fun createAdapter(): BottomActionSheetAdapter {
        actionSheet = BottomActionSheetAdapter(
            this,
            imageLoader
        ).apply {
            setItems(getActionItems())
            listener = this@SongBottomActionSheetActivity
        }
        return actionSheet
    }

    lateinit var actionSheet: BottomActionSheetAdapter

    lateinit var headerView: BottomSheetImageAndTitlesHeaderView

    private lateinit var songSource: Media.Source
    private lateinit var songSourceId: String

    private var songName: String? = null
    private var songArtistName: String? = null
    private var artistImageUrl: String? = null
    /**
     * This holds the caller's extra exclusions and is applied last in getActionItems.
     */
    private var excludedActions: ArrayList<DefaultAction>? = null

    override fun createHeaderView(): View {
        // The source may not be read from the extras yet when the header is created
        val song = if (::songSource.isInitialized) songSource else (intent.extras?.getSerializable("bk_song_source") as Media.Source)

        // Only LOCAL songs get the local-song placeholder theme; every other source, LOCAL_STREAM
        // included, gets the Letras one.
        val headerStyle = when (song) {
            Media.Source.LOCAL -> R.style.Theme_Letras_Placeholder_ListItem_LocalSong
            else -> R.style.Theme_Letras_Placeholder_ListItem_Letras
        }

        // Wrapping the activity applies the chosen style only to the header's context and leaves
        // the activity's own theme unchanged.
        val contextThemeWrapper = ContextThemeWrapper(this, headerStyle)

        headerView = BottomSheetImageAndTitlesHeaderView(contextThemeWrapper)
        return headerView
    }

    /**
     * Worked example: for a LETRAS song with excludedActions [SHARE], the source rule drops
     * SET_AS_RINGTONE and DELETE and the exclusion drops SHARE. That leaves the two queue actions,
     * ADD_TO_A_PLAYLIST and NAVIGATE_TO_THE_ARTIST.
     */
    private fun getActionItems(): List<IdentifiedBase> {
        val actions = DEFAULT_ACTIONS.toMutableList()
        // Remove Especific Actions
        when (songSource) {
            Media.Source.LETRAS -> {
                actions.remove(DefaultAction.SET_AS_RINGTONE)
                actions.remove(DefaultAction.DELETE)
            }
            Media.Source.OTHER_PLAYER -> {
                actions.remove(DefaultAction.ADD_TO_FAVORITES)
                actions.remove(DefaultAction.NAVIGATE_TO_THE_ARTIST)
                actions.remove(DefaultAction.ADD_TO_A_PLAYLIST)
                actions.remove(DefaultAction.ADD_TO_FAVORITES)
                actions.remove(DefaultAction.REMOVE_FROM_FAVORITES)
                actions.remove(DefaultAction.SET_AS_RINGTONE)
                actions.remove(DefaultAction.DELETE)
            }
            Media.Source.LOCAL_STREAM -> {
                actions.remove(DefaultAction.ADD_TO_FAVORITES)
                actions.remove(DefaultAction.NAVIGATE_TO_THE_ARTIST)
                actions.remove(DefaultAction.ADD_TO_A_PLAYLIST)
                actions.remove(DefaultAction.ADD_TO_FAVORITES)
                actions.remove(DefaultAction.REMOVE_FROM_FAVORITES)
                actions.remove(DefaultAction.SET_AS_RINGTONE)
                actions.remove(DefaultAction.DELETE)
            }
            Media.Source.SHAZAM_KIT -> {
                actions.remove(DefaultAction.ADD_TO_FAVORITES)
                actions.remove(DefaultAction.NAVIGATE_TO_THE_ARTIST)
                actions.remove(DefaultAction.ADD_TO_A_PLAYLIST)
                actions.remove(DefaultAction.ADD_TO_FAVORITES)
                actions.remove(DefaultAction.REMOVE_FROM_FAVORITES)
                actions.remove(DefaultAction.SET_AS_RINGTONE)
                actions.remove(DefaultAction.DELETE)
            }
            else -> { }
        }

        // Exclusions run after the source rules, so a caller can hide more actions but can never
        // restore one the source removed. removeAll drops every occurrence of each listed action.
        excludedActions?.let { actions.removeAll(it) }

        return actions.map { it.data }
    }

    /**
     * Codes 100 to 105 match the playlist sheet, but from there on they differ: 106 is
     * SET_AS_RINGTONE, 107 is DELETE and 108 is SHARE. The data carries only the source and the
     * source id, since there is no playlist position here.
     */
    override fun onDefaultActionSelected(action: DefaultAction) {
        val data = Intent().apply {
            putExtra("rdk_song_source", songSource)
            putExtra("rdk_song_source_id", songSourceId)
        }

        when (action) {
            DefaultAction.ADD_AS_THE_NEXT_OF_THE_QUEUE -> {
                setResult(100, data)
            }
            DefaultAction.ADD_TO_THE_END_OF_THE_QUEUE -> {
                setResult(101, data)
            }
            DefaultAction.ADD_TO_A_PLAYLIST -> {
                setResult(102, data)
            }
            DefaultAction.ADD_TO_FAVORITES -> {
                setResult(103, data)
            }
            DefaultAction.REMOVE_FROM_FAVORITES -> {
                setResult(104, data)
            }
            DefaultAction.NAVIGATE_TO_THE_ARTIST -> {
                setResult(105, data)
            }
            DefaultAction.SET_AS_RINGTONE -> {
                setResult(106, data)
            }
            DefaultAction.DELETE -> {
                setResult(107, data)
            }
            DefaultAction.SHARE -> {
                setResult(108, data)
            }
            else -> {
                // Any action not mapped above throws instead of closing the sheet without a
                // result.
                throw RuntimeException("Action not supported: $action")
            }
        }

        // finish runs only after a result has been set, so the caller always gets a code with
        // data.
        finish()
    }

    override fun onCustomActionSelected(action: CustomDefaultActionData<*>) {
    }

    override fun getAnalyticsPage(): AnalyticsPage? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The fields are filled before super.onCreate so getActionItems and createHeaderView find
        // them set. With no extras at all, the activity calls finish and returns immediately.
        intent.extras?.let { extras ->
            songSource = extras.getSerializable("bk_song_source") as Media.Source
            // The !! throws if the source id extra is missing.
            songSourceId = extras.getString("bk_song_source_id")!!

            songName = extras.getString("bk_song_name")
            songArtistName = extras.getString("bk_song_artist_name")
            artistImageUrl = extras.getString("bk_artist_image_url")
            // The cast yields the caller's ArrayList, or null when no exclusions were passed.
            excludedActions = extras.getSerializable("bk_excluded_actions") as ArrayList<DefaultAction>?
        } ?: return this@SongBottomActionSheetActivity.finish()

        super.onCreate(savedInstanceState)

        // headerView exists only once createHeaderView has run; reading it earlier would throw.
        headerView.let {
            // A null or empty name falls back to the unknown-song title, and an empty or null
            // artist name falls back to Artist2.getUnknownName.
            it.title = songName?.let { if (it.isNotEmpty()) it else null } ?: BaseSong.getUnknownSongTitle(this)
            it.subtitle = songArtistName.let { if (it?.isNotEmpty() == true) it else null } ?: Artist2.getUnknownName(this)
            it.loadImage(
                imageLoader,
                artistImageUrl,
                R.drawable.ic_placeholder_musica,
                BottomSheetImageAndTitlesHeaderView.ImageFormat.CIRCULAR,
                BottomSheetImageAndTitlesHeaderView.ImageBackgroundSizeRatio.SQUARE,
                ContextCompat.getColor(this, R.color.transparent),
                0)
        }
    }
}

/*
 * Shows a bottom action sheet for one album and returns the user's choice to the caller. The
 * launch helpers pack the album's source, id, name, joined artist names, image URL and optional
 * excluded actions into intent extras. onCreate reads those extras back before calling
 * super.onCreate, then fills the header and, for a local album with no image URL, loads its
 * artwork from the device. buildActions trims a fixed action list by source and by the caller's
 * exclusions. Picking a default action sets a result code from 100 to 105, with the album's source
 * and id attached, then finishes.
 */
package com.fennenex.player.letras.activities.bottomactionsheets

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.api.AlbumArtFetcher
import com.fennenex.player.letras.backend.models.Photo
import com.fennenex.player.letras.backend.models.media.Album2
import com.fennenex.player.letras.backend.models.media.Artist2
import com.fennenex.player.letras.backend.models.media.Media
import com.fennenex.player.letras.enums.StopwatchTrace
import com.fennenex.player.letras.frontend.bottomactionsheet.BottomActionSheetAdapter
import com.fennenex.player.letras.frontend.bottomactionsheet.CustomDefaultActionData
import com.fennenex.player.letras.frontend.bottomactionsheet.DefaultAction
import dagger.hilt.android.AndroidEntryPoint
import unnamed.AlbumBottomSheetHeader
import unnamed.AnalyticsPage
import unnamed.IdentifiedBase
import unnamed.StopwatchProvider
import androidx.appcompat.view.ContextThemeWrapper

/**
 * A bottom sheet activity for albums.
 */
@AndroidEntryPoint
class AlbumBottomActionSheetActivity : BottomActionSheetActivity(),
    BottomActionSheetAdapter.ActionListener {

    /**
     * Assigned in onCreate before super.onCreate, so buildActions can read it when the adapter is
     * built.
     */
    private lateinit var albumSource: Media.Source
    /**
     * Used both for the local artwork lookup and as a result extra; it may be null.
     */
    private var albumSourceId: String? = null
    private var albumName: String? = null
    private var albumArtistsName: String? = null
    private var albumImageUrl: String? = null
    /**
     * Actions the caller wants hidden; null means nothing is excluded beyond the per-source rules.
     */
    private var excludedActions: ArrayList<DefaultAction>? = null

    companion object {
        /**
         * Base set of actions. buildActions works on a mutable copy, so this shared list is never
         * changed.
         */
        private val allActions = listOf(
            DefaultAction.LISTEN,
            DefaultAction.ADD_AS_THE_NEXT_OF_THE_QUEUE,
            DefaultAction.ADD_TO_THE_END_OF_THE_QUEUE,
            DefaultAction.ADD_TO_A_PLAYLIST,
            DefaultAction.NAVIGATE_TO_THE_ARTIST,
            DefaultAction.SHARE,
        )

        /**
         * Static for Java callers; opens the sheet with no extra exclusions.
         */
        @JvmStatic
        fun launchFromActivity(activity: Activity, album: Album2, requestCode: Int) {
            // Exclusions are left at their default of null.
            openForResult(activity, album, requestCode)
        }

        /**
         * Fragment counterpart of launchFromActivity, also with no exclusions.
         */
        @JvmStatic
        fun launchFromFragment(fragment: Fragment, album: Album2, requestCode: Int) {
            // The result is delivered to the fragment's onActivityResult, not the host activity's.
            openFromFragmentForResult(fragment, album, requestCode)
        }

        /**
         * Builds the single intent that onCreate decodes; the extra keys must match the ones read
         * there.
         */
        private fun createIntent(
            context: Context,
            album: Album2,
            excludedActions: ArrayList<DefaultAction>?,
        ) = Intent(context, AlbumBottomActionSheetActivity::class.java).apply {
            putExtra("bk_album_source", album.source)
            putExtra("bk_album_source_id", album.searchableId)
            putExtra("bk_album_name", album.name)
            putExtra(
                "bk_album_artists_name",
                album.artists.mapNotNull { it.name }.joinToString(),
            )
            putExtra("bk_album_image_url", album.thumbnail?.imageUrl)
            // ArrayList is Serializable, so it can travel as an extra; null is stored as null.
            putExtra("bk_excluded_actions", excludedActions)
        }

        fun openForResult(
            activity: Activity,
            album: Album2,
            requestCode: Int,
            excludedActions: ArrayList<DefaultAction>? = null,
        ) {
            activity.startActivityForResult(
                createIntent(activity, album, excludedActions),
                requestCode,
            )
        }

        fun openFromFragmentForResult(
            fragment: Fragment,
            album: Album2,
            requestCode: Int,
            excludedActions: ArrayList<DefaultAction>? = null,
        ) {
            fragment.startActivityForResult(
                createIntent(fragment.requireContext(), album, excludedActions),
                requestCode,
            )
        }
    }


    // ---
    // --- UI
    // ---

    private var actionSheet: BottomActionSheetAdapter? = null

    private lateinit var headerView: AlbumBottomSheetHeader

    override fun createHeaderView(): View {
        // The header may be created before onCreate has read the album source.
        val source = if (::albumSource.isInitialized) {
            albumSource
        } else {
            // Requires the source extra. A missing value makes the cast to a non-null type throw.
            intent.extras?.getSerializable("bk_album_source") as Media.Source
        }
        val style = when (source) {
            // Only LOCAL albums get the local placeholder style; every other source uses the
            // Letras one.
            Media.Source.LOCAL -> R.style.Theme_Letras_Placeholder_ListItem_LocalAlbum
            else -> R.style.Theme_Letras_Placeholder_ListItem_Letras
        }
        headerView = AlbumBottomSheetHeader(ContextThemeWrapper(this, style))
        return headerView
    }

    override fun createAdapter(): BottomActionSheetAdapter {
        actionSheet = BottomActionSheetAdapter(this, imageLoader)
        actionSheet?.setItems(buildActions())
        actionSheet?.listener = this
        // The !! cannot fail, because actionSheet was assigned two lines above.
        return actionSheet!!
    }


    // ---
    // --- Configuration
    // ---

    private fun buildActions(): List<IdentifiedBase> {
        // Worked example: OTHER_PLAYER removes LISTEN, both queue actions, the playlist action and
        // the artist action, leaving only SHARE. ADD_TO_FAVORITES and REMOVE_FROM_FAVORITES are
        // not in allActions, so removing them has no effect.
        val actions = allActions.toMutableList()

        when (albumSource) {
            Media.Source.OTHER_PLAYER -> {
                actions.remove(DefaultAction.LISTEN)
                actions.remove(DefaultAction.ADD_AS_THE_NEXT_OF_THE_QUEUE)
                actions.remove(DefaultAction.ADD_TO_THE_END_OF_THE_QUEUE)
                actions.remove(DefaultAction.ADD_TO_FAVORITES)
                actions.remove(DefaultAction.REMOVE_FROM_FAVORITES)
                actions.remove(DefaultAction.ADD_TO_A_PLAYLIST)
                actions.remove(DefaultAction.NAVIGATE_TO_THE_ARTIST)
            }
            Media.Source.LOCAL_STREAM -> {
                actions.remove(DefaultAction.LISTEN)
                actions.remove(DefaultAction.ADD_AS_THE_NEXT_OF_THE_QUEUE)
                actions.remove(DefaultAction.ADD_TO_THE_END_OF_THE_QUEUE)
                actions.remove(DefaultAction.ADD_TO_FAVORITES)
                actions.remove(DefaultAction.REMOVE_FROM_FAVORITES)
                actions.remove(DefaultAction.ADD_TO_A_PLAYLIST)
                actions.remove(DefaultAction.NAVIGATE_TO_THE_ARTIST)
            }
            Media.Source.SHAZAM_KIT -> {
                actions.remove(DefaultAction.LISTEN)
                actions.remove(DefaultAction.ADD_AS_THE_NEXT_OF_THE_QUEUE)
                actions.remove(DefaultAction.ADD_TO_THE_END_OF_THE_QUEUE)
                actions.remove(DefaultAction.ADD_TO_FAVORITES)
                actions.remove(DefaultAction.REMOVE_FROM_FAVORITES)
                actions.remove(DefaultAction.ADD_TO_A_PLAYLIST)
                actions.remove(DefaultAction.NAVIGATE_TO_THE_ARTIST)
            }
            else -> {}
        }

        // Caller exclusions are applied after the source rules. Excluding SHARE for an
        // OTHER_PLAYER album leaves an empty list, and excluding an action that is already gone
        // does nothing.
        excludedActions?.let { actions.removeAll(it) }
        // The adapter receives each action's data, not the enum values themselves.
        return actions.map { action -> action.data }
    }


    // ---
    // --- Lifecycle
    // ---

    override fun onCreate(savedInstanceState: Bundle?) {
        val extras = intent.extras
        // With no extras at all, the activity finishes before reading any fields.
        if (extras == null) {
            finish()
            return
        }

        albumSource = intent.getSerializableExtra(
            "bk_album_source",
        ) as Media.Source
        albumSourceId = intent.getStringExtra("bk_album_source_id")
        albumName = intent.getStringExtra("bk_album_name")
        albumArtistsName = intent.getStringExtra("bk_album_artists_name")
        albumImageUrl = intent.getStringExtra("bk_album_image_url")
        // Unchecked cast of the serialized list; an absent extra stays null.
        excludedActions = extras.getSerializable("bk_excluded_actions") as ArrayList<DefaultAction>?

        super.onCreate(savedInstanceState)

        // Null and empty names both fall back to the localized unknown name; the subtitle below
        // works the same way.
        headerView.setTitle(albumName?.takeIf { it.isNotEmpty() } ?: Album2.getUnknownName(this))
        headerView.setSubtitle(albumArtistsName?.takeIf { it.isNotEmpty() } ?: Artist2.getUnknownName(this))
        headerView.setImage(albumImageUrl)
        // Copied into a local val so the null check below also covers its use inside the callback.
        val albumId = albumSourceId
        // Local albums without an image URL get their artwork loaded from the device.
        if (albumImageUrl.isNullOrEmpty() && albumSource == Media.Source.LOCAL && albumId != null) {
            // Each callback returns early once the activity is finishing, so the header is not
            // updated for a sheet that is closing.
            AlbumArtFetcher.loadAlbumArtById(this, albumId, object : AlbumArtFetcher.AlbumArtListener {
                override fun onBitmap(artwork: Bitmap) {
                    if (isFinishing) {
                        return
                    }
                    // A fetched bitmap replaces the null or empty URL set just above.
                    headerView.setImage(artwork)
                }

                override fun onPhoto(photo: Photo) {
                    if (isFinishing) {
                        return
                    }
                    // Only a non-empty path or URL replaces the header image.
                    photo.pathOrImageUrl?.takeIf { it.isNotEmpty() }?.let { pathOrImageUrl ->
                        headerView.setImage(pathOrImageUrl)
                    }
                }

                // Errors are ignored, and the header keeps whatever setImage(albumImageUrl) gave
                // it.
                override fun onError(e: AlbumArtFetcher.AlbumArtError) {}
            })
        }
    }

    /**
     * This sheet reports no analytics page.
     */
    override fun getAnalyticsPage(): AnalyticsPage? = null

    // ---
    // --- Listeners
    // ---

    override fun onDefaultActionSelected(action: DefaultAction) {
        // Every result carries the album's source and id, so the caller can tell which album the
        // code applies to.
        val data = Intent()
        data.putExtra("rdk_album_source", albumSource)
        data.putExtra("rdk_album_source_id", albumSourceId)
        // Result codes are 100 for listen, 101 for play next, 102 for add to the end of the queue,
        // 103 for add to a playlist, 104 for go to the artist and 105 for share. Callers must
        // match these numbers.
        when (action) {
            DefaultAction.LISTEN -> {
                // LISTEN also starts the DISPLAY_LYRICS trace before setting its result.
                StopwatchProvider.stopwatch.startTraces(StopwatchTrace.DISPLAY_LYRICS)
                setResult(100, data)
            }
            DefaultAction.ADD_AS_THE_NEXT_OF_THE_QUEUE -> setResult(
                101,
                data,
            )
            DefaultAction.ADD_TO_THE_END_OF_THE_QUEUE -> setResult(
                102,
                data,
            )
            DefaultAction.ADD_TO_A_PLAYLIST -> setResult(
                103,
                data,
            )
            DefaultAction.NAVIGATE_TO_THE_ARTIST -> setResult(
                104,
                data,
            )
            DefaultAction.SHARE -> setResult(105, data)
            else -> throw RuntimeException("Action not supported: $action")
        }
        // setResult runs before finish, so the chosen code reaches the caller.
        finish()
    }

    /**
     * Custom actions are ignored: this method sets no result and does not finish the activity.
     */
    override fun onCustomActionSelected(action: CustomDefaultActionData<*>) {}
}

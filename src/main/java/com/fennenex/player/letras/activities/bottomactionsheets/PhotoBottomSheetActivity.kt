/*
 * Shows a bottom sheet for one photo, with the artist name as title and the photo as header image,
 * offering share and download. The static start and createIntent methods pack the photo, artist
 * name and DNS under "bk_" keys. onCreate reads these before calling super.onCreate, which builds
 * the sheet through createHeaderView and createAdapter; only then is the header filled. Choosing
 * an action hands the same three values back under "rdk_" keys with result code 101 for share or
 * 100 for download, and closes the sheet.
 */
package com.fennenex.player.letras.activities.bottomactionsheets

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.models.Photo
import com.fennenex.player.letras.backend.models.media.Artist2
import com.fennenex.player.letras.customviews.bottomsheetheaders.BottomSheetImageAndTitlesHeaderView
import com.fennenex.player.letras.frontend.bottomactionsheet.BottomActionSheetAdapter
import com.fennenex.player.letras.frontend.bottomactionsheet.CustomDefaultActionData
import com.fennenex.player.letras.frontend.bottomactionsheet.DefaultAction
import unnamed.AnalyticsPage
import unnamed.ContextColors

class PhotoBottomSheetActivity : BottomActionSheetActivity(), BottomActionSheetAdapter.ActionListener {

    /**
     * Null when no name was passed; the header then shows the generic unknown-artist title, but
     * the result still returns null.
     */
    private var artistName: String? = null
    /**
     * Empty string when the caller passed a null DNS.
     */
    private lateinit var artistDns: String
    private lateinit var photo: Photo
    private lateinit var actionSheet: BottomActionSheetAdapter
    private lateinit var headerView: BottomSheetImageAndTitlesHeaderView

    /**
     * The adapter lists only the fixed default actions and reports taps to this activity.
     */
    override fun createAdapter(): BottomActionSheetAdapter {
        return BottomActionSheetAdapter(this, imageLoader).also { adapter ->
            adapter.setItems(defaultActions.map { it.data })
            adapter.listener = this
            actionSheet = adapter
        }
    }

    override fun createHeaderView(): View {
        return BottomSheetImageAndTitlesHeaderView(this).also { headerView = it }
    }

    /**
     * Every result carries the same photo, name and DNS; only the result code tells the caller
     * which action was chosen. finish() runs after setResult so the code reaches the caller.
     */
    override fun onDefaultActionSelected(action: DefaultAction) {
        val resultData =  Intent()
        resultData.putExtra("rdk_photo", photo)
        resultData.putExtra("rdk_artist_name", artistName)
        resultData.putExtra("rdk_artist_dns", artistDns)
        when(action) {
            DefaultAction.DOWNLOAD -> setResult(100, resultData)
            DefaultAction.SHARE -> setResult(101, resultData)
            else -> throw RuntimeException("Action not supported: $action")
        }
        finish()
    }

    /**
     * Never reached with this adapter, since it holds no custom actions.
     */
    override fun onCustomActionSelected(action: CustomDefaultActionData<*>) {}

    override fun getAnalyticsPage(): AnalyticsPage? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        val extras = intent.extras
        // Without extras the sheet closes at once, with the base class's RESULT_CANCELED.
        if (extras == null) {
            super.onCreate(savedInstanceState)
            finish()
            return
        }
        // A missing photo extra throws here. createIntent accepts a null DNS, which is kept as an
        // empty string.
        photo = extras.getParcelable("bk_photo")!!
        artistName = extras.getString("bk_artist_name")
        artistDns = extras.getString("bk_artist_dns") ?: ""
        super.onCreate(savedInstanceState)
        // Falls back to a generic title when no artist name was passed
        val title = if (!artistName.isNullOrEmpty()) artistName!! else Artist2.getUnknownName(this)
        // headerView must already have been set by createHeaderView during super.onCreate, or this
        // lateinit access throws.
        headerView.title = title
        headerView.setSubtitleVisible(false)
        headerView.loadImage(
            imageLoader,
            photo.pathOrImageUrl,
            R.drawable.placeholder_photo_with_12dp_padding,
            BottomSheetImageAndTitlesHeaderView.ImageFormat.ROUNDED_CORNERS,
            BottomSheetImageAndTitlesHeaderView.ImageBackgroundSizeRatio.ROUNDED_CORNERS_SQUARE,
            ContextColors.getColor(this, R.color.system_gray_4),
            0
        )
    }

    companion object Companion {

        /**
         * List order is the order shown in the sheet: share first, then download.
         */
        private val defaultActions = listOf(
            DefaultAction.SHARE,
            DefaultAction.DOWNLOAD
        )

        /**
         * Null name or DNS values are still written as extras; onCreate reads them back as null,
         * and the DNS then becomes "".
         */
        fun createIntent(context: Context, photo: Photo, artistName: String?, artistDns: String?): Intent {
            return Intent(context, PhotoBottomSheetActivity::class.java).apply {
                putExtra("bk_photo", photo)
                putExtra("bk_artist_name", artistName)
                putExtra("bk_artist_dns", artistDns)
            }
        }

        /**
         * The chosen action comes back to the activity's onActivityResult under the given
         * requestCode.
         */
        fun start(activity: Activity, photo: Photo, artistName: String?, artistDns: String?, requestCode: Int) {
            activity.startActivityForResult(createIntent(activity, photo, artistName, artistDns), requestCode)
        }

    }

}

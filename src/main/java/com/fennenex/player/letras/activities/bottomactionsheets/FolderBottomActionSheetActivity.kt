/*
 * Shows a bottom sheet for a folder with five fixed playback actions, under a header that shows
 * the folder name and its song count. Selecting an action returns a result code from 100 to 104,
 * along with the folder name, and finishes the activity. Custom action rows never appear, because
 * the adapter only gets defaultActions.
 */
package com.fennenex.player.letras.activities.bottomactionsheets

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.fennenex.player.letras.R
import com.fennenex.player.letras.enums.StopwatchTrace
import com.fennenex.player.letras.frontend.bottomactionsheet.BottomActionSheetAdapter
import com.fennenex.player.letras.frontend.bottomactionsheet.BottomSheetAction
import com.fennenex.player.letras.frontend.bottomactionsheet.CustomDefaultActionData
import com.fennenex.player.letras.frontend.bottomactionsheet.DefaultAction
import com.fennenex.player.letras.frontend.bottomactionsheet.DefaultAction.ADD_AS_THE_NEXT_OF_THE_QUEUE
import com.fennenex.player.letras.frontend.bottomactionsheet.DefaultAction.ADD_TO_A_PLAYLIST
import com.fennenex.player.letras.frontend.bottomactionsheet.DefaultAction.ADD_TO_THE_END_OF_THE_QUEUE
import com.fennenex.player.letras.frontend.bottomactionsheet.DefaultAction.LISTEN
import com.fennenex.player.letras.frontend.bottomactionsheet.DefaultAction.SHUFFLE

import unnamed.AnalyticsPage
import unnamed.FolderBottomSheet
import unnamed.StopwatchProvider

class FolderBottomActionSheetActivity : BottomActionSheetActivity(),
    BottomActionSheetAdapter.ActionListener {
    private lateinit var adapter: BottomActionSheetAdapter
    private lateinit var headerView: FolderBottomSheet
    private lateinit var folderName: String
    private var songCount: Int = 0

    override fun createAdapter(): BottomActionSheetAdapter {
        val folderBottomActionSheetAdapter = BottomActionSheetAdapter(this, imageLoader)
        folderBottomActionSheetAdapter.setItems(defaultActions)
        folderBottomActionSheetAdapter.listener = this
        this.adapter = folderBottomActionSheetAdapter
        return folderBottomActionSheetAdapter
    }

    override fun createHeaderView(): View {
        val folderBottomSheet = FolderBottomSheet(this)
        headerView = folderBottomSheet
        return folderBottomSheet
    }

    override fun getAnalyticsPage(): AnalyticsPage? {
        return null
    }

    /**
     * The folder fields are read before the base onCreate builds the sheet. The header text is set
     * afterwards, because headerView is assigned during that call. Without extras, the sheet is
     * still built and then finished at once.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val extras = intent.extras
        if (extras == null) {
            super.onCreate(savedInstanceState)
            finish()
            return
        } else {
            // A missing folder name throws here. A missing song count reads as 0.
            folderName = extras.getString("bk_folder_name")!!
            songCount = extras.getInt("bk_folder_song_count")
            super.onCreate(savedInstanceState)
            val folderBottomSheet = headerView
            folderBottomSheet.title = this.folderName
            val resources = folderBottomSheet.context.resources
            val size = songCount
            // The count chooses the plural form and also fills the number into the text, for
            // example 1 song or 12 songs.
            val subtitle = resources.getQuantityString(R.plurals.songs_number, size, size)
            folderBottomSheet.subtitle = subtitle
            return
        }
    }

    /**
     * Left empty, because defaultActions holds no custom rows.
     */
    override fun onCustomActionSelected(data: CustomDefaultActionData<*>) {
    }

    /**
     * The result codes are LISTEN 100, SHUFFLE 101, next in queue 102, end of queue 103 and
     * playlist 104. Only LISTEN and SHUFFLE start the DISPLAY_LYRICS traces. Any other action
     * throws before finish is reached.
     */
    override fun onDefaultActionSelected(action: DefaultAction) {
        val result = Intent().apply {
            putExtra("rdk_folder_name", folderName)
        }
        when (action) {
            LISTEN -> {
                StopwatchProvider.stopwatch.startTraces(StopwatchTrace.DISPLAY_LYRICS)
                setResult(100, result)
            }

            SHUFFLE -> {
                StopwatchProvider.stopwatch.startTraces(StopwatchTrace.DISPLAY_LYRICS)
                setResult(101, result)
            }

            ADD_AS_THE_NEXT_OF_THE_QUEUE -> {
                setResult(102, result)
            }

            ADD_TO_THE_END_OF_THE_QUEUE -> {
                setResult(103, result)
            }

            ADD_TO_A_PLAYLIST -> {
                setResult(104, result)
            }

            else -> {
                throw RuntimeException("Action not supported: $action")
            }
        }
        finish()
    }

    companion object {
        /**
         * This list fixes the order in which the rows appear in the sheet.
         */
        val defaultActions: List<BottomSheetAction> = listOf(
            LISTEN.data,
            SHUFFLE.data,
            ADD_AS_THE_NEXT_OF_THE_QUEUE.data,
            ADD_TO_THE_END_OF_THE_QUEUE.data,
            ADD_TO_A_PLAYLIST.data
        )

        /**
         * The extra keys must match the ones onCreate reads.
         */
        fun createIntent(context: Context, folderName: String, songCount: Int): Intent {
            return Intent(context, FolderBottomActionSheetActivity::class.java).apply {
                putExtra("bk_folder_name", folderName)
                putExtra("bk_folder_song_count", songCount)
            }
        }

        /**
         * The result is delivered to the fragment's onActivityResult under requestCode.
         */
        @JvmStatic
        fun startForResult(fragment: Fragment, folderName: String, songCount: Int, requestCode: Int) {
            val context = fragment.requireContext()
            fragment.startActivityForResult(createIntent(context, folderName, songCount), requestCode)
        }
    }
}

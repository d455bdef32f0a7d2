/*
 * Makes the device report Android 10 by setting Build.VERSION.SDK_INT through reflection, and
 * restores the real value in finally. It also registers a media store provider that records each
 * delete's selection. answer() asks the deleter to delete, finds the yes/no dialog by its tag,
 * checks its wording built from the song and artist names, and taps one button.
 */
package unnamed

import android.content.ContentProvider
import android.content.ContentValues
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.os.Looper
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.FragmentActivity
import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.models.media.local.LocalSong
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.util.ReflectionHelpers

/** Before Android 11 no system prompt confirms a device song's deletion: the app asks itself, and deletes on yes only. */
@RunWith(RobolectricTestRunner::class)
class LocalSongDeleterTest {

    /**
     * Launches nothing, so any deletion the test sees comes from the in-app dialog and not from a
     * system prompt.
     */
    private val launcher = object : ActivityResultLauncher<IntentSenderRequest>() {
        override fun launch(input: IntentSenderRequest, options: ActivityOptionsCompat?) = Unit
        override fun unregister() = Unit
        override val contract = ActivityResultContracts.StartIntentSenderForResult()
    }

    /** The device's media store: it keeps the rows the app deletes. */
    private val mediaStore = object : ContentProvider() {
        val deleted = mutableListOf<String?>()
        // Reports one row deleted and keeps the selection string, so the test can check which row
        // was targeted.
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 1.also { deleted += selection }
        override fun onCreate() = true
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?) = null
        override fun getType(uri: Uri) = null
        override fun insert(uri: Uri, values: ContentValues?) = null
        override fun update(uri: Uri, values: ContentValues?, s: String?, a: Array<out String>?) = 0
    }

    @Test
    fun theSongsFileGoesOnlyAfterTheUserConfirms() {
        val sdk = Build.VERSION.SDK_INT
        // Q is Android 10, the level the test runs under.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.Q)
        try {
            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            val file = File.createTempFile("song", ".mp3")
            // Registered under the MediaStore authority, so the content resolver routes the
            // deleter's delete call here.
            ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, mediaStore)
            // The 7 passed here is the id that appears in the expected selection "_id = 7".
            val song = LocalSong(file.path, 7L).apply { setName("Silver Morning"); setArtistName("The Harbour Lights") }
            val deleter = LocalSongDeleter()
            var deleted = false
            deleter.setOnDeleteConfirmed { deleted = true }

            fun answer(button: Int) {
                // Each call shows a new dialog; idling the looper commits the fragment transaction
                // before the dialog is looked up by tag.
                deleter.deleteSongFromActivity(activity, song, launcher)
                shadowOf(Looper.getMainLooper()).idle()
                val dialog = activity.supportFragmentManager.findFragmentByTag("yes_or_no_pop_up_tag") as YesNoDialogFragment
                val text = dialog.requireView().findViewById<android.widget.TextView>(R.id.description_view).text
                assertEquals("Delete Silver Morning - The Harbour Lights from this device?", text.toString())
                dialog.requireView().findViewById<android.view.View>(button).performClick()
                shadowOf(Looper.getMainLooper()).idle()
            }

            // No is answered first on the same song, so the file must still be there afterwards.
            answer(R.id.no_button)
            assertTrue(file.exists())
            answer(R.id.yes_button)
            assertFalse(file.exists())
            assertTrue(deleted)
            // single() also proves that the no answer deleted no media row.
            assertEquals("_id = 7", mediaStore.deleted.single())
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
    }
}

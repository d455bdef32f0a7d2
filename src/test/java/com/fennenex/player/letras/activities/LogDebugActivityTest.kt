/*
 * Checks the debug log screen. A message logged before the screen opens must be shown, must be
 * passed on through a share chooser, and must be gone after Clear.
 */
package com.fennenex.player.letras.activities

import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import com.fennenex.player.letras.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.Stopwatch

@RunWith(RobolectricTestRunner::class)
class LogDebugActivityTest {

    @Test
    fun superUserLogIsShownSharedAndCleared() {
        // The message given here is the one the screen must later show and share, and the test
        // looks for its text.
        Stopwatch.i("SpotifySdk", "connectionError -> CONNECTION_FAILED")
        val activity = Robolectric.buildActivity(LogDebugActivity::class.java).setup().get()
        // Runs any work the activity posted while it was created, so the text view holds the log
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        val text = activity.findViewById<TextView>(R.id.text)
        assertTrue(text.text.contains("connectionError -> CONNECTION_FAILED"))

        activity.findViewById<Button>(R.id.share_log).performClick()
        // The share button starts a chooser, and the intent to send is inside it as EXTRA_INTENT.
        val chooser = shadowOf(activity).nextStartedActivity
        // The typed getParcelableExtra overload is not used here, so the deprecated one is kept
        // and its warning suppressed.
        @Suppress("DEPRECATION")
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.contains("CONNECTION_FAILED"))

        activity.findViewById<Button>(R.id.clear_log).performClick()
        // Lets the clear finish before the text view is expected to be empty.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("", text.text.toString())
    }
}

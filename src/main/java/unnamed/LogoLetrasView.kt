/*
 * Inflates a logo layout into this frame and counts taps on its image. Each tap launches a
 * coroutine on the view tree's lifecycle scope, which updates the shared tap counter and start
 * time. The seventh tap within the window reads two tokens from the settings data store and opens
 * a share chooser with them as plain text.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat.startActivity
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.Settings
import kotlinx.coroutines.launch

class LogoLetrasView(context: Context) : FrameLayout(context) {
    
    /**
     * Taps in the current run. Reset to 0 after reaching MAX_CLICKS, and to 1 when the window
     * lapses.
     */
    private var clickCount = 0
    /**
     * Set only on a run's first tap, so the 5000 ms window runs from the start of the run, not
     * from the latest tap.
     */
    private var lastClickTime = 0L
    private lateinit var logoLetrasImageView: ImageView
    
    init {
        setupView(context)
    }
    
    private fun setupView(context: Context) {
        inflate(context, R.layout.logo_letras, this)
        logoLetrasImageView = findViewById(R.id.logo_letras)
        setupToolbar()
    }
    
    private fun setupToolbar() {
        logoLetrasImageView.setOnClickListener {
            // If no lifecycle owner is found, the call chain yields null and the tap is ignored
            // without being counted.
            findViewTreeLifecycleOwner()?.lifecycleScope?.launch(mb2.b()) {
                clicksEasterEgg()
            }
        }
    }
    
    // Enough quick taps on the logo share the stored notification tokens.
    private suspend fun clicksEasterEgg() {
        clickCount++
        val currentTime = System.currentTimeMillis()
        
        when (clickCount) {
            1 -> {
                lastClickTime = currentTime
            }
            else -> {
                // Example: taps at 0 ms and 6000 ms. The second exceeds 5000, so it starts a new
                // run with count 1 at 6000.
                if (currentTime - lastClickTime > 5000L) {
                    lastClickTime = currentTime
                    clickCount = 1
                } else {
                    when (clickCount) {
                        // Only the exact count 7 acts. Counts 2 to 6 do nothing until the next
                        // tap.
                        MAX_CLICKS -> {
                            clickCount = 0
                            
                            val settingsDataStore = Settings.getSettingsDataStore(context)
                            // A missing token comes back as the empty default, so the shared text
                            // still has both labels.
                            val fcmMessagingToken = settingsDataStore.getDataSnapshot(
                                TokenPreferenceKeys.fcmTokenKey(),
                                ""
                            )
                            val fcmInAppToken = settingsDataStore.getDataSnapshot(
                                TokenPreferenceKeys.inAppTokenKey(),
                                ""
                            )

                            val stringToCopy = "FCM: $fcmMessagingToken" + "\nInApp: $fcmInAppToken"
                            
                            val sendIntent = Intent().apply {
                                action = Intent.ACTION_SEND
                                putExtra(Intent.EXTRA_SUBJECT, "Token Firebase Notification")
                                putExtra(Intent.EXTRA_TEXT, stringToCopy)
                                type = "text/plain"
                            }
                            startActivity(context, Intent.createChooser(sendIntent, "Compartilhar Token Firebase"), null)
                        }
                    }
                }
            }
        }
    }
    
    companion object {
        private const val MAX_CLICKS = 7
    }
}

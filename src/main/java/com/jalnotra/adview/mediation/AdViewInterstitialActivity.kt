/*
 * Hosts the interstitial kept by AdViewInterstitialController. When the activity starts, it shows
 * the loaded ad inside itself and lines up its own close button with the ad's dialog. It also
 * registers a close listener, so a close reported by the controller finishes the activity. If no
 * ad is loaded, it finishes at once. The listener is cleared again in onStop.
 */
package com.jalnotra.adview.mediation

import android.os.Bundle
import android.os.Handler
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.doOnPreDraw
import com.jalnotra.loader.AdViewInstlManager
import com.fennenex.player.letras.R

class AdViewInterstitialActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_adview_interstitial)

        // The button only ends the activity; it does not tell the ad manager that the ad was
        // closed.
        findViewById<ImageView>(R.id.closeButton).setOnClickListener {
            finish()
        }
    }

    private val onAdCloseListener = object : AdViewInterstitialController.OnCloseListener {
        override fun onClosed() {
            finish()
        }
    }

    /**
     * Each onStart runs showInterstitial, including when the activity comes back from the
     * background.
     */
    override fun onStart() {
        super.onStart()

        showInterstitial()
    }

    private fun showInterstitial() {
        // Posting puts the show on the current looper's queue, so it runs after onStart returns
        // rather than inside it.
        Handler().post(object : Runnable {
            override fun run() {
                val instlManager = AdViewInterstitialController.adInterstitialBIDView
                // The manager is null if load was never called or destroy has already run.
                if (instlManager == null) {
                    finish()
                    return
                }
                instlManager.showInstl(this@AdViewInterstitialActivity)
                updateCloseButtonPosition(instlManager)
                // This pairs with the clear in onStop, so only a started activity is finished by
                // onAdClosed.
                AdViewInterstitialController.onCloseListener = onAdCloseListener
            }
        })
    }

    // Aligns the close button with the top-right corner of the ad's dialog view
    private fun updateCloseButtonPosition(instlManager: AdViewInstlManager) {
        // doOnPreDraw waits until the dialog view is laid out, so its x, y and width are real. A
        // null dialogView leaves the button where the layout put it.
        instlManager.dialogView?.doOnPreDraw {
            findViewById<ImageView>(R.id.closeButton).y = it.y
            // For example, a dialog at x = 40 with width 600 and a 48-wide button gives x = 592,
            // so the two right edges meet.
            findViewById<ImageView>(R.id.closeButton).x =
                it.x + it.width - findViewById<ImageView>(R.id.closeButton).width
        }
    }

    override fun onStop() {
        AdViewInterstitialController.onCloseListener = null
        super.onStop()
    }
}

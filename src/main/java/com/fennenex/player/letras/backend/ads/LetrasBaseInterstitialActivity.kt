/*
 * Reports each interstitial Activity's lifecycle to the AdsManager singleton. Creation is reported
 * in onCreate and the first display on the first onResume. Each finish() call and the final
 * onDestroy are reported as well. Subclasses must call super in these callbacks, or the manager
 * misses those events.
 */
package com.fennenex.player.letras.Backend.Ads

import android.os.Bundle
import android.os.PersistableBundle

import androidx.appcompat.app.AppCompatActivity

import unnamed.AdsManager

/**
 * Base class for the interstitial Activities, reporting their lifecycle to the ads manager.
 */
open class LetrasBaseInterstitialActivity : AppCompatActivity() {

    /**
     * Makes onResume report onInterstitialShown only once per instance, so returning from another
     * screen does not count as a new display. The flag is not saved in the bundle, so an Activity
     * recreated after a configuration change reports the display again.
     */
    private var interstitialShown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AdsManager.instance.onInterstitialCreated(this)
    }

    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
    }

    override fun onResume() {
        super.onResume()

        if (!interstitialShown) {
            AdsManager.instance.onInterstitialShown(this)

            interstitialShown = true
        }
    }

    override fun onStop() {
        super.onStop()

    }

    override fun finish() {
        super.finish()

        AdsManager.instance.onInterstitialFinished(this)
    }

    override fun onDestroy() {
        super.onDestroy()

        AdsManager.instance.onInterstitialDestroyed(this)
    }
}

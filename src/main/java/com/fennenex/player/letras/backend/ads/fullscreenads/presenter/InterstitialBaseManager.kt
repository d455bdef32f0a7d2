/*
 * Broadcasts interstitial ad lifecycle events to registered listeners through process-wide
 * companion state shared by every subclass. Callers report show, dismiss and ready through the
 * dispatch methods, which update the shown flag and post each listener callback to the main
 * thread. Registration and dispatch lock the same listener list.
 */
package com.fennenex.player.letras.backend.ads.fullscreenads.presenter

import android.os.Handler
import android.os.Looper

abstract class InterstitialBaseManager {

    /** Public interface used to notify the object about the  interstitial ad*/
    interface InterstitialListener {
        fun onShow()
        fun onDismiss()
        fun onReady()
    }

    enum class InterstitialsExhibitionConfigType(val key: String) {
        SHOW_WITH_COOLDOWN_WHEN_OPEN_LYRICS_PAGE("show_with_cooldown_when_open_lyrics_page"),
        SHOW_WHEN_CLOSE_LYRICS_PAGE_ONE_TIME_PER_SESSION("show_when_close_lyrics_page_one_time_per_session"),
        NOT_SHOW("not_show");

        companion object
    }

    companion object {
        /**
         * Set by dispatchShow and cleared by dispatchDismiss; dispatchReady leaves it unchanged.
         */
        private var shown = false
        private val listeners = ArrayList<InterstitialListener>()
        private val mainHandler = Handler(Looper.getMainLooper())

        @JvmStatic
        fun dispatchShow() {
            synchronized(listeners) {
                shown = true
                for (listener in listeners) {
                    // Posting defers the call, so a listener removed after dispatch may still
                    // receive an already queued callback.
                    mainHandler.post { listener.onShow() }
                }
            }
        }

        @JvmStatic
        fun dispatchDismiss() {
            synchronized(listeners) {
                shown = false
                for (listener in listeners) {
                    mainHandler.post { listener.onDismiss() }
                }
            }
        }

        @JvmStatic
        fun dispatchReady() {
            synchronized(listeners) {
                for (listener in listeners) {
                    mainHandler.post { listener.onReady() }
                }
            }
        }

        fun addListener(listener: InterstitialListener) {
            synchronized(listeners) {
                // Duplicates, judged by equals, are ignored, so each listener gets one callback
                // per event.
                if (!listeners.contains(listener)) {
                    listeners.add(listener)
                }
            }
        }

        fun removeListener(listener: InterstitialListener) {
            synchronized(listeners) {
                listeners.remove(listener)
            }
        }

        /**
         * Reflects the last show or dismiss dispatched, even if the posted callbacks have not run
         * yet.
         */
        fun isShown(): Boolean = shown
    }
}

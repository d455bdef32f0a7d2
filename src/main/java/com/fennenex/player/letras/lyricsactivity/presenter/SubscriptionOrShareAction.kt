/*
 * On invoke, either starts the subscription screen or opens the share text in the browser as a
 * link, picked by the constructor flag.
 */
package com.fennenex.player.letras.lyricsactivity.presenter

import com.talmeto.teachers.subscription.activities.AcademySubscriptionActivity

import unnamed.openLinkInBrowser

internal class SubscriptionOrShareAction(
    private val isSubscription: Boolean,
    private val activity: LyricsActivity,
    private val shareText: String
) : () -> Unit {
    override fun invoke() {
        if (isSubscription) {
            activity.startActivity(
                AcademySubscriptionActivity.createIntent(activity)
            )
            // Returning here keeps the browser path from also running.
            return
        }

        val application = activity.application
        application.openLinkInBrowser(shareText)
    }
}

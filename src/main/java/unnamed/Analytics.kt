/*
 * Declares the single onEvent callback for academy events. Its companion keeps a process-wide list
 * of CcidEventLogger, which every logging method feeds with a "ccid_"-prefixed event name and the
 * context from AnalyticsContextProvider. Loggers must be added through addLoggers before events
 * are tracked, and the shown code never removes them.
 */
package unnamed

/**
 * Where the academy screens send their analytics events; the app hands in AnalyticsEventListener.
 */
interface Analytics {
    fun onEvent(event: AnalyticsEvent)

    /**
     * The login library's events: each is handed to the loggers that the app registered when it
     * initialized the library (CcidEventLogger.onTrackEvent).
     */
    companion object {
        private val loggers = ArrayList<CcidEventLogger>()

        fun addLoggers(newLoggers: Collection<CcidEventLogger>) {
            loggers.addAll(newLoggers)
        }

        private fun track(name: String) {
            // With no context set, the event is dropped before reaching any logger.
            val context = AnalyticsContextProvider().get() ?: return
            // Iterating over a copy lets a logger be added while an event is being sent without a
            // ConcurrentModificationException.
            for (logger in loggers.toList()) logger.onTrackEvent(context, name)
        }

        fun getAvatarUploadLabel() = "with_avatar"
        fun getCoverUploadLabel() = "with_cover"
        // Labels come from the two getters; for example, logSignUp(getAvatarUploadLabel()) sends
        // "ccid_sign_up_with_avatar".
        fun logSignUp(label: String) = track("ccid_sign_up_$label")
        fun logImagesUpdated(label: String) = track("ccid_images_updated_$label")
        fun trackUserCreated(label: String) = track("ccid_user_created_$label")
        fun trackLogin() = track("ccid_login")
        fun trackAccountRemoved() = track("ccid_account_removed")
        fun trackPasswordChanged() = track("ccid_password_changed")
        fun trackEmailConfirmationCancelled() = track("ccid_email_confirmation_cancelled")
        fun trackEmailConfirmationResent() = track("ccid_email_confirmation_resent")
        fun trackUserDataLoaded() = track("ccid_user_data_loaded")
        fun trackUserDataUpdated() = track("ccid_user_data_updated")
        fun trackFacebookDataRequested() = track("ccid_facebook_data_requested")
        fun trackFacebookResult() = track("ccid_facebook_result")
        fun trackGoogleResult() = track("ccid_google_result")
        fun trackGoogleSmartLock() = track("ccid_google_smart_lock")
        fun trackLoginScreen() = track("ccid_login_screen")
        fun trackSignUpScreen() = track("ccid_sign_up_screen")
        fun logAccountSettingsView() = track("ccid_account_settings_screen")
        fun logChangeEmailViewed() = track("ccid_change_email_screen")
        fun changePassword() = track("ccid_change_password_screen")
    }
}

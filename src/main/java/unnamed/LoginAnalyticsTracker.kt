package unnamed

/** The app's logger of the login library's analytics. */
interface LoginAnalyticsTracker : CcidEventLogger

package unnamed

/** Receives the Google ID token of a sign-in, or null when it failed or was cancelled. */
interface GoogleSignInCallback {
    fun onGoogleToken(googleToken: String?)
}

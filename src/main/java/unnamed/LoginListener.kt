package unnamed

/** Told by Session when a login succeeds. */
interface LoginListener {
    fun onLoginSuccess() {}
}

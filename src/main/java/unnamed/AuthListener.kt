package unnamed

/** Hears the account's sign-in requests and sign-outs. */
interface AuthListener {
    fun onLoginRequested()
    fun onLoggedOut()
}

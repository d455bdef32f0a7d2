package unnamed

/** The signed-in Academy user's session token, which the video requests carry. */
class AuthTokenStore private constructor(val token: String?) {
    companion object {
        fun get() = AuthTokenStore(ServiceLocator.loginService?.getSessionToken())
    }
}

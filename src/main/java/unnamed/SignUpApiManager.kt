package unnamed

import com.fennenex.loginccid.Backend.API.ApiCode
import com.fennenex.loginccid.Backend.API.SignUpApiRequest
import com.fennenex.loginccid.Backend.SignUpData
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/** Sign-up through the account server's CreateUser request (SignUpApiRequest). */
class SignUpApiManager private constructor() {

    /** Sends the sign-up and answers the server's code; on success the session is stored. */
    suspend fun signUp(data: SignUpData): ApiCode = suspendCoroutine { continuation ->
        SignUpApiRequest(data, object : SignUpApiRequest.OnSignUpListener {
            override fun onSignUpResult(user: UserProfile, code: ApiCode) {
                continuation.resume(code)
            }
        }).run()
    }

    companion object {
        private val instance = SignUpApiManager()

        fun getInstance() = instance
    }
}

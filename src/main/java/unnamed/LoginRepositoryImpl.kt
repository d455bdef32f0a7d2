/*
 * Turns the callback-based AccountApiManager and AuthManager requests into Flows of Resource2.
 * Every request method follows the same path: it emits Loading, starts the request with a listener
 * that maps the ApiCode to a result, and then suspends in awaitClose. NO_ERROR becomes Success,
 * CONNECT_ERROR becomes MessageError, and every other code becomes DetailedError, with
 * code.resource as text. Nothing calls close, so each flow stays open after its result until the
 * collector cancels. isLoggedIn is the one synchronous member.
 */
package unnamed

import android.app.Activity
import com.fennenex.loginccid.Backend.API.ApiCode
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class LoginRepositoryImpl : LoginRepository {
    /**
     * callbackFlow is cold, so the request is sent again for each collector, and only once
     * collection starts.
     */
    override suspend fun recoverPassword(email: String): Flow<Resource2<Unit>> = callbackFlow {
        trySend(Resource2.Loading())
        AccountApiManager.getInstance().recoverPassword(
            email,
            object : AccountApiManager.ApiCallback {
                override fun onResult(code: ApiCode) {
                    when (code) {
                        ApiCode.NO_ERROR -> trySend(Resource2.Success(Unit))
                        // The connection failure is kept apart from other failures by its own
                        // Error subtype. Callers tell them apart by type, not by text.
                        ApiCode.CONNECT_ERROR -> trySend(Resource2.Error.MessageError(code.resource.toString()))
                        else -> trySend(Resource2.Error.DetailedError(code.resource.toString()))
                    }
                }

            })
        // callbackFlow throws IllegalStateException if its block ends without awaitClose or close.
        // This line keeps the listener able to send until cancellation.
        awaitClose()
    }

    /**
     * Reads AuthManager state directly, with no Loading step and no flow.
     */
    override fun isLoggedIn() = AuthManager.loggedIn

    override suspend fun signIn(email: String, password: String): Flow<Resource2<Unit>> =
        callbackFlow {
            trySend(Resource2.Loading())
            AuthManager.signInWithEmail(email, password, object :
                AuthManager.AuthListener {
                override fun onRequestResult(code: ApiCode, result: Any?) {
                    when (code) {
                        ApiCode.NO_ERROR -> trySend(Resource2.Success(Unit))
                        ApiCode.CONNECT_ERROR -> trySend(Resource2.Error.MessageError(code.resource.toString()))
                        else -> trySend(Resource2.Error.DetailedError(code.resource.toString()))
                    }
                }

            })
            awaitClose()
        }

    override suspend fun signUp(
        name: String,
        email: String,
        password: String
    ): Flow<Resource2<Unit>> =
        callbackFlow {
            trySend(Resource2.Loading())
            AuthManager
                .signUpWithEmail(name, email, password, object : AuthManager.AuthListener {
                    override fun onRequestResult(code: ApiCode, result: Any?) {
                        when (code) {
                            ApiCode.NO_ERROR -> trySend(Resource2.Success(Unit))
                            ApiCode.CONNECT_ERROR -> trySend(Resource2.Error.MessageError(code.resource.toString()))
                            else -> trySend(Resource2.Error.DetailedError(code.resource.toString()))
                        }
                    }

                })
            awaitClose()
        }

    /**
     * The Activity is passed through to AuthManager, so the provider sign-in flows need a live
     * Activity while they run.
     */
    override suspend fun signInFacebook(context: Activity): Flow<Resource2<Unit>> = callbackFlow {
        trySend(Resource2.Loading())
        AuthManager.signInWithFacebook(context, object : AuthManager.AuthListener {
            override fun onRequestResult(code: ApiCode, result: Any?) {
                when (code) {
                    ApiCode.NO_ERROR -> trySend(Resource2.Success(Unit))
                    ApiCode.CONNECT_ERROR -> trySend(Resource2.Error.MessageError(code.resource.toString()))
                    else -> trySend(Resource2.Error.DetailedError(code.resource.toString()))
                }
            }

        })
        awaitClose()
    }

    override suspend fun signInGoogle(context: Activity): Flow<Resource2<Unit>> = callbackFlow {
        trySend(Resource2.Loading())
        AuthManager.signInWithGoogle(context, object : AuthManager.AuthListener {
            override fun onRequestResult(code: ApiCode, result: Any?) {
                when (code) {
                    ApiCode.NO_ERROR -> trySend(Resource2.Success(Unit))
                    ApiCode.CONNECT_ERROR -> trySend(Resource2.Error.MessageError(code.resource.toString()))
                    else -> trySend(Resource2.Error.DetailedError(code.resource.toString()))
                }
            }

        })
        awaitClose()
    }
}

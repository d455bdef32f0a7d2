/*
 * Declares the account calls behind the login screens. Each action returns a flow of Resource2
 * results, and isLoggedIn answers synchronously.
 */
package unnamed

import android.app.Activity
import kotlinx.coroutines.flow.Flow

/** The account calls of the login screens (LoginRepositoryImpl over AuthManager). */
interface LoginRepository {
    suspend fun recoverPassword(email: String): Flow<Resource2<Unit>>
    fun isLoggedIn(): Boolean
    suspend fun signIn(email: String, password: String): Flow<Resource2<Unit>>
    suspend fun signUp(name: String, email: String, password: String): Flow<Resource2<Unit>>
    /**
     * The social sign-ins take the Activity that hosts the provider's flow.
     */
    suspend fun signInFacebook(context: Activity): Flow<Resource2<Unit>>
    suspend fun signInGoogle(context: Activity): Flow<Resource2<Unit>>
}

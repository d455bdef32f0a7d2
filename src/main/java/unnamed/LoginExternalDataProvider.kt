package unnamed

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import com.fennenex.presenter.LoginActivity
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/** The account login as other screens reach it: whether the user is signed in, and the login screen. */
class LoginExternalDataProvider {
    fun isLoggedIn(): Boolean = AuthManager.loggedIn

    /** Opens the login screen and returns when it closes, whatever its result. */
    suspend fun requestLogin(activity: ComponentActivity) = suspendCancellableCoroutine { continuation ->
        var launcher: androidx.activity.result.ActivityResultLauncher<Intent>? = null
        launcher = activity.activityResultRegistry.register(
            "login_external_data_provider", ActivityResultContracts.StartActivityForResult()
        ) {
            launcher?.unregister()
            if (continuation.isActive) continuation.resume(Unit)
        }
        continuation.invokeOnCancellation { launcher?.unregister() }
        LoginActivity.launch(activity, launcher, false)
    }
}

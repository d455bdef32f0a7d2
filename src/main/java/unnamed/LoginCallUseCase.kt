package unnamed

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.talmeto.onboard.academy.presenter.AcademyOnboardMainActivity
import com.talmeto.utilccid.CCIDManager

/**
 * Opens the account sign-in from an onboarding step and reports whether an account is signed in
 * afterwards. With a launcher the sign-in answers through it (its "result_login" extra).
 */
class LoginCallUseCase {
    fun launchLogin(
        context: Activity,
        launcher: ActivityResultLauncher<Intent>?,
        sendFilesToDbOnLogin: Boolean,
        onResult: (Boolean) -> Unit
    ) {
        CCIDManager.loginWithActivityResult(context, launcher, launcher != null) { token, _ ->
            val loggedIn = token != null
            // The proficiency chosen before signing in goes to the server once there is an account.
            if (loggedIn && sendFilesToDbOnLogin) AcademyOnboardMainActivity.sendFilesToDataBaseOnLogin(context.applicationContext)
            onResult(loggedIn)
        }
    }

    fun launch(
        activity: Activity,
        launcher: ActivityResultLauncher<Intent>?,
        showErrorDialog: Boolean,
        onResult: (Boolean) -> Unit
    ) {
        CCIDManager.loginWithActivityResult(activity, launcher, showErrorDialog) { token, _ -> onResult(token != null) }
    }
}

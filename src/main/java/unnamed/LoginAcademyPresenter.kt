/*
 * Keeps a subscription user property current by resending it through
 * SubscriptionUserPropertyRepository. It sends once at construction if the login service is
 * already initialized, and again on every auth event and every login-dialog result. The auth
 * listener and the dialog callback are registered in init, and both are removed when the owner's
 * lifecycle reaches destroy.
 */
package unnamed

import android.content.Context
import com.talmeto.teachers.dependencyinjection.AcademyLoginServiceInterface
import com.fennenex.player.letras.utils.runOnDestroy

class LoginAcademyPresenter(
    private val owner: LifecycleHost,
    context: Context,
    academySubscriptionRepository: AcademySubscriptionRepository,
    academyLoginServiceInterface: AcademyLoginServiceInterface
) {
    /**
     * Shadows the constructor parameter. Every later use of context refers to the application
     * context, so the presenter holds no Activity.
     */
    private val context = context.applicationContext
    private val subscriptionHelper: SubscriptionUserPropertyRepository =
        SubscriptionUserPropertyRepository(
            academySubscriptionRepository,
            owner.lifecycleScope
        )
    private val loginListener = LoginStateListener()
    /**
     * The qualified receiver makes the anonymous object read the presenter's application context.
     */
    private val dialogCallback = object : LoginDialogManager.LoginResultCallback {
        override fun onLoginResult() {
            subscriptionHelper.sendSubscriptionUserProperty(this@LoginAcademyPresenter.context)
        }
    }

    /**
     * The initial send happens before the listener is added, so auth events fired during
     * construction before observeLogin runs are not seen.
     */
    init {
        if (academyLoginServiceInterface.isInitialized) {
            subscriptionHelper.sendSubscriptionUserProperty(this.context)
        }
        observeLogin(academyLoginServiceInterface)
        registerDialogCallback()
    }

    /**
     * Each call adds the listener and schedules its removal on destroy, so registrations do not
     * outlive the owner.
     */
    fun observeLogin(alsi: AcademyLoginServiceInterface) {
        alsi.addAuthListener(loginListener)
        owner.runOnDestroy {
            alsi.removeAuthListener(loginListener)
        }
    }

    /**
     * The registration on LoginDialogManager is paired with an unregister on destroy.
     */
    fun registerDialogCallback() {
        LoginDialogManager.register(dialogCallback)
        owner.runOnDestroy {
            LoginDialogManager.unregister(dialogCallback)
        }
    }

    /**
     * All three auth events trigger the same resend, whatever the outcome.
     */
    private inner class LoginStateListener : AcademyLoginServiceInterface.AuthListener() {
        override fun onAuthStarted() {
            subscriptionHelper.sendSubscriptionUserProperty(context)
        }

        override fun onAuthSucceeded() {
            subscriptionHelper.sendSubscriptionUserProperty(context)
        }

        override fun onAuthFailed() {
            subscriptionHelper.sendSubscriptionUserProperty(context)
        }
    }
}

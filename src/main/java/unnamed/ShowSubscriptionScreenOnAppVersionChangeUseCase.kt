package unnamed

import android.app.Activity
import com.fennenex.player.letras.subscription.presenter.analytics.param.LetrasInAppPurchaseSource

/**
 * After an update (an app version other than the one last seen) a user who has not subscribed sees
 * the subscription offer once; the first run and the same version show nothing.
 */
class ShowSubscriptionScreenOnAppVersionChangeUseCase(private val mainRepository: MainRepository) {

    suspend fun execute(isFirstTimeUser: Boolean, activity: Activity) {
        val currentVersion = activity.packageManager.getPackageInfo(activity.packageName, 0).versionName ?: return
        val lastVersion = mainRepository.getLastAppVersion()
        mainRepository.setLastAppVersion(currentVersion)
        if (isFirstTimeUser || lastVersion == null || lastVersion == currentVersion) return
        val navigator = SubscriptionNavigator.getInstance(activity)
        if (navigator.isPremium()) return
        activity.startActivity(navigator.createSubscriptionIntent(activity, LetrasInAppPurchaseSource.OnAppVersionChange()))
    }
}

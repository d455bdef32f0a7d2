package unnamed

import android.content.Context
import android.content.Intent
import com.fennenex.player.letras.subscription.presenter.analytics.param.LetrasInAppPurchaseSource

/** The subscription offer shown at the end of the first-run onboarding. */
class RequestSubscriptionIntentUseCase {
    fun execute(context: Context): Intent =
        SubscriptionNavigator.getInstance(context).createSubscriptionIntent(context, LetrasInAppPurchaseSource.Onboarding())
}

package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri

/** The app's side of the courses container: the Academy session's user and token, URLs opened in new tasks. */
class PlatformImpl : Platform {
    override fun isEnabled(): Boolean = ServiceLocator.loginService?.isAuthenticated() == true

    override fun getAppKey(): String = ServiceLocator.loginService?.getSessionToken().orEmpty()

    override fun getUserKey(): String = ServiceLocator.loginService?.getUserId().orEmpty()

    override fun openUrl(context: Context, url: String) = context.startActivity(
        ExternalUrlIntentFactory.instance().createOpenUrlIntent(url).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    )

    override fun openUrlExternal(context: Context, url: String) = context.startActivity(
        Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    )
}

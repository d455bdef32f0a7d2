package com.fennenex.player.letras.redirector

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.fennenex.player.letras.backend.utils.CrashlyticsHelper
import com.fennenex.player.letras.mainactivity.presenter.MainActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import unnamed.AnalyticsPage

/**
 * Activity que recebe os links suportados pelo app (App Links) e os repassa ao [Redirector].
 */
@AndroidEntryPoint
class ProxyActivity : Hilt_ProxyActivity() {

    override fun getAnalyticsPage(): AnalyticsPage? = null

    @Inject
    lateinit var redirector: Redirector

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = intent
        // Relaunching from recent tasks would resend the same link, so MainActivity is opened
        // instead of handling it again.
        if (hasRedirectFlag(intent)) {
            // Intent relançado a partir do histórico: abrir a MainActivity em vez de tratar o link.
            startActivity(Intent(this, MainActivity::class.java))
            CrashlyticsHelper.logMessage("ProxyActivity redirect user to MainActivity")
        } else {
            redirect(this.intent.data)
        }
    }

    private fun hasRedirectFlag(intent: Intent): Boolean {
        // The intent was launched from history (recent tasks); its deep link is not handled.
        val launchedFromHistory = Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY.toLong()
        // True only when the FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY bit is set; other flags are
        // ignored.
        return intent.flags and launchedFromHistory.toInt() == launchedFromHistory.toInt()
    }

    private fun redirect(uri: Uri?) {
        CrashlyticsHelper.logMessage("ProxyActivity received URI='$uri'")

        // With no data or a blank URI there is nothing to route, so the activity closes.
        if (uri == null) {
            finish()
            return
        }

        if (uri.toString().isNotBlank()) {
            // The coroutine is tied to this activity's lifecycle and is cancelled if it is
            // destroyed first.
            lifecycleScope.launch {
                val source = sourceFor(uri)
                redirector.redirectToAppPage(uri, source)
            }
        } else {
            finish()
        }
    }

    /**
     * For example, "?source=push" gives Others("push"); a missing or blank parameter gives
     * ExternalUrl.
     */
    private fun sourceFor(uri: Uri): RedirectSource {
        val source = uri.getQueryParameter("source")
        return if (source.isNullOrBlank()) {
            RedirectSource.ExternalUrl
        } else {
            RedirectSource.Others(source)
        }
    }
}

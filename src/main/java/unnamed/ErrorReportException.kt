/*
 * Runtime exception whose one-argument message constructor may hand its message to
 * ErrorReportSender.sendReport. That happens only when ErrorReportConfig.isEnabled() is true, a
 * random draw passes and the FeatureManager callback reports ErrorReport as enabled. Other
 * constructors report nothing.
 */
package unnamed

import com.facebook.internal.FeatureManager
import java.util.Random

open class ErrorReportException : RuntimeException {
    constructor(message: String?) : super(message) {
        val randomNumber = Random()
        // nextInt(100) yields 0 to 99 and only 51 to 99 pass, so 49 of 100 draws report: a draw of
        // 50 is skipped, 51 reports.
        if (message != null && ErrorReportConfig.isEnabled() && randomNumber.nextInt(100) > 50) {
            FeatureManager.checkFeature(
                FeatureManager.Feature.ErrorReport,
                FeatureManager.Callback { isEnabled: Boolean ->
                    reportError(
                        message,
                        isEnabled
                    )
                }
            )
        }
    }

    constructor() {}
    constructor(
        message: String?,
        cause: Throwable?
    ) : super(message, cause) {
    }

    constructor(cause: Throwable?) : super(cause) {}

    override fun toString(): String {
        val msg = message
        return msg ?: ""
    }

    companion object {
        private const val serialVersionUID = 1L
        private fun reportError(message: String, isEnabled: Boolean) {
            if (isEnabled) {
                try {
                    ErrorReportSender.sendReport(message)
                } catch (e: Exception) {
                    // ignore
                }
            }
        }
    }
}

package unnamed

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy

class RetryPolicy : DefaultLoadErrorHandlingPolicy() {

    // Retry indefinitely
    override fun getMinimumLoadableRetryCount(dataType: Int) = Integer.MAX_VALUE

    companion object {
        // Time between retries (in ms) (5 s)
        const val TIME_BETWEEN_RETRIES = 1000 * 5L
    }

    /**
     * The delay is a fixed 5 s whatever errorCount is, so there is no backoff between retries of
     * HTTP status errors.
     */
    override fun getRetryDelayMsFor(loadErrorInfo: LoadErrorHandlingPolicy.LoadErrorInfo): Long {
        if (loadErrorInfo.exception is HttpDataSource.InvalidResponseCodeException) {
            return TIME_BETWEEN_RETRIES // Only retry for this exception
        }
        return C.TIME_UNSET // Do not retry for any other exception
    }
}

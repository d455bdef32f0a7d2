package unnamed

import android.os.Looper
import android.util.Log
import androidx.compose.runtime.ParcelableSnapshotMutableState

object AndroidCompose {
    /**
     * The choice is made on first access and reused afterwards.
     */
    val mainThreadDispatcher: Lazy<MonotonicFrameClock> = lazy {
        when {
            // Fall back to a frame clock that needs no main looper when none is available.
            Looper.getMainLooper() != null -> MainUiDispatcher
            else -> FallbackFrameClock
        }
    }

    /**
     * The returned state is Parcelable, so it can be saved into a Parcel.
     */
    fun <T> createSnapshotState(value: T, policy: MergeStrategy<T>): PolicyOwner<T> {
        return ParcelableSnapshotMutableState(value, policy)
    }

    fun logError(msg: String, exception: Throwable) {
        Log.e("ComposeInternal", msg, exception)
    }
}

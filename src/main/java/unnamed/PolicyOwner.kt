/*
 * A MutableState that also exposes its snapshot mutation policy.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy

internal interface PolicyOwner<T> : MutableState<T> {
    val policy: SnapshotMutationPolicy<T>
}

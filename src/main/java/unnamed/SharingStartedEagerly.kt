/*
 * Sharing strategy that emits a single START regardless of subscriber count, so sharing begins at
 * once and no STOP is issued.
 */
package unnamed

import kotlinx.coroutines.flow.SharingCommand

class SharingStartedEagerly : SharingStarted {
    override fun command(subscriptionCount: StateFlow<Int>): SuspendFlow<SharingCommand> =
        flowOf(SharingCommand.START)

    override fun toString(): String = "SharingStarted.Eagerly"
}

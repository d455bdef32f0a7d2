/*
 * Starts sharing when the first subscriber appears and never stops: START is emitted once, and
 * later count changes, including drops to zero, are ignored.
 */
package unnamed

import kotlinx.coroutines.flow.SharingCommand

class SharingStartedLazily : SharingStarted {
  override fun command(subscriptionCount: StateFlow<Int>): Flow<SharingCommand> =
      flow {
        var started = false
        subscriptionCount.collect {
          if (it > 0 && !started) {
            started = true
            emit(SharingCommand.START)
          }
        }
      }

  override fun toString() = "SharingStarted.Lazily"
}

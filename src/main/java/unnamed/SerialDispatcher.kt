package unnamed

/**
 * A [CoroutineDispatcher] that hands every block to a [TaskQueue].
 * Dispatching is needed whenever the immediate main dispatcher needs it, otherwise while the queue is not empty.
 */
class SerialDispatcher : CoroutineDispatcher() {

  private val serialQueue = TaskQueue()

  override fun dispatch(context: CoroutineContext, block: Runnable) {
    serialQueue.enqueue(context, block)
  }

  /**
   * Runs inline only when already on main and nothing is queued. This keeps an inline block from
   * overtaking queued ones.
   */
  override fun isDispatchNeeded(context: CoroutineContext): Boolean =
    if (Dispatchers.Main.immediate.isDispatchNeeded(context)) {
      true
    } else {
      !serialQueue.isEmpty
    }
}

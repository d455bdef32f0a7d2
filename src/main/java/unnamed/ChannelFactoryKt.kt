/*
 * Picks a channel implementation from the requested capacity and overflow strategy. The special
 * capacities -2, 0, Int.MAX_VALUE and -1 are matched first, and any other value falls to the last
 * branch. SUSPEND generally gives a BufferedChannel, while other strategies give a
 * ConflatedBufferedChannel.
 */
package unnamed

import kotlinx.coroutines.channels.BufferOverflow

fun <E> createChannel(
  capacity: Int = 0,
  onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND,
  onUndeliveredElement: ((E) -> Unit)? = null,
): Channel<E> = when(capacity) {
  // buffered with the default capacity
  -2 -> when (onBufferOverflow) {
    // For -2, SUSPEND uses Channel.defaultCapacity; any other strategy gets a buffer of 1.
    BufferOverflow.SUSPEND -> BufferedChannel(
      Channel.defaultCapacity,
      onUndeliveredElement,
    )
    else -> ConflatedBufferedChannel(
      1,
      onBufferOverflow,
      onUndeliveredElement,
    )
  }
  0 -> {
    // createChannel(0) gives a zero-size BufferedChannel, while createChannel(0, DROP_OLDEST)
    // gives ConflatedBufferedChannel(1, DROP_OLDEST).
    if (onBufferOverflow == BufferOverflow.SUSPEND) {
      BufferedChannel(
        0,
        onUndeliveredElement,
      )
    } else {
      ConflatedBufferedChannel(
        1,
        onBufferOverflow,
        onUndeliveredElement,
      )
    }
  }
  Int.MAX_VALUE -> BufferedChannel(
    Int.MAX_VALUE,
    onUndeliveredElement,
  )
  // conflated
  -1 -> {
    // For -1, any non-SUSPEND strategy throws IllegalArgumentException. Otherwise it keeps one
    // slot and drops the oldest element, so the newest value wins.
    require(onBufferOverflow == BufferOverflow.SUSPEND) {
      "CONFLATED capacity cannot be used with non-default onBufferOverflow"
    }
    ConflatedBufferedChannel(
      1,
      BufferOverflow.DROP_OLDEST,
      onUndeliveredElement,
    )
  }
  else -> {
    // Other sizes pass straight through: for example, 5 with DROP_LATEST gives
    // ConflatedBufferedChannel(5, DROP_LATEST).
    if (onBufferOverflow == BufferOverflow.SUSPEND)
      BufferedChannel(
        capacity,
        onUndeliveredElement,
      )
    else
      ConflatedBufferedChannel(
        capacity,
        onBufferOverflow,
        onUndeliveredElement,
      )
  }
}

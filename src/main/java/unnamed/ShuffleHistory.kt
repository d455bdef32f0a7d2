package unnamed

/**
 * The order in which a shuffled queue plays: a permutation of the queue's indexes, with the song
 * that was current when shuffling started first. Next and previous walk this order and wrap.
 */
class ShuffleHistory {
    private val order = ArrayList<Int>()

    /** A new order for a queue of [size] songs, starting at [startIndex] (-1: none). */
    fun reset(size: Int, startIndex: Int) {
        order.clear()
        val rest = (0 until size).filter { it != startIndex }.shuffled()
        if (startIndex in 0 until size) order.add(startIndex)
        order.addAll(rest)
    }

    fun nextIndex(currentIndex: Int): Int {
        if (order.isEmpty()) return -1
        val position = order.indexOf(currentIndex)
        return order[(position + 1) % order.size]
    }

    fun previousIndex(currentIndex: Int): Int {
        if (order.isEmpty()) return -1
        val position = order.indexOf(currentIndex)
        return order[if (position <= 0) order.size - 1 else position - 1]
    }

    fun isLast(currentIndex: Int): Boolean = order.isEmpty() || order.last() == currentIndex

    /** [count] songs were put into the queue right after [index]: they play after the current one. */
    fun insertAfter(index: Int, count: Int) {
        for (i in order.indices) {
            if (order[i] > index) order[i] += count
        }
        addAfterCurrent(index, (index + 1..index + count).toList())
    }

    /** [count] songs were added at the end of the queue. */
    fun append(count: Int) {
        val size = order.size
        order.addAll((size until size + count).shuffled())
    }

    /** A song left the queue: the order keeps one index fewer. */
    fun onSongRemoved() {
        order.remove(order.size - 1)
    }

    private fun addAfterCurrent(currentIndex: Int, indexes: List<Int>) {
        val position = order.indexOf(currentIndex)
        order.addAll(if (position < 0) order.size else position + 1, indexes.shuffled())
    }
}

package unnamed

import org.junit.Assert.assertEquals
import org.junit.Test

/** The shuffled play order: stepping through an empty order. */
class ShuffledIntListTest {

    @Test
    fun steppingBackOnAnEmptyOrderGivesZeroAsSteppingForwardDoes() {
        val order = ShuffledIntList()
        order.reset(1, 0)
        order.removeLast()

        assertEquals(0, order.getNext(0))
        assertEquals(0, order.getPrevious(0))
    }
}

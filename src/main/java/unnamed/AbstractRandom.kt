/*
 * Implements each abstract random method of the base by delegating to the subclass-supplied
 * java.util.Random; b feeds nextInt through takeBits.
 */
package unnamed

import java.util.Random

abstract class AbstractRandom : jz7() {
    abstract val random: Random

    override fun b(bitCount: Int): Int {
        return takeBits(random.nextInt(), bitCount)
    }

    override fun c(): Float {
        return random.nextFloat()
    }

    override fun d(): Int {
        return random.nextInt()
    }

    override fun e(until: Int): Int {
        return random.nextInt(until)
    }
}

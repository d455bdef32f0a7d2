/*
 * Supplies float values that move from `from` toward `to` by `step` on each call to value(). It
 * also builds prefixed and postfixed integer labels.
 */
package unnamed

class SteppedRangeSequence(
    from: Float,
    to: Float,
    private val step: Float,
    private val prefix: String,
    private val postfix: String
) : ValueProvider {

    private val start = from
    private val end = to
    private var current = from
    private var finished: Boolean = false

    fun formatRange(): ArrayList<String> {
        val range = ArrayList<String>()
        var value = start.toInt()
        for (index in start.toInt()..end.toInt()) {
            range.add("$prefix$value$postfix")
            value += step.toInt()
        }
        return range
    }

    /**
     * The first call returns from + step, not from. Once current reaches end it stops changing.
     * For example, from 0, to 1, step 0.4 yields 0.4, 0.8, 1.2, then 1.2 on every later call.
     */
    override fun value(): Float {
        if (current >= end) finished = true

        if (!finished) current += step

        return current
    }

}

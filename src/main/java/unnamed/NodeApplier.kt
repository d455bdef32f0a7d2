package unnamed

interface NodeApplier<N> {
    /**
     * The node currently being operated on.
     */
    val current: N

    fun down(node: N)

    fun up()

    /**
     * Inserts [instance] at [index], top down.
     */
    fun insertTopDown(
        index: Int,
        instance: N,
    )

    /**
     * Inserts [instance] at [index], bottom up.
     */
    fun insertBottomUp(
        index: Int,
        instance: N,
    )

    /**
     * Removes [count] nodes starting at [index].
     */
    fun remove(
        index: Int,
        count: Int,
    )

    /**
     * Moves [count] nodes from position [from] to position [to].
     */
    fun move(
        from: Int,
        to: Int,
        count: Int,
    )

    /**
     * Both hooks do nothing by default, so an implementer overrides only the ones it needs.
     */
    fun onBeginChanges() {}

    fun onEndChanges() {}

    fun clear()
}

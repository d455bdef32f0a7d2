package unnamed

interface ComposableFactory {
    /**
     * Creates an [od4] for the given input.
     */
    fun create(input: jj4, context: d71, flags: Int): od4
}

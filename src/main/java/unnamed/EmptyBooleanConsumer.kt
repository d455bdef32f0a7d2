package unnamed

/**
 * Default error state callback of [CosmosInputTextComponent] that does nothing.
 */
object EmptyBooleanConsumer : (Boolean) -> Unit {
    /**
     * Being an object, this default is one shared instance that ignores its argument.
     */
    override fun invoke(consume: Boolean) {
        // Does nothing
    }
}

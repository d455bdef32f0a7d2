/*
 * Deferred operation that advances the slot writer by count slots using skip.
 */
package unnamed

internal class SlotInsertLambda(private val count: Int) :
    TriFunction<NodeApplier<*>, SlotWriter, RememberManager, Unit> {

    override fun apply(applier: NodeApplier<*>, slots: SlotWriter, rememberManager: RememberManager) {
        slots.skip(count)
    }
}

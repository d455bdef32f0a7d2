package unnamed

/**
 * A [SuspendFlow] that declares its own [collect].
 */
public interface CollectableFlow<out T> : SuspendFlow<T> {

    /**
     * Collects values from this flow into the given [collector].
     */
    public override suspend fun collect(collector: FlowCollector<T>)
}

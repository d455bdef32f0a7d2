/*
 * Builds an ExecutorBoundTask by pairing the TaskSource supplied by the first provider with the
 * shared default executor.
 */
package unnamed;

public final class ComposedFactory implements ObjectFactory {
    public final ContextProvider first;
    public final ContextProvider second;

    public ComposedFactory(ContextProvider first, ContextProvider second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object get() {
        // The first provider must yield a TaskSource, or this cast throws ClassCastException.
        TaskSource value = (TaskSource) this.first.get();
        TaskExecutor executor = SharedExecutors.DEFAULT;
        ProvisionChecks.checkNotNull(executor);
        return new ExecutorBoundTask(value, executor);
    }
}

/*
 * Returns the value of the wrapped ContextProvider, cast to ProviderOutput and checked to be
 * non-null; the cast throws ClassCastException for any other type.
 */
package unnamed;

public final class ProviderWrapper implements Provider2 {
    public final ProviderFactory factory;
    public final ContextProvider provider;

    public ProviderWrapper(ProviderFactory factory, ContextProvider provider) {
        this.factory = factory;
        this.provider = provider;
    }

    @Override
    public final ProviderResult get() {
        ProviderOutput output = (ProviderOutput) this.provider.get();
        Preconditions2.checkNotNull(output);
        return output;
    }
}

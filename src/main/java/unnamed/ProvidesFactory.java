/*
 * Provider that calls module.provide() anew on every get, caching nothing, and passes the result
 * through NullChecks.checkNotNull with a fixed message; create is a static factory.
 */
package unnamed;

public final class ProvidesFactory implements Provider3 {
    public final ProviderModule module;

    public ProvidesFactory(ProviderModule module) {
        this.module = module;
    }

    public static ProvidesFactory create(ProviderModule module) {
        return new ProvidesFactory(module);
    }

    public static ProvidedService checkedProvide(ProviderModule module) {
        return NullChecks.checkNotNull(module.provide(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ProvidedService get() {
        return checkedProvide(this.module);
    }
}

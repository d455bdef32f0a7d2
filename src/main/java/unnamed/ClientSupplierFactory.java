/*
 * Supplies a Result2 by taking the object from contextProvider, casting it to ModuleHolder and
 * null-checking it before returning it.
 */
package unnamed;

public final class ClientSupplierFactory implements Provider2<Result2> {
  public final AppConfig module;

  public final ContextProvider contextProvider;

  public ClientSupplierFactory(AppConfig module, ContextProvider contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public final Result2 get() {
    ModuleHolder holder = (ModuleHolder) contextProvider.get();
    // Runs before the return, so a null from contextProvider fails here instead of reaching the
    // caller.
    ProvisionChecks.checkNotNull(holder);
    return holder;
  }
}

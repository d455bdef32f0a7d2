/*
 * Provider that casts contextProvider to ContextModule, reads its Context and wraps it in a new
 * ContextService on every get call.
 */
package unnamed;

import android.content.Context;

public final class ContextFactory implements Provider2 {
  public final ContextProvider contextProvider;

  public ContextFactory(ContextProvider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    Context context = ((ContextModule) contextProvider).getContext();
    return new ContextService(context);
  }
}

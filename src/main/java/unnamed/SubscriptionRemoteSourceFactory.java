/*
 * Creates a subscription remote source from an API client through the shared billing dependencies,
 * then null-checks it.
 */
package unnamed;

public final class SubscriptionRemoteSourceFactory implements Factory {
  public SubscriptionRemoteSourceFactory() {
  }

  public static SubscriptionRemoteSource adaptResult(ApiClient api) {
    return ProviderChecks.checkNotNull(BillingDependencies.INSTANCE.createSubscriptionApi(api));
  }
}

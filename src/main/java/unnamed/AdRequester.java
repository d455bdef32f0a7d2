package unnamed;

import android.os.Binder;

import com.google.android.gms.internal.ads.zzbvi;

import java.util.concurrent.ExecutionException;

/**
 * Sends ad requests through the service proxy and falls back to the local service on a service error.
 */
public final class AdRequester {
  public final AdServiceProxy adServiceProxy;
  public final TaskExecutor executor;
  public final TaskExecutor scheduler;
  public final ServiceSupplier serviceSupplier;

  public AdRequester(
      TaskExecutor executor,
      TaskExecutor scheduler,
      AdServiceProxy adServiceProxy,
      ServiceSupplier serviceSupplier) {
    this.executor = executor;
    this.scheduler = scheduler;
    this.adServiceProxy = adServiceProxy;
    this.serviceSupplier = serviceSupplier;
  }

  /** Requests an ad through the service proxy, or locally when the proxy fails or is bypassed. */
  public final ListenableFuture request(final zzbvi adRequestParcel) {
    String zzf = adRequestParcel.zzf;
    SdkEnvironment.get();
    ListenableFuture proxyResultFuture;
    if (AdServicePolicy.isForcedLocal(zzf)) {
      // The proxy is bypassed, so the request goes straight to the local fallback below.
      proxyResultFuture =
          Futures.immediateFailedFuture(
              new ServiceError(1, "Ads service proxy force local"));
    } else {
      ListenableFuture remoteFuture =
          Futures.submit(
              () -> {
                long timeoutMs =
                    (Long) FlagProvider.getInstance().getValue(AdFlags.PROXY_TIMEOUT);
                return adServiceProxy.requestRemote(adRequestParcel, timeoutMs);
              },
              executor);

      // Execution failures are handed to the failure handler.
      proxyResultFuture =
          Futures.catchingAsync(remoteFuture, ExecutionException.class, FailureHandler.INSTANCE, scheduler);
    }

    int uid = Binder.getCallingUid();
    return Futures.catchingAsync(
        proxyResultFuture,
        ServiceError.class,
        serviceError ->
            ((AdRequestService) serviceSupplier.get())
                .requestAd(adRequestParcel, uid),
        scheduler);
  }
}

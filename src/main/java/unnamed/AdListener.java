/*
 * Callback contract for an ad request: a result, an error, or completion.
 */
package unnamed;

public interface AdListener {
  void onResult(AdData data);

  void onError(com.google.android.gms.ads.internal.client.zze error);

  void onComplete();
}

/*
 * Runnable that, when run, builds a RewardedInterstitialAdLoader for the context and ad unit, then
 * loads with a request taken from the factory at run time and the stored callback. An
 * IllegalStateException from this is reported to CrashReporter under "RewardedInterstitialAd.load"
 * instead of reaching the thread running it.
 */
package unnamed;

import android.content.Context;

public final class RewardedInterstitialLoader implements Runnable {
    public final Context context;
    public final String adUnitId;
    public final AdRequestSource adRequestFactory;
    public final LoadCallback callback;


    public RewardedInterstitialLoader(Context context, String adUnitId, AdRequestSource adRequestFactory, LoadCallback callback) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.adRequestFactory = adRequestFactory;
        this.callback = callback;
    }

    @Override
    public final void run() {
        Context context = this.context;
        String adUnitId = this.adUnitId;
        AdRequestSource adRequestFactory = this.adRequestFactory;
        LoadCallback callback = this.callback;
        try {
            new RewardedInterstitialAdLoader(context, adUnitId).load(adRequestFactory.getRequest(), callback);
        } catch (IllegalStateException e) {
            CrashReporter.from(context).report(e, "RewardedInterstitialAd.load");
        }
    }
}

/*
 * Works with a rewarded RTB adapter. loadAd prepares the adapter and asks it for either the
 * variant or the plain rewarded ad. createSignals builds an ad component around a signal collector
 * and returns that component's loader.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.AdFormat;

public final class RewardedRtbAdLoader implements RtbLoader {
    public final Context context;
    public final RtbAdComponentFactory adLoaderFactory;

    public RewardedRtbAdLoader(Context context, RtbAdComponentFactory adLoaderFactory) {
        this.context = context;
        this.adLoaderFactory = adLoaderFactory;
    }

    @Override
    public final void loadAd(LoadContext loadContext, Request3 request, AdapterBundle bundle) {
        try {
            ((RtbAdapter) bundle.adapter).prepare(request.options);
            // Format code 3 selects the variant load call and every other code takes the plain
            // one. Both get the same payload, parameters, ad request, wrapped context, new
            // callback and listener.
            if (loadContext.target.request.format.code == 3) {
                ((RtbAdapter) bundle.adapter).loadRewardedAdVariant(request.payload, request.parameters.toString(), loadContext.target.request.adRequest, WrapperFactory.wrap(this.context), new RewardedLoadCallback(this, bundle, null), (AdapterListener) bundle.listener);
            } else {
                ((RtbAdapter) bundle.adapter).loadRewardedAd(request.payload, request.parameters.toString(), loadContext.target.request.adRequest, WrapperFactory.wrap(this.context), new RewardedLoadCallback(this, bundle, null), (AdapterListener) bundle.listener);
            }
        } catch (RemoteException e) {
            // A RemoteException from prepare or either load call is logged here and not rethrown.
            AdErrorLog.error("Remote exception loading a rewarded RTB ad", e);
        }

    }

    @Override
    public final Object createSignals(LoadContext loadContext, Request3 request, AdapterBundle bundle) {
        SignalCollector collector = new SignalCollector(request, (RtbAdapter) bundle.adapter, AdFormat.REWARDED);
        RtbLoadParams params = new RtbLoadParams(loadContext, request, bundle.config);
        // The collector goes into the component through the module and is attached to the
        // component's event source only after the component exists, so the two are linked in both
        // directions.
        RtbLoadModule module = new RtbLoadModule(collector);
        RtbAdComponent component = this.adLoaderFactory.create(params, module);
        collector.attach(component.eventSource());
        ((RtbListener) bundle.listener).setCallbacks(component.callbacks());
        return component.adLoader();
    }
}

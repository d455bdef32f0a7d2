/*
 * Builds and starts an ad load for one spec. The request builder held in a field gets the spec,
 * extras, load parameters and, when a flag allows, a config supplier. A fresh component builder
 * from the ad component then combines that request with the listeners and config, and the
 * resulting loader loads its own current request. The same request builder is changed on every
 * call, so each call overwrites what the previous one set.
 */
package unnamed;

import android.os.Bundle;

public final class AdRequestHandler extends AdFactory {

    public final AdComponent adManager;
    public final AdRequestBuilder adRequest;
    public final AdConfig adConfig;
    public final AdListeners adListener;
    public final SignalsListener signalsListener;
    public final AdConfigSupplier adConfigSupplier;

    public AdRequestHandler(AdComponent adManager, AdRequestBuilder adRequest, AdConfig adConfig, AdListeners adListener, SignalsListener signalsListener, AdConfigSupplier adConfigSupplier) {
        this.adManager = adManager;
        this.adRequest = adRequest;
        this.adConfig = adConfig;
        this.adListener = adListener;
        this.signalsListener = signalsListener;
        this.adConfigSupplier = adConfigSupplier;
    }

    @Override
    public final PendingAd createAd(AdSpec spec, Bundle extras, Request3 request, LoadContext loadContext) {
        this.adRequest.setSpec(spec);
        this.adRequest.setExtras(extras);
        this.adRequest.setLoadParams(new AdLoadParams(loadContext, request, this.signalsListener));
        // The supplier is attached only while this flag reads true; when it is false, this call
        // does not set it.
        if ((Boolean) FlagProvider.get().read(AdFlags.CONFIG_SUPPLIER_ENABLED)) {
            this.adRequest.setConfigSupplier(this.adConfigSupplier);
        }
        AdComponentBuilder builder = this.adManager.newBuilder();
        builder.setRequest(this.adRequest.build());
        builder.setListeners(this.adListener);
        builder.setConfig(this.adConfig);
        AdLoader loader = builder.build().adLoader();
        return loader.load(loader.currentRequest());
    }
}

/*
 * Listens for an ad-loaded event and turns it into a request. On load, the adapter builds an
 * object from the stored load context and metadata URLs, and that object goes to the request
 * listener.
 */
package unnamed;

public final class AdLoadListener implements AdEventListener {
    public final AdLoadContext loadContext;
    public final RequestListener requestListener;
    public final EventAdapter adapter;
    public final AdMetadata adMetadata;

    public AdLoadListener(AdLoadContext loadContext, RequestListener requestListener, EventAdapter adapter) {
        this.loadContext = loadContext;
        this.requestListener = requestListener;
        this.adapter = adapter;
        // Metadata is read once at construction, so loadContext and its response must already be
        // non-null here.
        this.adMetadata = loadContext.response.metadata;
    }

    @Override
    public final void onAdLoaded(com.google.android.gms.ads.internal.client.zze info) {
        this.requestListener.onRequest(this.adapter.create(this.loadContext, null, this.adMetadata.urls));
    }
}

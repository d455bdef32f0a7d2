/*
 * Creates a signal generator object by whichever path the RemoteCreatorCall base chooses.
 * createLocal has no local implementation and returns null. createRemote asks the ClientApiService
 * for a signal generator. createFromDynamite loads the named creator class through DynamiteLoader
 * and asks it for one. Both remote paths pass the wrapped context, the adapter creator and the
 * same fixed integer. On the dynamite path a load error, a RemoteException or a
 * NullPointerException is absorbed, so callers must handle a null result.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;

public final class SignalGeneratorTask extends RemoteCreatorCall {

    public final AdapterCreator adapterCreator;

    public final Context context;

    public SignalGeneratorTask(AdClientFactory clientFactory, Context context, AdapterCreator adapterCreator) {
        super();
        this.context = context;
        this.adapterCreator = adapterCreator;
    }

    @Override
    public final Object createLocal() {
        return null;
    }

    @Override
    public final Object createRemote(ClientApiService clientApi) {
        return clientApi.createSignalGenerator(WrappedObjects.wrap(this.context), this.adapterCreator, 234310000);
    }

    @Override
    public final Object createFromDynamite() {
        SignalGenerator signalGenerator = null;
        WrappedObject wrappedContext = WrappedObjects.wrap(this.context);
        try {
            signalGenerator = ((SignalGeneratorCreator) DynamiteLoader.load(
                this.context,
                "com.google.android.gms.ads.DynamiteSignalGeneratorCreatorImpl",
                SignalGeneratorCreatorStub::asInterface
            )).newSignalGenerator(wrappedContext, this.adapterCreator, 234310000);
        } catch (DynamiteLoadException | RemoteException | NullPointerException unused) {
            // loading failed; null is returned
        }
        return signalGenerator;
    }
}

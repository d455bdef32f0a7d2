/*
 * Carries one LocationResult to a listener through the ListenerDispatcher notifier contract: the
 * listener object is cast to LocationResultListener and handed the result, and a failed
 * notification does nothing.
 */
package unnamed;

import com.google.android.gms.location.LocationResult;

public final class LocationResultNotifier implements ListenerDispatcher.Notifier {
    public final LocationResult locationResult;

    public LocationResultNotifier(LocationUpdateSource source, LocationResult locationResult) {
        this.locationResult = locationResult;
    }

    @Override
    public final void notifyListener(Object obj) {
        ((LocationResultListener) obj).onLocationResult(this.locationResult);
    }

    @Override
    public final void onNotifyFailed() {
    }
}

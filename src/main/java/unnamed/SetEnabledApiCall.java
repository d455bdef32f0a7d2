/*
 * An API call on the given GoogleApiClient that, when executed, casts the supplied api to
 * ApiService, hands it the enabled flag stored at construction, and then passes
 * Status.RESULT_SUCCESS to a.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

public final class SetEnabledApiCall extends ApiCall2 {

    public final boolean enabled;

    public SetEnabledApiCall(LoadCallbacks loadCallbacks, GoogleApiClient googleApiClient, boolean enabled) {
        super(googleApiClient);
        this.enabled = enabled;
    }

    @Override
    public final void doExecute(com.google.android.gms.common.api.a.b_2 api) throws RemoteException {
        ((ApiService) api).setEnabled(this.enabled);
        a(Status.RESULT_SUCCESS);
    }
}

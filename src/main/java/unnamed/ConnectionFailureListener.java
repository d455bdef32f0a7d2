package unnamed;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

public interface ConnectionFailureListener extends GoogleApiClient.ConnectionCallbacks {
  // Reports a connection result for the given API.
  public void onConnectionFailed(ConnectionResult result, com.google.android.gms.common.api.a api,
      boolean shouldResolve);
}

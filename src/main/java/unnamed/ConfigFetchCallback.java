/*
 * Reports the outcome of a config fetch: an update on success, or a Remote Config exception on
 * failure.
 */
package unnamed;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;

public interface ConfigFetchCallback {

    void onSuccess(ConfigUpdate update);

    void onFailure(FirebaseRemoteConfigException exception);
}

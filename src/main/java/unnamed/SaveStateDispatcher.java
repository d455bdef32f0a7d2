/*
 * Captures an activity and its saved-state bundle, then forwards both to the
 * onActivitySaveInstanceState method of whatever callbacks object it is handed.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class SaveStateDispatcher implements ActivityCallbackDispatcher {
    public final Activity activity;
    public final Bundle savedState;

    public SaveStateDispatcher(ActivityCallbackHost host, Activity activity, Bundle savedState) {
        this.activity = activity;
        this.savedState = savedState;
    }

    @Override
    public final void dispatchSaveInstanceState(Application.ActivityLifecycleCallbacks callbacks) {
        callbacks.onActivitySaveInstanceState(activity, savedState);
    }
}

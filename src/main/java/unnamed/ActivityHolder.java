/*
 * Wraps an Activity by passing it straight to the ActivityBase constructor.
 */
package unnamed;

import android.app.Activity;

public final class ActivityHolder extends ActivityBase {

    public ActivityHolder(Activity activity) {
        super(activity);
    }
}

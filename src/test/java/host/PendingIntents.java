package host;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPendingIntent;

/**
 * A pending intent for a service keeps a copy of its intent, as the system does (Robolectric keeps the caller's, which
 * the caller may change and reuse for the next one). In Java: a Kotlin shadow can't hide the static it replaces.
 */
@Implements(PendingIntent.class)
public class PendingIntents extends ShadowPendingIntent {
    @Implementation
    protected static PendingIntent getService(Context context, int requestCode, Intent intent, int flags) {
        return ShadowPendingIntent.getService(context, requestCode, new Intent(intent), flags);
    }
}

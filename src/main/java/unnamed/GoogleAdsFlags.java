/*
 * Returns the app-private SharedPreferences store for ads flags, opened by its fixed file name.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class GoogleAdsFlags {
    public static final SharedPreferences getFlagsPreferences(Context context) {
        return context.getSharedPreferences("google_ads_flags", Context.MODE_PRIVATE);
    }
}

package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class GoogleAdsFlags {
    public static final SharedPreferences getFlagsPreferences(Context context) {
        // Mode 0 is Context.MODE_PRIVATE, so the file is private to this app.
        return context.getSharedPreferences("google_ads_flags", 0);
    }
}

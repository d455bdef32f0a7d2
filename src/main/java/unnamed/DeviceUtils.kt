package unnamed

import android.content.Context
import android.provider.Settings

/** The device's own values that the app reports to the lyrics API. */
object DeviceUtils {
    /** The device's Android id; null where the system gives none. */
    fun getDeviceId(context: Context): String? =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
}

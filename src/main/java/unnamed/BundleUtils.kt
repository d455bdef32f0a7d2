package unnamed

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.BundleCompat

/** A fragment argument of a Parcelable type, written and read under one key. */
object BundleUtils {
    fun put(bundle: Bundle, key: String, value: Parcelable) = bundle.putParcelable(key, value)

    inline fun <reified T : Parcelable> get(bundle: Bundle, key: String): T? =
        BundleCompat.getParcelable(bundle, key, T::class.java)
}

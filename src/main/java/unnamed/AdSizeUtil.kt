package unnamed

import com.google.android.gms.ads.AdSize

object AdSizeUtil {
    /** A banner size of width x height dp. */
    fun createAdSize(width: Int, height: Int): AdSize = AdSize(width, height)
}

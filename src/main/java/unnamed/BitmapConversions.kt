/*
 * Converts between android.graphics.Bitmap and p74 values and maps q74.b config codes to and from
 * Bitmap.Config. Getting a Bitmap back out works only when the p74 is a tj, and configs that are
 * not recognized fall back to ARGB_8888 in one direction and q74.b.b() in the other.
 */
package unnamed

import android.graphics.Bitmap

internal fun createBitmap(
    width: Int,
    height: Int,
    config: Int,
    hasAlpha: Boolean,
    colorSpace: v01
): p74 {
    config.toBitmapConfig()
    val bitmapObj = rp.c(
        width,
        height,
        config,
        hasAlpha,
        colorSpace
    )
    return tj(bitmapObj)
}

fun Bitmap.asImageBitmap(): p74 = tj(this)

/**
 * Any p74 that is not a tj throws instead of returning a Bitmap.
 */
internal fun p74.toAndroidBitmap(): Bitmap =
    if (this is tj) c() else
        throw UnsupportedOperationException("Unable to obtain android.graphics.Bitmap")

internal fun Int.toBitmapConfig() = when (this) {
    q74.b.b() -> Bitmap.Config.ARGB_8888
    q74.b.a() -> Bitmap.Config.ALPHA_8
    q74.b.e() -> Bitmap.Config.RGB_565
    q74.b.c() -> Bitmap.Config.RGBA_F16
    q74.b.d() -> Bitmap.Config.HARDWARE
    else -> Bitmap.Config.ARGB_8888
}

internal fun Bitmap.Config.toImageBitmapConfig(): Int = when (this) {
    Bitmap.Config.ALPHA_8 -> q74.b.a()
    Bitmap.Config.RGB_565 -> q74.b.e()
    // ARGB_4444 shares q74.b.b() with ARGB_8888, so converting it out and back gives ARGB_8888.
    Bitmap.Config.ARGB_4444 -> q74.b.b()
    Bitmap.Config.RGBA_F16 -> q74.b.c()
    Bitmap.Config.HARDWARE -> q74.b.d()
    else -> q74.b.b()
}

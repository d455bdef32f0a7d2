/*
 * Groups nullable image-request settings: lifecycle, size resolver, scale, dispatcher, transition,
 * precision, bitmap config, hardware and RGB565 flags, and the memory, disk and network cache
 * policies. As a data class it compares by value and supports copy.
 */
package unnamed

import android.graphics.Bitmap
import androidx.lifecycle.Lifecycle
import coil.request.CachePolicy
import coil.size.Precision
import coil.size.Scale

internal data class DefinedRequestOptions(
    val lifecycle: Lifecycle?,
    val sizeResolver: hd9?,
    val scale: Scale?,
    val dispatcher: zj1?,
    val transition: hma?,
    val precision: Precision?,
    val bitmapConfig: Bitmap.Config?,
    val allowHardware: Boolean?,
    val allowRgb565: Boolean?,
    val memoryCachePolicy: CachePolicy?,
    val diskCachePolicy: CachePolicy?,
    val networkCachePolicy: CachePolicy?,
)

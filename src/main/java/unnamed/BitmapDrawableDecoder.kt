/*
 * Fetcher for a Drawable that is already loaded. Vector drawables are rendered to a bitmap of the
 * requested size by DrawableDecoder.convert and wrapped in a BitmapDrawable. Any other drawable is
 * returned unchanged. Both results report the memory data source.
 */
package unnamed

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

import coil.decode.DataSource
import coil.size.Size

internal class BitmapDrawableDecoder(
  private val drawableDecoder: DrawableDecoder
) : DataFetcher<Drawable> {

  override fun key(data: Drawable): String? = null

  override suspend fun fetch(
    pool: BitmapPool,
    data: Drawable,
    size: Size,
    options: Options
  ): FetchResult {
    val isVector = data.isVector

    // Vector drawables are drawn into a bitmap; any other drawable is returned as it is.
    return if (isVector) {
      // Marked as sampled because the bitmap is rendered at the requested size, which may be
      // inexact when allowInexactSize is set.
      DrawableResult(
        drawable = BitmapDrawable(
          options.context.resources,
          drawableDecoder.convert(data, options.config, size, options.scale, options.allowInexactSize)
        ),
        isSampled = true,
        dataSource = DataSource.MEMORY
      )
    } else {
      DrawableResult(
        drawable = data,
        isSampled = false,
        dataSource = DataSource.MEMORY
      )
    }
  }
}

/*
 * Receives the artist header image. For a bitmap result it colors the header with the color stored
 * on the artist's image, or with one taken from a Palette of the bitmap when none is stored, and
 * then shows the bitmap. Drawables that are not bitmaps, load start and load failure change
 * nothing.
 */
package com.fennenex.player.letras.activities

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.palette.graphics.Palette
import com.fennenex.player.letras.backend.models.media.Artist2
import unnamed.CompoundColorPalette
import unnamed.ImageTarget

class HeaderImageTarget(
    private val artist: Artist2,
    private val activity: ArtistActivity,
) : ImageTarget {

    override fun onResourceReady(result: Drawable) {
        if (result is BitmapDrawable) {
            val bitmap = result.bitmap
            val compoundColor = artist.image?.color ?: run {
                val palette = Palette.Builder(bitmap).generate()
                CompoundColorPalette.colorFromPalette(palette)
            }
            ArtistActivity.updateHeaderColor(activity, compoundColor)
            activity.headerImageView.setImageBitmap(bitmap)
        }
    }

    override fun onLoadStarted(placeHolderDrawable: Drawable?) {
        // no-op
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        // no-op
    }
}

package com.fennenex.player.letras.frontend.bottomactionsheet

import android.graphics.Bitmap

import unnamed.IdentifiedBase

/**
 * Describes a custom bottom sheet row: an icon from a bitmap or URL with a placeholder and a
 * shape, a label, and the object passed back on tap.
 */
class CustomDefaultActionData<T : Any>(
        id: String,
        var iconUrl: String?,
        var imageBitmap: Bitmap?,
        val iconPlaceholderRes: Int,
        val iconTransformation: IconTransformation,
        val text: String,
        val representedObject: T
) : IdentifiedBase(id) {

    enum class IconTransformation {
        ROUNDED_CORNERS, CIRCULAR, NONE
    }
}

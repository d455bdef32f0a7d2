/*
 * Inflates the theme_image_view layout and shows in its image view the drawable named by the
 * view's XML attribute. Without attributes, no image is set.
 */
package com.fennenex.player.letras.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fennenex.player.letras.R

class ThemePreviewImageButton(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private lateinit var imageView: ImageView

    init {
        initViews(context, attrs)
    }

    private fun initViews(context: Context, set: AttributeSet?) {
        View.inflate(context, R.layout.theme_image_view, this)

        imageView = findViewById(R.id.image_view)

        if (set != null) {
            val atts = context.obtainStyledAttributes(set, R.styleable.ThemePreviewImageButton, 0, 0)
            // Index 0 reads the first attribute declared in the ThemePreviewImageButton styleable.
            // When that attribute is absent, -1 is passed on unchanged.
            val initialImageId = atts.getResourceId(0, -1)
            imageView.setImageResource(initialImageId)
            atts.recycle()
        }
    }
}

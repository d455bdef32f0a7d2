/*
 * A layout with an icon and a text label, inflated from its own layout resource and attached to
 * this view. The two child views are exposed for direct use and wrapped by two small setters.
 */
package com.talmeto.letrasdesignsystem.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.talmeto.letrasdesignsystem.R

/**
 * Has only this two-argument constructor, so it has to be created with an AttributeSet argument,
 * which may be null.
 */
open class LetrasTextIconButton(
    context: Context, attrs: AttributeSet?
) :
    ConstraintLayout(context, attrs) {

    /**
     * The lateinit properties below have no initializers, so the values assigned during inflation
     * here are not overwritten when the property declarations run.
     */
    init {
        inflateViews(context)
    }

    lateinit var icon: ImageView
    lateinit var text: TextView

    fun inflateViews(context: Context) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Passing true attaches the inflated views to this layout, and the lookups then run on the
        // returned root, which is this view.
        inflater.inflate(R.layout.letras_text_icon_button, this, true).also { view ->
            icon = view.findViewById(R.id.icon_view)
            text = view.findViewById(R.id.text_view)
        }
    }

    fun setIconResource(@DrawableRes res: Int) {
        icon.setImageResource(res)
    }

    fun setText(newText: String) {
        text.text = newText
    }
}

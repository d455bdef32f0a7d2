/*
 * FrameLayout that inflates the overflow layout into itself at construction and holds no state of
 * its own.
 */
package com.fennenex.player.letras.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import com.fennenex.player.letras.R

class LetrasOverflowButton(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    init {
        inflateLayout(context)
    }

    fun inflateLayout(context: Context) {
        View.inflate(context, R.layout.overflow_view, this)
    }
}

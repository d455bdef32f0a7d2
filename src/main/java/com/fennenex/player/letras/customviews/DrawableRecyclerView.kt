/*
 * RecyclerView that hands its canvas to one optional listener during onDraw; the listener runs
 * before the superclass draw, so its drawing sits beneath item decorations and child views.
 */
package com.fennenex.player.letras.customviews

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView

class DrawableRecyclerView(context: Context, attrs: AttributeSet?): RecyclerView(context, attrs) {
    var onDrawListener: OnDrawListener? = null

    public override fun onDraw(c: Canvas) {
        onDrawListener?.onDraw(c)
        super.onDraw(c)
    }

    interface OnDrawListener {
        fun onDraw(canvas: Canvas)
    }

}

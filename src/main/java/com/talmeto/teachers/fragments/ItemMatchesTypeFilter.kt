/*
 * Predicate on RecyclerView item-offset arguments that ignores every input except the position. It
 * returns true only when the position equals 1.
 */
package com.talmeto.teachers.fragments

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemMatchesTypeFilter :
    (Rect, View, RecyclerView.Adapter<*>, RecyclerView, RecyclerView.State, Int) -> Boolean {
    override fun invoke(
        outRect: Rect,
        view: View,
        adapter: RecyclerView.Adapter<*>,
        parent: RecyclerView,
        state: RecyclerView.State,
        position: Int
    ): Boolean {
        return position == 1
    }
}

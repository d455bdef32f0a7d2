/*
 * Attaches the data observer to an adapter only when it is a TitledSectionAdapter. Any other
 * adapter type is left untouched.
 */
package com.talmeto.teachers.fragments

import androidx.recyclerview.widget.RecyclerView
import com.talmeto.utils.recyclerview.section.TitledSectionAdapter

class RefreshTitledSectionAdapter : (RecyclerView.Adapter<*>) -> Unit {
    override fun invoke(adapter: RecyclerView.Adapter<*>) {
        if (adapter is TitledSectionAdapter) {
            adapter.attachDataObserver()
        }
    }
}

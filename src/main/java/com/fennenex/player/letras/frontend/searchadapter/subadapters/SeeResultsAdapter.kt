/*
 * Shows at most one clickable row that reports the result count through a localized format string;
 * setResults decides whether the row exists and redraws it.
 */
package com.fennenex.player.letras.frontend.searchadapter.subadapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fennenex.player.letras.R
import unnamed.SeeResultsViewHolder

class SeeResultsAdapter(context: Context): RecyclerView.Adapter<SeeResultsViewHolder>() {

    interface OnSeeResultsClickListener {
        fun onClick()
    }

    var listener: OnSeeResultsClickListener? = null

    private val labelFormat = context.getString(R.string.see_local_results)

    /**
     * Starts true, so before the first setResults call one row is shown with a count of 0.
     */
    private var hasResults = true
    private var resultCount = 0
    /**
     * Read only when the row is bound, so a change takes effect after the next setResults or other
     * rebind.
     */
    var showAction = false

    fun setResults(hasResults: Boolean, resultCount: Int) {
        this.hasResults = hasResults
        this.resultCount = resultCount
        notifyDataSetChanged()
    }

    override fun getItemCount() = if (hasResults) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeeResultsViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.search_local_results_count_only_holder, parent, false)
        return SeeResultsViewHolder(view)
    }

    override fun onBindViewHolder(holder: SeeResultsViewHolder, position: Int) {
        holder.labelView.text = String.format(labelFormat, resultCount)
        holder.actionView.visibility = if (showAction) View.VISIBLE else View.GONE
        // The listener is looked up at click time, so it may be set after binding; while it is
        // null, clicks do nothing.
        holder.itemView.setOnClickListener { listener?.onClick() }
    }

}

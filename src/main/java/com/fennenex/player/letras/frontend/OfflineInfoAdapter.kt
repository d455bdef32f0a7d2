/*
 * Shows either one clickable info row or nothing in a RecyclerView. getItemCount returns 1 or 0
 * from the hidden flag, and each bound row forwards taps to the optional listener.
 */
package com.fennenex.player.letras.frontend

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fennenex.player.letras.R

class OfflineInfoAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var hidden = true
    private var listener: OfflineInfoListener? = null

    /**
     * Only stores the flag and sends no change notification, so the new count takes effect once
     * the caller refreshes the adapter.
     */
    fun setHidden(hidden: Boolean) {
        this.hidden = hidden
    }

    fun setListener(listener: OfflineInfoListener?) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.suggestions_offline_info_view, parent, false)
            .let {
                OfflineInfoViewHolder(it)
            }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemView.setOnClickListener {
            listener?.onActionClick()
        }
    }

    override fun getItemCount() = if (hidden) 0 else 1

    interface OfflineInfoListener {
        fun onActionClick()
    }

    class OfflineInfoViewHolder(view: View) : RecyclerView.ViewHolder(view)

}

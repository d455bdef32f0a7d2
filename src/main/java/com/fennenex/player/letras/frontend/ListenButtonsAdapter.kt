/*
 * Shows a single row holding a listen button and a shuffle button, inflated from a layout, and
 * forwards their clicks to a listener. Each click reads listener at the moment it happens, so the
 * listener can be set or replaced at any time.
 */
package com.fennenex.player.letras.frontend

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talmeto.letrasdesignsystem.customviews.LetrasButton
import com.fennenex.player.letras.R

class ListenButtonsAdapter : RecyclerView.Adapter<ListenButtonsAdapter.ListenButtonsViewHolder>() {

    interface ListenButtonsListener {
        fun onListen()
        fun onShuffle()
    }

    var listener: ListenButtonsListener? = null

    override fun onBindViewHolder(holder: ListenButtonsViewHolder, position: Int) {
        holder.apply {
            // Handlers are attached again on every bind; while listener is null, the clicks do
            // nothing.
            listenButton.setOnClickListener { listener?.onListen() }
            shuffleButton.setOnClickListener { listener?.onShuffle() }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListenButtonsViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.listen_buttons_item, parent, false)
        return ListenButtonsViewHolder(view)
    }

    /**
     * Always exactly one row.
     */
    override fun getItemCount(): Int = 1

    class ListenButtonsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val listenButton: LetrasButton = itemView.findViewById(R.id.listen_button)
        val shuffleButton: LetrasButton = itemView.findViewById(R.id.shuffle_button)
    }
}

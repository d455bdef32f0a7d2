/*
 * Shows one city row: create inflates the item layout, and bind fills the text with the formatted
 * name and routes taps on the row to the listener.
 */
package com.talmeto.teachers.teachers.searchCityPage

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talmeto.teachers.R

class CityViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {


    private val textView = itemView.findViewById<TextView>(R.id.text_item)

    fun bind(data: AcademyCity, listener: CityAdapter.OnCityClickListener?) {
        textView.text = data.formattedName()
        // Rebinding replaces the previous click handler, so a recycled row never reports the city
        // it showed before; a null listener makes taps do nothing.
        itemView.setOnClickListener { v -> dispatchClick(listener, data, v) }

    }

    private fun dispatchClick(
        listener: CityAdapter.OnCityClickListener?,
        data: AcademyCity,
        v: View?
    ) {
        listener?.onCityClick(data)
    }

    companion object {
        fun create(parent: ViewGroup): CityViewHolder {
            return CityViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_city, parent, false)
            )
        }
    }
}

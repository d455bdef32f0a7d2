/*
 * Feeds a list of cities into a RecyclerView, creating one holder per row and binding each to the
 * current click listener. Submitted lists are diffed by CityDiffCallback, which matches rows by
 * formatted name and treats them as unchanged only when every field is equal.
 */
package com.talmeto.teachers.teachers.searchCityPage

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

class CityAdapter : ListAdapter<AcademyCity, CityViewHolder>(CityDiffCallback) {


    private var listener: OnCityClickListener? = null


    override fun onBindViewHolder(holder: CityViewHolder, position: Int) {
        holder.bind(getItem(position), listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CityViewHolder {
        return CityViewHolder.create(parent)
    }

    /**
     * Only rows bound after this call get the new listener; rows already on screen keep the old
     * one until they are rebound.
     */
    fun setClickListener(clickListener: OnCityClickListener?) {
        listener = clickListener
    }

    interface OnCityClickListener {
        fun onCityClick(city: AcademyCity)
    }

    object CityDiffCallback : DiffUtil.ItemCallback<AcademyCity>() {
        override fun areItemsTheSame(oldItem: AcademyCity, newItem: AcademyCity): Boolean {
            return oldItem.formattedName() == newItem.formattedName()
        }

        override fun areContentsTheSame(oldItem: AcademyCity, newItem: AcademyCity): Boolean {
            return oldItem == newItem
        }
    }
}

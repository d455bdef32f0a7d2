/*
 * Supplies DiffUtil with the old and new ContractOption lists for comparison. Two rows count as
 * the same item only when they are equal, and their contents are then compared by the option kind.
 */
package com.talmeto.teachers.teachers.contractoptions.standard

import androidx.recyclerview.widget.DiffUtil

class ContractOptionDiffCallback(
    val oldList: List<ContractOption>,
    val newList: List<ContractOption>) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // DiffUtil asks areContentsTheSame only about pairs for which this returns true, so any
        // inequality here already counts as a change.
        return oldList[oldItemPosition] == newList[newItemPosition]
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldList[oldItemPosition]
        val new = newList[newItemPosition]
        return when {
            old is ContractOption.Option && new is ContractOption.Option -> old.matchesContent(new)
            // Two equal price cards always count as having the same content.
            old is ContractOption.PurchasePriceCard && new is ContractOption.PurchasePriceCard -> true
            else -> old == new
        }
    }
}

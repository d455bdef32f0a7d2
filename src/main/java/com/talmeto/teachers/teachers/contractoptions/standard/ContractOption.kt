/*
 * Models the rows of a contract-options list as a sealed hierarchy in which each subtype reports
 * its own integer view type through getItemType, so a list can choose a layout for each row.
 * Options carry a mutable checked flag and refer back to their section. Sections are singletons
 * that each hold a string resource for their heading.
 */
package com.talmeto.teachers.teachers.contractoptions.standard

import android.view.View
import unnamed.R

sealed class ContractOption {

    data class Option(
        val title: String,
        val subtitle: String? = null,
        val tagRecommended: String? = null,
        val tagOffer: String? = null,
        var isChecked: Boolean = false,
        val onOptionClickedAction: OptionSelectListener? = null,
        val index: Int,
        val section: TitledSection
    ) : ContractOption() {

        override fun getItemType() = CONTRACT_ITEM

        // Compares the identifying content only; checked state, offer tag and action are ignored.
        fun matchesContent(other: Option): Boolean {
            // The four sections are plain objects, so comparing section here checks identity. For
            // example, an option in FirstSection never matches one in SecondSection, even with the
            // same title and index.
            return title == other.title
                    && subtitle == other.subtitle
                    && tagRecommended == other.tagRecommended
                    && index == other.index
                    && section == other.section
        }
    }

    object Divider : ContractOption() {
        override fun getItemType() = DIVIDER
    }

    /**
     * Because this is a data class, equality also compares the click listener.
     */
    data class Button(
        var isButtonLoading: Boolean = false,
        var isEnabled: Boolean = false,
        var onButtonClickListener: View.OnClickListener? = null
    ) : ContractOption() {
        override fun getItemType() = BUTTON
    }

    /**
     * A section is both a row of its own and the grouping tag held by each Option.
     */
    sealed class TitledSection(val titleResId: Int) : ContractOption() {
        override fun getItemType() = CONTRACT_SECTION

        object FirstSection : TitledSection(R.string.contract_option_first_section_title)
        object SecondSection : TitledSection(R.string.contract_option_second_section_title)
        object ThirdSection : TitledSection(R.string.contract_option_third_section_title)
        object FourthSection : TitledSection(R.string.contract_option_fourth_section_title)
    }

    data class PurchasePriceCard(
        val subtotalPriceText : String = "",
        val totalPriceText : String = "",
        val discountPriceText : String = "",
        val saveMoneyText : String = ""
    ) : ContractOption() {
        override fun getItemType() = PURCHASE_PRICE_CARD
    }

    /**
     * Each subtype returns a different companion constant, from 1 to 5.
     */
    abstract fun getItemType(): Int

    companion object {
        const val CONTRACT_SECTION = 1
        const val CONTRACT_ITEM = 2
        const val PURCHASE_PRICE_CARD = 3
        const val DIVIDER = 4
        const val BUTTON = 5
    }
}

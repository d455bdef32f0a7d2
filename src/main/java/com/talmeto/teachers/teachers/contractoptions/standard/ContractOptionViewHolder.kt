/*
 * Creates and binds the RecyclerView rows of the contract option list. The Factory maps an integer
 * view type to one of five holder kinds. The text and button rows are built in code, and the
 * radio, price card and empty rows are inflated from layouts. Each holder's bind casts the
 * ContractOption to the subtype it handles and does nothing when the cast fails. Radio rows bind
 * text and visibility first, then derive their margins from that visibility, and clicks are passed
 * to the option's listener with its section and index.
 */
package com.talmeto.teachers.teachers.contractoptions.standard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.talmeto.cosmosdesignsystem.customviews.CosmosButton
import com.talmeto.cosmosdesignsystem.customviews.radiobutton.CosmosRadioButton
import com.talmeto.teachers.teachers.customviews.PurchasePriceInfoCardView
import unnamed.AttrRes
import unnamed.ColorRes
import unnamed.DimenRes
import unnamed.LayoutRes
import unnamed.ResourceColors
import unnamed.ResourceIds2
import unnamed.StringRes
import unnamed.ThemeRes

sealed class ContractOptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun bind(position: Int, option: ContractOption)

    companion object Factory {
        // The mapping is 1 text, 2 radio, 3 price card, 4 empty and 5 button. For example,
        // create(parent, 3) returns a PriceViewHolder, and a type such as 0 or 6 throws
        // IllegalStateException.
        fun create(parent: ViewGroup, viewType: Int): ContractOptionViewHolder {
            return when (viewType) {
                2 -> createRadioViewHolder(parent)
                1 -> createTextViewHolder(parent)
                3 -> createPriceViewHolder(parent)
                5 -> createButtonViewHolder(parent)
                4 -> createEmptyViewHolder(parent)
                else -> throw IllegalStateException("Unknown ViewType $viewType")
            }
        }

        // The row is a full-width text view with secondary text colour and the same standard
        // margin on all four sides, built without any layout resource.
        fun createTextViewHolder(parent: ViewGroup): TextViewHolder {
            return TextViewHolder(
                AppCompatTextView(parent.context).apply {
                    TextViewCompat.setTextAppearance(this, ThemeRes.textAppearance)
                    setTextColor(
                        ResourceColors.getColor(parent.context.resources, ColorRes.textColorSecondary, null)
                    )
                    layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        val margin = parent.resources.getDimensionPixelSize(DimenRes.standardMargin)
                        setMargins(margin, margin, margin, margin)
                    }
                }
            )
        }

        fun createRadioViewHolder(parent: ViewGroup): RadioViewHolder {
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(LayoutRes.radioOption, parent, false)
            return RadioViewHolder(view)
        }

        fun createPriceViewHolder(parent: ViewGroup): PriceViewHolder {
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(LayoutRes.priceCard, parent, false)
            // The cast requires the root of the inflated layout to be a PurchasePriceInfoCardView,
            // otherwise a ClassCastException is thrown here.
            return PriceViewHolder(view as PurchasePriceInfoCardView)
        }

        // The labels for the standard, disabled and loading states are set once at creation, so
        // bind only has to switch the button's state.
        fun createButtonViewHolder(parent: ViewGroup): ButtonViewHolder {
            return ButtonViewHolder(
                CosmosButton(parent.context, null, AttrRes.cosmosButtonStyle).apply {
                    setStandardAndDisabledText(StringRes.standardAndDisabledText)
                    setLoadingText(StringRes.loadingText)
                    layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        val margin = parent.resources.getDimensionPixelSize(DimenRes.standardMargin)
                        setMargins(margin, margin, margin, margin)
                    }
                }
            )
        }

        fun createEmptyViewHolder(parent: ViewGroup): EmptyViewHolder {
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(LayoutRes.emptyOption, parent, false)
            return EmptyViewHolder(view)
        }
    }

    class TextViewHolder(itemView: AppCompatTextView) : ContractOptionViewHolder(itemView) {
        val textView = itemView
        override fun bind(position: Int, option: ContractOption) {
            (option as? ContractOption.TitledSection)?.run {
                textView.setText(titleResId)
            }
        }
    }

    class RadioViewHolder(itemView: View) : ContractOptionViewHolder(itemView) {
        val titleView = itemView.findViewById<AppCompatTextView>(ResourceIds2.title_view)
        val subtitleView = itemView.findViewById<AppCompatTextView>(ResourceIds2.subtitle_view)
        val innerLayout = itemView.findViewById<LinearLayout>(ResourceIds2.inner_layout)
        val radioButton = itemView.findViewById<CosmosRadioButton>(ResourceIds2.radio_button)
        val tagRecommendView = itemView.findViewById<Chip>(ResourceIds2.tag_recommend_view)
        val tagOfferView = itemView.findViewById<Chip>(ResourceIds2.tag_offer_view)
        val separatorView = itemView.findViewById<View>(ResourceIds2.separator_view)

        /**
         * Missing tags take priority over a missing subtitle. With both tags and the subtitle
         * gone, the result is verticalMarginNoTags, and with only the subtitle gone it is
         * verticalMarginNoSubtitle. This reads visibility, so it gives the right result only after
         * bindOption has run.
         */
        fun calculateVerticalMargin() = when {
            tagRecommendView.visibility == View.GONE && tagOfferView.visibility == View.GONE -> itemView.resources.getDimensionPixelSize(
                DimenRes.verticalMarginNoTags
            )
            subtitleView.visibility == View.GONE -> itemView.resources.getDimensionPixelSize(
                DimenRes.verticalMarginNoSubtitle
            )
            else -> itemView.resources.getDimensionPixelSize(DimenRes.verticalMarginDefault)
        }

        override fun bind(position: Int, option: ContractOption) {
            (option as? ContractOption.Option)?.run {
                bindOption(this)
                // This must follow bindOption, because the margins depend on the tag and subtitle
                // visibility set there.
                applyMargins()
            }
        }

        /**
         * Mutates the existing layout params in place. The casts assume each view's parent
         * supplies MarginLayoutParams, and the vertical margins are recomputed on every bind
         * because the visibility can differ per option.
         */
        fun applyMargins() {
            val radioMarginLayoutParams = radioButton.layoutParams as ViewGroup.MarginLayoutParams
            val separatorViewLayoutParams = separatorView.layoutParams as ViewGroup.MarginLayoutParams
            val innerLayoutMarginLayoutParams = innerLayout.layoutParams as ViewGroup.MarginLayoutParams
            val verticalMargin = calculateVerticalMargin()
            val standardMargin = itemView.resources.getDimensionPixelSize(DimenRes.standardMargin)
            with(radioMarginLayoutParams) {
                rightMargin = standardMargin
            }
            with(separatorViewLayoutParams) {
                rightMargin = standardMargin
                leftMargin = standardMargin
            }
            with(innerLayoutMarginLayoutParams) {
                leftMargin = standardMargin
                topMargin = verticalMargin
                bottomMargin = verticalMargin
            }
        }

        fun bindOption(option: ContractOption.Option) {
            with(option) {
                // Text is assigned even when it is null or blank, and the visibility blocks below
                // then hide those views.
                with(titleView) { text = title }
                with(subtitleView) { text = subtitle }
                with(tagRecommendView) { text = tagRecommended }
                with(tagOfferView) { text = tagOffer }
                // option.isChecked is qualified because, inside with(radioButton), an unqualified
                // isChecked would refer to the button's own property.
                with(radioButton) { isChecked = option.isChecked }
                with(subtitleView) {
                    visibility =
                        if (option.subtitle.isNullOrBlank()) View.GONE
                        else View.VISIBLE
                }
                with(tagRecommendView) {
                    visibility =
                        if (option.tagRecommended.isNullOrBlank()) View.GONE
                        else View.VISIBLE
                }
                with(tagOfferView) {
                    visibility =
                        if (option.tagOffer.isNullOrBlank()) View.GONE
                        else View.VISIBLE
                }
                // The listener is replaced on every bind so a recycled row reports the option it
                // currently shows.
                itemView.setOnClickListener {
                    onOptionClicked(option, it)
                }
            }
        }

        /**
         * The radio button is not toggled here. Its checked state changes only when a later bind
         * supplies a new option.isChecked, and a null onOptionClickedAction means the click has no
         * effect.
         */
        private fun onOptionClicked(option: ContractOption.Option, view: View) {
            with(option) {
                onOptionClickedAction?.onOptionSelected(section, index)
            }
        }
    }

    /**
     * Shows the inflated empty layout as it is, whatever option it is given.
     */
    class EmptyViewHolder(itemView: View) : ContractOptionViewHolder(itemView) {
        override fun bind(position: Int, option: ContractOption) {
            /* No Logic Needed */
        }
    }

    class PriceViewHolder(itemView: PurchasePriceInfoCardView) : ContractOptionViewHolder(itemView) {
        override fun bind(position: Int, option: ContractOption) {
            (option as? ContractOption.PurchasePriceCard)?.let { card ->
                with(itemView as? PurchasePriceInfoCardView ?: return) {
                    discountPriceText = card.discountPriceText
                    subtotalPriceText = card.subtotalPriceText
                    totalPriceText = card.totalPriceText
                    saveMoneyText = card.saveMoneyText
                }
            }
        }
    }

    class ButtonViewHolder(itemView: View) : ContractOptionViewHolder(itemView) {
        override fun bind(position: Int, option: ContractOption) {
            (option as? ContractOption.Button)?.run {
                val button = itemView as? CosmosButton ?: return
                // Each bind replaces the click listener, so a recycled button runs only the
                // current option's onButtonClickListener.
                button.setOnClickListener(onButtonClickListener)
                // Loading takes priority over isEnabled. For example, isButtonLoading true with
                // isEnabled false still yields LoadingState.
                val state = when {
                    isButtonLoading -> CosmosButton.ButtonState.LoadingState()
                    isEnabled -> CosmosButton.ButtonState.StandardState()
                    else -> CosmosButton.ButtonState.DisabledState()
                }
                button.changeState(state)
            }
        }
    }
}

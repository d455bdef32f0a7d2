/*
 * A ShadowedCard that shows subtotal, total, discount and savings prices. Each price is a text
 * property that reads and writes one inflated text view, and the subtotal group can be shown or
 * hidden. Styling defaults to the purchasePriceInfoCardStyle theme attribute.
 */
package com.talmeto.teachers.teachers.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.AttrRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import unnamed.R

class PurchasePriceInfoCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = R.attr.purchasePriceInfoCardStyle
) : ShadowedCard(context, attrs, defStyleAttr) {
    private val subtotalGroup: Group
    private val subtotalPriceView: AppCompatTextView
    private val totalPriceView: AppCompatTextView
    private val discountPriceView: AppCompatTextView
    private val saveMoneyView: AppCompatTextView

    init {
        // Runs after the ShadowedCard constructor has inflated its own layout, so this content is
        // added to the card alongside it. ShadowedCard's addView overrides throw if the card
        // already holds more than one child.
        View.inflate(context, R.layout.purchase_price_info_card_view, this)
        subtotalPriceView = findViewById(R.id.subtotal_price)
        totalPriceView = findViewById(R.id.total_price)
        discountPriceView = findViewById(R.id.discount_price)
        saveMoneyView = findViewById(R.id.saveMoneyInfo)
        subtotalGroup = findViewById(R.id.subtotal_group)
    }

    var subtotalPriceText: CharSequence
        get() = subtotalPriceView.text
        set(value) {
            subtotalPriceView.text = value
        }

    var totalPriceText: CharSequence
        get() = totalPriceView.text
        set(value) {
            totalPriceView.text = value
        }

    var discountPriceText: CharSequence
        get() = discountPriceView.text
        set(value) {
            discountPriceView.text = value
        }

    var saveMoneyText: CharSequence
        get() = saveMoneyView.text
        set(value) {
            saveMoneyView.text = value
        }

    /**
     * GONE rather than INVISIBLE, so the hidden subtotal views take no layout space.
     */
    fun setSubtotalGroupVisible(value: Boolean) {
        subtotalGroup.visibility = if (value) View.VISIBLE else View.GONE
    }

}

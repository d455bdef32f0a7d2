/*
 * A LinearLayout that inflates a label, a price and a per-month view. The label and price are
 * filled from the android:text and price XML attributes, and the per-month view can be shown or
 * hidden.
 */
package com.talmeto.teachers.teachers.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import unnamed.R

class TeacherCardClassPriceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Assigned in initViews, which init calls, so the views are set before any property access.
     */
    private lateinit var labelView: TextView
    private lateinit var priceView: TextView
    private lateinit var perMonthView: TextView

    var labelText: CharSequence
        get() = labelView.text
        set(value) {
            labelView.text = value
        }

    var priceText: CharSequence
        get() = priceView.text
        set(value) {
            priceView.text = value
        }

    init {
        initViews(context, attrs)
    }

    private fun initViews(context: Context, attrs: AttributeSet?) {
        View.inflate(context, R.layout.teacher_card_class_price, this)
        labelView = findViewById(R.id.label)
        priceView = findViewById(R.id.price)
        perMonthView = findViewById(R.id.per_month)
        applyAttributes(attrs)
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        // No default style attribute is passed, so values come only from the layout tag and any
        // style it names.
        context.obtainStyledAttributes(attrs, R.styleable.TeacherCardClassPriceView).run {
            if (hasValue(R.styleable.TeacherCardClassPriceView_android_text)) {
                // getString can return null, and then the existing label text is kept.
                getString(R.styleable.TeacherCardClassPriceView_android_text)?.let {
                    labelText = it
                }
            }

            if (hasValue(R.styleable.TeacherCardClassPriceView_price)) {
                getString(R.styleable.TeacherCardClassPriceView_price)?.let {
                    priceText = it
                }
            }
            recycle()
        }
    }

    /**
     * Passing false sets the view to GONE, so it takes no space.
     */
    fun setPerMonthViewEnabled(isVisible: Boolean) {
        perMonthView.isVisible = isVisible
    }
}

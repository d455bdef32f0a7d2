package com.fennenex.player.letras.customviews

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.fennenex.player.letras.R
import unnamed.StyleableAttributes

class DefaultListTitleView(context: Context) : FrameLayout(context) {

    private var titleColor: Int? = null
    private lateinit var titleView : TextView

    /**
     * Type of this title; setting it updates the text sizes.
     */
    var titleType: TitleType = TitleType.SECTION_TITLE
        set(value: TitleType){
            field = value
            updateTextSizes()
        }

    init {
        initView(context, null)
    }

    /**
     * attrs is always null here, so the default SECTION_TITLE sizes are applied.
     */
    private fun initView(context: Context, attrs: AttributeSet?) {
        View.inflate(context, R.layout.default_list_title_view, this)
        titleView = findViewById(R.id.title_view)
        if (attrs != null) {
            applyAttributes(attrs)
        } else {
            updateTextSizes()
        }
        if (isInEditMode) {
            return
        }
    }

    private fun applyAttributes(attrs: AttributeSet) {
        val attributes = context.obtainStyledAttributes(attrs, StyleableAttributes.defaultListTitleViewAttrs, 0 , 0)
        setTitleColor(attributes.getColor(0,
            ContextCompat.getColor(context, R.color.default_list_title_view_default_text_color)
        ))
        titleText = attributes.getString(1) ?: ""

        // Attribute 2 is an enum ordinal, and an out-of-range value throws. Index 0 is the colour
        // and index 1 is the text.
        titleType = TitleType.values()[attributes.getInteger(2, 0)]
        // TypedArray must be recycled after reading.
        attributes.recycle()
    }

    /**
     * Updates text size and minimum height according to Title type.
     */
    fun updateTextSizes() {
        titleView.minHeight = context.resources.getDimensionPixelSize(titleType.getMinHeightRes())
        // getDimensionPixelSize already returns pixels, so PX unit avoids scaling the size twice.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
            context.resources.getDimensionPixelSize(titleType.getTextSizeRes()).toFloat())
    }

    /**
     * The text shown as the title of this View.
     */
    var titleText: String
        set(value: String){
            // Not stored in a field; the value lives only in titleView.
            titleView.text = value
        }
        get() = titleView.text.toString()

    /**
     * Setter for the titleColor
     * @param Int? the color used for the text of the titleView child.
     */
    fun setTitleColor(color: Int?){
        titleColor = color
        // A null colour is stored but leaves the current text colour unchanged.
        color?.let { titleView.setTextColor(it)}

    }

    /**
     * Getter for the titleColor
     * @return Int? the color used for the text of the titleView child.
     */
    fun getTitleColor():Int? = titleColor

    /**
     * A List View Title can be one of three types, each one with its own text size and minimum height
     */
    enum class TitleType(private val textSizeRes: Int, private val minHeightRes: Int){
        PAGE_TITLE(R.dimen.default_list_title_view_type_page_text_size,
            R.dimen.default_list_title_view_type_page_min_height),
        SECTION_TITLE(R.dimen.default_list_title_view_type_section_text_size,
            R.dimen.default_list_title_view_type_section_min_height),
        SUBSECTION_TITLE(R.dimen.default_list_title_view_type_subsection_text_size,
            R.dimen.default_list_title_view_type_subsection_min_height);

        fun getTextSizeRes(): Int = textSizeRes
        fun getMinHeightRes(): Int = minHeightRes
    }

}

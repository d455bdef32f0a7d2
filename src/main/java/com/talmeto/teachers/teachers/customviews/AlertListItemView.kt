/*
 * Builds a list row holding a title and an icon from a layout, then fills them from XML
 * attributes; the text property reads and writes the title view directly.
 */
package com.talmeto.teachers.teachers.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import unnamed.AttrIds
import unnamed.LayoutRes
import unnamed.ResourceIds2
import unnamed.StyleableAttrs
import unnamed.TextAppearanceUtils
import unnamed.TypedArrayUtils

class AlertListItemView : ConstraintLayout {

  val titleView : AppCompatTextView
  val iconView : AppCompatImageView

  /**
   * Order matters: the layout is inflated and both views are found before applyAttributes, which
   * writes into them.
   */
  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    View.inflate(context, LayoutRes.alert_list_item_view, this)
    titleView = findViewById(ResourceIds2.text)
    iconView = findViewById(ResourceIds2.icon)
    applyAttributes(context, attrs, AttrIds.defStyleAttr)
  }

  private fun applyAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
    // Each attribute is applied only when present, so unset ones keep the layout's defaults; the
    // TypedArray is recycled at the end and must not be read after that.
    val typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.AlertListItemView, defStyleAttr, 0)
    if (typedArray.hasValue(StyleableAttrs.AlertListItemView_text)) text = TypedArrayUtils.getText(typedArray, StyleableAttrs.AlertListItemView_text)
    if (typedArray.hasValue(StyleableAttrs.AlertListItemView_textAppearance)) TextAppearanceUtils.setTextAppearance(titleView, TypedArrayUtils.getResourceId(typedArray, StyleableAttrs.AlertListItemView_textAppearance))
    if (typedArray.hasValue(StyleableAttrs.AlertListItemView_textColor)) titleView.setTextColor(TypedArrayUtils.getColorStateList(typedArray, StyleableAttrs.AlertListItemView_textColor))
    if (typedArray.hasValue(StyleableAttrs.AlertListItemView_icon)) iconView.setImageDrawable(TypedArrayUtils.getDrawable(typedArray, StyleableAttrs.AlertListItemView_icon))
    typedArray.recycle()
  }

  /**
   * A null value is passed straight on to the title view.
   */
  var text: CharSequence?
    set(value) {
      titleView.text = value
    }
    get() = titleView.text

}

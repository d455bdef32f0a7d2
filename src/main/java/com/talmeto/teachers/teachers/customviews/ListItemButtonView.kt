/*
 * Lays out an icon and a title from a layout, applies XML attributes, and colors the icon
 * according to the enabled state. The iconTint read from XML is only stored; setEnabled picks a
 * color from it and sets that color as a filter on the icon, so the tint shows only after
 * setEnabled runs.
 */
package com.talmeto.teachers.teachers.customviews

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import unnamed.LayoutRes
import unnamed.ResourceIds2
import unnamed.StyleableAttrs
import androidx.core.widget.TextViewCompat

class ListItemButtonView : LinearLayout {
  val iconView : AppCompatImageView
  val titleView : AppCompatTextView

  /**
   * The default list has one state_empty entry mapped to color 0, so without an iconTint attribute
   * setEnabled resolves to 0 in both states.
   */
  var iconTint : ColorStateList = ColorStateList(arrayOf(intArrayOf(android.R.attr.state_empty)), intArrayOf(0))

  var text: CharSequence
    get() = titleView.text
    set(value) { titleView.text = value }

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    inflate(context, LayoutRes.list_item_button_view, this)
    iconView = findViewById(ResourceIds2.icon_view)
    titleView = findViewById(ResourceIds2.title_view)
    applyAttributes(context, attrs, 0)
  }

  fun setText(textId: Int) {
    this.titleView.setText(textId)
  }

  /**
   * Unlike the Drawable overload, this one also makes the icon visible.
   */
  fun setIcon(imageId: Int) {
    this.iconView.setImageResource(imageId)
    this.iconView.visibility = VISIBLE
  }

  fun setIcon(drawable: Drawable) {
    this.iconView.setImageDrawable(drawable)
  }

  private fun applyAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
    // defStyleAttr is 0 here, so no default style from the theme is applied; only the XML
    // attributes are read.
    val typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.ListItemButtonView, defStyleAttr, 0)
    if (typedArray.hasValue(StyleableAttrs.ListItemButtonView_text)) {
      text = typedArray.getText(StyleableAttrs.ListItemButtonView_text)
    }
    if (typedArray.hasValue(StyleableAttrs.ListItemButtonView_textAppearance)) {
      val appearanceId = typedArray.getResourceId(StyleableAttrs.ListItemButtonView_textAppearance, 0)

      TextViewCompat.setTextAppearance(titleView, appearanceId)
    }
    if (typedArray.hasValue(StyleableAttrs.ListItemButtonView_textColor)) {
      val textColor = typedArray.getColorStateList(StyleableAttrs.ListItemButtonView_textColor)
      if (textColor != null) {
        titleView.setTextColor(textColor)
      }
    }
    if (typedArray.hasValue(StyleableAttrs.ListItemButtonView_iconTint)) {
      val tint = typedArray.getColorStateList(StyleableAttrs.ListItemButtonView_iconTint)
      // A null color list leaves the current tint in place.
      if (tint != null) iconTint = tint
    }
    if (typedArray.hasValue(StyleableAttrs.ListItemButtonView_icon)) {
      val icon = typedArray.getDrawable(StyleableAttrs.ListItemButtonView_icon)
      if (icon != null) setIcon(icon)
    }
    typedArray.recycle()
  }

  override fun setEnabled(enabled: Boolean) {
    super.setEnabled(enabled)
    iconView.isEnabled = enabled
    titleView.isEnabled = enabled
    //Apply Color Filters now
    val state = if(enabled) intArrayOf(android.R.attr.state_enabled) else intArrayOf(android.R.attr.state_empty)
    // Enabled looks up state_enabled and disabled looks up state_empty, falling back to 0 when the
    // list has no match; SRC_ATOP then paints that color over the icon's drawn pixels.
    val color = iconTint.getColorForState(state, 0)
    val colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
    iconView.colorFilter = colorFilter
  }
}

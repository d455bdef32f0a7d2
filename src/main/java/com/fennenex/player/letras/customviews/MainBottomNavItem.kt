/*
 * Draws one bottom navigation entry: an icon, a label and a news indicator, stacked vertically and
 * centred. The constructor inflates the item layout into this LinearLayout and reads an optional
 * label from XML. Selection changes recolour the label using the tints from NavTintPreferences and
 * pass the selected state on to the icon view.
 */
package com.fennenex.player.letras.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.utils.CrashlyticsHelper
import unnamed.NavTintPreferences
import unnamed.ViewUtils3

class MainBottomNavItem @JvmOverloads constructor(context: Context,
                        attrs: AttributeSet? = null,
                        defStyleAttr: Int = 0): LinearLayout(context, attrs, defStyleAttr) {

    private val iconView: AppCompatImageView
    private val labelView: TextView
    private val newsIndicatorView: AppCompatImageView
    private val colors = NavTintPreferences(context)

    init {
        View.inflate(context, R.layout.main_bottom_nav_item, this)
        iconView = findViewById(R.id.image_view)
        labelView = findViewById(R.id.text_view)
        newsIndicatorView = findViewById(R.id.news_indicator)

        configureLayout()

        if(attrs != null) {
            // Index 0 of the MainBottomNavItem styleable is read as the label; a missing value
            // keeps whatever text the inflated layout gave the label.
            val ta = context.obtainStyledAttributes(attrs, R.styleable.MainBottomNavItem, 0, 0)
            try {
                val labelAttr = ta.getString(0)
                if(labelAttr != null) {
                    labelView.text = labelAttr
                }
            } catch (e: Exception) {
                CrashlyticsHelper.recordException(e)
            } finally {
                ta.recycle()
            }
        }

        updateColors()
    }

    private fun configureLayout() {
        gravity = Gravity.CENTER
        orientation = LinearLayout.VERTICAL
        ViewUtils3.applyStyle(this)
    }

    /**
     * The old state is read before super changes it, so recolouring only happens when the
     * selection really changes.
     */
    override fun setSelected(selected: Boolean) {
        val sel = isSelected
        super.setSelected(selected)
        if(sel == selected) return
        updateColors()
    }

    private fun updateColors() {
        // The label takes its colour from the tints; the icon gets only the selected flag, so any
        // state-dependent drawable on it follows the selection.
        val color = if(isSelected) colors.selectedTint else colors.notSelectedTint

        iconView.isSelected = isSelected
        labelView.setTextColor(color)
    }

    fun setIconImage(@DrawableRes drawableId: Int) {
        iconView.setImageResource(drawableId)
    }

    fun setNewsIndicator(indicate: Boolean) {
        // GONE rather than INVISIBLE, so a hidden indicator takes no space in the layout.
        newsIndicatorView.visibility = if(indicate) View.VISIBLE else View.GONE
    }
}

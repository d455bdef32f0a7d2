/*
 * Builds a card-style top bar from XML attributes. The only constructor reads the styleable values
 * into fields, then inflates the layout and applies them once. The back button, bar color and
 * title appear only when their attributes are set. Search-bar mode hides the title and shows the
 * search input instead. setTitle, setBarColor and setLeftButtonClickListener change the bar later
 * and need the views bound during construction.
 */
package com.fennenex.loginccid.CustomView

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.fennenex.loginccid.R
import unnamed.ColorHelper

class CustomTopBar : CardView {
    var textString : String? = null
    var backButtonImage : Int? = null
    lateinit var textView : TextView
    lateinit var backButton : ImageView
    var barColor : Int? = null
    lateinit var topBarCard : CardView
    var searchBarType : Boolean = false
    lateinit var searchBar : CustomInputText
    private var adjustedParams : ViewGroup.LayoutParams? = null

    /**
     * readAttributes ends by calling initViews, so every lateinit view is bound before the
     * constructor returns.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        readAttributes(attrs)
    }

    private fun initViews() {
        View.inflate(context, R.layout.custom_top_bar, this)

        textView = findViewById(R.id.top_bar_title)
        backButton = findViewById(R.id.back_button)
        topBarCard = findViewById(R.id.top_bar_card)
        searchBar = findViewById(R.id.search_input_text)

        setBackgroundColor(ContextCompat.getColor(context, R.color.white))

        // -1 is the fallback readAttributes uses when the attribute is absent, so it means no
        // image and the button is removed from layout.
        if (backButtonImage != null && backButtonImage != -1) {
            backButton.setImageResource(backButtonImage!!)
            backButton.visibility = View.VISIBLE
        } else backButton.visibility = View.GONE

        // barColor holds a color resource id, so it is resolved before use
        if (barColor != null && barColor != -1) {
            topBarCard.setCardBackgroundColor(ContextCompat.getColor(context, barColor!!))
        }

        // Search mode wins over the title: with searchBarType true the text is hidden even if
        // android:text was given.
        if (textString != null && !searchBarType) {
            textView.text = textString
            textView.visibility = View.VISIBLE
        } else textView.visibility = View.GONE

        // The search bar's visibility is only changed to visible here; otherwise it keeps whatever
        // the inflated layout declares.
        if (searchBarType) {
            searchBar.visibility = View.VISIBLE
        }
    }

    private fun readAttributes(attrs: AttributeSet) {
        context.obtainStyledAttributes(attrs, R.styleable.CustomTopBar).apply {

            textString = getString(R.styleable.CustomTopBar_android_text)
            backButtonImage = getResourceId(R.styleable.CustomTopBar_backButtonImage, -1)
            barColor = getResourceId(R.styleable.CustomTopBar_barColor, -1)
            searchBarType = getBoolean(R.styleable.CustomTopBar_searchBarType, false)

            // The fields already hold copies of the values, so the typed array can be recycled
            // before initViews uses them.
            recycle()
        }

        initViews()
    }

    override fun setLayoutParams(params: ViewGroup.LayoutParams) {
        if (params is MarginLayoutParams && params !== adjustedParams) {
            // Each margin shrinks by the gap between the card's padding and its content padding.
            // For example, paddingBottom 12 and contentPaddingBottom 4 take 8 off bottomMargin.
            // The passed params are changed in place, once per params object.
            adjustedParams = params
            params.bottomMargin -= paddingBottom - contentPaddingBottom
            params.leftMargin -= paddingLeft - contentPaddingLeft
            params.rightMargin -= paddingRight - contentPaddingRight
            params.topMargin -= paddingTop - contentPaddingTop
        }
        super.setLayoutParams(params)
    }

    fun setLeftButtonClickListener(runnable: Runnable) {
        backButton.setOnClickListener { runnable.run() }
    }

    fun setTitle(title: String) {
        textString = title
        textView.text = title
        textView.visibility = View.VISIBLE
        // This switches the view back to title mode, but searchBarType is left unchanged.
        searchBar.visibility = View.GONE
    }

    /**
     * Unlike the barColor attribute, this takes a resolved color value, not a resource id. Dark
     * colors turn the title and back button white; a later light color does not undo that.
     */
    fun setBarColor(color: Int) {
        setBackgroundColor(color)
        topBarCard.setCardBackgroundColor(color)

        if(!ColorHelper.instance.isLight(color)) {
            textView.setTextColor(ContextCompat.getColor(context, R.color.white))
            backButton.setColorFilter(ContextCompat.getColor(context, R.color.white))
        }
    }
}

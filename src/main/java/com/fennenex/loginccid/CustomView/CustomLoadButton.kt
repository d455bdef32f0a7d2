/*
 * A FrameLayout button that inflates a layout holding a ProgressBar and an optional title, and can
 * switch into a loading state that shows the spinner, hides the title and stops clicks. Inflation
 * happens from readAttributes during construction, right after the text attribute is read, so load
 * and title are set before any other call.
 */
package com.fennenex.loginccid.CustomView

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import unnamed.ColorRes
import unnamed.LayoutRes
import unnamed.LoginCcidManager
import unnamed.ResIds
import unnamed.Styleable

class CustomLoadButton(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    var textString: String? = null
    lateinit var load: ProgressBar
    lateinit var title: TextView

    init {
        readAttributes(attrs)
    }

    /**
     * Posts to the main looper, so it can be called from any thread; the title is toggled only
     * when a text was given, since otherwise it stays gone.
     */
    fun setLoadAnimation(isLoading : Boolean) {
        Handler(Looper.getMainLooper()).post {
            if (textString != null) {
                if (isLoading) { title.visibility = View.INVISIBLE }
                else { title.visibility = View.VISIBLE }
            }
            setLoadVisibility(isLoading)
            isClickable = !isLoading
        }
    }

    private fun setLoadVisibility(isVisible : Boolean) {
        // A second post, on the ProgressBar, so the spinner's visibility changes after the outer
        // block has run.
        load.post {
            if (isVisible)
                load.visibility = View.VISIBLE
            else
                load.visibility = View.GONE
        }
    }

    fun initViews() {
        val view = View.inflate(context, LayoutRes.loadButton, this)
        load = view.findViewById<ProgressBar>(ResIds.load)
        title = view.findViewById<TextView>(ResIds.finalize_text)

        load.visibility = View.GONE

        if (textString != null) {
            title.text = textString
        } else {
            title.visibility = View.GONE
        }
    }

    fun readAttributes(attrs: AttributeSet) {
        val a = context.obtainStyledAttributes(attrs, Styleable.CustomLoadButton)
        textString = a.getString(Styleable.CustomLoadButton_text)
        a.recycle()

        initViews()
    }

    fun setButtonEnabled(isEnabled: Boolean) {
        this.isEnabled = isEnabled

        if (isEnabled) {
            // Enabled uses the theme's primary color when LoginCcidManager has a theme with one,
            // else the primary color resource; disabled uses the inactive color.
            val defaultPrimaryColor = LoginCcidManager.getInstance().theme?.primaryColor ?: resources.getColor(ColorRes.primary)
            setBackgroundColor(defaultPrimaryColor)
        } else setBackgroundColor(resources.getColor(ColorRes.inactive))
    }
}

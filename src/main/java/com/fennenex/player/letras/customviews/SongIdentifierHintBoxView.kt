/*
 * A hint card that inflates its own layout and passes taps on its button to an OnGotItListener.
 * Its background drawable is loaded only while the card is visible and released when it is hidden
 * or detached. onAttachedToWindow, onDetachedFromWindow and setVisibility together keep the image
 * in line with the card's visibility.
 */
package com.fennenex.player.letras.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.fennenex.player.letras.R

class SongIdentifierHintBoxView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    private lateinit var backgroundView: ImageView
    private lateinit var titleView: TextView
    private lateinit var subtitleView: TextView
    private lateinit var gotItButton: View

    /**
     * Null means button taps are ignored.
     */
    var listener: OnGotItListener? = null

    init {
        initViews(context)
    }

    private fun onGotItClicked(view: View?) {
        listener?.onGotIt()
    }

    private fun showBackgroundImage() {
        backgroundView.setImageResource(R.drawable.song_identifier_card)
    }

    private fun clearBackgroundImage() {
        backgroundView.setImageDrawable(null)
    }

    fun initViews(context: Context) {
        View.inflate(context, R.layout.song_identifier_hint_box_view, this)

        backgroundView = findViewById(R.id.song_identifier_hint_box_image)
        titleView = findViewById(R.id.song_identifier_hint_box_title)
        subtitleView = findViewById(R.id.song_identifier_hint_box_subtitle)
        gotItButton = findViewById(R.id.song_identifier_hint_box_button)

        // In the layout editor the child views are still looked up so the preview renders, but no
        // click handling is wired.
        if (isInEditMode) {
            return
        }

        gotItButton.setOnClickListener { onGotItClicked(it) }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // A card attached while hidden stays without an image until setVisibility switches it to
        // VISIBLE.
        if (visibility == View.VISIBLE) {
            showBackgroundImage()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Detaching always drops the drawable, whatever the visibility.
        clearBackgroundImage()
    }

    override fun setVisibility(newVisibility: Int) {
        // The old value is read before super changes it, so setting the same visibility again does
        // nothing and does not reload the image.
        val oldVisibility = visibility
        super.setVisibility(newVisibility)

        if (oldVisibility == newVisibility) {
            return
        }

        // This runs whether or not the view is attached, so becoming VISIBLE while detached still
        // loads the image.
        if (newVisibility != View.VISIBLE) {
            clearBackgroundImage()
            return
        } else {
            showBackgroundImage()
        }
    }

    interface OnGotItListener {
        fun onGotIt()
    }
}

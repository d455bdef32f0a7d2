/*
 * Builds the floating menu for selected lyrics from its own layout and routes each of its four
 * buttons to the matching listener method. The listener is read on every tap, so it can be set or
 * replaced after inflation. While it is null, taps do nothing.
 */
package com.fennenex.player.letras.lyricsactivity.presenter.customviews.floatingfooter

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.fennenex.player.letras.R

/**
 * Contextual menu for a lyrics selection: copy all, copy snippet,
 * share and close.
 */
class LyricsSelectionContextualView @JvmOverloads constructor(
        context: Context,
        attrset: AttributeSet? = null,
        defAttrs: Int = 0
) : ConstraintLayout(context, attrset, defAttrs) {

    interface LyricsSelectionContextualViewListener {
        fun onCopyAll()
        fun onCopySnippet()
        fun onShare()
        fun onClose()
    }

    private val copyAllButton: View
    private val copySnippetButton: View
    private val shareButton: View
    private val closeButton: View
    var listener: LyricsSelectionContextualViewListener? = null

    init {
        View.inflate(context, R.layout.lyrics_selection_contextual, this)

        // Unlike the confirm footers, this view is not made clickable or focusable itself, so only
        // its buttons take taps.
        setBackgroundResource(R.drawable.selected_lyrics_menu_background)

        copyAllButton = findViewById(R.id.copy_all_button)
        copySnippetButton = findViewById(R.id.copy_snippet_button)
        shareButton = findViewById(R.id.share_button)
        closeButton = findViewById(R.id.close_button)

        // In the layout editor preview no click listeners are attached, so the listener is never
        // touched there.
        if (!isInEditMode) {
            copyAllButton.setOnClickListener { listener?.onCopyAll() }
            copySnippetButton.setOnClickListener { listener?.onCopySnippet() }
            shareButton.setOnClickListener { listener?.onShare() }
            closeButton.setOnClickListener { listener?.onClose() }
        }
    }
}

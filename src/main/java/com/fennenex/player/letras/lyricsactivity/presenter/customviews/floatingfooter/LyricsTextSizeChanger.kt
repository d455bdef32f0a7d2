/*
 * Shows a floating panel for choosing the lyrics text size: a seek bar, two letter buttons that
 * step it by one, and OK/Cancel buttons. The seek bar stores only an offset from minTextSize, so
 * every size it reports is progress plus that minimum. For that reason setTextSizeRange must run
 * before setLyricsTextSizeValue, or the offset is measured against stale bounds. Any change of
 * progress, from the bar, the letter buttons or code, goes through one seek bar listener that
 * forwards the computed size to onButtonsClickListener. OK forwards the size once more; Cancel
 * forwards nothing.
 */
package com.fennenex.player.letras.lyricsactivity.presenter.customviews.floatingfooter

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fennenex.player.letras.R
import kotlin.math.max
import unnamed.NavTintPreferences
import unnamed.SimpleSeekBarChangeListener
import unnamed.StyleableAttributes

class LyricsTextSizeChanger @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        private val TAG = LyricsTextSizeChanger::class.java.simpleName
    }

    /**
     * Receives every live size change, the final size on OK, and a bare cancel; all sizes are
     * absolute values, already offset by minTextSize.
     */
    public interface OnButtonsClickListener {
        public fun onTextSizeChanged(textSize: Int)
        public fun onOkClicked(textSize: Int)
        public fun onCancelClicked()
    }

    /**
     * Only setTextSizeRange writes these bounds, each clamped to at least 1; they stay 0 until it
     * runs.
     */
    private var minTextSize = 0
    private var maxTextSize = 0

    public var onButtonsClickListener: OnButtonsClickListener? = null

    /**
     * Example: with range 12..30 the bar's max is 18, and progress 5 yields size 17.
     */
    private val textSize: Int
        get() = seekBar.progress + minTextSize

    private val smallLetterTextView: TextView
    private val bigLetterTextView: TextView
    private val seekBar: SeekBar
    private val okCancelView: MultipleButtonsView
    private val colorHelper: NavTintPreferences

    init {
        inflate(context, R.layout.lyrics_text_size_changer_view, this)

        isClickable = false
        isFocusable = false

        setBackgroundResource(R.drawable.lyrics_text_size_changer_menu_background)

        smallLetterTextView = findViewById(R.id.small_letter_text_view)
        bigLetterTextView = findViewById(R.id.big_letter_text_view)
        seekBar = findViewById(R.id.seek_bar)
        okCancelView = findViewById(R.id.ok_cancel_view)

        colorHelper = NavTintPreferences(context)

        // Without XML attributes both bounds stay 0 and the bar keeps its default maximum until
        // code calls setTextSizeRange.
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(
                attrs,
                StyleableAttributes.LYRICS_TEXT_SIZE_CHANGER_MENU_ATTRS,
                0,
                0
            )

            // These resource integers are the fallbacks used when the attributes are absent.
            val defaultBiggestTextSize = context.resources.getInteger(R.integer.lyrics_text_biggest_size)
            val defaultSmallestTextSize = context.resources.getInteger(R.integer.lyrics_text_smallest_size)

            try {
                // Attribute index 1 holds the smallest size, index 0 the biggest one
                setTextSizeRange(typedArray.getInteger(1, defaultSmallestTextSize),
                        typedArray.getInteger(0, defaultBiggestTextSize))
            } catch (e: Exception) {
                // A failure is only logged, so the bounds keep their previous values; the finally
                // block still recycles the array.
                Log.w(TAG, "Failed to retrieve the TypedArray.", e)
            } finally {
                typedArray.recycle()
            }
        }

        // Listeners and tinting are skipped in the layout editor preview.
        if (!isInEditMode) {
            smallLetterTextView.setOnClickListener { onSmallLetterClick(it) }
            bigLetterTextView.setOnClickListener { onBigLetterClick(it) }

            val selectedTintColor = colorHelper.selectedTint
            // Only the progress layer and the thumb get the selected tint; the cast requires the
            // bar's progress drawable to be a LayerDrawable.
            val layerDrawable = seekBar.progressDrawable as LayerDrawable
            layerDrawable.findDrawableByLayerId(android.R.id.progress).setColorFilter(selectedTintColor, PorterDuff.Mode.SRC_ATOP)
            seekBar.thumb.setColorFilter(selectedTintColor, PorterDuff.Mode.SRC_ATOP)

            seekBar.setOnSeekBarChangeListener(object : SimpleSeekBarChangeListener() {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    // fromUser is ignored, so progress changes made from code, including
                    // setLyricsTextSizeValue and the letter buttons, notify the listener too.
                    onButtonsClickListener?.onTextSizeChanged(textSize)
                }
            })

            okCancelView.setOnButtonsClickListener(object : MultipleButtonsView.DefaultButtonsClickListener() {
                // The second button acts as OK and reports the current size; the first button acts
                // as Cancel.
                override fun onSecondButtonClick() {
                    onButtonsClickListener?.onOkClicked(textSize)
                }

                override fun onFirstButtonClick() {
                    onButtonsClickListener?.onCancelClicked()
                }
            })
        }
    }

    private fun onSmallLetterClick(view: View) {
        val currentProgress = seekBar.progress
        // The guards stop at the ends of the bar, so a tap at 0 or at max does nothing.
        if (currentProgress > 0) {
            seekBar.progress = currentProgress - 1
        }
    }

    private fun onBigLetterClick(view: View) {
        val currentProgress = seekBar.progress
        if (currentProgress < seekBar.max) {
            seekBar.progress = currentProgress + 1
        }
    }

    public fun setTextSizeRange(minSize: Int, maxSize: Int) {
        minTextSize = max(minSize, 1)
        maxTextSize = max(maxSize, 1)

        // The bar spans only the difference between the bounds; for example, 12 and 30 give 18
        // steps above the minimum.
        seekBar.max = maxTextSize - minTextSize
    }

    public fun setLyricsTextSizeValue(lyricsTextSize: Int) {
        // Converts an absolute size to an offset and clamps it. With range 12..30, a size of 40
        // sets progress 18 (size 30), and a size of 8 sets progress 0 (size 12).
        seekBar.progress = (lyricsTextSize - minTextSize).coerceIn(0, maxTextSize - minTextSize)
    }
}

package com.talmeto.teachers.teachers.customviews

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.AttributeSet
import android.view.ViewTreeObserver
import android.widget.TextView
import com.talmeto.cosmosdesignsystem.customviews.HtmlMarkedTextView
import unnamed.ColorRes
import unnamed.ContextColors
import unnamed.StringRes

class ExpandableHtmlMarkedTextView(context: Context, attrs: AttributeSet?) :
  HtmlMarkedTextView(context, attrs) {

  /**
   * While true, setText passes text through unescaped; it is only set while this view writes its
   * own markup.
   */
  private var rawTextMode : Boolean = false
  private var suffix : String = context.getString(StringRes.profile_about_read_more)
  /**
   * Stored as #RRGGBB for inline CSS, so any alpha in the color is lost.
   */
  private var suffixColor : String = toHexColor(ContextColors.getColor(context, ColorRes.suffixColor))

  private inner class EllipsisPreDrawListener : ViewTreeObserver.OnPreDrawListener {
    // Each listener handles one pre-draw and then removes itself.
    override fun onPreDraw(): Boolean {
      rawTextMode = true
      if (isEllipsized) {
        // The kept part of the shown text is escaped after cutting, because it is set back in raw
        // mode and parsed as markup.
        var encodedText = layout.text.toString()
        var keepCharacters = 0
        // Each pass replaces one more character before the "…" with the suffix markup, e.g. pass
        // two swaps the last character and the ellipsis, until the line no longer ellipsizes or
        // the text runs out.
        while (isEllipsized && keepCharacters < encodedText.length - 1) {
          encodedText = encodedText.substring(0, encodedText.indexOf("…") + 1)
          val ellipsis = encodedText
          val markedEllipsis = SpannableStringBuilder(ellipsis)
            .apply {
              val ellipsizeStartIndex = ellipsis.length - 1 - keepCharacters
              val ellipsizeEndIndex = ellipsis.length
              replace(
                ellipsizeStartIndex,
                ellipsizeEndIndex,
                "… <span style=\"color: " +
                    "${suffixColor}\"><b>${getSuffix()}</b></span>"
              )
              replace(0, ellipsizeStartIndex, TextUtils.htmlEncode(ellipsis.substring(0, ellipsizeStartIndex)))
            }

          text = markedEllipsis
          keepCharacters++
        }
        viewTreeObserver.removeOnPreDrawListener(this)
        rawTextMode = false
        return true
      }
      rawTextMode = false
      viewTreeObserver.removeOnPreDrawListener(this)
      return false
    }
  }

  private fun createPreDrawListener() = EllipsisPreDrawListener()

  private fun attachPreDrawListener() {
    if (viewTreeObserver.isAlive)
      viewTreeObserver.addOnPreDrawListener(createPreDrawListener())
  }

  /**
   * Converts a color int (color ARGB) to hex color (#RRGGBB),
   *  dropping the alpha channel.
   *
   * @return A string matching the pattern:  "#RRGGBB" in hex
   */
  private fun toHexColor(colorInt: Int): String =
      java.lang.String.format("#%06X", 0xFFFFFF and colorInt)

  /**
   * Counts as ellipsized only when maxLines was set below Integer.MAX_VALUE, every allowed line is
   * used and the last one is cut.
   */
  private val isEllipsized: Boolean
    get() =
      (layout.lineCount >= maxLines &&
      layout.getEllipsisCount(layout.lineCount - 1) > 0) &&
          ((Integer.MAX_VALUE != maxLines))

  /**
   * This overrides the TextView implementation of [setText]. Text has to
   *  be encoded in order to avoid injections by a malformed string.
   *
   * But we need a special case when we are building the String to display, as it is marked up
   *  by this view itself, so it is passed on unchanged.
   *
   * @param text the actual String or CharSequence
   * @param type the BufferType to create the underlying CharSequence
   */
  override fun setText(text: CharSequence?, type: TextView.BufferType?) {
    if(rawTextMode.not()) {
      val encodedText = TextUtils.htmlEncode(text.toString())
      super.setText(encodedText, type)
    }else super.setText(text, type)
  }

  /**
   * Wrap the original maxLines() invocation so we can hook the
   *  [attachPreDrawListener()] invocation.
   *
   * @param maxLines for this TextView to use
   */
  override fun setMaxLines(maxLines: Int) {
    super.setMaxLines(maxLines)
    // Each call adds a new listener, so the suffix is recomputed on the next draw.
    attachPreDrawListener()
  }

  fun getSuffix() = suffix

  fun setSuffix(suffix: String) {
    this.suffix = suffix
  }

  fun setSuffixColor(colorInt: Int) {
    this.suffixColor = this.toHexColor(colorInt)
  }

}

/*
 * Extension functions that style only the first occurrence of a substring and return the same
 * SpannableString so calls can be chained. Each one finds the start with indexOf. When the
 * substring is missing, the start is -1 and setSpan throws IndexOutOfBoundsException, which is
 * swallowed, so the text comes back unchanged. For example, calling makeBold("x") on "abc" returns
 * "abc" with no span.
 */
package unnamed

import android.content.res.Resources
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan

fun SpannableString.makeBold(stringToBold: String): SpannableString {
    try {
        val ini = this.toString().indexOf(stringToBold)
        this.setSpan(
            StyleSpan(Typeface.BOLD), ini, ini + stringToBold.length, 0
        )
    } catch (e: IndexOutOfBoundsException) {
    }
    return this
}

fun SpannableString.setColor(stringToColor: String, color: Int): SpannableString {
    try {
        val ini = this.toString().indexOf(stringToColor)
        this.setSpan(
            ForegroundColorSpan(color), ini, ini + stringToColor.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    } catch (e: IndexOutOfBoundsException) {
    }
    return this
}

fun SpannableString.increaseFontSize(stringToIncrease: String, fontSizeResourceId: Int, resources : Resources): SpannableString {
    try {
        val ini = this.toString().indexOf(stringToIncrease)
        // The size is the dimension resource converted to whole pixels; an unknown resource ID
        // throws Resources.NotFoundException, which this catch does not handle.
        val fontSize = resources.getDimensionPixelSize(fontSizeResourceId)
        this.setSpan(
            AbsoluteSizeSpan(fontSize), ini, ini + stringToIncrease.length, 0
        )

    } catch (e: IndexOutOfBoundsException) {
    }
    return this
}

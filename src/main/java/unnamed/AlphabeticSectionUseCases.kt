package unnamed

import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import androidx.core.graphics.drawable.DrawableCompat

/** Removes Hangul syllables and jamo, so a mixed name sorts and indexes by its other letters. */
class RemoveHangulFromStringUseCase {
    private val hangul = Regex("[\\u1100-\\u11FF\\u3130-\\u318F\\uAC00-\\uD7AF]")

    fun execute(text: String?): String = hangul.replace(text ?: "", "")
}

/** A Hangul consonant: an initial consonant jamo, as a decomposed syllable starts, or a compatibility one. */
fun Char.isConsonant(): Boolean = this in '\u1100'..'\u1112' || this in '\u3131'..'\u314E'

/** A section named by a symbol (not a letter, digit or "#"): shown with an icon instead of its name. */
class IsNotAlphanumericSectionUseCase {
    fun execute(sectionName: String): Boolean {
        val first = sectionName.firstOrNull() ?: return false
        return first != '#' && !first.isLetterOrDigit()
    }
}

/** Two sections are one when their names match, and all symbol sections count as one. */
class NamesBelongToSameSectionUseCase(
    private val isNotAlphanumericSectionUseCase: IsNotAlphanumericSectionUseCase = IsNotAlphanumericSectionUseCase()
) {
    fun execute(sectionName: String, otherSectionName: String): Boolean =
        sectionName == otherSectionName ||
            (isNotAlphanumericSectionUseCase.execute(sectionName) && isNotAlphanumericSectionUseCase.execute(otherSectionName))
}

/** A one-character text showing [icon] tinted with [color] (the symbols section's header). */
class GetSingleIconSpannableStringUseCase {
    fun execute(icon: Drawable?, color: Int): SpannableString {
        val text = SpannableString(" ")
        if (icon == null) return text
        val tinted = DrawableCompat.wrap(icon.mutate())
        DrawableCompat.setTint(tinted, color)
        tinted.setBounds(0, 0, tinted.intrinsicWidth, tinted.intrinsicHeight)
        text.setSpan(ImageSpan(tinted, ImageSpan.ALIGN_BASELINE), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return text
    }
}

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

/**
 * The index letter a name is listed under in A-Z lists: "#" for names starting with a digit (or
 * empty), a Hangul consonant as itself, otherwise the first letter, upper case and without accents.
 */
class GetAlphabeticSectionUseCase(
    private val removeHangulFromStringUseCase: RemoveHangulFromStringUseCase = RemoveHangulFromStringUseCase()
) {
    fun getIndexLetter(name: String?): String {
        val normalized = StringNormalizer.normalize(name)
        if (normalized.isEmpty() || normalized[0].isDigit()) return "#"
        if (normalized[0] in '\u3131'..'\u314E') return normalized[0].toString()
        val stripped = removeHangulFromStringUseCase.execute(normalized).trim()
        return stripped.ifBlank { normalized }[0].toString().uppercase()
    }
}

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

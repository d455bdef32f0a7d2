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
 * empty), a Korean name under its first initial consonant (ㄱ, ㄴ, ...), otherwise the first
 * letter, upper case and without accents ("Ábaco" under "A").
 */
class GetAlphabeticSectionUseCase(
    private val removeHangulFromStringUseCase: RemoveHangulFromStringUseCase = RemoveHangulFromStringUseCase()
) {
    fun getIndexLetter(name: String?): String {
        val first = name?.trim()?.firstOrNull() ?: return "#"
        // Checked before accents are stripped: decomposing would split the syllable into jamo.
        if (first in '\uAC00'..'\uD7A3') return INITIAL_CONSONANTS[(first - '\uAC00') / 588].toString()
        if (first in '\u3131'..'\u314E') return first.toString()
        val normalized = StringNormalizer.normalize(name)
        if (normalized.isEmpty() || normalized[0].isDigit()) return "#"
        val stripped = removeHangulFromStringUseCase.execute(normalized).trim()
        return stripped.ifBlank { normalized }[0].toString().uppercase()
    }

    private companion object {
        /** The 19 initial consonants in the order Hangul syllables are encoded (588 syllables each). */
        const val INITIAL_CONSONANTS = "ㄱㄲㄴㄷㄸㄹㅁㅂㅃㅅㅆㅇㅈㅉㅊㅋㅌㅍㅎ"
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

package unnamed

import java.text.Collator
import java.text.RuleBasedCollator
import java.util.Locale

/**
 * The collator of song and artist names: the root rules with letters sorted before digits and
 * punctuation, so "Abba" comes before "4 Non Blondes". Throws ParseException if the rules are bad.
 */
class CustomRuleCollator : RuleBasedCollator((Collator.getInstance(Locale.ROOT) as RuleBasedCollator).rules + LETTERS_FIRST) {
    init {
        strength = Collator.SECONDARY
    }

    private companion object {
        const val LETTERS_FIRST = "& z < 0 < 1 < 2 < 3 < 4 < 5 < 6 < 7 < 8 < 9"
    }
}

package com.talmeto.cursosacademy.exercises.viewmodel

import unnamed.BaseViewModel
import java.util.Locale

class ExerciseSpeakingViewModel : BaseViewModel(){

    enum class SpellWordLevel {
        NONE, WEAK, NORMAL, STRONG
    }

    /**
     * Spaces out every character, then shrinks doubled whitespace and uppercases in the device
     * locale, so "abc" becomes "A B C " with a trailing space.
     */
    fun formatWord(word: String): String = collapseSpaces(spaceOutLetters(word)).uppercase(Locale.getDefault())

    fun hasMinLength(word: String, requiredLength: Int) = word.length >= requiredLength

    /**
     * NONE always fails; WEAK allows up to 2 characters, NORMAL up to 3, STRONG any length.
     */
    fun isWithinLevelLimit(answer: String, identifySpellWordLevel: SpellWordLevel): Boolean {
        return when (identifySpellWordLevel) {
            SpellWordLevel.WEAK -> answer.length <= 2
            SpellWordLevel.NORMAL -> answer.length <= 3
            SpellWordLevel.STRONG -> true
            else -> false
        }
    }

    /**
     * Reads only positions 0 to 3 and can climb several levels in one call, never down: "a b "
     * goes from NONE to STRONG.
     */
    fun detectSpellWordLevel(words: String, spellWordLevel: SpellWordLevel): SpellWordLevel {
        var newLevel = spellWordLevel

        // Check if the spell word level is NONE and the length of "words" is at least 2
        if (newLevel == SpellWordLevel.NONE && hasMinLength(words, 2)) {
            // Check if the first character is not a space and the second character is a space
            if (isLetter(words[0]) && isSpace(words[1])) newLevel = SpellWordLevel.WEAK
        }

        // Check if the spell word level is WEAK and the length of "words" is at least 3
        if (newLevel == SpellWordLevel.WEAK && hasMinLength(words, 3)) {
            // Check if the third character is not a space
            if (isLetter(words[2])) newLevel = SpellWordLevel.NORMAL
        }

        // Check if the spell word level is NORMAL and the length of "words" is at least 4
        if (newLevel == SpellWordLevel.NORMAL && hasMinLength(words, 4)) {
            // Check if the fourth character is a space
            if (isSpace(words[3])) newLevel = SpellWordLevel.STRONG
        }

        return newLevel
    }

    /**
     * Any non-space character counts, digits and punctuation included.
     */
    fun isLetter(c: Char) = c != ' '

    fun isSpace(c: Char) = c == ' '

    /**
     * Matches any character not followed by whitespace, so "ab c" becomes "a b  c ".
     */
    fun spaceOutLetters(word: String) = word.replace(".(?!\\s)".toRegex(), "$0 ")

    /**
     * Each non-overlapping pair becomes one, so three spaces leave two.
     */
    fun collapseSpaces(word: String) = word.replace("\\s\\s".toRegex(), " ")

    companion object
}

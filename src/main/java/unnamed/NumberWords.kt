/*
 * Maps the numbers 1 to 10 to words from string resources and falls back to decimal digits for any
 * other number, so 11 gives "11" and 0 gives "0".
 */
package unnamed

import android.content.Context

class NumberWords(context: Context) {
    /**
     * All ten strings are read once here, so later lookups use the context's resources as they
     * were at construction.
     */
    private val messages: HashMap<Int, String> = hashMapOf(
        1 to context.getString(R.string.get_quiz_question_number_1),
        2 to context.getString(R.string.get_quiz_question_number_2),
        3 to context.getString(R.string.get_quiz_question_number_3),
        4 to context.getString(R.string.get_quiz_question_number_4),
        5 to context.getString(R.string.get_quiz_question_number_5),
        6 to context.getString(R.string.get_quiz_question_number_6),
        7 to context.getString(R.string.get_quiz_question_number_7),
        8 to context.getString(R.string.get_quiz_question_number_8),
        9 to context.getString(R.string.get_quiz_question_number_9),
        10 to context.getString(R.string.get_quiz_question_number_10)
    )

    fun getWord(number: Int): String {
        return messages[number] ?: number.toString()
    }
}

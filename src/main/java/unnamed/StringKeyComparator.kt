/*
 * Orders objects by a string key taken from each one, normalized and compared with a collator.
 */
package unnamed

import java.text.Collator
import java.text.ParseException
import java.util.Comparator

class StringKeyComparator<T>(keyExtractor: KeyExtractor<in T>): Comparator<T> {
    companion object {

        /**
         * If building CustomRuleCollator throws a ParseException, collator is null and compare
         * falls back to plain String.compareTo on the normalized keys.
         */
        private val collator: Collator? = try {
            CustomRuleCollator()
        } catch (e: ParseException) {
            null
        }
    }

    fun interface KeyExtractor<T> {

        fun extractKey(obj: T): String?
    }

    private val keyExtractor: KeyExtractor<in T> = keyExtractor

    override fun compare(o1: T, o2: T): Int {
        val key1 = StringNormalizer.normalize(keyExtractor.extractKey(o1))
        val key2 = StringNormalizer.normalize(keyExtractor.extractKey(o2))
        return collator?.compare(key1, key2) ?: key1.compareTo(key2)
    }
}

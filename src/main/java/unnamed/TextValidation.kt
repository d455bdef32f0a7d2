package unnamed

import java.net.MalformedURLException
import java.net.URL

/**
 * Character codes treated as whitespace. Each String char is checked on its own, and every listed
 * value fits in a single char.
 */
private val whitespaces = buildSet {
  var i = 9
  while (i <= 13) { // whitespace 9-13
    add(i)
    i++
  }
  add(32) // whitespace
  add(133) // next line character
  add(160) // no-break space
  add(5760) // ogham space mark
  add(6158) // mongolian vowel separator
  var j = 8192
  while (j <= 8203) { // en quad-zero width space
    add(j)
    j++
  }
  add(8206) // left-to-right mark
  add(8207) // right-to-left mark
  add(8232) // line separator
  add(8233) // paragraph separator
  add(8234) // left-to-right embedding
  add(8235) // right-to-left embedding
  add(8237) // left-to-right override
  add(8238) // right-to-left override
  add(8239) // narrow no-break space
  add(8287) // mathematical space
  add(8294) // left-to-right isolate
  add(8295) // right-to-left isolate
  add(12288) // ideographic space
}

/**
 * Returns true at the first char outside the set. An empty string gives false.
 */
internal fun String.containsNonWhitespace(): Boolean = any { it.code !in whitespaces }

/**
 * Checks whether this string is a valid URL.
 *
 * @return `true` if this string is a valid URL, `false` otherwise
 */
internal fun String.isValidUrl(): Boolean = try {
  // Only the syntax and a known protocol are checked. No connection is opened.
  URL(this)
  true
} catch (e: MalformedURLException) {
  false
}

/**
 * Checks whether a string is blank.
 *
 * @return `true` if the string is null, empty or only contains whitespaces
 */
internal val String?.isNullOrBlank: Boolean get() = this?.containsNonWhitespace()?.not() ?: true

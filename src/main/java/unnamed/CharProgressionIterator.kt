/*
 * Iterates chars from first toward last by a signed step, stopping once last itself has been
 * returned.
 */
package unnamed

import java.util.NoSuchElementException

class CharProgressionIterator(
  first: Char,
  last: Char,
  private val step: Int
) : BaseCharIterator() {
  private val last: Int = last.code
  private var hasNext: Boolean = if (step > 0) first <= last else first >= last
  private var next: Int = if (hasNext) first.code else this.last

  override fun hasNext(): Boolean = hasNext

  override fun nextChar(): Char {
    val value = next
    // Returning last ends iteration; for example 'a'..'e' with step 2 yields 97, 99, 101 and then
    // throws.
    if (value == last) {
      if (!hasNext) {
        throw NoSuchElementException()
      }
      hasNext = false
    }
    else {
      next += step
    }

    return value.toChar()
  }
}

/*
 * Wraps an optional value with a defined flag, so an explicit null from of(null) stays distinct
 * from absence via empty(). Equality, hashing and toString all take both fields into account.
 */
package unnamed

class InputValue<V>(
  @JvmField val value: V?,
  @JvmField val defined: Boolean
) {
  companion object {
    @JvmStatic
    fun <V> empty() = InputValue<V>(null, false)

    @JvmStatic
    fun <V> of(value: V) = InputValue(value, true)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is InputValue<*>) return false

    if (value != other.value) return false
    return defined == other.defined
  }

  override fun hashCode(): Int {
    var result = value?.hashCode() ?: 0
    result = 31 * result + defined.hashCode()
    return result
  }

  override fun toString(): String {
    return "Input(value = $value, defined = $defined)"
  }
}

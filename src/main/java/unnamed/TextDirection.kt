/*
 * Wraps an Int as a typed text-direction value with five named constants and readable names for
 * logging.
 */
package unnamed

@JvmInline
public value class TextDirection
constructor(
  private val value: Int,
) {
  public companion object {
    public val Ltr: TextDirection = TextDirection(1)
    public val Rtl: TextDirection = TextDirection(2)
    public val Content: TextDirection = TextDirection(3)
    public val ContentOrLtr: TextDirection = TextDirection(4)
    public val ContentOrRtl: TextDirection = TextDirection(5)
  }

  // Compares the raw Int with each constant; any other value, which the public constructor allows,
  // prints Invalid.
  public override fun toString(): String =
      when (value) {
        Ltr.value -> "Ltr"
        Rtl.value -> "Rtl"
        Content.value -> "Content"
        ContentOrLtr.value -> "ContentOrLtr"
        ContentOrRtl.value -> "ContentOrRtl"
        else -> "Invalid"
      }
}

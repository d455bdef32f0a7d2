/*
 * Creates fixed keys from KeyFactory: one public, one private, and a private child of the private
 * one.
 */
package unnamed

object TypographyStyles {
    val primaryKey: KeyFactory.Key = KeyFactory.create()

    /**
     * Declared before the child key because object properties initialise in order, and createChild
     * needs this key already set.
     */
    private val secondaryKey: KeyFactory.Key = KeyFactory.create()

    // Derived from secondaryKey
    private val nestedSecondaryKey: KeyFactory.Key = KeyFactory.createChild(secondaryKey)
}

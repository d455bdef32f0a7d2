/*
 * Extends ModifierOwner with an integer modifiers value supplied by implementers.
 */
package unnamed

interface HasModifiers : ModifierOwner {
    val modifiers: Int
}

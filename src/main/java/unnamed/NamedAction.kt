/*
 * Base for actions that map a value; toString joins className and hexHash.
 */
package unnamed

abstract class NamedAction {

    abstract fun apply(affected: Any?): Any?

    override fun toString(): String = className(this) + '@' + hexHash(this)

}

/*
 * Declares one operation that builds a Chain from a Named value.
 */
package unnamed

interface ChainFactory {

    fun create(clazz: Named): Chain
}

/*
 * Declares a JavaClassSource that can also return its Java Class.
 */
package unnamed

interface ClassProvider : JavaClassSource {
    fun getJavaClass(): Class<*>
}

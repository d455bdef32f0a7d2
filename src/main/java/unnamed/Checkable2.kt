/*
 * Contract for objects that report the result of one boolean check.
 */
package unnamed

interface Checkable {
    
    fun check(): Boolean
}

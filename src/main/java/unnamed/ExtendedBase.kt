/*
 * Open subclass of Base that adds no members.
 */
package unnamed

open class ExtendedBase : Base() {

}

/*
 * Open, empty subclass of BaseLayout that adds no members of its own.
 */
package unnamed

open class ExtendedLayout : BaseLayout() {

}

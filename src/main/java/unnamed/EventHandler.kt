/*
 * Declares a single callback that receives a TriBool state to handle.
 */
package unnamed

interface EventHandler {
  fun handle(state: TriBool)
}

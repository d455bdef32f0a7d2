/*
 * Sealed result type whose only case, Success, has an empty companion object.
 */
package unnamed

sealed class Outcome {
  class Success : Outcome() {
    companion object
  }
}

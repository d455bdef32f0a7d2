/*
 * Element whose onUpdate receives a FocusPropertiesWrapper.
 */
package unnamed

interface PlayerEventListener : Modifier.Element {
    fun onUpdate(focusProperties: FocusPropertiesWrapper)
}

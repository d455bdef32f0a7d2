/*
 * Lets a text input session drive the platform keyboard only while it is the service's current
 * session. Each action checks isActiveSession, forwards to the platform service only when that is
 * true, and returns the flag, so calls on a stale session do nothing and report false. stopInput
 * instead goes to the service, which receives this session.
 */
package unnamed

class TextInputSession(
    private val textInputService: TextInputService,
    private val platformTextInputService: PlatformTextInput
) {

    fun isActiveSession(): Boolean {
        return textInputService.currentInputSession == this
    }

    fun hideSoftwareKeyboard(): Boolean {
        val isActive = isActiveSession()
        if (isActive) {
            platformTextInputService.hideKeyboard()
        }
        return isActive
    }

    fun showSoftwareKeyboard(): Boolean {
        val isActive = isActiveSession()
        if (isActive) {
            platformTextInputService.showKeyboard()
        }
        return isActive
    }

    fun stopInput() {
        textInputService.stopInput(this)
    }

    fun updateRectIfActive(rect: Rect2): Boolean {
        val isActive = isActiveSession()
        if (isActive) {
            platformTextInputService.notifyFocusedRect(rect)
        }
        return isActive
    }

    fun updateState(oldValue: TextFieldValue?, newValue: TextFieldValue): Boolean {
        val isActive = isActiveSession()
        if (isActive) {
            platformTextInputService.updateState(oldValue, newValue)
        }
        return isActive
    }
}

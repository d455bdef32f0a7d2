/*
 * Keyboard controller that hides the software keyboard through the text input service.
 */
package unnamed

class TextInputWrapper(private val textInputService: TextInputService) : KeyboardController {
    override fun hideKeyboard() {
        textInputService.hideSoftwareKeyboard()
    }
}

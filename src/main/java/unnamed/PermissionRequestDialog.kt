package unnamed

/** Asks for a permission the user turned down: its button opens the app's settings through [settings]. */
class PermissionRequestDialog(title: Int, message: Int, button: Int, settings: PermissionSettings) :
    ExitConfirmationDialog(title, button, android.R.string.cancel, settings, message)

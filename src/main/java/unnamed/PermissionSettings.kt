package unnamed

/**
 * What a confirm dialog's positive button does: ExerciseActivity's leave dialog finishes the round (onAction),
 * PermissionSettingsHelper's permission request opens the app's settings (openAppSettings).
 */
interface PermissionSettings {
    fun onAction() = openAppSettings()

    fun openAppSettings() {}
}

package unnamed

/** A leave dialog (ConfirmDialogFragment's layout) with a title and two buttons; the positive one runs [permissionSettings]. */
open class ExitConfirmationDialog(
    titleRes: Int,
    positiveButtonRes: Int,
    negativeButtonRes: Int,
    permissionSettings: PermissionSettings,
    messageRes: Int = 0,
) : ConfirmationDialog(titleRes, messageRes, positiveButtonRes, negativeButtonRes, object : DialogActionListener {
    override fun onConfirm() = permissionSettings.onAction()
    override fun onCancel() {}
    override fun onDismiss() {}
})

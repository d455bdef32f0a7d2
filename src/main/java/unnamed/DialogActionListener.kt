package unnamed

/** What a [ConfirmationDialog] reports: confirmed, cancelled, or closed without a choice. */
interface DialogActionListener {
    fun onConfirm()
    fun onCancel()
    fun onDismiss()
}

/*
 * Yes/no listener that closes its dialog on every outcome: yes, no or cancel.
 */
package unnamed

class SettingsPopupDismissCallback(
    private val dialog: YesNoDialogFragment
) : YesNoDialogFragment.YesNoListener {
    override fun onYesClick() {
        dialog.dismiss()
    }

    override fun onNoClick() {
        dialog.dismiss()
    }

    override fun onCancel() {
        dialog.dismiss()
    }
}

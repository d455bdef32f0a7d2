/*
 * Adapts the yes/no dialog listener so that yes, no and cancel all behave the same way: dismiss
 * the dialog, then run the one given action.
 */
package com.fennenex.player.letras.videocontribsubtitle

import unnamed.YesNoDialogFragment

class DismissCallback(
    private val dialog: YesNoDialogFragment,
    private val action: () -> Unit
) : YesNoDialogFragment.YesNoListener {
    override fun onYesClick() {
        dialog.dismiss()
        action()
    }

    override fun onNoClick() {
        dialog.dismiss()
        action()
    }

    override fun onCancel() {
        dialog.dismiss()
        action()
    }
}

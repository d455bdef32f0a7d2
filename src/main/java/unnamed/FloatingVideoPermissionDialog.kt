/*
 * Shows a permission popup for floating video. Creating the dialog records that the prompt was
 * shown, wires the confirm and dismiss buttons, and starts a main-thread coroutine that picks the
 * message text from the remote config; that job is kept in permissionJob and cancelled when the
 * view is destroyed. Confirming stores the video floating permission as allowed on the unlocked
 * screen and marks the permission as requested before closing; dismissing only closes.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.Settings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

class FloatingVideoPermissionDialog : BaseDialogFragment(){

    var permissionJob: Job? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireActivity()
        val inflater = context.layoutInflater
        val view = inflater.inflate(R.layout.popup_permission, null)

        val confirm = view.findViewById<Button>(R.id.permission_confirm)
        val dismiss = view.findViewById<Button>(R.id.permission_dismiss)

        // Runs on every onCreateDialog call, so a recreated dialog records the prompt again.
        FloatingVideoHelper.markPermissionPromptShown(context)

        setConfirmListener(confirm, context)
        setDismissListener(dismiss)
        setPermissionText(view)

        return buildDialog(context, view)
    }

    fun buildDialog(context: Activity, view: View): Dialog {
        val builder = AlertDialog.Builder(context)
        return builder.run {
            setView(view)
            create()
        }.apply {
            // Only outside touches are disabled here; back-press cancellation is left as it is.
            setCanceledOnTouchOutside(false)
        }
    }

    fun setConfirmListener(button: Button, context: Activity) {
        button.setOnClickListener {
            onConfirmClick(context, this, it)
        }
    }

    fun setDismissListener(button: Button) {
        button.setOnClickListener {
            onDismissClick(this, it)
        }
    }

    private fun onConfirmClick(
        context: Activity,
        dialog: FloatingVideoPermissionDialog,
        view: View
    ) {
        Settings.setFloatingPermission(
            context,
            Settings.FloatingSetting.VIDEO,
            Settings.FloatingPermission.ALLOWED_ON_UNLOCKED_SCREEN
        )
        FloatingVideoHelper.setPermissionRequested(context, true)
        dialog.dismiss()
    }

    private fun onDismissClick(dialog: FloatingVideoPermissionDialog, view: View) {
        dialog.dismiss()
    }

    override fun onDestroyView() {
        permissionJob?.cancel()
        super.onDestroyView()
    }

    fun setPermissionText(view: View) {
        val body = view.findViewById<TextView>(R.id.permission_message)
        val remoteConfig = AppRemoteConfigRepository.getOrCreate()
        // Cancels any earlier text job so repeated calls leave only one coroutine updating the
        // same view.
        permissionJob?.cancel()
        // This scope is not tied to the fragment lifecycle, so the cancel in onDestroyView is what
        // stops this job from touching a destroyed view.
        permissionJob = CoroutineScope(Dispatchers.Main).launch {
            if (remoteConfig.isFloatingVideoOutsideAppEnabled()) {
                body.setText(R.string.floating_video_permission_text)
            } else {
                body.setText(R.string.floating_video_permission_text_with_youtube_strike)
            }
        }
    }

    companion object {
        val TAG: String = FloatingVideoPermissionDialog::class.java.name
    }
}

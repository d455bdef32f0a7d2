/*
 * A non-cancellable dialog with a title, a subtitle and a horizontal progress bar. The title,
 * subtitle and max come from the arguments that newInstance writes. The setters store values in
 * fields and push them to the views only once those exist. Values set before the dialog is created
 * are applied when onCreateDialog runs applyProgress. setMax also writes into the arguments, while
 * progress, determinate and a changed subtitle live only in fields.
 */
package unnamed

import android.app.Dialog
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

/**
 * A dialog that shows the progress of a long task: a title, a subtitle naming the current step and
 * a bar, which is either indeterminate or counts up to a maximum. It cannot be cancelled by the user.
 */
class ProgressSpinnerDialog : DialogFragment() {

    /**
     * Null until onCreateDialog, so the setters may be called before the dialog is shown.
     */
    private var subtitleView: TextView? = null
    private var progressBar: ProgressBar? = null
    /**
     * False draws an indeterminate bar, which is the default.
     */
    private var determinate = false
    private var progress = 0
    private var max = 100
    /**
     * A subtitle set before creation wins over the argument's one.
     */
    private var subtitle: String? = null

    /**
     * Keys of the arguments bundle; setMax rewrites MAX_KEY.
     */
    companion object {
        private const val TITLE_KEY = "ak_title"
        private const val SUBTITLE_KEY = "ak_subtitle"
        private const val MAX_KEY = "ak_max"

        @JvmStatic
        fun newInstance(title: String, subtitle: String, max: Int): ProgressSpinnerDialog =
            ProgressSpinnerDialog().apply {
                arguments = Bundle().apply {
                    putString(TITLE_KEY, title)
                    putString(SUBTITLE_KEY, subtitle)
                    putInt(MAX_KEY, max)
                }
            }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        // Throws unless the dialog was built by newInstance or given arguments some other way.
        val arguments = requireArguments()
        if (subtitle == null) subtitle = arguments.getString(SUBTITLE_KEY)
        // The current max is the fallback, so a missing key leaves it unchanged.
        max = arguments.getInt(MAX_KEY, max)
        // 24 dp in pixels. At density 2.0 this gives 48 px at the sides, 24 px on top and 0 below.
        val padding = (24 * context.resources.displayMetrics.density).toInt()
        subtitleView = TextView(context).apply { text = subtitle }
        // The horizontal style is needed for determinate progress; the default style only spins.
        progressBar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal)
        applyProgress()
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding / 2, padding, 0)
            addView(subtitleView)
            addView(progressBar)
        }
        // Back presses and outside touches do not close it; only dismiss does.
        isCancelable = false
        return AlertDialog.Builder(context)
            .setTitle(arguments.getString(TITLE_KEY))
            .setView(content)
            .create()
    }

    fun show(activity: FragmentActivity) {
        // Does nothing when already added, or once state is saved, where committing the fragment
        // would throw.
        if (isAdded || activity.supportFragmentManager.isStateSaved) return
        show(activity.supportFragmentManager, "progress_spinner_dialog")
    }

    override fun dismiss() {
        // The state-loss variant also works after state is saved; with the dialog not shown this
        // does nothing.
        if (isAdded) dismissAllowingStateLoss()
    }

    fun setSubtitle(text: String) {
        subtitle = text
        subtitleView?.text = text
    }

    /**
     * True makes the bar count progress against max.
     */
    fun setDeterminate(determinate: Boolean) {
        this.determinate = determinate
        applyProgress()
    }

    fun setProgress(progress: Int) {
        this.progress = progress
        applyProgress()
    }

    fun setMax(max: Int) {
        this.max = max
        arguments?.putInt(MAX_KEY, max)
        applyProgress()
    }

    /**
     * Max is set before progress because ProgressBar clamps progress to its current max. Raising
     * max from 100 to 500 with progress 300 would otherwise leave the bar at 100.
     */
    private fun applyProgress() {
        progressBar?.apply {
            isIndeterminate = !determinate
            // The label is needed because inside apply, max and progress name the bar's own
            // properties.
            max = this@ProgressSpinnerDialog.max
            progress = this@ProgressSpinnerDialog.progress
        }
    }
}

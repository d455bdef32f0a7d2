/*
 * Popup view that inflates one of two layouts depending on device speed, wires three click targets
 * and reports them through an optional Listener. Tapping the root or the close button asks the
 * listener to close. The understood button only sends the checkbox's current state. The
 * constructor runs inflateLayout, which assigns the lateinit views the click handlers read.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.utils.PerformanceUtils

class YoutubeLockscreenPopup : FrameLayout {

    interface Listener {
        fun onClose()
        fun onDontShowAgainChanged(dontShowAgain: Boolean)
    }

    private lateinit var closeButton: View
    private lateinit var understoodButton: View
    private lateinit var doNotShowAgainCheckBox: CheckBox

    /**
     * While this is null, every click is a no-op.
     */
    var listener: Listener? = null

    constructor(context: Context) : super(context) {
        inflateLayout(context)
    }

    private fun onRootClick(v: View) {
        listener?.onClose()
    }

    private fun onCloseClick(v: View) {
        listener?.onClose()
    }

    private fun onUnderstoodClick(v: View) {
        // The value sent is the checkbox state.
        listener?.onDontShowAgainChanged(doNotShowAgainCheckBox.isChecked)
    }

    fun inflateLayout(context: Context) {
        // Slow devices get the lighter layout
        if (PerformanceUtils.isHigherThan(PerformanceUtils.Performance.SLOW)) {
            View.inflate(context, R.layout.popup_youtube_lockscreen,this)

        } else {
            View.inflate(context, R.layout.popup_youtube_lockscreen_lighter,this)
        }

        closeButton = findViewById(R.id.close_button)
        understoodButton = findViewById(R.id.understood_button)
        doNotShowAgainCheckBox = findViewById(R.id.do_not_show_again_check_box)

        // In the layout editor the views are still looked up, but no click listeners are attached.
        if (isInEditMode) {
            return;
        }

        setOnClickListener { onRootClick(it) }
        closeButton.setOnClickListener { onCloseClick(it) }
        understoodButton.setOnClickListener { onUnderstoodClick(it) }
    }

}

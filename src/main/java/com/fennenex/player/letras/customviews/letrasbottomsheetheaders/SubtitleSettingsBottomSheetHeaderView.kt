/*
 * Builds a bottom-sheet header that holds a title and an on/off switch, and passes switch state to
 * one optional listener. User taps reach the listener through checkedChangeListener with notify
 * set to true. setSwitchChecked applies a programmatic state and reports it with the caller's own
 * notify flag. The views only exist after onCreateContent has inflated the layout, so switchView
 * must already be assigned when the constructor body runs, or the lateinit access throws.
 */
package com.fennenex.player.letras.customviews.letrasbottomsheetheaders

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.CompoundButton
import android.widget.Switch
import android.widget.TextView
import com.fennenex.player.letras.R
import unnamed.BottomSheetHeaderLayout

class SubtitleSettingsBottomSheetHeaderView : BottomSheetHeaderLayout {

    var listener: SubtitleSettingsListener? = null

    private lateinit var switchView: Switch
    private lateinit var titleView: TextView
    private lateinit var contentView: View

    /**
     * Every change made while this listener is attached is reported with notify = true; buttonView
     * is ignored.
     */
    private val checkedChangeListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked -> listener?.onSettingChanged(isChecked, true) }

    interface SubtitleSettingsListener {
        fun onSettingChanged(isTurnedOn: Boolean, notify: Boolean)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        switchView.setOnCheckedChangeListener(checkedChangeListener)
    }

    override fun onCreateContent(context: Context) {
        contentView = View.inflate(context, R.layout.subtitle_settings_bottom_sheet_header_view, null)
        titleView = contentView.findViewById(R.id.title_view)
        switchView = contentView.findViewById(R.id.switch_view)
        setHeaderContentView(contentView)
    }

    fun setSwitchChecked(isChecked: Boolean, notify: Boolean, animate: Boolean) {
        // Setting the state the switch already has does nothing, so the listener is never told
        // twice about the same value.
        if (isChecked != switchView.isChecked) {
            // Detach the listener so the programmatic change is reported only once, with the given notify flag
            switchView.setOnCheckedChangeListener(null)
            switchView.isChecked = isChecked
            switchView.setOnCheckedChangeListener(checkedChangeListener)
            // The listener still hears the new state when notify is false; only the flag passed
            // along differs.
            listener?.onSettingChanged(isChecked, notify)
            // With animate false, the switch drawables jump straight to the new state instead of
            // animating there.
            if (!animate) {
                switchView.jumpDrawablesToCurrentState()
            }
        }
    }

    fun setSwitchEnabled(enabled: Boolean) {
        switchView.isEnabled = enabled
    }
}

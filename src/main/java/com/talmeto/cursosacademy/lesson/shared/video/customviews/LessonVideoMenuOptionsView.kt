/*
 * Shows a playback options panel with a speed spinner plus reset and close buttons, and reports
 * choices to one PlaybackSpeedListener. The six speed labels come from string resources, and the
 * spinner starts on the 1x label. A selected label is turned back into a multiplier by matching
 * its text in parseSpeed. SpeedOptionsAdapter reads the spinner's current position to put a check
 * mark beside the chosen option in the dropdown. Taps on the background view are consumed so they
 * don't reach views beneath the panel.
 */
package com.talmeto.cursosacademy.lesson.shared.video.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import unnamed.LessonVideoMenuOptionsBinding
import unnamed.R

class LessonVideoMenuOptionsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = LessonVideoMenuOptionsBinding.inflate(LayoutInflater.from(context), this)

    private var menuOptionsListener: PlaybackSpeedListener? = null

    /**
     * Kept as a field so that setupSpeedSpinner can find its index for the starting selection.
     */
    private val defaultSpeedLabel: String = resources.getString(R.string.playback_speed_option_1)

    /**
     * The order sets the spinner positions: index 2 is the default 1x label.
     */
    private val speedOptions: ArrayList<String> = arrayListOf(
        resources.getString(R.string.playback_speed_option_0_5),
        resources.getString(R.string.playback_speed_option_0_75),
        defaultSpeedLabel,
        resources.getString(R.string.playback_speed_option_1_5),
        resources.getString(R.string.playback_speed_option_1_75),
        resources.getString(R.string.playback_speed_option_2)
    )

    init {
        binding.resetButton.setOnClickListener { resetButton -> onResetClick(resetButton) }
        binding.closeButton.setOnClickListener { closeButton -> onCloseClick(closeButton) }
        binding.backgroundView.setOnClickListener { backgroundView -> onNoOpClick(backgroundView) } // Intercept background clicks to avoid activating underlying views
        setupSpeedSpinner()
    }

    interface PlaybackSpeedListener {
        fun onSpeedSelected(selectedSpeedMultiplier: Float)
        fun onReset()
        fun onClose()
    }

    private fun onResetClick(resetButton: View) {
        menuOptionsListener?.onReset()
    }

    private fun onCloseClick(closeButton: View) {
        menuOptionsListener?.onClose()
    }

    private fun onNoOpClick(backgroundView: View) {
        // No-op, to catch and stop event bubbling/propagation and underlying view activation
    }

    /**
     * The position indexes the same list given to the adapter. A label that parseSpeed cannot
     * match gives null, so no callback is sent.
     */
    private fun createSpeedSelectionListener(speedPlaybackOptions: ArrayList<String>): AdapterView.OnItemSelectedListener {
        return object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val speedOption = speedPlaybackOptions[position]
                val speedMultiplier = parseSpeed(speedOption)
                speedMultiplier?.let { menuOptionsListener?.onSpeedSelected(speedMultiplier) }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
    }

    private fun createSpeedAdapter(speedPlaybackOptions: ArrayList<String>): ArrayAdapter<String> {
        return SpeedOptionsAdapter(
            speedPlaybackOptions,
            this,
            context,
            R.layout.speed_option_spinner_item,
            R.id.speed_option_text
        )
    }

    private fun setupSpeedSpinner() {
        // The adapter and the selection listener share the speedOptions list, so a position means
        // the same label in both.
        val speedAdapter = createSpeedAdapter(speedOptions)
        speedAdapter.setDropDownViewResource(R.layout.speed_option_dropdown_item)
        binding.speedSpinner.adapter = speedAdapter
        // Starts the spinner on the default label, at index 2 in speedOptions.
        binding.speedSpinner.setSelection(speedOptions.indexOf(defaultSpeedLabel))
        binding.speedSpinner.onItemSelectedListener = createSpeedSelectionListener(speedOptions)
    }

    /**
     * Matches against the same resource strings used to build speedOptions, so each label maps
     * back to its multiplier; any other text returns null.
     */
    private fun parseSpeed(textOption: String) = when (textOption) {
        resources.getString(R.string.playback_speed_option_0_5) -> 0.5f
        resources.getString(R.string.playback_speed_option_0_75) -> 0.75f
        resources.getString(R.string.playback_speed_option_1) -> 1f
        resources.getString(R.string.playback_speed_option_1_5) -> 1.5f
        resources.getString(R.string.playback_speed_option_1_75) -> 1.75f
        resources.getString(R.string.playback_speed_option_2) -> 2f
        else -> null
    }

    /**
     * Reads the label at the spinner's current position and converts it with parseSpeed.
     */
    fun getPlaybackSpeedMultiplierSelected(): Float = parseSpeed(
        speedOptions[binding.speedSpinner.selectedItemPosition]) ?: 1f // Default to normal speed if null

    fun setMenuOptionsListener(listener: PlaybackSpeedListener) {
        menuOptionsListener = listener
    }

    /**
     * Holds the owning view so it can read the spinner's selection while drawing dropdown rows.
     */
    class SpeedOptionsAdapter(
        speedPlaybackOptions: ArrayList<String>,
        private val menuOptions: LessonVideoMenuOptionsView,
        context: Context,
        layoutId: Int,
        textResourceId: Int
    ) :
        ArrayAdapter<String>(context, layoutId, textResourceId, speedPlaybackOptions) {
        override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
            // The casts expect the dropdown item layout set in setupSpeedSpinner to have a
            // ConstraintLayout root that contains speed_option_check.
            val dropdownView = super.getDropDownView(position, convertView, parent) as ConstraintLayout
            val checkMarkIcon = dropdownView.getViewById(R.id.speed_option_check) as AppCompatImageView
            // Both branches set the visibility, so a recycled row never keeps the check mark from
            // its earlier position.
            if (position == menuOptions.binding.speedSpinner.selectedItemPosition) {
                checkMarkIcon.visibility = View.VISIBLE
            } else {
                checkMarkIcon.visibility = View.INVISIBLE
            }
            return dropdownView
        }
    }

    companion object
}

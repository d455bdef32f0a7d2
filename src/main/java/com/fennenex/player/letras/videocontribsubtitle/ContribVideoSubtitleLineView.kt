/*
 * Draws one row of a lyrics line with its begin and end times, styled by a State value. Callers
 * pass texts and a state to bind, which stores the texts and assigns currentState. The setter of
 * currentState restyles only when the state changes, by calling one of the apply methods with
 * playing and conflict flags decoded from the enum constant. Each apply method sets the
 * background, the lyrics color and whether the times and the warning button show, so switching
 * states leaves no stale look behind. Colors are read from resources on first use, and taps on the
 * warning button go to listener.
 */
package com.fennenex.player.letras.videocontribsubtitle

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.fennenex.player.letras.R
import androidx.core.content.ContextCompat

/**
 * Built in code from a Context alone; layout inflation and layout params come from init, which
 * runs during construction.
 */
class ContribVideoSubtitleLineView(context: Context) : ConstraintLayout(context) {

    /**
     * Each child lookup runs on first access and is then cached; it works because init has already
     * inflated the layout into this view by then.
     */
    private val beginTimeView by lazy { findViewById<TextView>(R.id.begin_time) }
    private val endTimeView by lazy { findViewById<TextView>(R.id.end_time) }
    private val lyricsLineView by lazy { findViewById<TextView>(R.id.lyrics_line) }
    private val warningButton by lazy { findViewById<View>(R.id.warning_button) }
    private val warningImageView by lazy { findViewById<ImageView>(R.id.warning_image) }

    /**
     * Each color is resolved through ContextCompat on first use and kept for the life of the view,
     * so later resource changes are not picked up.
     */
    private val unrecordedAndNotSelectedLyricsColor by lazy {
        ContextCompat.getColor(context, R.color.contrib_video_subtitle_line_view_unrecorded_and_not_selected_lyrics_color)
    }

    private val selectedAndNotRecordedLyricsColor by lazy {
        ContextCompat.getColor(context, R.color.contrib_video_subtitle_line_view_selected_and_not_recorded_lyrics_color)
    }

    private val selectedAndNotRecordedTimeColor by lazy {
        ContextCompat.getColor(context, R.color.contrib_video_subtitle_line_view_selected_and_not_recorded_time_color)
    }

    private val recordingLyricsColor by lazy {
        ContextCompat.getColor(context, R.color.contrib_video_subtitle_line_view_recording_lyrics_color)
    }

    private val recordingStartTimeColor by lazy {
        ContextCompat.getColor(context, R.color.contrib_video_subtitle_line_view_recording_start_time_color)
    }

    private val recordingEndTimeColor by lazy {
        ContextCompat.getColor(context, R.color.contrib_video_subtitle_line_view_recording_end_time_color)
    }

    private val recordedAndNotSelectedAndNotPlayingTheLineLyricsColor by lazy {
        ContextCompat.getColor(context, R.color.contrib_video_subtitle_line_view_recorded_and_not_selected_and_not_playing_the_line_lyrics_color)
    }

    private val recordedAndNotSelectedAndPlayingTheLineLyricsColor by lazy {
        ContextCompat.getColor(context, R.color.contrib_video_subtitle_line_view_recorded_and_not_selected_and_playing_the_line_lyrics_color)
    }

    private val recordedAndNotSelectedTimeColor by lazy {
        ContextCompat.getColor(context, R.color.contrib_video_subtitle_line_view_recorded_and_not_selected_time_color)
    }

    private val selectedAndRecordedLyricsColor by lazy {
        ContextCompat.getColor(context, R.color.contrib_video_subtitle_line_view_selected_and_recorded_lyrics_color)
    }

    private val selectedAndRecordedTimeColor by lazy {
        ContextCompat.getColor(context, R.color.contrib_video_subtitle_line_view_selected_and_recorded_time_color)
    }

    /**
     * Shared by the lyrics text and either time field whenever its conflict flag is set, in the
     * recording, recorded and selected-and-recorded styles.
     */
    private val conflictedColor by lazy {
        ContextCompat.getColor(context, R.color.contrib_video_subtitle_line_view_conflicted_color)
    }

    /**
     * When null, taps on the warning button do nothing.
     */
    var listener: OnWarningClickListener? = null

    /**
     * Starts at NONE so that the first bind with any other state differs and triggers styling;
     * assigning NONE matches no branch and changes nothing on screen.
     */
    var currentState = ContribVideoSubtitleLineView.State.NONE
        private set(value) {
            // Rebinding a row with its current state skips restyling; bind has already replaced
            // the texts, and the look from the last apply call still fits the same state.
            if (value == field) {
                return
            }

            field = value

            // Each conflict variant is decoded into two booleans, start and end, which the shared
            // apply methods turn into colors. NONE falls into the empty else branch.
            when (value) {
                State.DEFAULT -> applyDefault()
                // Traced example: the PLAYING_LINE_WITH_CONFLICT_AT_END_TIME variant below passes
                // isPlaying true, start false and end true. That gives conflicted lyrics, the
                // recorded time color for the begin time, the conflicted end time and a visible
                // warning button.
                State.SELECTED_AND_RECORDED_AND_NOT_PLAYING_LINE_WITHOUT_CONFLICTS -> applySelectedAndRecorded(
                    isPlaying = false,
                    conflictAtStartTime = false,
                    conflictAtEndTime = false
                )
                State.SELECTED_AND_RECORDED_AND_NOT_PLAYING_LINE_WITH_CONFLICT_AT_START_TIME -> applySelectedAndRecorded(
                    isPlaying = false,
                    conflictAtStartTime = true,
                    conflictAtEndTime = false
                )
                State.SELECTED_AND_RECORDED_AND_NOT_PLAYING_LINE_WITH_CONFLICT_AT_END_TIME -> applySelectedAndRecorded(
                    isPlaying = false,
                    conflictAtStartTime = false,
                    conflictAtEndTime = true
                )
                State.SELECTED_AND_RECORDED_AND_NOT_PLAYING_LINE_WITH_CONFLICT_AT_START_AND_END_TIME -> applySelectedAndRecorded(
                    isPlaying = false,
                    conflictAtStartTime = true,
                    conflictAtEndTime = true
                )
                State.SELECTED_AND_RECORDED_AND_PLAYING_LINE_WITHOUT_CONFLICTS -> applySelectedAndRecorded(
                    isPlaying = true,
                    conflictAtStartTime = false,
                    conflictAtEndTime = false
                )
                State.SELECTED_AND_RECORDED_AND_PLAYING_LINE_WITH_CONFLICT_AT_START_TIME -> applySelectedAndRecorded(
                    isPlaying = true,
                    conflictAtStartTime = true,
                    conflictAtEndTime = false
                )
                State.SELECTED_AND_RECORDED_AND_PLAYING_LINE_WITH_CONFLICT_AT_END_TIME -> applySelectedAndRecorded(
                    isPlaying = true,
                    conflictAtStartTime = false,
                    conflictAtEndTime = true
                )
                State.SELECTED_AND_RECORDED_AND_PLAYING_LINE_WITH_CONFLICT_AT_START_AND_END_TIME -> applySelectedAndRecorded(
                    isPlaying = true,
                    conflictAtStartTime = true,
                    conflictAtEndTime = true
                )
                // SELECTED and PLAYING carry no conflict flags, so their apply methods always hide
                // the warning button.
                State.SELECTED -> applySelected()
                State.PLAYING -> applyPlaying()
                State.RECORDING_WITHOUT_CONFLICTS -> applyRecording(
                    conflictAtStartTime = false,
                    conflictAtEndTime = false
                )
                State.RECORDING_WITH_CONFLICT_AT_START_TIME -> applyRecording(
                    conflictAtStartTime = true,
                    conflictAtEndTime = false
                )
                State.RECORDING_WITH_CONFLICT_AT_END_TIME -> applyRecording(
                    conflictAtStartTime = false,
                    conflictAtEndTime = true
                )
                State.RECORDING_WITH_CONFLICT_AT_START_AND_END_TIME -> applyRecording(
                    conflictAtStartTime = true,
                    conflictAtEndTime = true
                )
                // Same flag decoding as the recording states, but applied with no background and
                // the recorded palette.
                State.RECORDED_NOT_SELECTED_WITHOUT_CONFLICTS -> applyRecordedNotSelected(
                    conflictAtStartTime = false,
                    conflictAtEndTime = false
                )
                State.RECORDED_NOT_SELECTED_WITH_CONFLICT_AT_START_TIME -> applyRecordedNotSelected(
                    conflictAtStartTime = true,
                    conflictAtEndTime = false
                )
                State.RECORDED_NOT_SELECTED_WITH_CONFLICT_AT_END_TIME -> applyRecordedNotSelected(
                    conflictAtStartTime = false,
                    conflictAtEndTime = true
                )
                State.RECORDED_NOT_SELECTED_WITH_CONFLICT_AT_START_AND_END_TIME -> applyRecordedNotSelected(
                    conflictAtStartTime = true,
                    conflictAtEndTime = true
                )
                else -> {
                }
            }
        }

    /**
     * Delegates to init so that inflation and layout params are set before any field or bind call
     * touches the children.
     */
    init {
        init(context)
    }

    /**
     * Inflates the row layout with this view as its parent, then sets full width, content height
     * and the horizontal margins.
     */
    fun init(context: Context) {
        View.inflate(context, R.layout.contrib_video_subtitle_line_view, this)

        // These are ConstraintLayout params with a dimension resource margin on each side; a
        // parent that adds this view with its own params replaces them.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            leftMargin = context.resources.getDimensionPixelOffset(R.dimen.margin_16)
            rightMargin = context.resources.getDimensionPixelOffset(R.dimen.margin_16)
        }

        // In the layout editor preview the child lookups and click wiring are skipped; only the
        // inflated layout is shown.
        if (isInEditMode) {
            return
        }

        // The image inside the button, not the button itself, is handed to the listener.
        warningButton.setOnClickListener { _ ->
            listener?.onWarningClick(warningImageView)
        }
    }

    /**
     * Texts are set before the state so that even an unchanged state, which skips restyling, still
     * shows the new line and times.
     */
    fun bind(
        lyricsLine: String,
        beginTimeStr: String,
        endTimeStr: String,
        state: ContribVideoSubtitleLineView.State
    ) {
        lyricsLineView.text = lyricsLine
        beginTimeView.text = beginTimeStr
        endTimeView.text = endTimeStr
        currentState = state
    }

    /**
     * Times and warning are hidden, so their colors are left untouched; the next visible style
     * sets them again.
     */
    fun applyDefault() {
        background = null
        lyricsLineView.setTextColor(unrecordedAndNotSelectedLyricsColor)
        beginTimeView.isVisible = false
        endTimeView.isVisible = false
        warningButton.isVisible = false
    }

    /**
     * Border background with the unrecorded selected palette; the times show in one shared color.
     */
    fun applySelected() {
        setBackgroundResource(R.drawable.subtitle_contrib_lyrics_line_bg_border)
        lyricsLineView.setTextColor(selectedAndNotRecordedLyricsColor)
        beginTimeView.setTextColor(selectedAndNotRecordedTimeColor)
        endTimeView.setTextColor(selectedAndNotRecordedTimeColor)
        beginTimeView.isVisible = true
        endTimeView.isVisible = true
        warningButton.isVisible = false
    }

    /**
     * Full background. Each time field turns conflicted only for its own flag, while either flag
     * turns the lyrics conflicted and shows the warning button. Example: start true and end false
     * gives conflicted lyrics and begin time, the recording end color on the end time, and a
     * visible warning.
     */
    fun applyRecording(
        conflictAtStartTime: Boolean,
        conflictAtEndTime: Boolean
    ) {
        setBackgroundResource(R.drawable.subtitle_contrib_lyrics_line_bg_full)

        // True when at least one end of the line conflicts; it drives both the lyrics color and
        // the warning visibility.
        val conflict = conflictAtStartTime || conflictAtEndTime

        if (conflict) {
            lyricsLineView.setTextColor(conflictedColor)
        } else {
            lyricsLineView.setTextColor(recordingLyricsColor)
        }

        if (conflictAtStartTime) {
            beginTimeView.setTextColor(conflictedColor)
        } else {
            beginTimeView.setTextColor(recordingStartTimeColor)
        }

        if (conflictAtEndTime) {
            endTimeView.setTextColor(conflictedColor)
        } else {
            endTimeView.setTextColor(recordingEndTimeColor)
        }

        beginTimeView.isVisible = true
        endTimeView.isVisible = true
        warningButton.isVisible = conflict
    }

    /**
     * Looks like a selected recorded line with the border background, but uses its own lyrics and
     * time colors and never shows the warning.
     */
    fun applyPlaying() {
        setBackgroundResource(R.drawable.subtitle_contrib_lyrics_line_bg_border)
        lyricsLineView.setTextColor(selectedAndRecordedLyricsColor)
        beginTimeView.setTextColor(selectedAndRecordedTimeColor)
        endTimeView.setTextColor(selectedAndRecordedTimeColor)
        beginTimeView.isVisible = true
        endTimeView.isVisible = true
        warningButton.isVisible = false
    }

    /**
     * No background, so an unselected recorded line differs from the selected variant mainly by
     * the missing border. Conflict handling matches applyRecording.
     */
    fun applyRecordedNotSelected(
        conflictAtStartTime: Boolean,
        conflictAtEndTime: Boolean
    ) {
        background = null

        val conflict = conflictAtStartTime || conflictAtEndTime

        if (conflict) {
            lyricsLineView.setTextColor(conflictedColor)
        } else {
            lyricsLineView.setTextColor(recordedAndNotSelectedAndNotPlayingTheLineLyricsColor)
        }

        if (conflictAtStartTime) {
            beginTimeView.setTextColor(conflictedColor)
        } else {
            beginTimeView.setTextColor(recordedAndNotSelectedTimeColor)
        }

        if (conflictAtEndTime) {
            endTimeView.setTextColor(conflictedColor)
        } else {
            endTimeView.setTextColor(recordedAndNotSelectedTimeColor)
        }

        beginTimeView.isVisible = true
        endTimeView.isVisible = true
        warningButton.isVisible = conflict
    }

    /**
     * Border background with the recorded time color on both times when they have no conflict, the
     * same color applyRecordedNotSelected uses.
     */
    fun applySelectedAndRecorded(
        isPlaying: Boolean,
        conflictAtStartTime: Boolean,
        conflictAtEndTime: Boolean
    ) {
        setBackgroundResource(R.drawable.subtitle_contrib_lyrics_line_bg_border)

        val conflict = conflictAtStartTime || conflictAtEndTime

        // The lyrics color follows a priority: a conflict wins over playing, and playing wins over
        // idle. So a playing line with a start conflict still shows conflicted lyrics.
        if (conflict) {
            lyricsLineView.setTextColor(conflictedColor)
        } else if (isPlaying) {
            lyricsLineView.setTextColor(recordedAndNotSelectedAndPlayingTheLineLyricsColor)
        } else {
            lyricsLineView.setTextColor(recordedAndNotSelectedAndNotPlayingTheLineLyricsColor)
        }

        if (conflictAtStartTime) {
            beginTimeView.setTextColor(conflictedColor)
        } else {
            beginTimeView.setTextColor(recordedAndNotSelectedTimeColor)
        }

        if (conflictAtEndTime) {
            endTimeView.setTextColor(conflictedColor)
        } else {
            endTimeView.setTextColor(recordedAndNotSelectedTimeColor)
        }

        beginTimeView.isVisible = true
        endTimeView.isVisible = true
        warningButton.isVisible = conflict
    }

    /**
     * Receives the warning image view when the warning button is tapped; it is only called while
     * the button is visible, which requires a conflict state.
     */
    interface OnWarningClickListener {
        fun onWarningClick(warningImageView: View)
    }

    /**
     * Conflict variants come in groups of four per base state: none, start, end, or both. The
     * setter maps each one to a pair of flags.
     */
    enum class State {
        NONE,
        DEFAULT,
        SELECTED_AND_RECORDED_AND_NOT_PLAYING_LINE_WITHOUT_CONFLICTS,
        SELECTED_AND_RECORDED_AND_NOT_PLAYING_LINE_WITH_CONFLICT_AT_START_TIME,
        SELECTED_AND_RECORDED_AND_NOT_PLAYING_LINE_WITH_CONFLICT_AT_END_TIME,
        SELECTED_AND_RECORDED_AND_NOT_PLAYING_LINE_WITH_CONFLICT_AT_START_AND_END_TIME,
        SELECTED_AND_RECORDED_AND_PLAYING_LINE_WITHOUT_CONFLICTS,
        SELECTED_AND_RECORDED_AND_PLAYING_LINE_WITH_CONFLICT_AT_START_TIME,
        SELECTED_AND_RECORDED_AND_PLAYING_LINE_WITH_CONFLICT_AT_END_TIME,
        SELECTED_AND_RECORDED_AND_PLAYING_LINE_WITH_CONFLICT_AT_START_AND_END_TIME,
        SELECTED,
        PLAYING,
        RECORDING_WITHOUT_CONFLICTS,
        RECORDING_WITH_CONFLICT_AT_START_TIME,
        RECORDING_WITH_CONFLICT_AT_END_TIME,
        RECORDING_WITH_CONFLICT_AT_START_AND_END_TIME,
        RECORDED_NOT_SELECTED_WITHOUT_CONFLICTS,
        RECORDED_NOT_SELECTED_WITH_CONFLICT_AT_START_TIME,
        RECORDED_NOT_SELECTED_WITH_CONFLICT_AT_END_TIME,
        RECORDED_NOT_SELECTED_WITH_CONFLICT_AT_START_AND_END_TIME
    }
}

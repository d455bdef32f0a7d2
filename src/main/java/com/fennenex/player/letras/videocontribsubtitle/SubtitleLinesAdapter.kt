/*
 * Shows subtitle lines as a list of rows, followed by one extra row holding preview and send
 * buttons. SubtitleData carries the lines together with the playback position, the selected index
 * and the playing, recording and synced flags. setData swaps in a new SubtitleData and redraws
 * every row. Each line row gets a visual State worked out from whether it is selected, recording,
 * recorded or in conflict, and whether playback sits inside its time range. Taps on lines,
 * warnings and buttons go to an optional ActionListener.
 */
package com.fennenex.player.letras.videocontribsubtitle

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talmeto.letrasdesignsystem.customviews.LetrasButton
import com.fennenex.player.letras.R
import com.fennenex.player.letras.videocontribsubtitle.ContribVideoSubtitleLineView.State
import unnamed.Subtitle2
import unnamed.VideoSubtitleLine
import unnamed.resolveColor

class SubtitleLinesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        /**
         * A null time shows a dash placeholder. Otherwise the format is minutes:seconds.tenths.
         * For example, 83456 ms gives 1 minute, 23 seconds and 4 tenths, so "01:23.4". Minutes are
         * never wrapped, so 3600000 ms gives "60:00.0".
         */
        private fun formatMillis(timeMs: Long?): String {
            if (timeMs == null) return "- - : - - . -"

            val timeCentis = timeMs % 1000 / 100
            val timeSeconds = timeMs % 60000 / 1000
            val timeMinutes = timeMs / 60000

            return String.format("%02d:%02d.%01d", timeMinutes, timeSeconds, timeCentis)
        }
    }

    private var data = SubtitleData()
    private var listener: ActionListener? = null

    fun setData(subtitle: SubtitleData) {
        data = subtitle

        notifyDataSetChanged()
    }

    fun getListener(): ActionListener? {
        return listener
    }

    fun setListener(listener: ActionListener?) {
        this.listener = listener
    }

    /**
     * The one added row is the actions row. With no lines the count is 1 and only the buttons
     * show.
     */
    override fun getItemCount(): Int {
        return data.lines.size + 0 + 1
    }

    /**
     * Type 1 covers every line position. Type 2 covers only the position right after the last
     * line, which is the actions row.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            position < data.lines.size -> 1
            position == data.lines.size -> 2
            else -> throw RuntimeException("There is no view type for position: $position")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val viewType = getItemViewType(position)) {
            1 -> bindLine(holder as LineViewHolder, position)
            2 -> bindActionButtons(holder as ActionsViewHolder)
            else -> throw RuntimeException("Unknown view type: $viewType")
        }
    }

    /**
     * Any view type other than 1 inflates the actions row. Inflating against the parent without
     * attaching gives RecyclerView layout params, which are margin params, so the margins below
     * take effect.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val resources = context.resources

        return when (viewType) {
            1 -> {
                val itemView = ContribVideoSubtitleLineView(context)
                LineViewHolder(itemView)
            }
            else -> {
                val itemView = LayoutInflater.from(context)
                    .inflate(R.layout.contrib_video_subtitle_actions_row, parent, false)

                val verticalMargin = resources.getDimensionPixelOffset(R.dimen.contrib_video_subtitle_actions_row_top_margin)
                val bottomOffset = resources.getDimensionPixelOffset(R.dimen.contrib_video_subtitle_actions_row_bottom_margin)
                val horizontalMargin = resources.getDimensionPixelOffset(R.dimen.contrib_video_subtitle_actions_row_horizontal_margin)

                (itemView.layoutParams as? ViewGroup.MarginLayoutParams)
                    ?.apply {
                        leftMargin = horizontalMargin
                        topMargin = verticalMargin
                        rightMargin = horizontalMargin
                        bottomMargin = bottomOffset
                    }

                ActionsViewHolder(itemView)
            }
        }
    }

    /**
     * Checks run in a fixed order: not selected, then selected while recording, then selected and
     * recorded, then selected but not recorded. Changing that order changes which state wins.
     */
    private fun resolveLineState(position: Int): State {
        val lineData = data.lines[position]

        // A null selectedIndex counts as "not selected" for every line.
        return if (data.selectedIndex == null || data.selectedIndex != position) {
            if (lineData.isRecorded()) {
                // A forced conflict outranks the start and end checks and is drawn as a conflict
                // at both ends.
                if (lineData.forcedConflict) {
                    State.RECORDED_NOT_SELECTED_WITH_CONFLICT_AT_START_AND_END_TIME
                } else if (lineData.hasStartConflict()) {
                    if (lineData.hasEndConflict()) {
                        State.RECORDED_NOT_SELECTED_WITH_CONFLICT_AT_START_AND_END_TIME
                    } else {
                        State.RECORDED_NOT_SELECTED_WITH_CONFLICT_AT_START_TIME
                    }
                } else if (lineData.hasEndConflict()) {
                    State.RECORDED_NOT_SELECTED_WITH_CONFLICT_AT_END_TIME
                } else {
                    State.RECORDED_NOT_SELECTED_WITHOUT_CONFLICTS
                }
            } else {
                State.DEFAULT
            }
        } else if (data.recording) {
            if (lineData.hasStartConflict()) {
                if (lineData.hasEndConflict()) {
                    State.RECORDING_WITH_CONFLICT_AT_START_AND_END_TIME
                } else {
                    State.RECORDING_WITH_CONFLICT_AT_START_TIME
                }
            } else if (lineData.hasEndConflict()) {
                State.RECORDING_WITH_CONFLICT_AT_END_TIME
            } else {
                State.RECORDING_WITHOUT_CONFLICTS
            }
        } else if (lineData.isRecorded()) {
            val startMs = lineData.startMs
            val endMs = lineData.endMs

            // LongRange includes both ends. With start 1000, end 2500 and positionMs 2500, the
            // line counts as playing. If end is before start the range is empty, so the line never
            // counts as playing.
            val timeRange = if (startMs != null && endMs != null) LongRange(startMs, endMs) else null

            val isPlayingLine = timeRange?.contains(data.positionMs) ?: false

            if (data.playing && isPlayingLine) {
                if (lineData.forcedConflict) {
                    State.SELECTED_AND_RECORDED_AND_PLAYING_LINE_WITH_CONFLICT_AT_START_AND_END_TIME
                } else if (lineData.hasStartConflict()) {
                    if (lineData.hasEndConflict()) {
                        State.SELECTED_AND_RECORDED_AND_PLAYING_LINE_WITH_CONFLICT_AT_START_AND_END_TIME
                    } else {
                        State.SELECTED_AND_RECORDED_AND_PLAYING_LINE_WITH_CONFLICT_AT_START_TIME
                    }
                } else if (lineData.hasEndConflict()) {
                    State.SELECTED_AND_RECORDED_AND_PLAYING_LINE_WITH_CONFLICT_AT_END_TIME
                } else {
                    State.SELECTED_AND_RECORDED_AND_PLAYING_LINE_WITHOUT_CONFLICTS
                }
            } else {
                if (lineData.forcedConflict) {
                    State.SELECTED_AND_RECORDED_AND_NOT_PLAYING_LINE_WITH_CONFLICT_AT_START_AND_END_TIME
                } else if (lineData.hasStartConflict()) {
                    if (lineData.hasEndConflict()) {
                        State.SELECTED_AND_RECORDED_AND_NOT_PLAYING_LINE_WITH_CONFLICT_AT_START_AND_END_TIME
                    } else {
                        State.SELECTED_AND_RECORDED_AND_NOT_PLAYING_LINE_WITH_CONFLICT_AT_START_TIME
                    }
                } else if (lineData.hasEndConflict()) {
                    State.SELECTED_AND_RECORDED_AND_NOT_PLAYING_LINE_WITH_CONFLICT_AT_END_TIME
                } else {
                    State.SELECTED_AND_RECORDED_AND_NOT_PLAYING_LINE_WITHOUT_CONFLICTS
                }
            }
        } else {
            if (data.playing) {
                State.PLAYING
            } else {
                State.SELECTED
            }
        }
    }

    /**
     * A line with blank text collapses to zero height and returns before its margins, texts, state
     * or listeners are bound.
     */
    private fun bindLine(holder: LineViewHolder, position: Int) {
        val context = holder.itemView.context

        val lineData = data.lines[position]
        val lineView = holder.lineView

        if(lineData.text.isBlank()) {
            lineView.layoutParams.apply { height = 0 }
            return
        } else {
            lineView.layoutParams.apply { height = ViewGroup.LayoutParams.WRAP_CONTENT }
        }

        // Holders are reused, so both margins are set on every bind. Only the first row gets the
        // top margin and only the last row gets the bottom margin; every other row gets zero.
        val margin = context.resources.getDimensionPixelSize(R.dimen.padding_16)
        (holder.itemView.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            topMargin = if(position == 0) margin else 0
            bottomMargin = if(position == data.lines.size-1) margin else 0
        }

        val startTime: Long? = lineData.startMs
        // While this line is being recorded, its end time follows the current playback position
        val endTime: Long? = data.selectedIndex?.takeIf { it == position }?.takeIf { data.recording }?.let { data.positionMs } ?: lineData.endMs

        lineView.bind(
            lineData.text,
            formatMillis(startTime),
            formatMillis(endTime),
            resolveLineState(position)
        )

        // The handler captures the position of this bind. A full notifyDataSetChanged rebinds
        // every row, which keeps these captured positions current.
        holder.itemView.setOnClickListener { onLineClick(position) }
        // getListener is read when the tap happens, not when the row is bound, so a listener set
        // after binding still gets warning taps.
        holder.lineView.listener = (object : ContribVideoSubtitleLineView.OnWarningClickListener {
            override fun onWarningClick(warningView: View) {
                getListener()?.onWarningClick(holder.itemView, warningView, position)
            }
        })
    }

    /**
     * Preview looks active once any line has a time range. Send looks active only when some line
     * is recorded, no line has a conflict and the subtitle is not synced. For example, with two
     * recorded lines where one has an end conflict, preview is active and send is inactive. Only
     * colours and icons change; both click handlers are attached in every case.
     */
    private fun bindActionButtons(holder: ActionsViewHolder) {
        val context = holder.itemView.context
        val hasConflict = data.hasConflictingLine()
        val hasRecordedTimeCode = data.hasRecordedLine()
        val isPreviewButtonDisabled = !hasRecordedTimeCode
        val isEnableButtonEnabled = !isPreviewButtonDisabled && !hasConflict && !data.synced

        // When the flag is true, takeIf keeps it and the first block runs. apply returns a
        // non-null receiver, so the elvis branch is skipped. When the flag is false, takeIf yields
        // null and the second block runs instead.
        isPreviewButtonDisabled.takeIf { it }?.apply {
            holder.previewButton.setButtonTextColor(context.resolveColor(R.color.contrib_video_subtitle_actions_row_button_conflict_text_color))
            holder.previewButton.setButtonIconResource(R.drawable.ic_botao_previa_inativo)
        } ?: apply {
            holder.previewButton.setButtonTextColor(context.resolveColor(R.color.contrib_video_subtitle_actions_row_button_default_text_color))
            holder.previewButton.setButtonIconResource(R.drawable.ic_botao_previa)
        }

        isEnableButtonEnabled.takeIf { it }?.apply {
            holder.sendButton.setButtonTextColor(context.resolveColor(R.color.contrib_video_subtitle_actions_row_button_default_text_color))
            holder.sendButton.setButtonIconResource(R.drawable.ic_botao_enviar_ativo)
        } ?: apply {
            holder.sendButton.setButtonTextColor(context.resolveColor(R.color.contrib_video_subtitle_actions_row_button_conflict_text_color))
            holder.sendButton.setButtonIconResource(R.drawable.ic_botao_enviar_inativo)
        }

        holder.previewButton.setOnClickListener { onPreviewClick(holder, it) }
        holder.sendButton.setOnClickListener { onSendClick(holder, it) }
    }

    private fun onLineClick(position: Int) {
        listener?.onLineClick(position)
    }

    /**
     * The holder's own button is forwarded rather than the clicked view.
     */
    private fun onPreviewClick(holder: ActionsViewHolder, view: View) {
        listener?.onPreviewClick(holder.previewButton)
    }

    private fun onSendClick(holder: ActionsViewHolder, view: View) {
        listener?.onSendClick(holder.sendButton)
    }

    /**
     * The secondary constructor wraps each line of the Subtitle2 in a LineData. The wrapped line
     * objects are shared, not copied.
     */
    class SubtitleData() {
        constructor(subtitle: Subtitle2) : this() {
            lines.addAll(subtitle.lines.map { LineData(it) })
        }

        val lines = ArrayList<LineData>()
        var positionMs = 0L
            set(value) {
                // Positions are truncated to a multiple of 100 ms, so 12345 is stored as 12300.
                // Kotlin's % keeps the sign of the dividend, so -150 becomes -100, rounding toward
                // zero.
                field = value - value % 100
            }

        /**
         * Compared directly with adapter positions, which match line indices because the line rows
         * come first.
         */
        var selectedIndex: Int? = null
        var playing = false
        var recording = false
        var synced = false

        fun hasRecordedLine(): Boolean {
            return lines.any { it.isRecorded() }
        }

        fun hasConflictingLine(): Boolean {
            return lines.any { it.hasAnyConflict() }
        }

        /**
         * startMs and endMs read and write straight through to the wrapped VideoSubtitleLine. The
         * conflict fields exist only here. A non-null value means a conflict; the Int itself is
         * not read in this file.
         */
        class LineData(val line: VideoSubtitleLine) {
            val text: String
                get() = line.lyrics

            var startMs: Long?
                get() = line.startTimeMs
                set(value) {
                    line.startTimeMs = value
                }

            var endMs: Long?
                get() = line.endTimeMs
                set(value) {
                    line.endTimeMs = value
                }

            var startConflict: Int? = null
            var endConflict: Int? = null
            var forcedConflict = false

            fun hasEndConflict() = endConflict != null

            fun hasStartConflict() = startConflict != null

            fun hasAnyConflict() = forcedConflict || hasStartConflict() || hasEndConflict()

            /**
             * This drives both the recorded states and whether the preview and send buttons look
             * active.
             */
            fun isRecorded() = line.hasTimeRange()
        }
    }

    /**
     * Every callback is optional in effect: while the listener is null, taps are simply dropped.
     */
    interface ActionListener {
        fun onSendClick(button: View)
        fun onPreviewClick(button: View)
        fun onWarningClick(itemView: View, warningView: View, position: Int)
        fun onLineClick(position: Int)
    }

    /**
     * The buttons are looked up once, when the holder is created, and reused on every bind.
     */
    internal class ActionsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val previewButton: LetrasButton = itemView.findViewById(R.id.preview_button)
        val sendButton: LetrasButton = itemView.findViewById(R.id.send_button)
    }

    /**
     * The custom line view is itself the item view, so lineView and itemView refer to the same
     * view.
     */
    internal class LineViewHolder(subtitleLineView: ContribVideoSubtitleLineView) :
        RecyclerView.ViewHolder(subtitleLineView) {

        val lineView = subtitleLineView

    }
}

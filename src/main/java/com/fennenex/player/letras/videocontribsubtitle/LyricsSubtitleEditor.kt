package com.fennenex.player.letras.videocontribsubtitle

import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fennenex.player.letras.R
import com.fennenex.player.letras.activities.LetrasBaseActivity
import com.fennenex.player.letras.videocontribsubtitle.SubtitleLinesAdapter.SubtitleData
import java.lang.ref.WeakReference
import unnamed.Subtitle2
import unnamed.VideoSubtitleLine
import unnamed.YouTubePlayer

/**
 * Holds the activity, list and adapter through weak references, so most operations silently do
 * nothing once those are collected.
 */
class LyricsSubtitleEditor(
    activity: LetrasBaseActivity, 
    recyclerView: RecyclerView,
    adapter: SubtitleLinesAdapter
) {

    interface SubtitleEditListener {
        fun onLineClicked(lineItem: View)
        fun onLineWarningClicked(lineItem: View, warningIcon: View, lineIndex: Int)
        fun onLineVisible(lineItem: View)
        fun onLineLongClicked(lineItem: View)
        fun onGravityChanged(gravity: Int)
        fun onFollowPlaybackChanged(followPlayback: Boolean)
        fun onRecordedCountChanged(recordedLines: Int)
        fun onWarningCountChanged(warningLines: Int)
    }

    companion object {
        private val logTag: String = LyricsSubtitleEditor::class.java.simpleName
    }

    private var subtitle: Subtitle2? = null

    /**
     * null means the state is unknown. It is reset whenever recordedCount changes or a recording
     * starts, and set only by computeHasChanges.
     */
    var hasChanges: Boolean? = null
        private set

    /**
     * Notifies only on an actual change, so the per-scroll updateGravity calls do not repeat the
     * callback.
     */
    private var gravity: Int = Gravity.CENTER
        set(gravity) {
            if (gravity == field) {
                return
            }
            field = gravity
            listener?.onGravityChanged(gravity)
        }

    // Indicates how many lines on the subtitle are recorded
    var recordedCount: Int = 0
        /**
         * A count change clears hasChanges, so the change state has to be recomputed.
         */
        private set(recordedCount) {
            if (recordedCount != field) {
                field = recordedCount
                this.hasChanges = null
                listener?.onRecordedCountChanged(recordedCount)
            }
        }

    // Indicates how many lines have some conflict
    var warningCount: Int = 0
        private set(warningCount) {
            val previousCount = field
            if (warningCount == previousCount) {
                return
            }
            field = warningCount

            // The last item of the adapter is refreshed whenever the count becomes or stops being zero
            if (previousCount == 0 || warningCount == 0) {
                adapter?.let { it.notifyItemChanged(it.itemCount - 1) }
            }

            listener?.onWarningCountChanged(warningCount)
        }

    // Flag that indicates if the recycler view scrolls automatically to the selected line
    var followPlayback: Boolean = true
        private set(followPlayback) {
            if (followPlayback != field) {
                field = followPlayback
                listener?.onFollowPlaybackChanged(followPlayback)
            }
        }

    /**
     * Also used as the lock in the synchronized blocks. loadSubtitle replaces this instance.
     */
    private var lineData: SubtitleLinesAdapter.SubtitleData = SubtitleLinesAdapter.SubtitleData()

    private val activityRef: WeakReference<LetrasBaseActivity> = WeakReference(activity)
    private val recyclerViewRef: WeakReference<RecyclerView> = WeakReference(recyclerView)
    private val adapterRef: WeakReference<SubtitleLinesAdapter?> = WeakReference(adapter)
    private val layoutManagerRef: WeakReference<LinearLayoutManager?>
    private val mainHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * These are the nearest recorded lines before and after the selection. They are recomputed by
     * updateNeighbourIndices on each selection change.
     */
    private var previousRecordedIndex: Int? = null
    private var nextRecordedIndex: Int? = null

    var listener: SubtitleEditListener? = null

    val activity: LetrasBaseActivity?
        get() = activityRef.get()

    val adapter: SubtitleLinesAdapter?
        get() = adapterRef.get()

    val layoutManager: LinearLayoutManager?
        get() = layoutManagerRef.get()

    val recyclerView: RecyclerView?
        get() = recyclerViewRef.get()

    val player: YouTubePlayer?
        get() = activityRef.get()?.playerService?.youTubePlayer

    var selectedLineIndex: Int?
        get() {
            return lineData.selectedIndex
        }
        /**
         * Setting null clears the selection. Neighbour indices are updated before the early
         * return, so they stay right even if the adapter is gone, but scrolling and gravity are
         * then skipped.
         */
        private set(newSelectedIndex) {
            if (newSelectedIndex == lineData.selectedIndex) {
                return
            }

            // Store the previous selected line
            val previousSelectedIndex: Int? = lineData.selectedIndex

            // Update the new selected line
            lineData.selectedIndex = newSelectedIndex

            // Update the indices of recorded lines that are before or after the selection
            updateNeighbourIndices()

            // Get the adapter object that contains the lines
            val adapter: SubtitleLinesAdapter = adapter ?: return

            // Refresh the views of the previous and the new selected lines
            previousSelectedIndex?.let(adapter::notifyItemChanged)
            newSelectedIndex?.let(adapter::notifyItemChanged)

            // Ensure that the newly selected line is visible by the user
            if (this.followPlayback) {
                scrollToSelectedLine(withOffset = true)
            }

            updateGravity()
        }

    val lineCount: Int
        get() {
            return lineData.lines.size
        }

    /**
     * Throws if called before loadSubtitle.
     */
    val isOriginalTimed: Boolean
        get() {
            if (this.subtitle == null) {
                throw IllegalStateException("the original subtitle is null")
            }
            return this.subtitle!!.status != null
        }

    var isRecording: Boolean
        get() {
            return lineData.recording
        }
        set(isRecording) {
            if (isRecording == lineData.recording) {
                return
            }

            lineData.recording = isRecording

            val selectedIndex = selectedLineIndex ?: return

            adapter ?: return

            refreshLineView(selectedIndex)
        }

    var isSyncing: Boolean
        get() {
            return lineData.playing
        }
        set(isPlaying) {
            if (isPlaying == lineData.playing) {
                return
            }

            lineData.playing = isPlaying

            val selectedIndex = selectedLineIndex ?: return

            adapter ?: return

            refreshLineView(selectedIndex)
        }

    init {
        adapter.setListener(object : SubtitleLinesAdapter.ActionListener {
            override fun onSendClick(lineItem: View) {
                listener?.onLineClicked(lineItem)
            }

            override fun onWarningClick(lineItem: View, warningIcon: View, lineIndex: Int) {
                listener?.onLineWarningClicked(lineItem, warningIcon, lineIndex)
            }

            override fun onPreviewClick(lineItem: View) {
                listener?.onLineLongClicked(lineItem)
            }

            override fun onLineClick(lineIndex: Int) {
                synchronized(lineData) {
                    selectedLineIndex = lineIndex

                    // Tapping a line resumes the automatic scrolling to the selected line
                    this@LyricsSubtitleEditor.followPlayback = true

                    // With forceSeek false, an unrecorded line seeks only if the position is
                    // outside its gap.
                    seekPlayerToLine(lineIndex, forceSeek = false)
                }
            }
        })

        val layoutManager: LinearLayoutManager = LinearLayoutManager(activity)
        layoutManagerRef = WeakReference<LinearLayoutManager?>(layoutManager)

        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter

        // Whenever the recycler view is dragged, stop the automatic scrolling to follow the selected line.
        // It will be resumed in case the user taps some line
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Runs on every scroll step; the gravity setter drops repeated values.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                updateGravity();
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    // Dragging
                    1 -> {
                        this@LyricsSubtitleEditor.followPlayback = false
                    }
                }
            }
        })
    }

    fun onRecordingStarted(moment: Long) {
        synchronized(lineData) {
            // Set the playback position to the current moment
            lineData.positionMs = moment

            selectedLineIndex?.let {
                this.hasChanges = null

                // Current playback position
                val now: Long = lineData.positionMs

                // Get the selected line instance
                val selectedLine: SubtitleData.LineData = lineData.lines[it]

                if (!this.followPlayback) {
                    scrollToSelectedLine(withOffset = true)
                }

                // Re-recording a recorded line first clears it and decrements the count, so
                // recordedCount keeps matching the number of recorded lines.
                if (selectedLine.isRecorded()) {
                    selectedLine.startMs = null
                    selectedLine.endMs = null

                    recordedCount--
                }

                // Setting the start time to the current moment marks that recording has started
                selectedLine.startMs = now

                // This must be set before the conflict refresh. refreshLineState treats the
                // selected line as active only while recording, because it has no end time yet.
                isRecording = true

                // Getting the state of a line depends on the status of the current recording, so it is recomputed
                refreshSelectedLine(doUpdateLineViewIfNecessary = false)

                refreshLineView(it)
            }
        }
    }

    fun onRecordingStopped(moment: Long) {
        synchronized(lineData) {
            // Set the playback position to the current time
            lineData.positionMs = moment

            if (this.isRecording) {
                isRecording = false

                selectedLineIndex?.let {
                    // Current playback position
                    val now = lineData.positionMs

                    // Get the selected line instance
                    val selectedLine: SubtitleData.LineData = lineData.lines[it]

                    if (selectedLine.startMs == null) {
                        Log.w(logTag, "On recording stopped, the selected line did not have a starting record time")
                        selectedLine.startMs = null

                        // Getting the state of a line depends on the status of the current recording, so it is recomputed
                        refreshSelectedLine(doUpdateLineViewIfNecessary = false)

                        refreshLineView(it)

                    // Don't allow to set the end time as a smaller value than the start time
                    } else if (now < selectedLine.startMs!!) {
                        Log.w(logTag, "On recording stopped, the current time is lower than the start recording time [start: ${selectedLine.startMs}, end: ${now}]")
                        selectedLine.startMs = null

                        // Getting the state of a line depends on the status of the current recording, so it is recomputed
                        refreshSelectedLine(doUpdateLineViewIfNecessary = false)

                        refreshLineView(it)
                    } else {
                        // Setting the end time marks the end of recording
                        selectedLine.endMs = lineData.positionMs

                        recordedCount++

                        // Getting the state of a line depends on the status of the current recording, so it is recomputed
                        refreshSelectedLine(doUpdateLineViewIfNecessary = false)

                        refreshLineView(it)

                        disableFooter()

                        if (this.followPlayback) {
                            val layoutManager = layoutManager

                            // selectNextLine moves the selection, which also recomputes the
                            // neighbour indices. selectedLine below still refers to the line just
                            // recorded.
                            if (this.selectNextLine()) {
                                selectedLineIndex?.let { nextSelectedLineIndex ->
                                    if (layoutManager != null) {
                                        // Time conflict between the recorded line and the next one
                                        val hadNextBoundaryConflicts: Boolean = selectedLine.hasEndConflict() && lineData.lines[nextSelectedLineIndex].hasStartConflict()

                                        if (hadNextBoundaryConflicts) {
                                            // This runs 300 ms later on the main thread. If no
                                            // view is returned for the line then, the listener is
                                            // not called.
                                            mainHandler.postDelayed({
                                                notifyLineViewReady(layoutManager, nextSelectedLineIndex, this@LyricsSubtitleEditor)
                                            }, 300)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    fun onPlaybackSeek(position: Long) {
        synchronized(lineData) {
            lineData.positionMs = position

            selectedLineIndex?.let { selectedIndex ->
                val now: Long = lineData.positionMs

                val selectedLine: SubtitleData.LineData = lineData.lines[selectedIndex]

                if (this.isRecording) {
                    // The start time of the line being recorded is after the current position
                    if (selectedLine.startMs!! > now) {
                        val pr: Int? = previousRecordedIndex
                        val previousEndMs: Long? = pr?.let { lineData.lines[it].endMs }

                        if (previousEndMs != null) {
                            // The start time can't be moved back over the end of the previous recorded line,
                            // so the current recording has to be stopped
                            if (now <= previousEndMs) {
                                Log.w(LyricsSubtitleEditor.logTag,
                                    "The selected line had a wrong value of start recording time of " +
                                            "[start: ${selectedLine.startMs}]. The start time could not be adjusted and the recording had to be stopped"
                                )

                                // The start is after the seek position, so onRecordingStopped sees
                                // now < startMs and clears the start. The take is dropped, not
                                // saved.
                                onRecordingStopped(moment = position)
                                // onRecordingStopped refreshes the line view itself, so the
                                // refresh at the end of this method is skipped.
                                return
                            }
                        }

                        Log.w(LyricsSubtitleEditor.logTag,
                            "The selected line had a wrong value of start recording time of " +
                                    "[start: ${selectedLine.startMs}]. The start time was adjusted to" +
                                    "[newStartTime: $position")

                        // For example, a start of 12000 with a seek to 10500 moves the start to
                        // 10500, and the take continues from there.
                        selectedLine.startMs = now
                    }

                    refreshSelectedLine(doUpdateLineViewIfNecessary = false)

                } else {
                    // A line with a conflict is not changed by the playback seek
                    if (selectedLine.hasAnyConflict()) {
                        // Returns without the refresh below, so the selection and its view stay as
                        // they are.
                        return
                    }

                    // The current selected line is recorded, then try to change the selected line by the seek position
                    if (selectedLine.isRecorded()) {
                        val nextBoundaryLine: SubtitleData.LineData? = nextRecordedIndex?.let { lineData.lines[it] }

                        // The selected line has some end conflict, so the selection is transferred to the next recorded line
                        // when the position reaches it
                        if (selectedLine.hasEndConflict() && nextBoundaryLine != null) {
                            if (isLineActiveAt(nextBoundaryLine, now)) {
                                selectedLineIndex = nextRecordedIndex
                            }
                        // Otherwise, the selection is changed only if the position is after the selected line
                        } else if (!isLineActiveAt(selectedLine, now)) {
                            if (now > selectedLine.endMs!!) {
                                if (nextBoundaryLine != null && isLineActiveAt(nextBoundaryLine, now)) {
                                    selectedLineIndex = nextRecordedIndex
                                } else if (!selectedLine.forcedConflict && selectedIndex + 1 < lineData.lines.size) {
                                    selectedLineIndex = selectedIndex + 1
                                }
                            }
                        }
                    // The current selected line is a non-recorded one, so the selection only moves to the next recorded line
                    } else {
                        val nextRecordedLine: SubtitleData.LineData? = nextRecordedIndex?.let { lineData.lines[it] }

                        if (nextRecordedLine != null) {
                            // Don't allow playback seek to change selection if the next recorded line has a start conflict
                            if (nextRecordedLine.hasStartConflict()) {
                                return
                            }

                            if (!this.isSyncing) {
                                // Keep the selection while the position is exactly at the start of the next recorded line
                                if (nextRecordedLine.startMs != null) {
                                    // While not syncing, a position exactly at the next recorded
                                    // start keeps the current selection.
                                    if (nextRecordedLine.startMs == now) {
                                        return
                                    }
                                }
                            }

                            if (isLineActiveAt(nextRecordedLine, now)) {
                                selectedLineIndex = nextRecordedIndex
                            }
                        }
                    }
                }

                // A changed selection already refreshed both old and new views in the setter, so
                // only an unchanged one is refreshed here.
                if (selectedLineIndex == selectedIndex) {
                    refreshLineView(selectedIndex)
                }
            }
        }
    }

    fun onPlaybackPositionChanged(position: Long) {
        synchronized(lineData) {
            // Set the playback position to the current moment
            lineData.positionMs = position

            if (lineData.lines.isNotEmpty()) {
                val originalSelectedIndex = selectedLineIndex

                val recordedLineIndexes: ArrayList<Int> = ArrayList()
                lineData.lines.forEachIndexed { index, line ->
                    if (line.isRecorded()) {
                        recordedLineIndexes.add(index)
                    }
                }

                if (recordedLineIndexes.isNotEmpty()) {
                    // Get the end time of the last recorded line
                    val lastRecordedLineIndex: Int = recordedLineIndexes.last()

                    // At exactly the last recorded end, no entry passes position < endMs, so the
                    // selection is left unchanged.
                    if (position <= lineData.lines[lastRecordedLineIndex].endMs!!) {
                        for (i in recordedLineIndexes.indices) {
                            val lineIndex: Int = recordedLineIndexes[i]

                            val selectedLine = lineData.lines[lineIndex]

                            if (position < selectedLine.endMs!!) {
                                if (isLineActiveAt(selectedLine, position)) {
                                    selectedLineIndex = lineIndex
                                } else {
                                    if (i == 0) {
                                        if (originalSelectedIndex == null || originalSelectedIndex > lineIndex) {
                                            selectedLineIndex = 0
                                        }
                                    } else {
                                        val previousLineIndex = recordedLineIndexes[i - 1]

                                        if (originalSelectedIndex == null || originalSelectedIndex !in previousLineIndex..lineIndex) {
                                            // The position is in the gap between two recorded
                                            // lines, so the first unrecorded line after the
                                            // earlier one is selected.
                                            selectedLineIndex = previousLineIndex + 1
                                        }
                                    }
                                }

                                break
                            }
                        }
                    // Playback is after the end of the last recorded line, so select the line after it unless a later line is already selected
                    } else {
                        if (originalSelectedIndex == null ||
                            originalSelectedIndex <= lastRecordedLineIndex) {

                            // This is clamped so that a recorded last line does not produce an
                            // index past the end.
                            selectedLineIndex = minOf(lastRecordedLineIndex + 1, lineData.lines.size - 1)
                        }
                    }
                }

                if (originalSelectedIndex != null) {
                    if (originalSelectedIndex == selectedLineIndex) {
                        refreshLineView(originalSelectedIndex)
                    }
                }

                // This runs on every position update while following playback. scrollToSelectedLine also sets
                // followPlayback back to true.
                if (this.followPlayback) {
                    scrollToSelectedLine(withOffset = true)
                }
            }
        }
    }

    /**
     * Both bounds are inclusive: 1000–3000 is active at 1000 and at 3000. A line missing either
     * time is never active.
     */
    fun isLineActiveAt(line: SubtitleData.LineData, timeMs: Long): Boolean {
        val startMs = line.startMs
        val endMs = line.endMs
        return startMs != null && endMs != null && timeMs >= startMs && timeMs <= endMs
    }


    fun loadSubtitle(subtitle: Subtitle2, containsTimedLines: Boolean) {
        // Get the adapter reference
        val adapter: SubtitleLinesAdapter = adapter ?: return
        
        // Reset the values and store the line that is initially selected if any
        warningCount = 0
        recordedCount = 0
        val selectedLine: Int? = lineData.selectedIndex

        // Store the original user's subtitle, so it can be checked if this subtitle was changed or not
        this.subtitle = subtitle

        // Map the original subtitle lines to lines that will be edited
        this.lineData = SubtitleLinesAdapter.SubtitleData(subtitle = subtitle.copy())

        // If the selected line doesn't need to be discarded, then restore the previous one selected
        if (containsTimedLines) {
            this.lineData.selectedIndex = selectedLine
        }

        val linesWithTime: ArrayList<Pair<Int, SubtitleData.LineData>> = ArrayList()

        // Get recorded lines
        for (i in lineData.lines.indices) {
            lineData.lines[i].takeIf { it.isRecorded() }?.let {
                linesWithTime.add(i to it)
            }
        }

        // 1. Add +1 to the count for each line that has associated recorded times
        recordedCount = linesWithTime.size

        // 2. Detect if recorded lines have timing conflicts and increment the warning count for each case
        refreshAllLines(lines = linesWithTime)

        // Data source of the adapter has been changed, forward this change to the view
        adapter.setData(lineData)

        // Select the first line by default if no previous selection has been kept and there are lines to show
        if (!containsTimedLines && !lineData.lines.isEmpty()) {
            // The setter is used here so neighbour indices, scroll position and gravity follow the
            // new selection.
            selectedLineIndex = 0
        }
    }

    fun setSavedSubtitleLocalId(localId: Long) {
        subtitle?.dbId = localId
    }

    fun setSubtitleDuration(duration: Long) {
        subtitle?.durationMs = duration
    }

    /**
     * Returns false, without changing anything, when nothing is selected or the last line is
     * selected.
     */
    fun selectNextLine(): Boolean {
        val selectedLineIndex = this.selectedLineIndex ?: return false

        if (selectedLineIndex + 1 == lineData.lines.size) {
            return false
        }

        this.selectedLineIndex = selectedLineIndex + 1

        return true
    }

    /**
     * For a recorded line, this seeks 2000 ms before its start, but not before the previous
     * recorded end and not below 0. With a start conflict it seeks to the start itself. For an
     * unrecorded line, it seeks only when forced or when the position is outside the gap between
     * the previous recorded end and 2000 ms before the next recorded start.
     */
    fun seekPlayerToLine(lineIndex: Int, forceSeek: Boolean) {
        synchronized(lineData) {
            // If the player is not set, then playback of lines cannot be controlled
            val player: YouTubePlayer = player ?: return@synchronized

            val selectedLine = lineData.lines[lineIndex]

            // Current playback position
            val currentPlaybackTime = lineData.positionMs

            val pr: SubtitleData.LineData? = findPreviousRecordedLine(lineIndex)?.let { lineData.lines[it] }
            val nr: SubtitleData.LineData? = findNextRecordedLine(lineIndex)?.let { lineData.lines[it] }

            if (selectedLine.isRecorded()) {
                if (pr != null) {
                    if (!selectedLine.hasStartConflict()) {
                        // Seek to 2 seconds before the start of the line, but not before the end of the previous recorded line
                        player.seekTo(kotlin.math.max(pr.endMs!!, selectedLine.startMs!! - 2000))
                    } else {
                        player.seekTo(selectedLine.startMs!!)
                    }
                } else {
                    // For example, a start of 1500 seeks to 0, not to -500.
                    player.seekTo(maxOf(selectedLine.startMs!! - 2000, 0L))
                }
            } else {
                val offset = 2000

                // Get the end time of the previous recorded line if any
                val start = pr?.endMs ?: Long.MIN_VALUE

                // Get the start time of next recorded line if any
                val end = nr?.startMs ?: Long.MAX_VALUE

                // With no next recorded line, end is Long.MAX_VALUE, and subtracting 2000 stays in
                // range.
                val adjustedEnd = end - offset

                // For example, previous end 5000 and next start 12000 give the range 5000..10000.
                // A position of 11000 seeks back to 5000.
                if (forceSeek || currentPlaybackTime !in start..adjustedEnd) {
                    // Seek to the end of the previous recorded line, or to the beginning
                    val endTime = pr?.endMs ?: 0L

                    player.seekTo(endTime)
                }
            }
        }
    }

    fun refreshLineView(position: Int) {
        val recyclerView = recyclerView ?: return
        val adapter = adapter ?: return

        val selectedView = recyclerView.findViewHolderForAdapterPosition(position)

        // If there is no view holder for the line, then notify the adapter of the change
        if (selectedView == null) {
            adapter.notifyItemChanged(position)

        // Otherwise, bind the line to its current view holder
        } else {
            adapter.bindViewHolder(selectedView, position)
        }
    }

    fun scrollToLine(index: Int, withOffset: Boolean) {
        val recyclerView: RecyclerView = recyclerView ?: return
        val activity: LetrasBaseActivity = activity ?: return

        // Stop any ongoing scroll of the recycler view
        recyclerView.stopScroll()

        val resources: Resources = activity.resources

        // Apply an offset to the position of the line
        val offset: Int = resources.getDimensionPixelOffset(R.dimen.contrib_video_subtitle_lyrics_adapter_selected_line_scroll_offset)

        if (withOffset) {
            (recyclerView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(index, offset)
        } else {
            // Scroll to the line and then apply the offset
            recyclerView.scrollToPosition(index)
            recyclerView.scrollBy(0, offset)
        }
    }

    /**
     * Does nothing without a selection; otherwise it also turns followPlayback back on.
     */
    fun scrollToSelectedLine(withOffset: Boolean) {
        val selectedIndex = selectedLineIndex ?: return

        scrollToLine(selectedIndex, withOffset)

        followPlayback = true
    }

    // Clears the recorded times of the selected line, or of the previous line if the selected one is not recorded,
    // and moves the playback to that line
    fun undoRecording() {
        synchronized(lineData) {
            val selectedIndex = selectedLineIndex ?: return

            val selectedLine: SubtitleData.LineData = lineData.lines[selectedIndex]

            if (selectedLine.isRecorded()) {
                seekPlayerToLine(selectedIndex, forceSeek = true)
                selectedLine.startMs = null
                selectedLine.endMs = null
                recordedCount--
                refreshLineView(selectedIndex)
                disableFooter()
            } else if (selectedIndex > 0) {
                val newSelectedLineIndex = selectedIndex - 1
                val newSelectedLine: SubtitleData.LineData = lineData.lines[newSelectedLineIndex]

                seekPlayerToLine(newSelectedLineIndex, forceSeek = true)

                if (newSelectedLine.isRecorded()) {
                    newSelectedLine.startMs = null
                    newSelectedLine.endMs = null
                    recordedCount--
                    disableFooter()
                }

                adapter?.notifyItemRangeChanged(newSelectedLineIndex, 2)

                selectedLineIndex = newSelectedLineIndex
            } else {
                seekPlayerToLine(selectedIndex, forceSeek = true)
            }

            // Conflicts are recomputed for whatever line is selected now.
            refreshSelectedLine(doUpdateLineViewIfNecessary = false)
        }
    }

    // The item after the last line depends on this flag, so it is refreshed
    fun disableFooter() {
        lineData.synced = true
        adapter?.notifyItemChanged(lineData.lines.size)
    }

    fun enableFooter() {
        lineData.synced = false
        adapter?.notifyItemChanged(lineData.lines.size)
    }

    // Checks if the earlier of the two lines ends after the later one starts
    fun hasRecordingGapBetween(line1Index: Int?, line2Index: Int?): Boolean {
        if (line1Index == null || line2Index == null) {
            return false
        }

        val minIndex = minOf(line1Index, line2Index)
        val maxIndex = maxOf(line1Index, line2Index)

        val minLine: SubtitleData.LineData = lineData.lines[minIndex]
        val maxLine: SubtitleData.LineData = lineData.lines[maxIndex]

        val minStartMs = minLine.startMs
        val maxStartMs = maxLine.startMs

        if (minStartMs == null || maxStartMs == null) {
            return false
        }

        // While recording, the selected line ends at the current playback position
        val minEndMs: Long? = if (line1Index == lineData.selectedIndex && lineData.recording) lineData.positionMs else minLine.endMs

        return (minEndMs ?: minStartMs) > maxStartMs
    }

    /**
     * Returns null until loadSubtitle has run. The edited copy keeps the original's subtitle id
     * (sent as a correction of it) and takes neither its status nor its submission time.
     */
    fun buildEditedSubtitle(): Pair<Subtitle2, Boolean>? {
        val originalSubtitle = subtitle ?: return null

        val editedSubtitle = originalSubtitle.copy(lines = ArrayList(lineData.lines.map { it.line.copy() }))
        editedSubtitle.status = null
        editedSubtitle.submissionTime = null

        // The flag tells whether any line has a warning
        return editedSubtitle to (warningCount > 0)
    }

    /**
     * Throws before loadSubtitle. A different line count counts as a change; otherwise lines are
     * compared pairwise with equals.
     */
    fun computeHasChanges(): Boolean {
        val originalSubtitle = subtitle
        val editedSubtitle = buildEditedSubtitle()?.first

        if (originalSubtitle == null || editedSubtitle == null) {
            throw IllegalStateException("the original subtitle and/or the modified one is null")
        }

        val originalLines: ArrayList<VideoSubtitleLine> = originalSubtitle.lines
        val newLines: ArrayList<VideoSubtitleLine> = editedSubtitle.lines

        var changed = true
        if (originalLines.size == newLines.size) {
            changed = false
            for (i in originalLines.indices) {
                if (newLines[i] != originalLines[i]) {
                    changed = true
                }
            }
        }

        hasChanges = changed
        return changed
    }

    // Places the selected line indicator at the bottom when the selected line is below the visible lines
    // or below the middle of the list, and at the top otherwise
    private fun updateGravity() {
        val recyclerView = recyclerView
        val layoutManager = layoutManager

        if (layoutManager != null && recyclerView != null) {
            val selectedIndex = selectedLineIndex ?: return

            val firstVisible = layoutManager.findFirstVisibleItemPosition()
            val lastVisible = layoutManager.findLastVisibleItemPosition()
            val selectedView = layoutManager.findViewByPosition(selectedIndex)

            gravity = if (selectedIndex >= firstVisible && (selectedIndex > lastVisible
                        || selectedView != null && selectedView.y + selectedView.height / 2 > recyclerView.height / 2)) Gravity.BOTTOM else Gravity.TOP
        }
    }

    private fun refreshSelectedLine(doUpdateLineViewIfNecessary: Boolean) {
        refreshLineState(
            lineIndex = selectedLineIndex ?: return,
            previousRecordedLineIndex = previousRecordedIndex,
            nextRecordedLineIndex = nextRecordedIndex,
            doUpdateLineViewIfNecessary = doUpdateLineViewIfNecessary,
            doUpdatePreviousAndNextRecordedViewsIfNecessary = true
        )
    }

    /**
     * Neighbours are taken from the list itself, so the list must hold the recorded lines in
     * ascending index order.
     */
    private fun refreshAllLines(lines: List<Pair<Int, SubtitleData.LineData>>) {
        for (i: Int in lines.indices) {
            refreshLineState(
                lineIndex = lines[i].first,
                previousRecordedLineIndex = if (i > 0) lines[i - 1].first else null,
                nextRecordedLineIndex = if (i + 1 < lines.size) lines[i + 1].first else null,
                doUpdateLineViewIfNecessary = false,
                doUpdatePreviousAndNextRecordedViewsIfNecessary = false
            )
        }
    }

    /**
     * Recomputes the start and end conflicts of one line against the given recorded neighbours and
     * adds the resulting change to warningCount. The neighbours' matching end/start fields are
     * only written when this line is recorded or is the line being recorded. Otherwise each
     * neighbour is refreshed through its own neighbours. The count is kept by deltas, so it stays
     * right only if every conflict change passes through here.
     */
    private fun refreshLineState(lineIndex: Int, previousRecordedLineIndex: Int?, nextRecordedLineIndex: Int?, doUpdateLineViewIfNecessary: Boolean, doUpdatePreviousAndNextRecordedViewsIfNecessary: Boolean) {
        val lineToRefresh = lineData.lines[lineIndex]
        val lineToCheck = previousRecordedLineIndex?.let { lineData.lines[it] }
        val lineToCheck2 = nextRecordedLineIndex?.let { lineData.lines[it] }

        // The line to refresh affects the surrounding recorded lines if it is recorded or if it is the line being recorded
        val isLineToRefreshActive: Boolean = lineToRefresh.isRecorded() || (this.isRecording && selectedLineIndex == lineIndex)

        // Store the state of the three lines before being refreshed, in order to verify the new state and if some view update are required
        val lineToRefreshHadConflict = lineToRefresh.hasAnyConflict()
        val lineToCheckHadConflict = lineToCheck?.hasAnyConflict() ?: false
        val lineToCheck2HadConflict = lineToCheck2?.hasAnyConflict() ?: false
        val lineToCheckHadEndConflict = lineToCheck?.hasEndConflict() ?: false
        val lineToCheck2HadStartConflict = lineToCheck2?.hasStartConflict() ?: false

        // A recorded line whose start time is equal to its end time has a forced conflict
        lineToRefresh.forcedConflict = lineToRefresh.isRecorded() && (lineToRefresh.startMs == lineToRefresh.endMs)

        // Set the start conflict if the previous recorded line overlaps this line
        if (hasRecordingGapBetween(previousRecordedLineIndex, lineIndex)) {
            lineToRefresh.startConflict = previousRecordedLineIndex
            if (isLineToRefreshActive) {
                lineToCheck?.endConflict = lineIndex
            }
        } else {
            lineToRefresh.startConflict = null
            if (isLineToRefreshActive) {
                lineToCheck?.endConflict = null
            }
        }

        // Set the end conflict if this line overlaps the next recorded line
        if (hasRecordingGapBetween(lineIndex, nextRecordedLineIndex)) {
            lineToRefresh.endConflict = nextRecordedLineIndex
            if (isLineToRefreshActive) {
                lineToCheck2?.startConflict = lineIndex
            }
        } else {
            lineToRefresh.endConflict = null
            if (isLineToRefreshActive) {
                lineToCheck2?.startConflict = null
            }
        }

        if (doUpdatePreviousAndNextRecordedViewsIfNecessary) {
            val hasEndConflict = lineToCheck?.hasEndConflict() ?: false
            val hasStartConflict = lineToCheck2?.hasStartConflict() ?: false

            // Neighbour views are refreshed only when their start/end flag actually changed.
            if (hasStartConflict != lineToCheck2HadStartConflict && nextRecordedLineIndex != null) {
                refreshLineView(nextRecordedLineIndex)
            }
            if (hasEndConflict != lineToCheckHadEndConflict && previousRecordedLineIndex != null) {
                refreshLineView(previousRecordedLineIndex)
            }
        }

        // Get the new conflict state of the lines
        val hasAnyConflict = lineToRefresh.hasAnyConflict()
        val lineToCheckHasAnyConflict = lineToCheck?.hasAnyConflict() ?: false
        val lineToCheck2HasAnyConflict = lineToCheck2?.hasAnyConflict() ?: false

        var warningDelta = 0

        // Count the change of the previous recorded line's conflict state
        if (isLineToRefreshActive) {
            if (lineToCheckHasAnyConflict != lineToCheckHadConflict) {
                if (lineToCheckHasAnyConflict) {
                    warningDelta++
                } else {
                    warningDelta--
                }
            }
        // Otherwise, the previous recorded line's state is refreshed on its own
        } else if (previousRecordedLineIndex != null) {
            // This recursion stops after one level: the neighbour is recorded, so in the nested
            // call it counts as active and takes the delta branches instead of recursing again.
            refreshLineState(
                lineIndex = previousRecordedLineIndex,
                previousRecordedLineIndex = findPreviousRecordedLine(previousRecordedLineIndex),
                nextRecordedLineIndex = findNextRecordedLine(previousRecordedLineIndex),
                doUpdateLineViewIfNecessary = true,
                doUpdatePreviousAndNextRecordedViewsIfNecessary = true
            )
        }

        // If the state switches, update the warning count
        if (hasAnyConflict != lineToRefreshHadConflict) {
            if (hasAnyConflict) {
                warningDelta++
            } else {
                warningDelta--
            }
        }

        if (isLineToRefreshActive) {
            if (lineToCheck2HasAnyConflict != lineToCheck2HadConflict) {
                if (lineToCheck2HasAnyConflict) {
                    warningDelta++
                } else {
                    warningDelta--
                }
            }
        } else if (nextRecordedLineIndex != null) {
            refreshLineState(
                lineIndex = nextRecordedLineIndex,
                previousRecordedLineIndex = findPreviousRecordedLine(nextRecordedLineIndex),
                nextRecordedLineIndex = findNextRecordedLine(nextRecordedLineIndex),
                doUpdateLineViewIfNecessary = true,
                doUpdatePreviousAndNextRecordedViewsIfNecessary = true
            )
        }

        // The three deltas are applied in one assignment, so each call moves the count, and
        // notifies the listener, at most once. Nested calls apply their own deltas.
        this.warningCount += warningDelta

        // If the conflict state of the line changed, then update its display
        if (doUpdateLineViewIfNecessary && hasAnyConflict != lineToRefreshHadConflict) {
            refreshLineView(lineIndex)
        }
    }

    /**
     * Reads lineData directly so it can run inside the selection setter after the new index is
     * stored.
     */
    fun updateNeighbourIndices() {
        val selectedLineIndex: Int? = lineData.selectedIndex

        if (selectedLineIndex == null) {
            previousRecordedIndex = null
            nextRecordedIndex = null
            return
        }

        previousRecordedIndex = findPreviousRecordedLine(selectedLineIndex)
        nextRecordedIndex = findNextRecordedLine(selectedLineIndex)
    }

    /**
     * Returns null when no recorded line follows.
     */
    fun findNextRecordedLine(currentIndex: Int): Int? {
        for (i in currentIndex + 1 until lineData.lines.size) {
            if (lineData.lines[i].isRecorded()) {
                return i
            }
        }

        return null
    }

    /**
     * Returns null when no recorded line precedes.
     */
    fun findPreviousRecordedLine(currentIndex: Int): Int? {
        for (i in currentIndex - 1 downTo 0) {
            if (lineData.lines[i].isRecorded()) {
                return i
            }
        }

        return null
    }
}

private fun notifyLineViewReady(layoutManager: LinearLayoutManager, lineIndex: Int, viewModel: LyricsSubtitleEditor) {
    layoutManager.findViewByPosition(lineIndex)?.let { viewModel.listener?.onLineVisible(it) }
}

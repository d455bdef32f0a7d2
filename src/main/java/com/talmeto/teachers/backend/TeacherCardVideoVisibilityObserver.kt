/*
 * Measures how much of each teacher card's video container lies inside the RecyclerView's
 * on-screen bounds, and reports the results to a listener. attachToRecyclerView registers the
 * observer for scroll and draw events and records the list's bounds, and trackVideo registers each
 * card as it binds. Each updateVisibility pass measures every tracked card again. A card whose
 * fraction goes from above zero to zero triggers onVideoVisibilityChanged, and then all measured
 * cards go to onVisibleVideosChanged together with the current scroll info.
 */
package com.talmeto.teachers.backend

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.talmeto.teachers.R
import com.talmeto.teachers.teachers.teacherslist.TeacherViewHolder.TeacherCardViewHolder
import unnamed.TeachersListQuery

/**
 * Utility class for observing visibility
 * of teacher cards with videos inside
 * a recycler view.
 */
class TeacherCardVideoVisibilityObserver:

  RecyclerView.OnScrollListener(),
  ViewTreeObserver.OnDrawListener {

  /**
   * The map is keyed by holder, so binding a recycled holder again replaces its entry; nothing
   * here removes entries.
   */
  private val videos = mutableMapOf<TeacherCardViewHolder, InternalVideoData>()
  /**
   * The scroll callbacks update this, and every visibility report passes it on.
   */
  private var scrollInfo = ScrollInfo(ScrollDirection.NONE, ScrollState.IDLE)
  private var listener: VisibilityListener? = null

  var recyclerView: RecyclerView? = null
  /**
   * This is the list's screen rectangle, taken only in attachToRecyclerView.
   */
  var visibleBounds: Rect? = null

  data class ScrollInfo(
    val direction: ScrollDirection,
    val state: ScrollState
  ) {
    val isIdle get() = state == ScrollState.IDLE
    val isScrollingUp get() = direction == ScrollDirection.UP
  }

  enum class ScrollDirection {
    UP,
    DOWN,
    NONE
  }

  enum class ScrollState {
    IDLE,
    DRAGGING,
    SETTLING
  }

  /**
   * Holds the latest fraction for each tracked card; the fraction stays null until the card is
   * first measured.
   */
  private data class InternalVideoData(
    val adapterPosition: Int,
    val holder: TeacherCardViewHolder,
    val item: TeachersListQuery.Node,
    var videoVisibilityPercentage: Float? = null
  )

  /**
   * This is the snapshot handed to the listener, and in it the fraction is always set.
   */
  data class VideoData(
    val position: Int,
    val holder: TeacherCardViewHolder,
    val item: TeachersListQuery.Node,
    val videoVisibilityPercentage: Float
  )

  override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
    super.onScrollStateChanged(recyclerView, newState)
    when (newState) {
      RecyclerView.SCROLL_STATE_IDLE -> {
        scrollInfo = scrollInfo.copy(state = ScrollState.IDLE)
      }
      RecyclerView.SCROLL_STATE_DRAGGING -> {
        scrollInfo = scrollInfo.copy(state = ScrollState.DRAGGING)
      }
      RecyclerView.SCROLL_STATE_SETTLING -> {
        scrollInfo = scrollInfo.copy(state = ScrollState.SETTLING)
      }
    }
  }

  override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
    super.onScrolled(recyclerView, dx, dy)
    // A direction is kept only while dragging or settling with vertical movement; otherwise it
    // resets to NONE. A negative dy is stored as DOWN and a positive dy as UP.
    if (dy != 0 && !scrollInfo.isIdle) {
      if (dy < 0) {
        scrollInfo = scrollInfo.copy(direction = ScrollDirection.DOWN)
      } else {
        scrollInfo = scrollInfo.copy(direction = ScrollDirection.UP)
      }
    } else {
      scrollInfo = scrollInfo.copy(direction = ScrollDirection.NONE)
    }
  }

  private fun getBoundsOnScreen(view: View): Rect {
    val location = IntArray(2)
    // Gets the view's top-left corner in screen coordinates, so the list and video rectangles are
    // compared in one coordinate space.
    view.getLocationOnScreen(location)
    val x: Int = location[0]
    val y: Int = location[1]
    return Rect(x, y, x + view.width, y + view.height)
  }

  fun trackVideo(holder: TeacherCardViewHolder, item: TeachersListQuery.Node, position: Int) {
    // The fraction starts as null, so the first update only records a value and cannot fire a
    // visible-to-hidden event.
    videos[holder] = InternalVideoData(position, holder, item)
  }

  fun updateVisibility() {
    for ((holder, data) in videos.entries) {
      val previousVisibility = data.videoVisibilityPercentage
      data.videoVisibilityPercentage = computeVisibleFraction(holder)
      // The per-video callback fires only when a fraction drops to exactly 0; a change from 0.3 to
      // 0.1 fires nothing.
      if (previousVisibility != null) {
        if (previousVisibility > 0f && data.videoVisibilityPercentage == 0f) {
          toVideoData(data)?.let { videoData ->
            listener?.onVideoVisibilityChanged(videoData)
          }
        }
      }
    }

    // toVideoData drops entries whose fraction is still null, but after the loop above every
    // tracked entry has a value.
    listener?.onVisibleVideosChanged(this, scrollInfo, videos.values.mapNotNull(::toVideoData))
  }

  private fun toVideoData(data: InternalVideoData): VideoData? {
    val visibility = data.videoVisibilityPercentage
      ?: return null

    return VideoData(
      position = data.adapterPosition,
      holder = data.holder,
      item = data.item,
      videoVisibilityPercentage = visibility
    )
  }

  fun attachToRecyclerView(recyclerView: RecyclerView?) {
    // Detaching from the previous list first keeps the observer registered on at most one list,
    // and passing null simply detaches it.
    this.recyclerView?.removeOnScrollListener(this)
    this.recyclerView?.viewTreeObserver?.removeOnDrawListener(this)
    this.recyclerView = recyclerView
    this.recyclerView?.addOnScrollListener(this)
    this.recyclerView?.viewTreeObserver?.addOnDrawListener(this)
    this.visibleBounds = this.recyclerView?.let { rv ->
      getBoundsOnScreen(rv)
    }
    // Runs a pass right away, so the listener gets a first report before any draw happens.
    updateVisibility()
  }

  fun setListener(listener: VisibilityListener?) {
    this.listener = listener
  }

  private fun computeVisibleFraction(holder: TeacherCardViewHolder): Float {
    val visibleBounds = visibleBounds
      ?: return 0f

    val rv = recyclerView
      ?: return 0f

    // only compute if the card and all its ancestors
    // are visible and attached to a window
    if (!holder.itemView.isShown) {
      return 0f
    }

    val videoLayout = holder.itemView.findViewById<FrameLayout>(R.id.video_container)
    // A card without a video_container view counts as not visible.
    if (videoLayout == null) {
      return 0f
    }

    val videoBounds = getBoundsOnScreen(videoLayout)
    val videoHeight: Int = videoBounds.bottom - videoBounds.top
    // Example: the list spans y 100..900 and the video spans 850..1050, a height of 200. The
    // covered part runs from 850 to 900, so the fraction is 50/200 = 0.25.
    val coverTop: Int = visibleBounds.top.coerceAtLeast(videoBounds.top)
    val coverBottom: Int = visibleBounds.bottom.coerceAtMost(videoBounds.bottom)
    val coveredHeight = coverBottom - coverTop
    // When the video lies fully outside the list, coveredHeight is negative and gets clamped to 0.
    return coveredHeight.toFloat().div(videoHeight.toFloat()).coerceIn(0f, 1f)
  }

  override fun onDraw() {
    // This fires on every draw pass of the view tree, so the fractions also refresh after layout
    // changes that involve no scrolling.
    updateVisibility()
  }

  fun interface VisibilityListener {
    fun onVisibleVideosChanged(
      observer: TeacherCardVideoVisibilityObserver,
      scrollInfo: ScrollInfo,
      videos: List<VideoData>
    )
    /**
     * This has a default empty body, so a single lambda can implement the interface through
     * onVisibleVideosChanged.
     */
    fun onVideoVisibilityChanged(video: VideoData) {}
  }
}

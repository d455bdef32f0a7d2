/*
 * Hosts a draggable bottom sheet whose top edge is the begin offset of topGuideline: smaller
 * offsets show more of the sheet, and everything is kept between maxTop (highest point) and minTop
 * (resting point). All touches on touchableView go through createTouchListener. It feeds a
 * GestureDetector, moves the sheet with moveSheetBy, forwards taps and scrolls to the header or
 * list under the finger, and on release either snaps back to minTop or calls finish. onCreate must
 * run first: it binds the views, sets limits from computeTopLimits, then measures the content
 * before animateEntrance runs. finish plays an exit slide guarded by exitEnabled and finishing.
 */
package com.fennenex.player.letras.Activities.BottomActionSheets

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.Rect
import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AlphaAnimation
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fennenex.player.letras.Activities.LetrasBaseActivity
import com.fennenex.player.letras.Backend.Player.PlayerFacade
import com.fennenex.player.letras.R

import java.lang.ref.WeakReference

import kotlin.math.abs
import kotlin.math.max

import unnamed.ColorHelper
import unnamed.LayoutDimensions
import unnamed.PlayerMediaBridge
import unnamed.SheetAnimation
import unnamed.ValueHolder

/**
 * Base Activity para bottom sheets.
 */
abstract class LyricsActivityActionSheetActivity: LetrasBaseActivity() {
	private var touchSlop = 0

	private lateinit var touchableView: View
	private lateinit var headerContainer: FrameLayout
	private lateinit var recyclerViewOverlayContainer: FrameLayout
	private lateinit var topGuideline: Guideline
	private lateinit var backgroundView: View
	lateinit var recyclerView: RecyclerView
		private set

	/**
	 * The fling animation in progress, cancelled on every new ACTION_DOWN and on every fling so
	 * two animations never move the guideline at once.
	 */
	private var activeSheet: SheetAnimation? = null
	/**
	 * Set once by finish; after that the touch listener ignores all events and a second finish
	 * call returns early.
	 */
	private var finishing = false
	/**
	 * Set by onFling so the ACTION_UP branch of the touch listener skips its own snap-or-dismiss
	 * logic; reset on ACTION_DOWN.
	 */
	private var flinging = false
	/**
	 * Stays false until the entrance animation ends, so finish does nothing while the sheet is
	 * still sliding in.
	 */
	private var exitEnabled = false
	private var hasOverflow = false
	/**
	 * Cached answer of isPlayingYoutubeVideo; null means the player has not been asked yet.
	 */
	private var youtubeVideo: Boolean? = null
	/**
	 * Cleared while onTouch forwards an event and set again afterwards; the layout manager's l
	 * override returns it.
	 */
	private var scrollEnabled = true

	/**
	 * Guideline offsets in pixels. setMinTop and setMaxTop keep maxTop <= minTop. The extreme
	 * start values make the first setter call pull the other limit to the same value.
	 */
	private var maxTop = Int.MAX_VALUE
	private var minTop = Int.MIN_VALUE
	var overlayVisible = true
		set(value) {
			field = value
			// The setter can run before onCreate binds backgroundView; onCreate then applies the
			// stored value itself.
			if (!::backgroundView.isInitialized) return
			if (value) {
				backgroundView.setBackgroundColor(ColorHelper.getColor(this, R.color.overlay))
			} else {
				backgroundView.setBackgroundColor(ColorHelper.getColor(this, R.color.transparent))
			}
		}

	/**
	 * Creates and returns a sheet animator instance.
	 */
	private fun createFlingAnimation(velocity: Float) : SheetAnimation {
		val animation = SheetAnimation(ValueHolder())

		// The animation reports a running total, so the change since the last update is what gets
		// passed to moveSheetBy. Reset to 0 at the end so a reused animation would start from
		// zero.
		var lastValue = 0f
		animation.setUpdateListener { _, value, _ ->
			val diff = value - lastValue
			// false makes moveSheetBy clamp the top into [maxTop, minTop], so a fling cannot push
			// the sheet below its resting point.
			moveSheetBy(diff, false)
			lastValue = value
		}
		animation.setEndListener { _, _, _, _ ->
			lastValue = 0f
		}
		animation.threshold = 0.45f
		animation.setVelocity(velocity)
		return animation
	}
	/**
	 * Creates and returns a gesture detector instance.
	 */
	fun createGestureDetector() : GestureDetector {
		return GestureDetector(this, object : GestureDetector.SimpleOnGestureListener() {
			override fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean {
				// Stops any earlier fling so it does not keep moving the guideline while this one
				// is handled.
				activeSheet?.cancel()

				val topLayoutParams = (topGuideline.layoutParams as ConstraintLayout.LayoutParams)
				// Guideline below its resting point, meaning the user dragged the sheet partly
				// closed. Choose between closing and snapping back.
				if (topLayoutParams.guideBegin > minTop) {
					// Positive velocityY is a downward fling; above 1500 the sheet closes whatever
					// its position.
					if (velocityY > 1500) {
						// velocidade muito alta + movimento de cima para baixo
						finish()
					// verificar se velocity é suficiente para fechar o modal com base
					// no openFraction (openFraction até 75%)
					} else if (shouldDismissForVelocity(velocityY)) {
						finish()
					} else {
						// não atingiu a velocidade necessaria para fechar. Exibir o modal totalmente
						animateToMinTop()
					}
				} else {
					// Sheet at or above minTop: let the fling slide the sheet, or scroll the list,
					// through moveSheetBy.
					val fling = createFlingAnimation(velocityY)
					fling.start()
					activeSheet = fling
				}

				// Read by the touch listener's ACTION_UP branch, which runs after the detector has
				// handled the same event.
				flinging = true
				return true
			}

			override fun onSingleTapUp(e: MotionEvent?): Boolean {
				if (e == null) return false

				val target = findViewAt(e)

				// touch in background view. finish activity
				if (target == backgroundView) {
					finish()
					return true
				}

				return false
			}
		})
	}
	/**
	 * Creates and returns a touch listener instance.
	 */
	fun createTouchListener() : View.OnTouchListener {
		val gestureDetector = createGestureDetector()
		return object : View.OnTouchListener {
			private var dragging = false
			private var downRawY = 0f
			private var lastRawY = 0f
			private var totalDeltaY = 0f
			private var receiverRef: WeakReference<View>? = null
			private var enabled = true

			override fun onTouch(view: View?, event: MotionEvent?) : Boolean {
				if (!enabled) return false
				if (view == null || event == null) return false
				if (finishing) return false

				// Fed first so that onFling, on ACTION_UP, sets flinging before the release logic
				// below checks it.
				gestureDetector.onTouchEvent(event)

				val eventRawY = event.rawY

				if (event.action == MotionEvent.ACTION_DOWN) {
					// cancelar animação de fling se houver e preparar outras variáveis
					activeSheet?.cancel()
					downRawY = eventRawY
					lastRawY = eventRawY
					totalDeltaY = 0f
					flinging = false
					dragging = false

					// salva a referencia da view que recebeu o touch
					receiverRef = WeakReference(findViewAt(event))
				}

				// true apenas no evento em que o arraste começou
				var startedDragging = false
				if (event.action != MotionEvent.ACTION_UP && event.action != MotionEvent.ACTION_CANCEL) {
					// Closes as soon as the sheet is dragged mostly shut. enabled stays false so
					// later events of this listener are dropped.
					if (isNearlyClosed()) {
						enabled = false
						finish()
						return false
					}
					// A drag starts only once the finger has moved more than the system touch slop
					// from the down point. Smaller moves still count as taps or list touches.
					if (!dragging && abs(eventRawY - downRawY) > touchSlop) {
						dragging = true
						startedDragging = true
					}

					val diff = eventRawY - lastRawY
					totalDeltaY += diff
					if (dragging) {
						// true lets the drag carry the top below minTop; it is only floored at 0
						// and maxTop.
						moveSheetBy(diff, true)
					}
				} else {
					// Release without a fling: close if the open fraction is 0.75 or less,
					// otherwise snap back if the sheet sits below minTop.
					if (!flinging) {
						if (shouldDismissForVelocity(0f)) {
							finish()
						} else if ((topGuideline.layoutParams as ConstraintLayout.LayoutParams).guideBegin > minTop) {
							runOnUiThread { animateToMinTop() }
						}
					}
				}

				lastRawY = eventRawY
				scrollEnabled = false

				if (startedDragging) {
					// enviar ACTION_CANCEL para a view que recebeu o touch inicial
					val didReceiver = receiverRef?.get()
					if (didReceiver != null) synchronized(didReceiver) {
						// The y coordinate is shifted by the receiver's top and by the total drag
						// so far, so it lines up with the receiver's content.
						didReceiver.dispatchTouchEvent(MotionEvent.obtain(
								event.downTime,
								event.eventTime,
								MotionEvent.ACTION_CANCEL,
								event.x,
								event.y - didReceiver.top + totalDeltaY,
								event.pressure,
								event.size,
								event.metaState,
								event.xPrecision,
								event.yPrecision,
								event.deviceId,
								event.edgeFlags))
					}
				} else if (event.pointerCount == 1 && !dragging) {
					// redispachar o evento para a view que estava recendo o touch inicial
					val didReceiver = receiverRef?.get()
					if (didReceiver != null) synchronized(didReceiver) {
						didReceiver.dispatchTouchEvent(MotionEvent.obtain(
								event.downTime,
								event.eventTime,
								event.action,
								event.x,
								event.y - didReceiver.top + totalDeltaY,
								event.pressure,
								event.size,
								event.metaState,
								event.xPrecision,
								event.yPrecision,
								event.deviceId,
								event.edgeFlags))
					}
				}

				scrollEnabled = true
				return true
			}
		}
	}

	/**
	 * Slides the header, list and overlay containers up from the bottom edge over 250 ms while the
	 * background fades in. Example: height 2000 and top 400 start them 1600 px lower. Translation
	 * is recomputed on every frame from backgroundView.height, which is only final after layout.
	 */
	fun animateEntrance() {
		val top = (topGuideline.layoutParams as ConstraintLayout.LayoutParams).guideBegin
		val animator = ValueAnimator.ofFloat(1f, 0f).apply {
			duration = 250
			addUpdateListener {
				val height = backgroundView.height - top
				val translationY = (it.animatedValue as Float) * height
				recyclerViewOverlayContainer.translationY = translationY
				headerContainer.translationY = translationY
				recyclerView.translationY = translationY
			}
			addListener(object : AnimatorListenerAdapter() {
				override fun onAnimationEnd(animation: Animator?) {
					exitEnabled = true
				}
			})
		}

		val animation = AlphaAnimation(0f, 1f).apply {
			duration = 250
			fillAfter = true
		}

		// Waits for the list's first layout so the heights used above are real; the listener
		// removes itself so the animation starts only once.
		recyclerView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
			override fun onGlobalLayout() {
				recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)

				animator.start()
				backgroundView.startAnimation(animation)
			}
		})
	}
	/**
	 * Animates the guideline offset from its current value to minTop over 200 ms; animateToMaxTop
	 * does the same toward maxTop.
	 */
	private fun animateToMinTop() {
		val params = topGuideline.layoutParams as ConstraintLayout.LayoutParams
		val animator = ValueAnimator.ofInt(params.guideBegin, minTop)
		animator.interpolator = AccelerateDecelerateInterpolator()
		animator.addUpdateListener {
			params.guideBegin = it.animatedValue as Int
			topGuideline.layoutParams = params
		}
		animator.duration = 200
		animator.start()
	}
	fun animateToMaxTop() {
		val params = topGuideline.layoutParams as ConstraintLayout.LayoutParams
		val animator = ValueAnimator.ofInt(params.guideBegin, maxTop)
		animator.interpolator = AccelerateDecelerateInterpolator()
		animator.addUpdateListener {
			params.guideBegin = it.animatedValue as Int
			topGuideline.layoutParams = params
		}
		animator.duration = 200
		animator.start()
	}

	/**
	 * Subclasses devem fornecer os valores do [Pair] para limitar o layout de acordo
	 * com cada caso.
	 *
	 * Pair<maxTop, minTop>
	 * - maxTop: a altura máxima para limitar o layout
	 * - minTop: a altura mínima para limitar o layout
	 */
	open fun computeTopLimits() : Pair<Int, Int> {
		return if (isPlayingYoutubeVideo()) {
			// vídeo do Youtube, manter o modal no topo. Sem backgroundOverlay
			Pair(0, 0)
		} else {
			// usará o tamanho da statusbar como altura máxima maxTop.
			val dimens = LayoutDimensions(this)

			// altura máxima que o modal pode ocupar.
			val minTop = dimens.statusBarHeight

			// altura mínima que o modal pode ocupar.
			val maxTop = (dimens.screenHeight * 0.4).toInt()

			Pair(minTop, maxTop)
		}
	}
	private fun isNearlyClosed() : Boolean {
		// hasOverflow must be set as well. With height 2000 and minTop 800, 0.45 is reached once
		// the guideline is at 1460 or lower.
		return hasOverflow && getOpenFraction() <= 0.45f
	}
	open fun isPlayingYoutubeVideo() : Boolean {
		// The player is asked once; later calls return the cached answer even if the player mode
		// changes.
		if (youtubeVideo == null) {
			val facade = PlayerMediaBridge.get().playerFacade
			youtubeVideo = facade != null && facade.playerMode == PlayerFacade.PlayerMode.YOUTUBE_VIDEO
		}
		return youtubeVideo!!
	}
	/**
	 * Checks the header first, then the list, in screen coordinates to match rawX and rawY.
	 * Anything else counts as the background.
	 */
	private fun findViewAt(event: MotionEvent) : View {
		val rawX = event.rawX.toInt()
		val rawY = event.rawY.toInt()

		val headerHitRect = Rect()
		headerContainer.getGlobalVisibleRect(headerHitRect)
		if (headerHitRect.contains(rawX, rawY)) return headerContainer

		val recyclerHitRect = Rect()
		recyclerView.getGlobalVisibleRect(recyclerHitRect)
		if (recyclerHitRect.contains(rawX, rawY)) return recyclerView

		return backgroundView
	}

	/**
	 * Visible sheet height divided by its height at minTop. Example: height 2000 and minTop 800
	 * give 1.0 at offset 800, 0.5 at 1400, and more than 1 above minTop.
	 */
	fun getOpenFraction() : Float {
		val guideBegin = (topGuideline.layoutParams as ConstraintLayout.LayoutParams).guideBegin
		val baseOpenFraction = (backgroundView.height - guideBegin).toFloat()
		val max = (backgroundView.height - minTop).toFloat()
		return baseOpenFraction / max
	}
	private fun finishImmediately() {
		// Called when the exit animation ends; the zero transition keeps the system animation from
		// replaying over the custom slide.
		super.finish()
		overridePendingTransition(0, 0)
	}
	private fun moveSheetBy(diffY: Float, forceBottomOverScroll: Boolean) {
		val params = topGuideline.layoutParams as ConstraintLayout.LayoutParams

		// While the list is scrolled away from its first item the sheet stays put and the whole
		// move goes to the list.
		if (!isListScrolled()) {
			var top = (params.guideBegin + diffY).coerceAtLeast(0f).toInt()
			top = if (forceBottomOverScroll) {
				top.coerceAtLeast(maxTop)
			} else {
				// coerceIn throws if maxTop is greater than minTop, so this branch relies on
				// setMinTop and setMaxTop keeping maxTop <= minTop. During a drag the top is only
				// floored at 0 and at maxTop, so it can pass minTop.
				top.coerceIn(maxTop, minTop)
			}
			params.guideBegin = top
			topGuideline.layoutParams = params
		}

		// Once the sheet is at maxTop, and the overlay container is not visible, further moves
		// scroll the list. The sign is flipped so a downward finger move scrolls the content down
		// with it.
		if ((recyclerViewOverlayContainer.visibility != View.VISIBLE && params.guideBegin <= maxTop) || isListScrolled()) {
			// scroll na lista
			recyclerView.scrollBy(0, -diffY.toInt())
		}
	}
	fun isListScrolled() : Boolean {
		val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return false

		// A negative result means no list state (false), a positive one means scrolled (true), and
		// 0 checks whether the first child is partly above the top.
		val firstItem = layoutManager.Z1()
		if (firstItem < 0) return false
		if (firstItem > 0) return true

		val firstVisibleView = recyclerView.getChildAt(firstItem)
		return firstVisibleView.top < 0
	}
	fun setRecyclerAdapter(adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>) {
		recyclerView.adapter = adapter
	}
	fun setHeaderView(view: View?) {
		headerContainer.removeAllViews()
		if (view != null) headerContainer.addView(view)
	}
	/**
	 * setMinTop and setMaxTop call each other to keep maxTop <= minTop. The recursion stops
	 * because the pulled limit becomes equal and the strict check fails. If the guideline is below
	 * the new minTop, it is moved up to it, or to 0 for YouTube video.
	 */
	fun setMinTop(value: Int, animateIfNeeded: Boolean) {
		minTop = value

		if (minTop < maxTop) {
			setMaxTop(minTop, animateIfNeeded)
		}

		val params = (topGuideline.layoutParams as ConstraintLayout.LayoutParams)
		if (params.guideBegin > minTop) {
			if (animateIfNeeded) {
				animateToMinTop()
			} else {
				params.guideBegin = if (isPlayingYoutubeVideo()) 0 else minTop
				topGuideline.layoutParams = params
			}
		}
	}
	open fun setMaxTop(value: Int, animateIfNeeded: Boolean) {
		maxTop = value

		if (maxTop > minTop) {
			setMinTop(maxTop, animateIfNeeded)
		}

		val params = (topGuideline.layoutParams as ConstraintLayout.LayoutParams)
		// The guideline sits above the new highest point, so it is moved down to it.
		if (params.guideBegin < maxTop) {
			if (animateIfNeeded) {
				animateToMaxTop()
			} else {
				params.guideBegin = if (isPlayingYoutubeVideo()) 0 else maxTop
				topGuideline.layoutParams = params
			}
		}
	}
	fun setRecyclerBackgroundColor(color: Int) {
		recyclerView.setBackgroundColor(color)
	}
	private fun shouldDismissForVelocity(velocityY: Float): Boolean {
		// An upward fling never closes the sheet, whatever its position.
		if (velocityY < 0) return false

		val openFraction = getOpenFraction()
		return openFraction <= 0.75f
	}
	fun applyYoutubeLayoutMargin() {
		if (!isPlayingYoutubeVideo()) return

		val facade = PlayerMediaBridge.get().playerFacade
		if (facade == null || facade.playerMode != PlayerFacade.PlayerMode.YOUTUBE_VIDEO) return

		// remover o overlay do backgroundView
		overlayVisible = false

		val youtubeHeight = facade.youtubePlayer.videoBounds().height()
		val toolbarHeight = resources.getDimensionPixelOffset(R.dimen.toolbar_height)
		val statusBarHeight = LayoutDimensions(this).statusBarHeight

		// Example: video 600, toolbar 150 and status bar 60 push the sheet root 810 px down, so
		// the sheet starts below the video.
		val layoutMarginTop = youtubeHeight + toolbarHeight + statusBarHeight
		val rootView = findViewById<View>(R.id.bottom_sheet_root_view)
		val params = rootView.layoutParams as ViewGroup.MarginLayoutParams
		params.setMargins(0, layoutMarginTop, 0, 0)
	}

	override fun finish() {
		// Ignored until the entrance animation has finished.
		if (!exitEnabled) return

		synchronized (this) {
			if (finishing) return
			finishing = true

			val topLayoutParams = (topGuideline.layoutParams as ConstraintLayout.LayoutParams)
			val top = topLayoutParams.guideBegin
			// The reverse of animateEntrance: over 150 ms it slides the containers down by the
			// height below the current top, then finishImmediately ends the activity.
			val animator = ValueAnimator.ofFloat(0f, 1f).apply {
				duration = 150
				addUpdateListener {
					val height = backgroundView.height - top
					val translationY = (it.animatedValue as Float) * height
					recyclerViewOverlayContainer.translationY = translationY
					headerContainer.translationY = translationY
					recyclerView.translationY = translationY
				}
				addListener(object : AnimatorListenerAdapter() {
					override fun onAnimationEnd(animation: Animator?) {
						finishImmediately()
					}
				})
			}

			val animation = AlphaAnimation(1f, 0f).apply {
				duration = 250
				fillAfter = true
			}

			animator.start()
			backgroundView.startAnimation(animation)
		}
	}
	override fun onCreate(savedInstanceState: Bundle?) {
		overridePendingTransition(0, 0)
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_bottom_sheet)

		touchSlop = ViewConfiguration.get(this).scaledTouchSlop

		touchableView = findViewById(R.id.touchable_view)
		backgroundView = findViewById(R.id.background_view)
		headerContainer = findViewById(R.id.header_container)
		topGuideline = findViewById(R.id.top_guideline)
		recyclerView = findViewById(R.id.recycler_view)
		recyclerViewOverlayContainer = findViewById(R.id.recycler_view_overlay_container)

		// Applies the overlay flag here because the setter returns early when it runs before
		// backgroundView is bound.
		val color = if (overlayVisible) R.color.overlay else R.color.transparent
		backgroundView.setBackgroundColor(ColorHelper.getColor(this, color))
		recyclerView.layoutManager = object : LinearLayoutManager(this) {
			override fun l() = scrollEnabled
		}
		recyclerView.setHasFixedSize(false)

		// set touch listener
		touchableView.setOnTouchListener(createTouchListener())

		// Names follow the order of computeTopLimits' pair. Calling setMinTop first sets both
		// limits to the larger value, then setMaxTop lowers maxTop. Example: (60, 800) leaves the
		// guideline at 800 with limits 60..800.
		val (maxTop, minTop) = computeTopLimits()
		setMinTop(minTop, false)
		setMaxTop(maxTop, false)

		if (isPlayingYoutubeVideo()) {
			animateEntrance()
			applyYoutubeLayoutMargin()
		} else {
			val rootView = findViewById<View>(android.R.id.content)
			// Hidden until the first pre-draw so the sheet can be resized to its content before it
			// is shown.
			rootView.visibility = View.INVISIBLE
			rootView.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
				override fun onPreDraw(): Boolean {
					rootView.viewTreeObserver.removeOnPreDrawListener(this)

					val dimens = LayoutDimensions(this@LyricsActivityActionSheetActivity)
					val lastItem = recyclerView.getChildAt(recyclerView.childCount - 1)
					// Room left above the header plus list content, floored at the status bar
					// height. Example: root 2000, header 100 and last item bottom 1500 give 400.
					// Both limits then become 400 and the guideline moves there.
					var maxTopValue = rootView.height - (headerContainer.height + lastItem.bottom)
					maxTopValue = max(maxTopValue, dimens.statusBarHeight)

					setMinTop(maxTopValue, false)
					setMaxTop(maxTopValue, false)

					rootView.visibility = View.VISIBLE
					animateEntrance()

					// Returning false skips this frame, so the first frame drawn already uses the
					// new guideline offset.
					return false
				}
			})
		}
	}
}

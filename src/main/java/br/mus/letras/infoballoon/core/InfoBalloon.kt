/*
 * Shows a popup balloon next to an anchor view, with an arrow on the side that faces the anchor,
 * and keeps it in step with that anchor. A public showLeft/Above/Right/Below call goes through
 * showAndTrack to show. That call sets the arrow side and padding, measures the content, shifts
 * the arrow when the balloon would cross a screen edge, and opens the popup at
 * computeAnchoredPosition. It also adds an OnDrawListener to the anchor, which repositions a
 * showing balloon or reopens a hidden one. State moves between SHOWING, HIDDEN and DISMISSED, and
 * entering DISMISSED removes the draw listeners. Builder collects optional settings and applies
 * them in build.
 */
package br.mus.letras.infoballoon.core

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.view.ViewTreeObserver.OnDrawListener
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import br.mus.letras.infoballoon.R
import unnamed.ContextColors
import unnamed.InfoBalloonView

/**
 * Instances come only from Builder.build, which creates the InfoBalloonView passed in here.
 */
class InfoBalloon private constructor(private val contentView: InfoBalloonView) {
    /**
     * The last argument makes the popup non-focusable; the WRAP_CONTENT size is replaced by the
     * measured size on every show.
     */
    private val popupWindow = PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false)

    /**
     * Assigning the current value does nothing, so detach actions run once per move into
     * DISMISSED. HIDDEN keeps the draw listeners, so the balloon can come back when its anchor is
     * visible again.
     */
    private var visibilityState = VisibilityState.DISMISSED
        set(value) {
            if (value === field) return
            field = value
            if (value === VisibilityState.DISMISSED) {
                runDetachActions()
            }
        }

    /**
     * Set when the popup window is dismissed in order to hide the balloon, so that the
     * dismiss listener moves the balloon to [VisibilityState.HIDDEN] instead of
     * [VisibilityState.DISMISSED].
     */
    private var hideOnDismiss = false

    /**
     * Overwritten by each showAndTrack call. When it is false, the draw listener only reopens a
     * hidden balloon and never moves a showing one.
     */
    private var repositionOnDraw = true
    private var dismissOnClick = false

    /**
     * Cleanup to run when the balloon becomes DISMISSED; addDrawListener puts the remover of each
     * draw listener it registers here.
     */
    private val detachActions = ArrayList<() -> Unit>()

    private fun addDetachAction(action: () -> Unit) {
        synchronized(detachActions) {
            detachActions += action
        }
    }

    /**
     * The list is cleared after running, so each action runs at most once even if DISMISSED is
     * entered again later.
     */
    private fun runDetachActions() {
        synchronized(detachActions) {
            detachActions.forEach { it.invoke() }
            detachActions.clear()
        }
    }

    enum class VisibilityState {
        SHOWING, DISMISSED, HIDDEN
    }

    /**
     * Dismissing a showing balloon first goes through the dismiss listener to DISMISSED, which
     * removes the old draw listeners. If the anchor is off screen, the balloon only becomes
     * HIDDEN, and the draw listener added by showAndTrack shows it once the anchor appears.
     */
    private fun show(anchorView: View, gravity: Int, margin: Int) {
        if (visibilityState === VisibilityState.SHOWING) dismiss()
        if (!isAnchorVisible(anchorView)) {
            visibilityState = VisibilityState.HIDDEN
            return
        }

        // The arrow sits on the side of the balloon that faces the anchor.
        val arrowGravity = when (gravity) {
            Gravity.START -> Gravity.END
            Gravity.TOP -> Gravity.BOTTOM
            Gravity.END -> Gravity.START
            Gravity.BOTTOM -> Gravity.TOP
            else -> throw IllegalStateException("Invalid gravity: $gravity")
        }
        contentView.setArrowGravity(arrowGravity)

        // The arrow side gets arrowSize as padding and the other three sides get margin; for
        // example, TOP gives a bottom padding of arrowSize.
        when (gravity) {
            Gravity.START -> {
                contentView.setBalloonPadding(margin, margin, arrowSize, margin)
            }

            Gravity.TOP -> {
                contentView.setBalloonPadding(margin, margin, margin, arrowSize)
            }

            Gravity.END -> {
                contentView.setBalloonPadding(arrowSize, margin, margin, margin)
            }

            Gravity.BOTTOM -> {
                contentView.setBalloonPadding(margin, arrowSize, margin, margin)
            }
        }

        val screenWidth = Resources.getSystem().displayMetrics.widthPixels
        val screenHeight = Resources.getSystem().displayMetrics.heightPixels

        // AT_MOST with the screen size lets the content wrap but never measure larger than the
        // screen.
        contentView.measure(
            MeasureSpec.makeMeasureSpec(screenWidth, MeasureSpec.AT_MOST),
            MeasureSpec.makeMeasureSpec(screenHeight, MeasureSpec.AT_MOST)
        )

        popupWindow.width = contentView.measuredWidth
        popupWindow.height = contentView.measuredHeight

        val anchorViewRect = Rect()
        anchorView.getGlobalVisibleRect(anchorViewRect)
        val anchorMiddleX = anchorViewRect.left + anchorViewRect.width() / 2
        val anchorMiddleY = anchorViewRect.top + anchorViewRect.height() / 2

        // When the centred balloon would cross a screen edge, the arrow is shifted so it still
        // points at the anchor. Example: anchorMiddleX 40 and width 200 give left -60, so the
        // arrow moves -60 on x. For the right edge, the offset is reduced by the balloon radius.
        // The vertical case uses the raw overflow.
        when (gravity) {
            Gravity.TOP, Gravity.BOTTOM -> {
                val left = anchorMiddleX - popupWindow.width / 2
                val right = anchorMiddleX + popupWindow.width / 2
                val diff = 1 * contentView.balloonRadiusPx
                when {
                    left < 0 -> contentView.setArrowTranslation(left.toFloat(), 0f)
                    right > screenWidth -> contentView.setArrowTranslation(right - screenWidth - diff, 0f)
                    else -> contentView.setArrowTranslation(0f, 0f)
                }
            }
            Gravity.START, Gravity.END -> {
                val top = anchorMiddleY - popupWindow.height / 2
                val bottom = anchorMiddleY + popupWindow.height / 2
                when {
                    top < 0 -> contentView.setArrowTranslation(0f, top.toFloat())
                    bottom > screenHeight -> contentView.setArrowTranslation(0f, bottom - screenHeight.toFloat())
                    else -> contentView.setArrowTranslation(0f, 0f)
                }
            }
        }

        // The coordinates are screen positions measured from the top-left corner, matching
        // getGlobalVisibleRect.
        val position = computeAnchoredPosition(anchorView, gravity)
        popupWindow.showAtLocation(anchorView, Gravity.TOP or Gravity.START, position.x, position.y)

        // SHOWING is set only after the popup is open; hideOnDismiss is cleared so a stale hide
        // request cannot turn the next dismiss into HIDDEN.
        hideOnDismiss = false
        visibilityState = VisibilityState.SHOWING
    }

    /**
     * Places the balloon flush against the chosen side of the anchor's visible rectangle, centred
     * on the other axis. Example: TOP with anchor top 500 and height 120 gives y = 380. A partly
     * clipped anchor is centred on its visible part only.
     */
    private fun computeAnchoredPosition(anchorView: View, gravity: Int): Point {
        val width = popupWindow.width
        val height = popupWindow.height

        val anchorViewRect = Rect()
        anchorView.getGlobalVisibleRect(anchorViewRect)
        val middleY = anchorViewRect.top + anchorViewRect.height() / 2
        val middleX = anchorViewRect.left + anchorViewRect.width() / 2

        return when (gravity) {
            Gravity.TOP -> {
                Point(middleX - width / 2, anchorViewRect.top - height)
            }
            Gravity.END -> {
                Point(anchorViewRect.right, middleY - height / 2)
            }
            Gravity.BOTTOM -> {
                Point(middleX - width / 2, anchorViewRect.bottom)
            }
            Gravity.START -> {
                Point(anchorViewRect.left - width, middleY - height / 2)
            }
            else -> throw IllegalStateException("Invalid gravity: $gravity")
        }
    }

    /**
     * Runs only while SHOWING. An anchor that has left the screen hides the balloon instead of
     * moving it. Passing -1 for width and height keeps the current popup size.
     */
    private fun updatePosition(anchorView: View, gravity: Int) {
        if (visibilityState !== VisibilityState.SHOWING) return
        if (!isAnchorVisible(anchorView)) {
            hide()
            return
        }
        val position = computeAnchoredPosition(anchorView, gravity)
        popupWindow.update(position.x, position.y, -1, -1)
    }

    /**
     * True only when the view is VISIBLE and its visible rectangle overlaps the bounds of the
     * default display.
     */
    private fun isAnchorVisible(anchorView: View): Boolean {
        if (anchorView.visibility != View.VISIBLE) {
            return false
        }
        val anchorContext = anchorView.context ?: return false
        val windowSize = DisplayMetrics()
        val windowManager = anchorContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.defaultDisplay.getMetrics(windowSize)
        val windowRectangle = Rect(0, 0, windowSize.widthPixels, windowSize.heightPixels)
        val anchorRectangle = Rect()
        anchorView.getGlobalVisibleRect(anchorRectangle)
        return anchorRectangle.intersect(windowRectangle)
    }

    /**
     * A hidden balloon has no popup on screen, so it goes straight to DISMISSED. A showing one
     * closes the popup, and handleDismiss records DISMISSED.
     */
    fun dismiss() {
        if (visibilityState === VisibilityState.DISMISSED) return
        if (visibilityState === VisibilityState.HIDDEN) {
            visibilityState = VisibilityState.DISMISSED
            return
        }
        popupWindow.dismiss()
    }

    /**
     * From DISMISSED, the state is set directly and no draw listener is left to reopen it. From
     * SHOWING, the flag makes handleDismiss record HIDDEN instead of DISMISSED.
     */
    fun hide() {
        if (visibilityState === VisibilityState.HIDDEN) return
        if (visibilityState === VisibilityState.DISMISSED) {
            visibilityState = VisibilityState.HIDDEN
            return
        }
        hideOnDismiss = true
        popupWindow.dismiss()
    }

    fun setBackgroundColor(color: Int) {
        contentView.setBalloonBackgroundColor(color)
    }

    fun setDismissOnClick(doDismissOnClick: Boolean) {
        dismissOnClick = doDismissOnClick
    }

    fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        contentView.setContentPadding(left, top, right, bottom)
    }

    /**
     * Any dismissal started by the popup itself reaches handleDismiss with hideOnDismiss false, so
     * it ends in DISMISSED.
     */
    fun setOutsideTouchable(value: Boolean) {
        popupWindow.isOutsideTouchable = value
    }

    /**
     * A function object kept in detachActions, so running the detach actions unregisters this
     * listener from the view it was added to.
     */
    private class DrawListenerRemover(
        private val view: View,
        private val listener: OnDrawListener
    ) : () -> Unit {
        override fun invoke() {
            removeDrawListener()
        }

        fun removeDrawListener() {
            view.viewTreeObserver.removeOnDrawListener(listener)
        }
    }

    /**
     * Runs on every draw of the anchor's view tree. A hidden balloon is reopened when the anchor
     * is visible; otherwise a showing balloon follows the anchor unless repositioning is turned
     * off. Each call adds a new listener, and these listeners are removed only on DISMISSED.
     */
    private fun addDrawListener(view: View, gravity: Int, margin: Int) {
        val drawListener = OnDrawListener {
            when {
                // A hidden balloon is shown again with the same gravity and margin once its
                // anchor is visible.
                visibilityState === VisibilityState.HIDDEN -> {
                    if (isAnchorVisible(view)) {
                        show(view, gravity, margin)
                    }
                }
                !repositionOnDraw -> {
                    return@OnDrawListener
                }
                else -> {
                    updatePosition(view, gravity)
                }
            }
        }
        view.viewTreeObserver.addOnDrawListener(drawListener)
        addDetachAction(DrawListenerRemover(view, drawListener))
    }

    /**
     * The listener is added after show. If the balloon was already showing, show dismisses it and
     * runs the detach actions, which would otherwise remove the new listener at once.
     */
    private fun showAndTrack(view: View, gravity: Int, margin: Int, repositionOnDraw: Boolean) {
        this.repositionOnDraw = repositionOnDraw
        show(view, gravity, margin)
        addDrawListener(view, gravity, margin)
    }

    fun showLeft(anchorView: View, margin: Int, repositionOnDraw: Boolean) {
        showAndTrack(anchorView, Gravity.START, margin, repositionOnDraw)
    }

    fun showAbove(anchorView: View, margin: Int, repositionOnDraw: Boolean) {
        showAndTrack(anchorView, Gravity.TOP, margin, repositionOnDraw)
    }

    fun showRight(anchorView: View, margin: Int, repositionOnDraw: Boolean) {
        showAndTrack(anchorView, Gravity.END, margin, repositionOnDraw)
    }

    fun showBelow(anchorView: View, margin: Int, repositionOnDraw: Boolean) {
        showAndTrack(anchorView, Gravity.BOTTOM, margin, repositionOnDraw)
    }

    /**
     * A null field keeps the balloon's or view's existing value, except padding, where a null side
     * becomes 0.
     */
    class Builder {
        private var backgroundColor: Int? = null
        private var paddingLeft: Int? = null
        private var paddingTop: Int? = null
        private var paddingRight: Int? = null
        private var paddingBottom: Int? = null
        private var radius: Float? = null
        private var dismissOnClick: Boolean? = null
        private var outsideTouchable: Boolean? = null
        private var content: Content? = null

        /**
         * Creates a fresh view and balloon on each call, so one Builder can produce several
         * independent balloons.
         */
        @Synchronized
        fun build(context: Context): InfoBalloon {
            val balloonView = InfoBalloonView(context)
            val balloon = InfoBalloon(balloonView)

            if (backgroundColor != null) {
                balloon.setBackgroundColor(backgroundColor!!)
            }
            balloon.setPadding(
                paddingLeft ?: 0,
                paddingTop ?: 0,
                paddingRight ?: 0,
                paddingBottom ?: 0
            )
            // Without setRadius, the radius the view already has is kept.
            balloonView.balloonRadiusPx = radius ?: balloonView.balloonRadiusPx
            if (outsideTouchable != null) {
                balloon.setOutsideTouchable(outsideTouchable!!)
            }
            if (dismissOnClick != null) {
                balloon.setDismissOnClick(dismissOnClick!!)
            }

            // Text settings are applied only when non-null. The typeface style keeps the
            // TextView's current family. ViewContent with a null view, or null content, leaves the
            // balloon without content.
            when (val localContent = content) {
                is Content.TextContent -> {
                    val textView = TextView(context)
                    if (localContent.textColor != null) {
                        textView.setTextColor(localContent.textColor!!)
                    }
                    if (localContent.textSizePx != null) {
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, localContent.textSizePx!!)
                    }
                    if (localContent.textTypeFace != null) {
                        textView.setTypeface(textView.typeface, localContent.textTypeFace!!)
                    }
                    textView.text = localContent.text
                    balloonView.setContentView(textView)
                }
                is Content.ViewContent -> {
                    if (localContent.view != null) {
                        balloonView.setContentView(localContent.view!!, localContent.layoutParams)
                    }
                }
                else -> {}
            }
            return balloon
        }

        @Synchronized
        fun setBackgroundColor(color: Int?): Builder {
            backgroundColor = color
            return this
        }

        /**
         * A null resource clears any colour set before, so build leaves the view's default colour.
         */
        @Synchronized
        fun setBackgroundColorRes(context: Context, colorRes: Int?): Builder {
            if (colorRes == null) {
                return setBackgroundColor(null)
            }
            return setBackgroundColor(ContextColors.getColor(context, colorRes))
        }

        @Synchronized
        fun setPadding(paddingPx: Int?): Builder {
            return setPaddings(paddingPx, paddingPx, paddingPx, paddingPx)
        }

        @Synchronized
        fun setPaddings(
            leftPaddingPx: Int?,
            topPaddingPx: Int?,
            rightPaddingPx: Int?,
            bottomPaddingPx: Int?
        ): Builder {
            paddingLeft = leftPaddingPx
            paddingTop = topPaddingPx
            paddingRight = rightPaddingPx
            paddingBottom = bottomPaddingPx
            return this
        }

        /**
         * getDimensionPixelSize turns each dimension into whole pixels; a null resource stays null
         * and becomes 0 in build.
         */
        @Synchronized
        fun setPaddingsRes(
            context: Context,
            leftDimenRes: Int?,
            topDimenRes: Int?,
            rightDimenRes: Int?,
            bottomDimenRes: Int?
        ): Builder {
            val resources = context.resources
            return setPaddings(
                leftDimenRes?.let { resources.getDimensionPixelSize(it) },
                topDimenRes?.let { resources.getDimensionPixelSize(it) },
                rightDimenRes?.let { resources.getDimensionPixelSize(it) },
                bottomDimenRes?.let { resources.getDimensionPixelSize(it) }
            )
        }

        /**
         * Unlike the other setters, this one takes a non-null value, so once set the radius cannot
         * be reset to the default.
         */
        @Synchronized
        fun setRadius(radius: Float): Builder {
            this.radius = radius
            return this
        }

        @Synchronized
        fun setDismissOnClick(doDismiss: Boolean?): Builder {
            this.dismissOnClick = doDismiss
            return this
        }

        @Synchronized
        fun setOutsideTouchable(doDismiss: Boolean?): Builder {
            this.outsideTouchable = doDismiss
            return this
        }

        @Synchronized
        fun setContent(containingViewData: Content?): Builder {
            this.content = containingViewData
            return this
        }

        /**
         * Either text built into a TextView or a ready-made view with optional layout params.
         */
        sealed class Content {
            class TextContent(
                var textColor: Int? = null,
                var textSizePx: Float? = null,
                var textTypeFace: Int? = null,
                var text: String? = null
            ) : Content() {
                fun setTextColorRes(context: Context, colorResId: Int?) {
                    if (colorResId == null) {
                        textColor = null
                        return
                    }
                    textColor = ContextColors.getColor(context, colorResId)
                }

                /**
                 * getDimension returns pixels as a float, which matches the COMPLEX_UNIT_PX used
                 * when build applies textSizePx.
                 */
                fun setTextSizeRes(context: Context, dimenResId: Int?) {
                    if (dimenResId == null) {
                        textSizePx = null
                        return
                    }
                    textSizePx = context.resources.getDimension(dimenResId)
                }
            }

            class ViewContent(
                var view: View? = null,
                var layoutParams: ViewGroup.LayoutParams? = null
            ) : Content()
        }
    }

    companion object {
        /**
         * 4dp converted with the system display metrics and truncated; for example, a density of
         * 2.0 gives 8 pixels.
         */
        private val arrowSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            4f,
            Resources.getSystem().displayMetrics
        ).toInt()

        /**
         * Called for every popup dismissal. A pending hide request is consumed and gives HIDDEN;
         * anything else gives DISMISSED and runs the detach actions.
         */
        private fun handleDismiss(balloon: InfoBalloon) {
            if (balloon.hideOnDismiss) {
                balloon.hideOnDismiss = false
                balloon.visibilityState = VisibilityState.HIDDEN
            } else balloon.visibilityState = VisibilityState.DISMISSED
        }

        /**
         * A click on the balloon dismisses it only when dismissOnClick was enabled.
         */
        private fun handleClick(balloon: InfoBalloon, view: View) {
            if (balloon.dismissOnClick) balloon.dismiss()
        }
    }

    /**
     * The transparent background drawable keeps the popup window from adding a visible background
     * around the balloon.
     */
    init {
        contentView.setOnClickListener { handleClick(this, it) }
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupWindow.animationStyle = R.style.InfoBalloonAnimation
        popupWindow.setOnDismissListener { handleDismiss(this) }
    }
}

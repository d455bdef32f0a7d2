/*
 * A ConstraintLayout that inflates a balloon layout with a rounded content container and an arrow
 * image, then moves the arrow to one of four sides of the content by rebuilding its constraints.
 * Each side change clones the current constraints, undoes the previous side's anchors through
 * applyContentConstraints, wires the new side and applies the result back to the layout.
 * arrowGravity is the shared state that links successive changes, because the next change needs to
 * know which content edge was freed last time. Colour, padding and hosted content all go to the
 * container, and the colour also tints the arrow.
 */
package unnamed

import android.content.Context
import android.graphics.PorterDuff
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.Px
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import br.mus.letras.infoballoon.views.RoundedCornersFrameLayout

internal class InfoBalloonView(context: Context) : ConstraintLayout(context) {
    /**
     * findViewById runs only on first access, which is after the init block has inflated the
     * layout; the property initialisers themselves run before init.
     */
    private val contentContainerLazy = lazy {
        findViewById<RoundedCornersFrameLayout>(R.id.balloon_content_container)
    }
    private val contentContainer by contentContainerLazy

    private val arrowViewLazy = lazy {
        findViewById<AppCompatImageView>(R.id.balloon_arrow)
    }
    private val arrowView by arrowViewLazy
    /**
     * Holds the side the arrow is on, stored as LEFT, TOP, RIGHT or BOTTOM even when START or END
     * was requested. It starts as BOTTOM, so a first setArrowGravity(Gravity.BOTTOM) returns early
     * and keeps the constraints from the inflated layout.
     */
    private var arrowGravity: Int = Gravity.BOTTOM

    /**
     * Stores nothing itself; it reads and writes the container's cornerRadius directly.
     */
    internal var balloonRadiusPx: Float
        get() = contentContainer.cornerRadius
        set(value) {
            contentContainer.cornerRadius = value
        }

    init {
        inflateLayout(context)
    }

    /**
     * Cloning snapshots the current constraints of every child, so each arrowTo* changes only the
     * arrow anchors and one content edge and keeps everything else.
     */
    private fun copyOfCurrentConstraints(): ConstraintSet {
        return ConstraintSet().apply {
            clone(this@InfoBalloonView)
        }
    }

    /**
     * Repeating the current side does nothing, and any value other than the six handled gravities
     * throws IllegalArgumentException. Each arrowTo* reads the old arrowGravity in
     * applyContentConstraints and only then overwrites it, so that assignment has to stay last.
     */
    fun setArrowGravity(balloonGravity: Int) {
        if (arrowGravity == balloonGravity) {
            return
        }
        when (balloonGravity) {
            Gravity.LEFT, Gravity.START -> arrowToLeft()
            Gravity.TOP -> arrowToTop()
            Gravity.RIGHT, Gravity.END -> arrowToRight()
            Gravity.BOTTOM -> arrowToBottom()
            else -> throw IllegalArgumentException("Invalid gravity: $balloonGravity")
        }
    }

    private fun inflateLayout(context: Context) {
        View.inflate(context, R.layout.info_balloon_view, this)

        if (!isInEditMode) {
        }
    }

    /**
     * Frees the content's bottom edge and hangs the arrow below it. Connecting the arrow's left
     * and right edges to the parent centres it horizontally. Rotation 0 is the base orientation;
     * the other sides use 90 (left), 180 (top) and 270 (right).
     */
    private fun arrowToBottom() {
        copyOfCurrentConstraints().run {
            applyContentConstraints(this)
            setRotation(arrowView.id, 0F)
            clear(contentContainer.id, ConstraintSet.BOTTOM)
            connect(arrowView.id, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
            connect(
                arrowView.id,
                ConstraintSet.TOP,
                contentContainer.id,
                ConstraintSet.BOTTOM
            )
            connect(
                arrowView.id,
                ConstraintSet.RIGHT,
                ConstraintSet.PARENT_ID,
                ConstraintSet.RIGHT
            )
            connect(
                arrowView.id,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM
            )
            applyTo(this@InfoBalloonView)
        }
        arrowGravity = Gravity.BOTTOM
    }

    /**
     * Frees the content's left edge and places the arrow between the parent's left edge and the
     * content. Connecting top and bottom to the parent centres it vertically, and it is rotated 90
     * degrees.
     */
    private fun arrowToLeft() {
        copyOfCurrentConstraints().run {
            applyContentConstraints(this)
            setRotation(arrowView.id, 90F)
            clear(contentContainer.id, ConstraintSet.LEFT)
            connect(
                arrowView.id,
                ConstraintSet.LEFT,
                ConstraintSet.PARENT_ID,
                ConstraintSet.LEFT
            )
            connect(arrowView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            connect(
                arrowView.id,
                ConstraintSet.RIGHT,
                contentContainer.id,
                ConstraintSet.LEFT
            )
            connect(
                arrowView.id,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM
            )
            applyTo(this@InfoBalloonView)
        }
        arrowGravity = Gravity.LEFT
    }

    /**
     * Mirrors arrowToLeft: the content's right edge is freed and the arrow sits to its right,
     * rotated 270 degrees and centred vertically.
     */
    private fun arrowToRight() {
        copyOfCurrentConstraints().run {
            applyContentConstraints(this)
            setRotation(arrowView.id, 270F)
            clear(contentContainer.id, ConstraintSet.RIGHT)
            connect(
                arrowView.id,
                ConstraintSet.LEFT,
                contentContainer.id,
                ConstraintSet.RIGHT
            )
            connect(arrowView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            connect(
                arrowView.id,
                ConstraintSet.RIGHT,
                ConstraintSet.PARENT_ID,
                ConstraintSet.RIGHT
            )
            connect(
                arrowView.id,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM
            )
            applyTo(this@InfoBalloonView)
        }
        arrowGravity = Gravity.RIGHT
    }

    /**
     * Frees the content's top edge and places the arrow above it, rotated 180 degrees and centred
     * horizontally.
     */
    private fun arrowToTop() {
        copyOfCurrentConstraints().run {
            applyContentConstraints(this)
            setRotation(arrowView.id, 180F)
            clear(contentContainer.id, ConstraintSet.TOP)
            connect(
                arrowView.id,
                ConstraintSet.LEFT,
                ConstraintSet.PARENT_ID,
                ConstraintSet.LEFT
            )
            connect(arrowView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            connect(
                arrowView.id,
                ConstraintSet.RIGHT,
                ConstraintSet.PARENT_ID,
                ConstraintSet.RIGHT
            )
            connect(
                arrowView.id,
                ConstraintSet.BOTTOM,
                contentContainer.id,
                ConstraintSet.TOP
            )
            applyTo(this@InfoBalloonView)
        }
        arrowGravity = Gravity.TOP
    }

    /**
     * First clears all four arrow anchors so no connection from the previous side survives. It
     * then reconnects to the parent the content edge that the previous arrowTo* cleared, using the
     * old arrowGravity. Example: going from BOTTOM to LEFT reconnects the content's bottom to the
     * parent's bottom, and arrowToLeft then clears the content's left edge.
     */
    private fun applyContentConstraints(constraintSet: ConstraintSet) {
        constraintSet.clear(arrowView.id, ConstraintSet.LEFT)
        constraintSet.clear(arrowView.id, ConstraintSet.TOP)
        constraintSet.clear(arrowView.id, ConstraintSet.RIGHT)
        constraintSet.clear(arrowView.id, ConstraintSet.BOTTOM)

        when (arrowGravity) {
            Gravity.LEFT -> constraintSet.connect(
                contentContainer.id,
                ConstraintSet.LEFT,
                ConstraintSet.PARENT_ID,
                ConstraintSet.LEFT
            )
            Gravity.TOP -> constraintSet.connect(
                contentContainer.id,
                ConstraintSet.TOP,
                ConstraintSet.PARENT_ID,
                ConstraintSet.TOP
            )
            Gravity.RIGHT -> constraintSet.connect(
                contentContainer.id,
                ConstraintSet.RIGHT,
                ConstraintSet.PARENT_ID,
                ConstraintSet.RIGHT
            )
            Gravity.BOTTOM -> constraintSet.connect(
                contentContainer.id,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM
            )
        }
    }

    /**
     * Shifts the arrow by view translation on top of its constrained position, for example to line
     * it up with an anchor; the constraints themselves do not change.
     */
    fun setArrowTranslation(tX: Float, tY: Float) {
        arrowView.translationX = tX
        arrowView.translationY = tY
    }

    /**
     * Applied as padding of the whole balloon layout, which surrounds both the container and the
     * arrow, despite the margin parameter names.
     */
    fun setBalloonPadding(
        @Px leftMarginPx: Int, @Px topMarginPx: Int,
        @Px rightMarginPx: Int, @Px bottomMarginPx: Int,
    ) {
        setPadding(leftMarginPx, topMarginPx, rightMarginPx, bottomMarginPx)
    }

    /**
     * Padding inside the rounded container, between its background and the hosted content.
     */
    fun setContentPadding(
        @Px leftMarginPx: Int, @Px topMarginPx: Int,
        @Px rightMarginPx: Int, @Px bottomMarginPx: Int,
    ) {
        contentContainer.setPadding(leftMarginPx, topMarginPx, rightMarginPx, bottomMarginPx)
    }

    /**
     * Any previous content is removed first, so passing null just empties the container. Without
     * layoutParams, addView falls back to the container's default params.
     */
    fun setContentView(contentView: View?, layoutParams: ViewGroup.LayoutParams? = null) {
        contentContainer.removeAllViews()
        if (contentView == null) {
            return
        }
        if (layoutParams != null) {
            contentContainer.addView(contentView, layoutParams)
        } else {
            contentContainer.addView(contentView)
        }
    }

    /**
     * SRC_IN keeps the arrow drawable's shape and replaces its colour, so the arrow matches the
     * container fill.
     */
    fun setBalloonBackgroundColor(@ColorInt colorInt: Int) {
        contentContainer.setBackgroundColor(colorInt)
        arrowView.setColorFilter(colorInt, PorterDuff.Mode.SRC_IN)
    }
}

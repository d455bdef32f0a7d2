/*
 * Provides a RecyclerView adapter base for media lists shown as an optional header row, the item
 * rows, an optional footer button row and a bottom spacer row. Subclasses create and bind the item
 * rows (view type 2). When the header is on, item positions are offset by one, so subclasses
 * subtract that offset before calling getItem. The adapter keeps the RecyclerView it is attached
 * to: animateItems needs it to find the visible rows, and updateItems needs it before it will
 * replace data. startAnimating opens a 300 ms window in which animateIn slides newly bound rows up
 * into place; outside that window rows are put straight at rest.
 */
package com.fennenex.player.letras.frontend

import android.graphics.Color
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.models.media.Media
import com.fennenex.player.letras.customviews.DefaultListTitleView
import unnamed.AnimationListener
import unnamed.ButtonViewHolder
import unnamed.MarginButton
import unnamed.SpacerViewHolder
import unnamed.TitleViewHolder
import unnamed.ViewUtils2

abstract class BaseListAdapter<T : Media> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface ItemListener<T> {
        fun onButtonClick()
        fun onItemLongClick(item: T, position: Int)
        fun onItemClick(item: T, position: Int)
        fun onOverflowClick(overflow: View, item: T)
    }

    /**
     * Monitor held by animateItems, so resetting the counters and starting every row's
     * out-animation happen as one step.
     */
    private val lock = Object()
    private val items = ArrayList<T>()

    private var recyclerView: RecyclerView? = null
    /**
     * True only during the window opened by startAnimating; animateIn reads it to choose between
     * animating a row and snapping it to rest.
     */
    private var animating = false
    /**
     * Counts finished out-animations; when it reaches animationTotal, the number started, the end
     * listener fires once.
     */
    private var animatedCount = 0
    private var animationTotal = 0

    var listener: ItemListener<T>? = null
        set(listener) {
            field = listener
        }

    var headerText = ""
    var footerText = ""
    var hasHeader = false
    fun hasHeader(): Boolean = hasHeader
    var hasFooter = false
    var spacerHeight = 0
        set(value) {
            if (value == field) return

            field = value
            // The spacer is always the last row, so only that position is rebound to pick up the
            // new height.
            notifyItemChanged(itemCount - 1)
        }

    /**
     * Left, top, right and bottom margins for the footer button; any entry may be null and is
     * passed as is to MarginButton.
     */
    var buttonMargins: Array<Int?>? = null

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Cleared so that updateItems ignores new data and animateItems does nothing while
        // detached.
        this.recyclerView = null
    }

    fun animateIn(view: View, position: Int, animationListener: AnimationListener) {
        if (animating) {
            // Cancels any animation still running on a recycled view before its start values are
            // set.
            ViewUtils2.animate(view).cancel()
            val animationOffset = view.context.resources.getDimensionPixelSize(R.dimen.most_popular_anim_y_const).toFloat()
            view.alpha = 0.0f
            // Lower rows start further away: with an offset of 10 px, position 3 starts 40 px
            // down, and every row takes 400 ms to reach 0.
            view.translationY = animationOffset * (position + 1)
            ViewUtils2.animate(view)
                .alpha(1.0f)
                .translationY(0.0f)
                .setDuration(400)
                .setListener(animationListener)
                .setInterpolator(DecelerateInterpolator())
                .start()
        } else {
            // A recycled view may still carry the alpha or offset left by animateOut, so both are
            // reset.
            view.alpha = 1.0f
            view.translationY = 0.0f
        }
    }

    /**
     * Fades the row out over 100 ms while moving it down by the offset times (position + 1);
     * animateItems passes the position relative to the first visible row, so that row moves by one
     * offset.
     */
    fun animateOut(view: View, position: Int, animationListener: AnimationListener) {
        ViewUtils2.animate(view).cancel()
        val animationOffset = view.context.resources.getDimensionPixelSize(R.dimen.most_popular_anim_y_const).toFloat()
        view.alpha = 1.0f
        ViewUtils2.animate(view)
            .alpha(0.0f)
            .translationY(animationOffset * (position + 1))
            .setDuration(100)
            .setInterpolator(AccelerateInterpolator())
            .setListener(animationListener)
            .start()
    }

    // Animates the visible rows out and notifies the listener once the last one has finished
    fun animateItems(listener: AnimationEndListener?) {
        synchronized(lock) {
            recyclerView?.let { recyclerView ->
                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                val firstVisible = layoutManager.findFirstVisibleItemPosition()
                val lastVisible = layoutManager.findLastVisibleItemPosition()
                animatedCount = 0
                // With rows 4 to 9 visible, animationTotal is 6 and the listener waits for six end
                // callbacks.
                animationTotal = lastVisible - firstVisible + 1
                // Both positions are -1 when no row is visible, and then the listener is told at
                // once.
                if (firstVisible == -1 || lastVisible == -1) {
                    listener?.onAnimationEnd()
                } else {
                    for (i in firstVisible..lastVisible) {
                        animateOut(layoutManager.findViewByPosition(i)!!, i - firstVisible, object : AnimationListener() {
                            override fun onAnimationEnd(view: View) {
                                super.onAnimationEnd(view)
                                // Each finished row increments the shared count; only the row that
                                // brings it up to animationTotal calls the listener.
                                if (animationTotal == ++animatedCount) {
                                    listener?.onAnimationEnd()
                                }
                            }
                        })
                    }
                }
            }
        }
    }

    fun startAnimating() {
        animating = true
        // After 300 ms the flag clears, so only rows bound inside that window animate in.
        Handler().postDelayed({ animating = false }, 300)
    }

    /**
     * pos is an index into items, not an adapter position; callers remove the header offset first.
     */
    fun getItem(pos: Int): T = items[pos]

    fun setButtonMargins(left: Int?, top: Int?, right: Int?, bottom: Int?) {
        buttonMargins = arrayOf(left, top, right, bottom)
        notifyDataSetChanged()
    }

    fun setFooter(hasFooter: Boolean, footerText: String?) {
        this.hasFooter = hasFooter
        this.footerText = footerText ?: ""
        notifyDataSetChanged()
    }

    fun setHeader(hasHeader: Boolean, headerText: String?) {
        this.hasHeader = hasHeader
        this.headerText = headerText ?: ""
        notifyDataSetChanged()
    }

    fun setItems(data: List<T>) {
        items.clear()
        // Copies the elements, so later changes to the caller's list are not seen here.
        items.addAll(data)
        notifyDataSetChanged()
    }

    fun updateItems(data: List<T>) {
        // Ignored while detached; otherwise opens the animation window before rebinding, so the
        // new rows slide in.
        if (recyclerView != null) {
            startAnimating()
            setItems(data)
        }
    }

    override fun getItemCount(): Int {
        // With no items there are 0 rows, which hides the header, footer and spacer too; otherwise
        // the count is items plus header and footer plus 1 for the spacer, e.g. 5 items with both
        // gives 8.
        return if (items.isEmpty()) 0
        else {
            var count = items.size
            if (hasHeader) count++
            if (hasFooter) count++
            count + 1
        }
    }

    // 1: header, 2: item (bound by subclasses), 3: footer button, 4: bottom spacer
    override fun getItemViewType(position: Int): Int {
        // Checked in order: with 8 rows, a header and a footer, row 0 is the header, rows 1 to 5
        // are items, row 6 is the footer and row 7 is the spacer.
        return when {
            hasHeader && position == 0 -> 1
            hasFooter && position == itemCount - 2 -> 3
            position == itemCount - 1 -> 4
            else -> 2
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    /**
     * Binds only the header, footer and spacer rows; type 2 rows reach the else branch and throw,
     * so subclasses must bind them before delegating here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            1 -> {
                val titleHolder = holder as? TitleViewHolder
                titleHolder?.titleView?.text = headerText
            }

            3 -> {
                val buttonHolder = holder as? ButtonViewHolder
                buttonHolder?.let { viewHolder ->
                    viewHolder.button.setButtonText(footerText)
                    // Margins are applied only when they have been set and only if the button is a
                    // MarginButton.
                    buttonMargins?.let {
                        (viewHolder.button as? MarginButton)?.setButtonMargins(it[0], it[1], it[2], it[3])
                    }
                    // The lambda reads listener when clicked, so a listener set after binding
                    // still receives the click.
                    viewHolder.itemView.setOnClickListener { listener?.onButtonClick() }
                }
            }

            4 -> {
                holder.itemView.layoutParams.height = spacerHeight
                holder.itemView.setBackgroundColor(Color.TRANSPARENT)
            }

            else -> throw RuntimeException("There is no other view type to be considered.")
        }
    }

    /**
     * Creates the header, footer and spacer holders; type 2 throws here, so subclasses create the
     * item holders themselves.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        1 -> {
            val view = DefaultListTitleView(parent.context)
            TitleViewHolder(view)
        }

        3 -> {
            val button = MarginButton(parent.context)
            ButtonViewHolder(button)
        }

        4 -> {
            val spacer = SpacerViewHolder(parent.context)
            spacer
        }

        else -> throw RuntimeException("There is no other view type to be considered.")
    }

    interface AnimationEndListener {
        fun onAnimationEnd()
    }
}

/*
 * Shows one push notification as a swipeable, expandable card inside a CoordinatorLayout and
 * passes user actions to an optional Listener. Construction inflates the card layout, looks up its
 * child views and installs the swipe-dismiss, click and transition handlers, so those views exist
 * before bind is called. bind then fills in the title, message and image from a PushNotification
 * and may change the card's starting transition. Swipe dismissals, card clicks and finished expand
 * or collapse transitions are forwarded to listener, and are dropped while listener is null.
 */
package unnamed

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.fennenex.player.letras.R
import com.fennenex.player.letras.utils.SwipeDismissBehavior2
import coil.ImageLoader
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation

class PushNotificationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : CoordinatorLayout(context, attrs, defStyleAttr) {
    private val titleView: TextView
    private val descriptionView: TextView
    private val imageView: ImageView
    private val cardLayout: MotionLayout
    private val expandButton: ImageView

    /**
     * Read each time an event fires, so it can be assigned or replaced at any point after
     * construction.
     */
    var listener: Listener? = null

    init {
        // Inflation has to come first because every findViewById below needs the inflated
        // children, and the setup calls use cardLayout.
        inflate(context, R.layout.foreground_push_notification, this)
        titleView = findViewById(R.id.title)
        descriptionView = findViewById(R.id.description)
        imageView = findViewById(R.id.image)
        cardLayout = findViewById(R.id.notification_card)
        expandButton = findViewById(R.id.expand_button)
        setupSwipeDismiss()
        setupClickListener()
        setupTransitionListener()
    }

    /**
     * The view argument is unused; the parameter exists only so the method matches
     * View.OnClickListener for the reference in setupClickListener.
     */
    private fun onCardClicked(view: View) {
        listener?.onCardClick()
    }

    private fun getSwipeToDismissListener(): SwipeDismissBehavior2.DismissListener {
        return object : SwipeDismissBehavior2.DismissListener {
            override fun onDismiss(view: View?) {
                listener?.onDismiss()
            }

            override fun onDragStateChanged(state: Int) = Unit
        }
    }

    /**
     * bind passes the notification's visible flag here; when it is true, the card's current
     * transition is left as it is.
     */
    private fun setInitialCollapseState(isExpanded: Boolean) {
        // Start from the collapsed layout when the card is not expanded
        if (!isExpanded) cardLayout.setTransition(R.id.expanded, R.id.collapsed)
    }

    fun setupTransitionListener() {
        cardLayout.setTransitionListener(
            object : MotionLayout.TransitionListener {
                override fun onTransitionChange(
                    motionLayout: MotionLayout?,
                    startId: Int,
                    endId: Int,
                    progress: Float,
                ) = Unit

                override fun onTransitionCompleted(
                    motionLayout: MotionLayout?,
                    currentId: Int,
                ) {
                    // Finishing at the collapsed constraint set reports true and finishing at
                    // expanded reports false; completions at any other id report nothing.
                    when (currentId) {
                        R.id.collapsed -> listener?.onExpandedChanged(true)
                        R.id.expanded -> listener?.onExpandedChanged(false)
                    }
                }

                override fun onTransitionStarted(
                    motionLayout: MotionLayout?,
                    startId: Int,
                    endId: Int,
                ) = Unit

                override fun onTransitionTrigger(
                    motionLayout: MotionLayout?,
                    triggerId: Int,
                    positive: Boolean,
                    progress: Float,
                ) = Unit
            },
        )
    }

    fun setupClickListener() {
        cardLayout.setOnClickListener(::onCardClicked)
    }

    fun loadImage(
        imageLoader: ImageLoader,
        url: String?,
    ) {
        // With no URL, no request is made: the expand button is hidden with INVISIBLE, which keeps
        // its layout space, and imageView keeps whatever it already shows.
        if (url == null) {
            expandButton.visibility = View.INVISIBLE
            return
        }

        val cornerRadius =
            context.resources.getDimensionPixelSize(R.dimen.foreground_push_notification_rounded_corners)
        // Coil loads asynchronously and writes into imageView when the load finishes; the corner
        // radius is a dimension resource converted to whole pixels.
        imageLoader.enqueue(
            ImageRequest.Builder(context)
                .data(url)
                .transformations(RoundedCornersTransformation(cornerRadius.toFloat()))
                .target(imageView)
                .build(),
        )
    }

    fun bind(
        imageLoader: ImageLoader,
        pushNotification: PushNotification,
    ) {
        setInitialCollapseState(pushNotification.visible)
        // A null title or message becomes empty text, which clears text left from an earlier bind.
        titleView.text = pushNotification.title.orEmpty()
        descriptionView.text = pushNotification.message.orEmpty()
        loadImage(imageLoader, pushNotification.image)
    }

    fun setupSwipeDismiss() {
        // This local shadows the listener property; the dismiss callback built by
        // getSwipeToDismissListener still calls the property.
        val listener = SwipeDismissBehavior2<MotionLayout>()
        listener.setListener(getSwipeToDismissListener())
        listener.setSwipeDirection(2)

        (cardLayout.layoutParams as CoordinatorLayout.LayoutParams).setBehavior(listener)
    }

    override fun onAttachedToWindow() {
        // The cast below throws if the parent is not a ViewGroup, and the setting applies to all
        // of the parent's children, not only to this view.
        super.onAttachedToWindow()
        // Let children draw outside the parent's bounds
        (parent as ViewGroup).clipChildren = false
    }

    /**
     * Callbacks for swipe dismissal, finished card transitions and card clicks, in that order.
     */
    interface Listener {
        fun onDismiss()

        fun onExpandedChanged(isExpanded: Boolean)

        fun onCardClick()
    }
}

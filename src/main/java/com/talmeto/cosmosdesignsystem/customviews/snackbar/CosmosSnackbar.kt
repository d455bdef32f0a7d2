package com.talmeto.cosmosdesignsystem.customviews.snackbar

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.ContentViewCallback
import com.google.android.material.snackbar.Snackbar
import com.talmeto.cosmosdesignsystem.R

/**
 * Cosmos-styled snackbar built on [BaseTransientBottomBar], using a
 * [CosmosSnackbarContentLayout] as its content.
 */
class CosmosSnackbar(
    parent: ViewGroup,
    content: View,
    contentViewCallback: com.google.android.material.snackbar.ContentViewCallback
) : BaseTransientBottomBar<CosmosSnackbar>(parent, content, contentViewCallback) {

    /**
     * The callback registered through setCallback, kept so the next call can remove it before
     * adding its replacement.
     */
    private var callback: BaseCallback<CosmosSnackbar>? = null
    private var accessibilityManager: AccessibilityManager

    /**
     * True only while a non-blank action is shown; getDuration reads it when picking the timeout.
     */
    private var hasAction: Boolean = false

    init {
        val context = parent.context
        accessibilityManager =
            context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
    }

    /** @suppress */
    override fun getDuration(): Int {
        val userSetDuration = super.getDuration()
        // An indefinite duration stays indefinite whatever the accessibility settings. From
        // Android Q, the accessibility manager may lengthen the timeout, and it is also told about
        // controls when an action is shown. Below Q, an action with touch exploration on makes the
        // snackbar indefinite, so the action can still be reached.
        return when {
            userSetDuration == Snackbar.LENGTH_INDEFINITE -> Snackbar.LENGTH_INDEFINITE
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                var flags = AccessibilityManager.FLAG_CONTENT_ICONS or
                    AccessibilityManager.FLAG_CONTENT_TEXT
                if (hasAction) {
                    flags = flags or AccessibilityManager.FLAG_CONTENT_CONTROLS
                }
                accessibilityManager.getRecommendedTimeoutMillis(userSetDuration, flags)
            }
            hasAction && accessibilityManager.isTouchExplorationEnabled -> {
                Snackbar.LENGTH_INDEFINITE
            }
            else -> userSetDuration
        }
    }

    fun getContentLayout(): CosmosSnackbarContentLayout {
        // Relies on the content passed by createSnackbar being the first child of the snackbar
        // view; any other child makes the cast throw ClassCastException.
        val content = view.getChildAt(0)
        return content as CosmosSnackbarContentLayout
    }

    fun setActionResId(resId: Int, listener: View.OnClickListener): CosmosSnackbar {
        return setAction(context.getText(resId), listener)
    }

    /**
     * Blank text (empty or only whitespace) hides the action, drops its listener and clears
     * hasAction, so the duration no longer accounts for an action.
     */
    fun setAction(text: CharSequence, listener: View.OnClickListener): CosmosSnackbar {
        val actionTextView = getContentLayout().actionView
        val snackbar = this
        // Store the hasAction flag for use when calculating the duration
        if (text.isBlank()) {
            actionTextView.visibility = Companion.HIDDEN_VISIBILITY
            actionTextView.setOnClickListener(null)
            hasAction = false
            getContentLayout().updateGravity()
        } else {
            hasAction = true
            actionTextView.visibility = View.VISIBLE
            actionTextView.text = text
            // The caller's listener runs first, then the snackbar is dismissed with
            // DISMISS_EVENT_ACTION, so callbacks see an action dismissal.
            actionTextView.setOnClickListener { view ->
                listener.onClick(view)
                // Now dismiss the Snackbar
                snackbar.dispatchDismiss(BaseCallback.DISMISS_EVENT_ACTION)
            }

            // The action is now visible, so the message alignment has to be updated
            getContentLayout().updateGravity()
        }

        return this
    }

    fun setMessageRes(resId: Int): CosmosSnackbar {
        getContentLayout().textView.setText(resId)
        // Reapplies the message alignment, which depends only on whether title, icon and action
        // are visible.
        getContentLayout().updateGravity()
        return this
    }

    fun setMessage(message: CharSequence): CosmosSnackbar {
        getContentLayout().textView.text = message
        getContentLayout().updateGravity()
        return this
    }

    /**
     * Replaces any callback set earlier through this method; null only removes the previous one.
     * Callbacks added directly with addCallback are left alone.
     */
    fun setCallback(callback: Callback?): CosmosSnackbar {
        val previousCallback = this.callback
        if (previousCallback != null) {
            removeCallback(previousCallback)
        }
        if (callback != null) {
            addCallback(callback)
        }

        this.callback = callback
        return this
    }


    abstract class Callback : BaseCallback<CosmosSnackbar>() {
        companion object {

        }
    }

    enum class Duration { SHORT, LONG, INDEFINITE }

    companion object {

        /**
         * GONE, so hidden parts take no layout space.
         */
        private const val HIDDEN_VISIBILITY = View.GONE

        /**
         * Walks up from view. The first CoordinatorLayout wins; otherwise the window's content
         * FrameLayout. Failing both, the highest FrameLayout seen is returned, since fallback is
         * overwritten while climbing. A null view, or a chain with no FrameLayout, gives null.
         */
        fun findSuitableParent(view: View?): ViewGroup? {
            var currentView = view
            var fallback: ViewGroup? = null
            do {
                when (currentView) {
                    is CoordinatorLayout -> {
                        // We've found a CoordinatorLayout, use it
                        return currentView
                    }
                    is FrameLayout -> {
                        if (currentView.id == android.R.id.content) {
                            // If we've hit the decor content view,
                            // then we didn't find a CoordinatorLayout,
                            // so use it.
                            return currentView
                        }

                        // If it's not the content view, we'll remember it
                        // as our fallback.
                        fallback = currentView
                    }
                }

                // The top of the hierarchy has a non-View parent; the as? cast turns that into
                // null and ends the loop.
                currentView = currentView?.parent as? View
            } while (currentView != null)

            return fallback
        }

        fun createSnackbar(view: View, duration: Duration): CosmosSnackbar {
            val parent: ViewGroup? = findSuitableParent(view)
            // createSnackbar and the make functions throw IllegalArgumentException here when no
            // parent is found.
            if (parent == null) {
                val errorMessage =
                    "No suitable parent found from the given view. Please provide a valid view."
                throw IllegalArgumentException(errorMessage)
            }

            val inflater = LayoutInflater.from(parent.context)
            // Inflated with attachToRoot false; the parent is only used for layout params.
            val content = inflater.inflate(
                R.layout.cosmos_snackbar_content, parent, false
            ) as CosmosSnackbarContentLayout

            // Title, action and icon start hidden, so updateGravity centres the message until one
            // of them is shown.
            content.titleView.visibility = HIDDEN_VISIBILITY
            content.actionView.visibility = HIDDEN_VISIBILITY
            content.iconView.visibility = HIDDEN_VISIBILITY
            content.updateGravity()

            // The content is passed twice: as the view and as the ContentViewCallback that runs
            // its fade animations.
            val snackbar = CosmosSnackbar(parent, content, content)
            val durationMillis = duration.toDurationMillis()
            snackbar.setDuration(durationMillis)
            return snackbar
        }

        /**
         * Creates an instance of CosmosSnackbar to display a message to the user.
         *
         * @param view The view to find a parent from.
         * @param text The message to show in the Snackbar.
         * @param duration The duration of the Snackbar. Either `SHORT`, `LONG` or `INDEFINITE`.
         *
         * @throws IllegalArgumentException If no suitable parent can be found from the given view.
         */
        fun makeWithText(view: View, text: CharSequence, duration: Duration): CosmosSnackbar {
            val snackbar = createSnackbar(view, duration)
            snackbar.setMessage(text)
            return snackbar
        }

        /**
         * Creates an instance of CosmosSnackbar to display a text resource to the user.
         *
         * @param view The view to find a parent from.
         * @param resId The resource id of the string resource to use.
         * @param duration The duration of the Snackbar. Either `SHORT`, `LONG` or `INDEFINITE`.
         *
         * @throws IllegalArgumentException If no suitable parent can be found from the given view.
         */
        fun make(view: View, resId: Int, duration: Duration): CosmosSnackbar {
            val snackbar = createSnackbar(view, duration)
            snackbar.setMessageRes(resId)
            return snackbar
        }

        /**
         * Creates an instance of CosmosSnackbar to display a text resource to the user as well
         * as an action to perform.
         *
         * @param view The view to find a parent from.
         * @param resId The resource id of the string resource to use.
         * @param duration The duration of the Snackbar. Either `SHORT`, `LONG` or `INDEFINITE`.
         * @param actionTextId The resource id of the text of the action item.
         * @param action The listener invoked when the action is clicked.
         *
         * @throws IllegalArgumentException If no suitable parent can be found from the given view.
         */
        fun makeWithAction(
            view: View,
            resId: Int,
            duration: Duration,
            @StringRes actionTextId: Int,
            action: View.OnClickListener,
        ): CosmosSnackbar {
            val snackbar = createSnackbar(view, duration)
            snackbar.setMessageRes(resId)
            // Set after the message so that setAction's updateGravity sees the action visible and
            // switches the message to start alignment.
            snackbar.setActionResId(actionTextId, action)
            return snackbar
        }
    }
}

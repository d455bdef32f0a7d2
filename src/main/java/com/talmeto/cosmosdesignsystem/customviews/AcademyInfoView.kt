/*
 * Shows one full-size info screen at a time, picked by InfoType, and lets the user act on it. Each
 * show method stores the type and an optional retry callback, then sets up swipe-to-refresh and
 * tap handling on the swipe container. It then inflates that type's layout into the inner content
 * frame, fills in optional texts and makes the view visible. Retry comes from a tap, which calls
 * the stored callback, or from a swipe, which calls the callback passed to that show method. A
 * connectivity listener built from this view is registered only while the view is attached.
 */
package com.talmeto.cosmosdesignsystem.customviews

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.talmeto.cosmosdesignsystem.R
import com.talmeto.cosmosdesignsystem.backend.network.ConnectivityMonitor
import unnamed.AcademyInfoNetworkListener
import unnamed.ResourceColors
import unnamed.RetryCallback

/**
 * A view to display info that the user might be interested in like 'no internet'
 * or 'server error', and allow user retry.
 */
class AcademyInfoView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    /**
     * Set up by setupViews during init, so both lateinit fields are ready once construction ends.
     */
    private lateinit var container: SwipeRefreshLayout
    private lateinit var contentView: FrameLayout

    /**
     * A single listener is shared by the show methods. It reads retryCallback at click time, so it
     * calls whatever callback the latest show method stored.
     */
    private val retryClickListener = OnClickListener { onRetryClick(it) }
    private val networkListener = AcademyInfoNetworkListener(this)

    /**
     * Stays null until a show method runs; while it is null, show() does nothing and
     * inflateContent inflates nothing.
     */
    private var infoType: InfoType? = null
    private var retryCallback: RetryCallback? = null

    init {
        setupViews(context)
    }

    fun hide() {
        visibility = View.GONE
    }

    /**
     * Clears the old layout first so only one info layout is present. With a parent given,
     * View.inflate returns that parent, so this yields contentView, or null when no type is set.
     */
    fun inflateContent(): View? {
        contentView.removeAllViews()

        return infoType?.let { View.inflate(context, it.layout, contentView) }
    }

    fun setupViews(context: Context) {
        // The same dimension is used for the container's padding and for the content's margins.
        val margin = resources.getDimensionPixelSize(R.dimen.info_content_margin)

        // The swipe container wraps the content view that holds the inflated info layout
        container = SwipeRefreshLayout(context)
        contentView = FrameLayout(context)

        val layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        addView(container, layoutParams)


        val contentParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        ).apply {
            setMargins(margin, margin, margin, margin)
        }

        container.setPadding(margin, margin, margin, margin)
        container.addView(contentView, contentParams)

        val swipeColor = ResourceColors.getColor(resources, R.color.info_refresh_indicator, null)
        container.setColorSchemeColors(swipeColor)
    }

    fun openAppStore() {
        val packageName = context.packageName

        // The market: scheme is tried first; the web store URL is opened only when no activity
        // handles it.
        val marketUri = "market://details?id=$packageName"
        if (tryOpenUri(marketUri)) {
            return
        }

        val playStoreUri = "http://play.google.com/store/apps/details?id=$packageName"
        tryOpenUri(playStoreUri)
    }

    fun tryOpenUri(uriString: String): Boolean {
        val uri = Uri.parse(uriString)
        val intent = Intent(Intent.ACTION_VIEW, uri)

        // NO_HISTORY keeps the store screen off the back stack, and NEW_DOCUMENT with
        // MULTIPLE_TASK opens it in its own task.
        val flags = Intent.FLAG_ACTIVITY_NO_HISTORY or
            Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
            Intent.FLAG_ACTIVITY_MULTIPLE_TASK
        intent.addFlags(flags)

        // Returns true once an activity is started and false only on ActivityNotFoundException;
        // any other exception from startActivity propagates.
        return try {
            context.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            Log.w(TAG, "Failed to navigate to Google Play Store through uri $uriString")
            false
        }
    }

    fun show() {
        // The view stays hidden until a show method has chosen a type.
        if (infoType == null) return

        visibility = View.VISIBLE
    }

    fun showTeacherUnavailable(title: String? = null, description: String? = null) {
        infoType = InfoType.TEACHER_UNAVAILABLE
        retryCallback = null

        // Swipe is turned off. A tap still reaches onRetryClick, but retryCallback was just set to
        // null, so the tap does nothing.
        container.isEnabled = false
        container.setOnRefreshListener(null)
        container.setOnClickListener(retryClickListener)

        inflateContent()

        // A null argument keeps the layout's own text, and the safe call skips a layout that lacks
        // the id.
        title?.let { findViewById<TextView>(R.id.info_title)?.text = it }
        description?.let { findViewById<TextView>(R.id.info_description)?.text = it }

        show()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registering on attach and unregistering on detach means the monitor holds the listener
        // only while the view is in a window.
        ConnectivityMonitor.addListener(networkListener)
    }

    override fun onDetachedFromWindow() {
        ConnectivityMonitor.removeListener(networkListener)

        // After reattach, taps do nothing until a show method rewires the listener and callback.
        retryCallback = null
        container.setOnClickListener(null)

        super.onDetachedFromWindow()
    }

    /**
     * Show 'empty contract options' to display in the layout informing the user about the lack of
     * contract options for him.
     */
    fun showEmptyContractOptions(message: String?) {
        infoType = InfoType.EMPTY_CONTRACT_OPTIONS
        retryCallback = null

        container.isEnabled = false
        container.setOnRefreshListener(null)
        container.setOnClickListener(retryClickListener)

        inflateContent()

        // Only the description can be replaced; null keeps the layout's default message.
        message?.let { findViewById<AppCompatTextView>(R.id.info_description)?.text = message }

        show()
    }

    /**
     * Show the 'no internet' message to display in the layout informing the user about the lack of
     * connection and allow him/her to retry.
     */
    fun showNoInternet(callback: RetryCallback?, hideIcon: Boolean) {
        infoType = InfoType.NO_INTERNET
        // The callback is stored for taps and also captured by the swipe lambda, so both gestures
        // reach the same callback.
        retryCallback = callback

        container.isEnabled = true
        container.setOnRefreshListener { onRefreshRetry(callback) }
        container.setOnClickListener(retryClickListener)

        inflateContent()

        if (hideIcon) {
            // A non-null lookup: when hideIcon is true, the inflated layout must contain
            // info_icon, or this line throws.
            findViewById<AppCompatImageView>(R.id.info_icon).visibility = View.GONE
        }

        show()
    }

    /**
     * Show a 'server error' message to display in the layout informing the user about a non
     * exception server error and allows user to retry.
     */
    fun showServerError(callback: RetryCallback?, hideIcon: Boolean) {
        infoType = InfoType.SERVER_ERROR
        retryCallback = callback

        container.isEnabled = true
        container.setOnRefreshListener { onSwipeRetry(callback) }
        container.setOnClickListener(retryClickListener)

        inflateContent()

        if (hideIcon) {
            findViewById<AppCompatImageView>(R.id.info_icon).visibility = View.GONE
        }

        show()
    }

    fun showUpdateApp() {
        infoType = InfoType.UPDATE_APP
        retryCallback = null

        // Neither swipe nor tap does anything here; only the update button in the layout acts.
        container.isEnabled = false // disable container
        container.setOnRefreshListener(null)
        container.setOnClickListener(null)

        inflateContent()
        // Looked up after inflation because the button lives in the inflated layout, which must
        // contain update_button.
        findViewById<CosmosButton>(R.id.update_button)
            .setOnClickListener { onUpdateClick(it) }

        show()
    }

    private fun onRetryClick(view: View) {
        retryCallback?.onRetry()
    }

    private fun onRefreshRetry(callback: RetryCallback?) {
        // The spinner is stopped before the callback runs, so it stops even when the callback is
        // null.
        container.isRefreshing = false
        callback?.onRetry()
    }

    private fun onSwipeRetry(callback: RetryCallback?) {
        container.isRefreshing = false
        callback?.onRetry()
    }

    private fun onUpdateClick(view: View) {
        openAppStore()
    }

    /**
     * Each type carries the layout resource that inflateContent puts into the content frame.
     */
    enum class InfoType(val layout: Int) {
        EMPTY_CONTRACT_OPTIONS(R.layout.info_empty_contract_options),
        NO_INTERNET(R.layout.info_no_internet),
        NO_RESULTS(R.layout.info_no_results),
        SERVER_ERROR(R.layout.info_server_error),
        TEACHER_UNAVAILABLE(R.layout.info_teacher_unavailable),
        UPDATE_APP(R.layout.info_update_app),

        UNKNOWN_SOURCE(R.layout.info_unknown_source),

        UNAVAILABLE_TEACHERS(R.layout.info_unavailable_teachers)
    }

    companion object {
        private val TAG = AcademyInfoView::class.java.simpleName
    }
}

/*
 * Placeholder view that shows one of several info layouts, such as errors, empty states or a
 * missing permission, in a content area above a default footer. Construction builds a
 * RelativeLayout with the footer at the bottom and a FrameLayout container above it. Each show
 * method records its InfoType, replaces the container's contents with that type's layout, wires
 * its listeners, then makes the view visible with the footer shown or gone. Retry states keep a
 * RetryListener. A tap on the content root runs it, and the connection callback registered with
 * AppBridgeHolder while attached runs it once on true and then clears it.
 */
package com.talmeto.letrasdesignsystem.customviews

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.talmeto.letrasdesignsystem.dependencyinjection.appbridge.AppBridgeHolder
import java.lang.ref.WeakReference
import unnamed.BooleanCallback2
import unnamed.PermissionResultCallback
import unnamed.R

/**
 * Reusable failure view with retry support.
 *
 * This View is meant to be used as placeholder component indicating a failure on Activity or
 * Fragment.
 *
 */
internal class InfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    fun interface RetryListener {
        fun onRetry()
    }

    interface CloseListener {
        fun close()
    }

    interface ButtonClickListener {
        fun onButtonClick()
    }

    private var contentRoot: ViewGroup? = null
    private var contentContainer: ViewGroup? = null
    private var footerView: DefaultFooterView? = null
    /**
     * Null until a show method runs; hide() leaves it as it was.
     */
    var currentInfoType: InfoType? = null
        private set
    /**
     * Set by the retry states, cleared by showEmptyLibrary, by detaching and after the connection
     * callback runs it.
     */
    private var retryListener: RetryListener? = null
    private var closeListener: CloseListener? = null

    /**
     * Kotlin runs initializers in declaration order, so this runs before rootClickListener and
     * connectionListener exist; initView must not use them.
     */
    init {
        initView(context)
    }

    /**
     * Set on contentRoot, so a tap anywhere in the content area retries; a tap does not clear the
     * listener.
     */
    private val rootClickListener = OnClickListener {
        retryListener?.onRetry()
    }

    /**
     * A new params object on each read; the footer spans the width, wraps its height and is pinned
     * to the bottom.
     */
    private val footerViewLayoutParams: RelativeLayout.LayoutParams
        get() = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT,
        )
            .apply {
                addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                setMargins(0, 0, 0, 0)
            }

    private fun initView(context: Context) {
        setUpContainerView(context)
        if (isInEditMode) return
    }

    private fun setUpContainerView(context: Context) {
        val container = FrameLayout(context)
        container.id = R.id.content_container
        contentContainer = container
        val footer = DefaultFooterView(context)
        val footerViewId = R.id.footer_view
        // The footer needs an id because the container's params place it ABOVE that id.
        footer.id = footerViewId
        footerView = footer

        val footerViewParams = footerViewLayoutParams
        val contentLayoutParams = createContentLayoutParams(footerViewId)
        val root = RelativeLayout(context).apply {
            addView(footer, footerViewParams)
            addView(container, contentLayoutParams)
        }
        contentRoot = root

        addView(root, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    /**
     * Sets the type before updateFooterVisibility, which does nothing while the type is null.
     */
    fun showNoInternet(retryListener: RetryListener?, enableFooter: Boolean = true) {
        currentInfoType = InfoType.NO_INTERNET
        this.retryListener = retryListener
        contentRoot?.setOnClickListener(rootClickListener)
        inflateInfoLayout(InfoType.NO_INTERNET)
        updateFooterVisibility(enableFooter)
    }

    /** The names the screens call: a generic error and no connection, each with a retry. */
    fun showGenericError(retryListener: RetryListener?) = showGenericApiError(retryListener)

    fun showNoConnection(retryListener: RetryListener?) = showNoInternet(retryListener)

    fun showNoConnectionError(retryListener: RetryListener?) = showNoInternet(retryListener)

    fun showServerError(retryListener: RetryListener?, enableFooter: Boolean = true) {
        currentInfoType = InfoType.SERVER_ERROR
        this.retryListener = retryListener
        contentRoot?.setOnClickListener(rootClickListener)
        inflateInfoLayout(InfoType.SERVER_ERROR)
        updateFooterVisibility(enableFooter)
    }

    /**
     * The footer defaults to hidden here. The title, subtitle and close views are found after
     * inflating, so the unavailable layout must contain those ids or the text assignments throw.
     */
    fun showUnavailableError(
        title: String,
        subtitle: String,
        retryListener: RetryListener?,
        closeListener: CloseListener?,
        enableFooter: Boolean = false
    ) {
        currentInfoType = InfoType.UNAVAILABLE_ERROR
        this.retryListener = retryListener
        this.closeListener = closeListener
        contentRoot?.setOnClickListener(rootClickListener)

        inflateInfoLayout(InfoType.UNAVAILABLE_ERROR)
        val titleTextView = findViewById<TextView>(R.id.text_title)
        val subtitleTextView = findViewById<TextView>(R.id.text_subtitle)
        val closeImageView = findViewById<ImageView>(R.id.image_close)

        titleTextView.text = title
        subtitleTextView.text = subtitle
        closeImageView.setOnClickListener {
            closeListener?.close()
        }

        updateFooterVisibility(enableFooter)
    }

    /**
     * Content fills the space above the footer with equal top and bottom margins;
     * getDimensionPixelSize gives a whole pixel count.
     */
    private fun createContentLayoutParams(footerViewId: Int): RelativeLayout.LayoutParams {
        val margin = resources.getDimensionPixelSize(R.dimen.info_content_margin)

        return RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT,
        )
            .apply {
                addRule(RelativeLayout.ABOVE, footerViewId)
                setMargins(0, margin, 0, margin)
            }
    }

    /**
     * Only hides the view. The type, layout and listeners stay, so a connection callback while
     * attached can still run a retry.
     */
    fun hide() {
        visibility = HIDDEN_VISIBILITY
    }

    /**
     * Paired with the unregister in onDetachedFromWindow, using the same listener instance.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        AppBridgeHolder.getInstance().registerConnectionListener(connectionListener)
    }

    override fun onDetachedFromWindow() {
        AppBridgeHolder.getInstance().unregisterConnectionListener(connectionListener)
        // Dropping the retry listener and root click removes the references to the caller's retry
        // code; a show call is needed to set them again.
        retryListener = null
        contentRoot?.setOnClickListener(null)
        super.onDetachedFromWindow()
    }

    /**
     * Clearing first keeps one info layout in the container. With a parent, View.inflate attaches
     * the views to it and returns the parent, so callers search the container with findViewById.
     */
    private fun inflateInfoLayout(info: InfoType): View {
        contentContainer?.removeAllViews()
        return inflate(context, info.layout, contentContainer)
    }

    private fun updateFooterVisibility(footerEnabled: Boolean) {
        // Every caller sets the type first, so this only returns early if that order changes.
        if (currentInfoType == null) {
            return
        }

        visibility = VISIBLE
        footerView?.visibility = if (footerEnabled) VISIBLE else HIDDEN_VISIBILITY
    }

    private class ConnectionListener(
        private val context: Context?,
        private val infoView: InfoView,
    ) : BooleanCallback2 {
        override fun onChanged(value: Boolean) {
            if (context == null) {
                return
            }
            // Running and clearing under one lock means two true callbacks arriving together run a
            // given retry only once.
            synchronized(this) {
                // False values are ignored. After a retry runs, later true values do nothing until
                // a show method sets a new listener.
                if (value) {
                    infoView.retryListener?.onRetry()
                    infoView.retryListener = null
                }
            }
        }
    }

    private val connectionListener = ConnectionListener(context, this)

    /**
     * Does not touch retryListener or the root click listener, so any left by an earlier retry
     * state stays active; only retry_button calls the given listener.
     */
    fun showMediaLibraryLoadError(
        buttonClickListener: ButtonClickListener,
        enableFooter: Boolean
    ) {
        currentInfoType = InfoType.MEDIA_LIBRARY_LOAD_GENERIC_ERROR

        inflateInfoLayout(InfoType.MEDIA_LIBRARY_LOAD_GENERIC_ERROR).apply {
            findViewById<View>(R.id.retry_button)
                .setOnClickListener { buttonClickListener.onButtonClick() }
        }

        updateFooterVisibility(enableFooter)
    }

    /**
     * Clears the retry listener and root click so no earlier retry can run from this screen.
     */
    fun showEmptyLibrary(enableFooter: Boolean) {
        currentInfoType = InfoType.EMPTY_LIBRARY
        retryListener = null
        contentRoot?.setOnClickListener(null)

        inflateInfoLayout(InfoType.EMPTY_LIBRARY).apply {
            findViewById<ImageView>(R.id.info_image)
                .setImageResource(R.drawable.empty_library_image)
        }

        updateFooterVisibility(enableFooter)
    }

    fun showArtistWithoutLyrics(
        buttonClickListener: ButtonClickListener,
        enableFooter: Boolean,
    ) {
        currentInfoType = InfoType.ARTIST_WITHOUT_LYRICS

        inflateInfoLayout(InfoType.ARTIST_WITHOUT_LYRICS).apply {
            findViewById<View>(R.id.artist_button)
                .setOnClickListener { buttonClickListener.onButtonClick() }
        }

        updateFooterVisibility(enableFooter)
    }

    fun showAlbumWithoutLyrics(buttonClickListener: ButtonClickListener, enableFooter: Boolean) {
        currentInfoType = InfoType.ALBUM_WITHOUT_LYRICS

        inflateInfoLayout(InfoType.ALBUM_WITHOUT_LYRICS).apply {
            findViewById<View>(R.id.album_button)
                .setOnClickListener { buttonClickListener.onButtonClick() }
        }

        updateFooterVisibility(enableFooter)
    }

    fun showGenericApiError(retryListener: RetryListener?, enableFooter: Boolean = true) {
        currentInfoType = InfoType.GENERIC_API_ERROR
        this.retryListener = retryListener
        contentRoot?.setOnClickListener(rootClickListener)
        inflateInfoLayout(InfoType.GENERIC_API_ERROR)
        updateFooterVisibility(enableFooter)
    }

    /**
     * Android 13 and later ask for READ_MEDIA_AUDIO, and earlier versions for
     * WRITE_EXTERNAL_STORAGE. The first tap for a permission in this process asks through the
     * callback; later taps, or a null callback, open the app's settings. Example: on API 33 the
     * first tap on any InfoView requests READ_MEDIA_AUDIO and the second opens settings.
     */
    fun showNoLibPermission(
        activity: Activity,
        permissionResultCallback: PermissionResultCallback?,
        enableFooter: Boolean,
    ) {
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_AUDIO
        } else {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        }
        currentInfoType = InfoType.NO_LIB_PERMISSION
        inflateInfoLayout(InfoType.NO_LIB_PERMISSION).apply {
            val imageView = findViewById<View>(R.id.info_image)
            val titleView = findViewById<View>(R.id.permission_title)
            // Weak so the click handlers don't keep the activity alive; once it is collected, a
            // tap does nothing.
            val weakActivity = WeakReference(activity)

            fun onClick() {
                val currentActivity = weakActivity.get() ?: return
                val currentPermissions = arrayOf(permission)

                if (permissionResultCallback != null &&
                    grantedPermissions.containsAll(currentPermissions.toList()).not()
                ) {
                    // Recorded before the request, so a denied or dismissed request still sends
                    // the next tap to settings.
                    grantedPermissions.addAll(currentPermissions)
                    permissionResultCallback.requestPermissions(currentPermissions)
                } else {
                    // When permission result is sent it's not repeated during a single application
                    // lifecycle, so we will open application settings and let user configure
                    // permissions himself.
                    openAppSettings(currentActivity)
                }
            }

            imageView.setOnClickListener { onClick() }
            titleView.setOnClickListener { onClick() }
        }
        updateFooterVisibility(enableFooter)
    }

    private fun openAppSettings(activity: Activity) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package", activity.packageName, null)
        intent.data = uri
        activity.startActivity(intent)
    }

    enum class InfoType(val layout: Int) {
        NO_LIB_PERMISSION(R.layout.info_no_lib_permission),
        NO_INTERNET(R.layout.info_no_internet),
        GENERIC_API_ERROR(R.layout.info_generic_api_error),
        SERVER_ERROR(R.layout.info_server_error),
        EMPTY_LIBRARY(R.layout.info_empty_library),
        ARTIST_WITHOUT_LYRICS(R.layout.info_artist_without_lyrics),
        ALBUM_WITHOUT_LYRICS(R.layout.info_album_without_lyrics),
        MEDIA_LIBRARY_LOAD_GENERIC_ERROR(R.layout.info_media_library_load_generic_error),
        UNAVAILABLE_ERROR(R.layout.info_unavailable_error),
    }

    companion object {

        /**
         * GONE, so the hidden view or footer takes no space.
         */
        private const val HIDDEN_VISIBILITY = View.GONE
        /**
         * Lives in the companion, so it is shared by every InfoView for the life of the process;
         * entries are never removed.
         */
        private var grantedPermissions = mutableListOf<String>()
    }
}

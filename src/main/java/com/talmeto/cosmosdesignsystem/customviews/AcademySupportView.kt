package com.talmeto.cosmosdesignsystem.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import unnamed.AcademySupportBinding
import unnamed.RetryCallback

/**
 * View that has states to display information or loading to the user.
 */

class AcademySupportView : FrameLayout {

    private val binding: AcademySupportBinding

    private val infoView: AcademyInfoView
        get() = binding.infoView

    private val loadingView: AcademyLoadingView
        get() = binding.loadingView

    constructor(context: Context) : super(context) {
        binding = AcademySupportBinding.inflate(LayoutInflater.from(context), this)

        // Container visibility is re-evaluated on every loading state change, after that change is
        // posted.
        loadingView.stateListener = { updateVisibility() }
    }


    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = AcademySupportBinding.inflate(LayoutInflater.from(context), this)

        loadingView.stateListener = { updateVisibility() }
    }

    fun hideAll() {
        infoView.hide()
        loadingView.fadeOut()

        // The loading view may still be visible while fading; a later state change updates the
        // container again.
        updateVisibility()
    }

    fun hideInfo() {
        infoView.hide()

        updateVisibility()
    }

    fun hideLoading() {
        loadingView.fadeOut()

        updateVisibility()
    }

    fun hasVisibleContent(): Boolean {
        // Only VISIBLE counts; INVISIBLE children leave the container GONE.
        return infoView.visibility == VISIBLE || loadingView.visibility == VISIBLE
    }

    fun showLoading() {
        loadingView.showNow()

        updateVisibility()
    }

    fun showLoadingDelayed() {
        // The loading view stays hidden for its 500 ms delay, so the container may remain GONE
        // until the delayed show reports its state.
        loadingView.scheduleShow()

        updateVisibility()
    }

    /**
     * Show the 'empty contract options' info with the given [message] to display to the user.
     */
    fun showEmptyContractOptions(message: String?) {
        infoView.showEmptyContractOptions(message)

        updateVisibility()
    }

    /**
     * Show the 'no internet' message to display in the layout informing the user about the lack of
     * connection and allow him/her to retry.
     */
    fun showNoInternet(
        hideIcon: Boolean = false,
        callback: RetryCallback? = null
    ) {
        // Argument order differs from this method's: callback comes first.
        infoView.showNoInternet(callback, hideIcon)

        updateVisibility()
    }

    /**
     * Show a 'server error' message to display in the layout informing the user about a non
     * exception server error and allows user to retry.
     */
    fun showServerError(
        hideIcon: Boolean = false,
        callback: RetryCallback? = null
    ) {
        infoView.showServerError(callback, hideIcon)

        updateVisibility()
    }

    fun showUpdateApp() {
        infoView.showUpdateApp()

        updateVisibility()
    }

    fun updateVisibility() {
        visibility = if (hasVisibleContent()) VISIBLE else GONE
    }

    fun setLockTouchWhileLoading(lock: Boolean) {
        loadingView.lockTouchWhileLoading = lock
    }
}

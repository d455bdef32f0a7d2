/*
 * Shows a song's meaning as Compose content placed inside a ScrollView with hidden scrollbars,
 * which sits in a vertical LinearLayout. Each call to showMeaning inflates the meaning layout into
 * a FrameLayout inside the scroll view, sets the Compose content and makes the view visible. Text
 * size and the remove-ads banner flag are kept in Compose mutable state, so hideBanner and
 * refreshRemoveAds change what is drawn without setting the content again. clearContent removes
 * the inflated layout and hides the view.
 */
package com.fennenex.player.letras.lyricsactivity.presenter.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.sp
import com.fennenex.player.letras.R
import com.fennenex.player.letras.subscription.presenter.analytics.param.LetrasInAppPurchaseSource
import unnamed.Meaning2 as Meaning
import unnamed.RenderMeaning
import unnamed.SubscriptionNavigator

class LyricsMeaningView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * This block runs before the property initializers declared below it. That is fine for the
     * lateinit fields, but code here that read adsConfig or the mutable states would find them not
     * yet set.
     */
    init {
        configureLayout()

        initScrollView(context)
        // The container has to be created after the scroll view, because it is added as the scroll
        // view's child.
        initScrollViewContainer(context)
    }

    private lateinit var scrollViewContainer: FrameLayout
    lateinit var scrollView: ScrollView

    private var meaningComposeView: ComposeView? = null
    /**
     * Reassigned on every inflate, so it always points to the header from the latest inflate.
     */
    var blankHeader: View? = null

    private val adsConfig = SubscriptionNavigator.getInstance(context)

    /**
     * Read inside the Compose content, so writing a new value redraws the banner without calling
     * setContent again.
     */
    private var removeAdsBannerVisible = mutableStateOf(true)
    private var textSize = mutableStateOf(12)

    /**
     * Removes everything showMeaning inflated. Each showMeaning call adds a fresh copy of the
     * layout to the container.
     */
    fun clearContent() {
        scrollViewContainer.removeAllViews()
        visibility = View.GONE
    }

    private fun inflateMeaningLayout() {
        // When given a root, View.inflate attaches the layout and returns that root. The lookups
        // below therefore search the whole container.
        val containerView = View.inflate(context, R.layout.lyrics_meaning_view, scrollViewContainer)
        blankHeader = containerView.findViewById(R.id.blank_header)

        meaningComposeView = containerView.findViewById(R.id.meaning_view)

        containerView.requestLayout()
    }

    private fun initScrollView(context: Context) {
        scrollView = ScrollView(context)
        scrollView.clipChildren = false
        scrollView.overScrollMode = OVER_SCROLL_NEVER
        scrollView.isHorizontalScrollBarEnabled = false
        scrollView.isVerticalScrollBarEnabled = false

        addView(scrollView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    private fun initScrollViewContainer(context: Context) {
        scrollViewContainer = FrameLayout(context)
        scrollViewContainer.clipChildren = false

        scrollView.addView(scrollViewContainer, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    private fun configureLayout() {
        clipToPadding = false
        clipChildren = false
        isVerticalScrollBarEnabled = false
        orientation = VERTICAL
    }

    fun hideBanner() {
        removeAdsBannerVisible.value = false
    }

    fun showMeaning(
        meaning: Meaning,
        textSize: Int,
        displayData: LyricsMetadata,
        removeAdsClickListener: LyricsView.RemoveAdsListener,
        isAdsRemoved: Boolean,
        toggleReadMode: () -> Unit
    ) {
        inflateMeaningLayout()

        setTextSize(textSize)
        // The banner shows only when ads are configured to show and the user has not removed them.
        // For example, shouldShowAds true and isAdsRemoved false gives true.
        updateBannerVisibility(isAdsRemoved)

        meaningComposeView?.setContent {
            // Reading the state value inside the content lets later changes to it redraw the text.
            val textSizeSp = this.textSize.value.sp
            val onRemoveAdsClick: () -> Unit = {
                removeAdsClickListener.onRemoveAdsClicked(LetrasInAppPurchaseSource.LyricsMeaningBottomBannerRemoveAdsButton())
            }

            RenderMeaning(
                meaning = meaning,
                textSize = textSizeSp,
                displayData = displayData,
                removeAdsBannerVisible = removeAdsBannerVisible,
                onRemoveAdsClick = onRemoveAdsClick,
                toggleReadMode = { toggleReadMode() }
            )
        }

        makeVisible()
    }

    private fun makeVisible() {
        visibility = View.VISIBLE
    }

    fun refreshRemoveAds(isAdsRemoved: Boolean) {
        updateBannerVisibility(isAdsRemoved)
    }

    private fun updateBannerVisibility(isAdsRemoved: Boolean) {
        // Same rule as in showMeaning, applied again when the removed-ads status changes after the
        // content is shown.
        removeAdsBannerVisible.value = adsConfig.shouldShowAds() && !isAdsRemoved
    }

    private fun setTextSize(textSize: Int) {
        this.textSize.value = textSize
    }
}

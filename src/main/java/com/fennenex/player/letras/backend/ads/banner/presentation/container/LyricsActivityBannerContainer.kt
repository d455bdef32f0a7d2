/*
 * Hosts three stacked banner containers (original, translation and meaning) of which only one is
 * shown at a time, and slides between them with paired exit and enter animations. At construction
 * the layout is inflated, the original banner is made current, and a styled attribute picks a
 * position whose setter sizes and slots all three banners for that placement. A global layout
 * listener on each banner watches its visibility so that this whole container collapses when none
 * of the three is visible. Switches run through switchBanner, which only acts while the current
 * banner is visible and the target is not.
 */
package com.fennenex.player.letras.backend.ads.banner.presentation.container

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.ads.banner.domain.entity.BannerType
import unnamed.AnimationListenerAdapter
import unnamed.BannerHeightResolver
import unnamed.DensityUtils
import unnamed.ScreenMetrics
import unnamed.StyleableAttributes

class LyricsActivityBannerContainer @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The three containers are found in the inflated layout in init and kept for the life of the
     * view; currentBanner always points at one of them.
     */
    private val originalBanner: LetrasBaseBannerContainer
    private val translationBanner: LetrasBaseBannerContainer
    private val meaningBanner: LetrasBaseBannerContainer

    private var banners: List<LetrasBaseBannerContainer>? = null
    private lateinit var currentBanner: LetrasBaseBannerContainer

    /**
     * The setter configures the banners before storing the value, so applyPosition runs on every
     * assignment, including a repeated one.
     */
    private var bannerPosition = BannerPosition.NONE
        set(value) {
            applyPosition(value)
            field = value
        }

    enum class BannerPosition(val attrsValue: Int) {
        NONE(-1), TOP_OF_LYRICS(0), BOTTOM_OF_LYRICS_FIXED(1);

        companion object {
            fun fromAttrsValue(value: Int): BannerPosition {
                // Throws NoSuchElementException when the attribute holds a value other than -1, 0
                // or 1.
                return values().first { it.attrsValue == value }
            }
        }
    }

    init {
        View.inflate(context, R.layout.lyrics_activity_banner_container, this)

        originalBanner = findViewById(R.id.original_banner_container)
        translationBanner = findViewById(R.id.translation_banner_container)
        meaningBanner = findViewById(R.id.meaning_banner_container)

        banners = listOf(
            originalBanner,
            translationBanner,
            meaningBanner
        )

        // Runs after banners is filled, otherwise the forEach in applyCurrentBanner would see null
        // and hide nothing.
        applyCurrentBanner(originalBanner)
        applyAttributes(attrs)

        // Registered after the initial banner is chosen so each listener starts from the current visibility
        banners?.forEach {
            setLetrasBaseBannerContainerGlobalListener(it)
        }
    }

    private fun setLetrasBaseBannerContainerGlobalListener(
            container: LetrasBaseBannerContainer
    ) {
        container.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                // Seeded at registration time, so only later changes to this banner's visibility
                // trigger updateVisibility.
                private var lastVisibility = container.visibility

                override fun onGlobalLayout() {
                    val newVisibility = container.visibility
                    if (lastVisibility == newVisibility) return
                    lastVisibility = newVisibility
                    updateVisibility()
                }
            }
        )
    }

    /**
     * Reads index 0 of the styleable array, defaulting to NONE's value -1, which leaves the
     * banners unconfigured.
     */
    fun applyAttributes(attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            StyleableAttributes.lyricsActivityBannerContainerAttrs,
            0,
            0
        )
        val bannerPositionIndex = typedArray.getInt(
            0,
            BannerPosition.NONE.attrsValue
        )
        // The TypedArray is recycled before the position is applied because only the int is
        // needed.
        typedArray.recycle()
        bannerPosition = BannerPosition.fromAttrsValue(bannerPositionIndex)
    }

    private fun applyCurrentBanner(letrasBaseBannerContainer: LetrasBaseBannerContainer) {
        banners?.forEach {
            // Hidden banners use GONE, so they take no layout space inside this frame.
            it.visibility = if (it == letrasBaseBannerContainer) View.VISIBLE else HIDDEN
        }
        currentBanner = letrasBaseBannerContainer
    }

    private fun switchBanner(
            nextBanner: LetrasBaseBannerContainer,
            outAnimId: Int,
            inAnimId: Int,
            animate: Boolean
    ) {
        // Ignores the request if the target is already showing or if the current banner is hidden,
        // so a switch can't start from an invisible state.
        if (nextBanner.isVisible) return
        if (!currentBanner.isVisible) return

        if (!animate)
            // Without animation the swap is immediate: the target becomes visible and the other
            // two become GONE in one pass.
            return applyCurrentBanner(nextBanner)

        // The exit lasts 150 ms and the entry 200 ms; the hide-and-reassign at exit end leaves the
        // target VISIBLE, so its entry finishes undisturbed.
        val outAnim = context.createAnimation(outAnimId, 150,
            onStart = {},
            onEnd = { applyCurrentBanner(nextBanner) }
        )
        val inAnim = context.createAnimation(inAnimId, 200,
            onStart = { nextBanner.visibility = View.VISIBLE },
            onEnd = {}
        )

        currentBanner.startAnimation(outAnim)
        nextBanner.startAnimation(inAnim)
    }

    fun animateToMeaning(animate: Boolean) {
        switchBanner(
            meaningBanner,
            R.anim.exit_to_left, R.anim.enter_from_right,
            animate
        )
    }

    fun animateToOriginal(animate: Boolean) {
        switchBanner(
            originalBanner,
            R.anim.exit_to_right, R.anim.enter_from_left,
            animate
        )
    }

    fun animateToTranslation(animate: Boolean) {
        // From the original banner, translation enters from the right and original exits left;
        // from meaning, the directions reverse, matching the order original, translation, meaning.
        val inAnim = if (currentBanner == originalBanner)
            R.anim.enter_from_right else R.anim.enter_from_left

        val outAnim = if (currentBanner == originalBanner)
            R.anim.exit_to_left else R.anim.exit_to_right

        switchBanner(
            translationBanner,
            outAnim, inAnim,
            animate
        )
    }

    private fun Context.createAnimation(
            animId: Int,
            animationDuration: Long,
            onStart: () -> Unit,
            onEnd: () -> Unit
    ): Animation {
        val anim = AnimationUtils.loadAnimation(this, animId)
        anim.duration = animationDuration
        anim.setAnimationListener(object : AnimationListenerAdapter() {
            override fun onAnimationEnd(animation: Animation) {
                onEnd.invoke()
            }

            override fun onAnimationStart(animation: Animation?) {
                onStart.invoke()
            }
        })
        return anim
    }

    /**
     * Returns width then height, destructured in configureBanners: the width from
     * ScreenMetrics.screenWidth and the height from BannerHeightResolver for the given type.
     */
    private fun resolveBannerColors(
            letrasBannerType: BannerType
    ): Array<Int> {
        val height = BannerHeightResolver.heightFor(letrasBannerType)
        return arrayOf(ScreenMetrics.screenWidth(context), height)
    }

    private fun useBottomFixedBanners() =
        configureBanners(
            BannerType.LYRICS_ORIGINAL_BOTTOM_FIXED,
            BannerType.LYRICS_TRANSLATION_BOTTOM_FIXED,
            BannerType.LYRICS_MEANING_BOTTOM_FIXED
        )

    private fun useTopBanners() =
        configureBanners(
            BannerType.LYRICS_ORIGINAL_TOP,
            BannerType.LYRICS_TRANSLATION_TOP,
            BannerType.LYRICS_MEANING_TOP
        )

    private fun applyPosition(position: BannerPosition) {
        when (position) {
            BannerPosition.TOP_OF_LYRICS -> useTopBanners()
            BannerPosition.BOTTOM_OF_LYRICS_FIXED -> useBottomFixedBanners()
            else -> {}
        }
    }

    private fun updateVisibility() {
        // Evaluates to false when banners is null, which hides this container.
        val shouldBeVisible = banners?.any {
            it.visibility == View.VISIBLE
        } ?: false

        visibility = if (shouldBeVisible) View.VISIBLE else HIDDEN
    }

    private fun configureBanner(
            container: LetrasBaseBannerContainer,
            letrasBannerType: BannerType,
            width: Int, height: Int
    ) {
        container.apply {
            // Attach-state updates on rendering mode change are allowed, visibility updates are
            // not, so this class keeps sole control of which banner shows.
            setAllowUpdateBannerAttachStateOnRenderingModeChange(true)
            setAllowUpdateBannerVisibilityOnRenderingModeChange(false)

            // The slot receives width and height unconverted, while setBannerSize receives them
            // after DensityUtils.dpToPx.
            setBannerSlot(letrasBannerType, width, height)
            setBannerSize(
                DensityUtils.dpToPx(width, this@LyricsActivityBannerContainer.resources),
                DensityUtils.dpToPx(height, this@LyricsActivityBannerContainer.resources)
            )
            setBannerBackgroundColorResource(R.color.banner_container_background)
        }
    }

    /**
     * Locks on this view instance, so two position changes can't interleave their per-banner
     * setup.
     */
    @Synchronized
    private fun configureBanners(
            originalBannerType: BannerType,
            translationBannerType: BannerType,
            meaningBannerType: BannerType
    ) {
        // All three banners share the size computed from the original banner's type, so the
        // translation and meaning types only affect their slots.
        val (width, height) = resolveBannerColors(originalBannerType)

        configureBanner(originalBanner, originalBannerType, width, height)
        configureBanner(translationBanner, translationBannerType, width, height)
        configureBanner(meaningBanner, meaningBannerType, width, height)
    }

    companion object {
        private const val HIDDEN = View.GONE
    }
}

/*
 * Embeds a LetrasBaseBannerContainer in Compose, created once by the factory and sized to the
 * screen's width and the slot's banner height.
 */
package unnamed

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.fennenex.player.letras.backend.ads.banner.domain.entity.BannerType
import com.fennenex.player.letras.backend.ads.banner.presentation.container.LetrasBaseBannerContainer

/** The app's banner of the given slot, with its remove-ads link, inside Compose. */
@Composable
fun AdsBannerView(bannerType: BannerType, onRemoveAdsClicked: () -> Unit) {
    AndroidView(
        modifier = Modifier.fillMaxWidth(),
        factory = { context ->
            LetrasBaseBannerContainer(context).apply {
                val width = ScreenMetrics.screenWidth(context)
                val height = BannerHeightResolver.heightFor(bannerType)
                // setBannerSize takes pixels converted from dp, while setBannerSlot below gets the
                // same width and height still in dp.
                setBannerSize(DensityUtils.dpToPx(width, resources), DensityUtils.dpToPx(height, resources))
                setBannerSlot(bannerType, width, height)
                // The factory runs only once, so this listener keeps the onRemoveAdsClicked it
                // captured at creation.
                setRemoveAdsTextViewOnClickListener { onRemoveAdsClicked() }
            }
        }
    )
}

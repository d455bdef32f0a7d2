/*
 * Lays out the library playlists screen: a scaffold with a flat back-navigation top bar over a
 * full-size column holding the section title, an optional ad banner and an inflated
 * LibraryPlaylistsBinding view.
 */
package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidViewBinding

import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.ads.banner.domain.entity.BannerType

@Composable
fun LibraryPlaylistsList(
    onTopBarBackIconClicked: () -> Unit,
    onTopBannerRemoveAdsClicked: () -> Unit,
    showTopBanner: Boolean
) {
    // Back and remove-ads clicks go straight to the caller's callbacks; the screen holds no state
    // of its own, so banner visibility comes entirely from showTopBanner.
    Scaffold(
        modifier = Modifier.fillMaxWidth(),
        topBar = {
            BackNavigationTopBar(
                backgroundColor = colorResource(R.color.letras_system_gray_7),
                elevation = 0.dp,
                onBackClick = onTopBarBackIconClicked
            )
        },
        content = {
            Column(
                modifier = Modifier.fillMaxSize(),
                content = {
                    SectionTitle(
                        title = stringResource(R.string.library_playlists_option)
                    )

                    if (showTopBanner) {
                        // Shown only when showTopBanner is true; the inflated binding below then
                        // sits under the banner rather than directly under the title.
                        AdsBannerView(bannerType = BannerType.LIBRARY_PLAYLISTS_TOP, onRemoveAdsClicked = onTopBannerRemoveAdsClicked)
                    }

                    AndroidViewBinding(LibraryPlaylistsBinding::inflate)
                }
            )
        }
    )
}

/*
 * Builds the library artists screen as a full-size scaffold with a back-navigation top bar over a
 * column. The column holds a section title, an optional ads banner and a view-binding layout that
 * hosts an artists fragment. Each callback is passed straight to the part that reports it: back
 * click to the top bar, remove-ads click to the banner, and onShowContent wrapped in a
 * DataDisplayListener set on the hosted fragment.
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
import com.fennenex.player.letras.databinding.FragmentLibraryArtistsContainerBinding
import com.fennenex.player.letras.library.presenter.artistslist.LibraryArtistFragment

@Composable
fun LibraryArtistsList(
    onTopBarBackIconClicked: () -> Unit,
    onTopBannerRemoveAdsClicked: () -> Unit,
    onShowContent: () -> Unit,
    showBanner: Boolean,
) {
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            BackNavigationTopBar(
                onBackClick = onTopBarBackIconClicked,
                backgroundColor = colorResource(R.color.letras_system_gray_7),
                elevation = 0.dp
            )
        }
    ) {
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            SectionTitle(stringResource(R.string.library_artists_option))

            // When showBanner is false the banner is left out of the column entirely, so the
            // fragment sits directly under the title.
            if (showBanner) {
                AdsBannerView(
                    bannerType = BannerType.LIBRARY_ARTISTS_TOP,
                    onRemoveAdsClicked = onTopBannerRemoveAdsClicked,
                )
            }

            // This update block runs after inflation and again on recomposition, so the listener
            // is set again each time it runs.
            AndroidViewBinding(FragmentLibraryArtistsContainerBinding::inflate) {
                val fragment: LibraryArtistFragment? = fragmentContainer.getFragment()
                // The container may hold no fragment yet; then no listener is set and
                // onShowContent is not wired.
                if (fragment != null) {
                    fragment.dataDisplayListener = DataDisplayListener(onShowContent)
                }
            }
        }
    }
}

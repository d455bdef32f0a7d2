/*
 * Composable screen that lays out a back-navigation top bar over a column with a section title, an
 * optional top ad banner and an inflated layout hosting LibraryAlbumsFragment. Back and remove-ads
 * clicks go straight to the caller's lambdas, while onShowContent reaches the fragment through the
 * binding's update block.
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
import com.fennenex.player.letras.databinding.FragmentLibraryAlbumsContainerBinding
import com.fennenex.player.letras.library.presenter.albumslist.LibraryAlbumsFragment

@Composable
fun LibraryAlbumsList(
    onTopBarBackIconClicked: () -> Unit,
    onTopBannerRemoveAdsClicked: () -> Unit,
    onShowContent: () -> Unit,
    showTopBanner: Boolean
) {
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            BackNavigationTopBar(
                onBackClick = onTopBarBackIconClicked,
                backgroundColor = colorResource(id = R.color.letras_system_gray_7),
                elevation = 0.dp
            )
        },
        content = {
            Column(
                modifier = Modifier.fillMaxWidth()
            ) {
                SectionTitle(stringResource(R.string.library_albums_option))

                // The banner is composed only while showTopBanner is true; when it is false, the
                // title sits directly above the fragment container.
                if (showTopBanner) {
                    AdsBannerView(
                        bannerType = BannerType.LIBRARY_ALBUMS_TOP,
                        onRemoveAdsClicked = onTopBannerRemoveAdsClicked
                    )
                }

                // The update block runs after inflation and again on recomposition, so the
                // listener is re-set each time, and the safe call skips the assignment while the
                // container holds no LibraryAlbumsFragment.
                AndroidViewBinding(factory = FragmentLibraryAlbumsContainerBinding::inflate) {
                    // Hooks the hosted albums fragment up to onShowContent
                    libraryContentFragment.getFragment<LibraryAlbumsFragment>()?.dataDisplayListener =
                        DataDisplayListener(onShowContent)
                }
            }
        }
    )
}

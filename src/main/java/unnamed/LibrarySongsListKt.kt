/*
 * Builds the library songs screen. A scaffold holds a back-navigation top bar with no elevation
 * and a fixed gray background. Below it, a column holds a section title, an optional top ad
 * banner, and a fragment container inflated through view binding. The LibrarySongsFragment hosted
 * in that container gets a DataDisplayListener built from onShowContent, which links the
 * composable's caller to the fragment.
 */
package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidViewBinding
import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.ads.banner.domain.entity.BannerType
import com.fennenex.player.letras.databinding.FragmentLibrarySongsContainerBinding
import com.fennenex.player.letras.library.presenter.songslist.LibrarySongsFragment

@Composable
fun LibrarySongsList(
    onTopBarBackIconClicked: () -> Unit,
    onTopBannerRemoveAdsClicked: () -> Unit,
    onShowContent: () -> Unit,
    showBanner: Boolean
) {
    Scaffold(
        modifier = Modifier.fillMaxWidth(),
        topBar = {
            BackNavigationTopBar(
                onBackClick = onTopBarBackIconClicked,
                elevation = 0.dp,
                backgroundColor = colorResource(id = R.color.letras_system_gray_7)
            )
        },
        content = {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.Start
            ) {
                SectionTitle(stringResource(R.string.library_songs_option))
                // The banner is composed only while showBanner is true. When it is false, the
                // fragment container moves up directly under the title.
                if (showBanner) {
                    AdsBannerView(
                        bannerType = BannerType.LIBRARY_SONGS_TOP,
                        onRemoveAdsClicked = onTopBannerRemoveAdsClicked
                    )
                }
                // The update block runs after inflation and may run again on recomposition, which
                // sets the listener again. If the container does not hold a fragment yet, no
                // listener is set.
                AndroidViewBinding(factory = FragmentLibrarySongsContainerBinding::inflate) {
                    val fragment = fragmentContainer.getFragment<LibrarySongsFragment?>()
                    fragment?.dataDisplayListener = DataDisplayListener(onShowContent)
                }
            }
        }
    )
}

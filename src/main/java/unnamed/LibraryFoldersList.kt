/*
 * Composes the library folders screen as a Scaffold. Its top bar reports back clicks, and its body
 * is a full-width column holding a section title, an optional ads banner and a hosted folders
 * fragment. The fragment comes from a layout inflated through view binding, and the content
 * callback is attached to it so the caller learns when data is shown.
 */
package unnamed

import androidx.compose.foundation.layout.Column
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
import com.fennenex.player.letras.databinding.FragmentLibraryFilesContainerBinding
import com.fennenex.player.letras.library.presenter.LibraryContentFragment
import com.fennenex.player.letras.library.presenter.folderslist.LibraryFoldersFragment

@Composable
fun LibraryFoldersList(
    onTopBarBackIconClicked: () -> Unit,
    onTopBannerRemoveAdsClicked: () -> Unit,
    onShowContent: () -> Unit,
    showTopBanner: Boolean
) {
    Scaffold(
        topBar = {
            BackNavigationTopBar(
                onBackClick = onTopBarBackIconClicked,
                backgroundColor = colorResource(R.color.letras_system_gray_7),
                elevation = 0.dp
            )
        }
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            SectionTitle(stringResource(R.string.library_folders_option))

            // The banner appears only when showTopBanner is true, and its remove-ads action goes
            // to onTopBannerRemoveAdsClicked.
            if (showTopBanner) {
                AdsBannerView(BannerType.LIBRARY_FOLDERS_TOP, onTopBannerRemoveAdsClicked)
            }

            // Compose inflates the binding layout and then runs this block on it, and this block
            // is where the hosted fragment can be reached.
            AndroidViewBinding(FragmentLibraryFilesContainerBinding::inflate) {
                // Hands the content-shown callback to the hosted folders fragment
                val fragment: LibraryContentFragment? = fragmentContainerView.getFragment<LibraryFoldersFragment>()
                fragment?.dataDisplayListener = DataDisplayListener(onShowContent)
            }
        }
    }
}

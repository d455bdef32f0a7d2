/*
 * Hosts the library section as a small navigation graph. It opens on a menu that lists recently
 * used items and links to the songs, artists, albums, playlists and folders screens, each with its
 * own back stack entry. The caller supplies a separate ad flag for each destination, a lifecycle
 * state that decides when the menu reloads its recent items, and suspend pop-ups that must return
 * true before recent items are removed or cleared.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import coil.ImageLoader
import com.fennenex.player.letras.library.presenter.viewmodels.LibraryMenuViewModel

@Composable
fun LibraryPageScreen(
    shouldShowAdsInSongsListState: State<Boolean>,
    shouldShowAdsInArtistsListState: State<Boolean>,
    shouldShowAdsInAlbumsListState: State<Boolean>,
    shouldShowAdsInPlaylistsListState: State<Boolean>,
    shouldShowAdsInFoldersListState: State<Boolean>,
    shouldShowAdsInMenuState: State<Boolean>,
    onTopBannerRemoveAdsButtonClicked: () -> Unit,
    onShowContentInSongsListPage: () -> Unit,
    onShowContentInArtistsListPage: () -> Unit,
    onShowContentInAlbumsListPage: () -> Unit,
    onShowContentInFoldersListPage: () -> Unit,
    imageLoader: ImageLoader,
    fragmentLifecycleState: State<Lifecycle.State>,
    onRecentItemOverflowClicked: (SearchableItem, String) -> Unit,
    openRemoveItemPopUp: suspend () -> Boolean,
    openClearRecentItemsPopUp: suspend () -> Boolean
) {
    // The controller is remembered, so the back stack survives recomposition. Each list
    // destination returns to "menu" by popping itself off that stack.
    val navController = rememberNavController()

    NavHost(
        navController = navController,
        startDestination = "menu"
    ) {
        composable(route = "menu") {
            // Inside a NavHost destination, hiltViewModel scopes the model to the "menu" back
            // stack entry. The same instance is kept while the user visits a list screen and comes
            // back.
            val model = hiltViewModel<LibraryMenuViewModel>()

            // The key is the State object, not its value. The effect therefore runs when the menu
            // enters composition, for example after a popBackStack, and checks the lifecycle only
            // once. A later change to RESUMED does not restart it, so no refresh happens then.
            LaunchedEffect(fragmentLifecycleState) {
                if (fragmentLifecycleState.value == Lifecycle.State.RESUMED) {
                    model.refreshSearch()
                }
            }

            // Reading .value in the composable body subscribes this destination, so it recomposes
            // when the ad flag or the recent items change.
            val shouldShowAdsInMenu = shouldShowAdsInMenuState.value
            val items = model.items.value

            // Long-click and clear both await a suspend confirmation pop-up. The model is changed
            // only when that pop-up returns true; false leaves the recent list untouched. Tapping
            // an item goes straight to the model's onSongClicked.
            LibraryMenu(
                showBanner = shouldShowAdsInMenu,
                onTopBannerRemoveAdsClicked = onTopBannerRemoveAdsButtonClicked,
                onSongsOptionClicked = { navController.navigate("songs") },
                onArtistsOptionClicked = { navController.navigate("artists") },
                onAlbumsOptionClicked = { navController.navigate("albums") },
                onPlaylistsOptionClicked = { navController.navigate("playlists") },
                onFoldersOptionClicked = { navController.navigate("folders") },
                imageLoader = imageLoader,
                recentItemsList = items,
                onRecentItemOverflowClicked = onRecentItemOverflowClicked,
                onRecentItemClicked = model::onSongClicked,
                onRecentItemLongClicked = {
                    if (openRemoveItemPopUp()) model.removeRecentItem(it)
                },
                snackBarEvent = model.snackBarMessages,
                state = model.buttonState.value,
                onClearRecentItemsClick = {
                    if (openClearRecentItemsPopUp()) {
                        // Clears the recent items only after the confirmation pop-up has returned
                        // true.
                        model.clearRecentItems()
                    }
                }
            )
        }

        // Each list route reads only its own ad flag. A change to that flag recomposes just that
        // screen, not the menu.
        composable(route = "songs") {
            val shouldShowAdsInSongsList = shouldShowAdsInSongsListState.value

            LibrarySongsList(
                onTopBarBackIconClicked = { navController.popBackStack() },
                onTopBannerRemoveAdsClicked = onTopBannerRemoveAdsButtonClicked,
                onShowContent = onShowContentInSongsListPage,
                showBanner = shouldShowAdsInSongsList
            )
        }

        composable(route = "artists") {
            val shouldShowAdsInArtistsList = shouldShowAdsInArtistsListState.value

            LibraryArtistsList(
                onTopBarBackIconClicked = { navController.popBackStack() },
                onTopBannerRemoveAdsClicked = onTopBannerRemoveAdsButtonClicked,
                onShowContent = onShowContentInArtistsListPage,
                showBanner = shouldShowAdsInArtistsList
            )
        }

        composable(route = "albums") {
            val shouldShowAdsInAlbumsList = shouldShowAdsInAlbumsListState.value

            LibraryAlbumsList(
                onTopBarBackIconClicked = { navController.popBackStack() },
                onTopBannerRemoveAdsClicked = onTopBannerRemoveAdsButtonClicked,
                onShowContent = onShowContentInAlbumsListPage,
                showTopBanner = shouldShowAdsInAlbumsList
            )
        }

        // Unlike the songs, artists, albums and folders screens, the playlists screen is given no
        // onShowContent callback.
        composable(route = "playlists") {
            val shouldShowAdsInPlaylistsList = shouldShowAdsInPlaylistsListState.value

            LibraryPlaylistsList(
                onTopBarBackIconClicked = { navController.popBackStack() },
                onTopBannerRemoveAdsClicked = onTopBannerRemoveAdsButtonClicked,
                showTopBanner = shouldShowAdsInPlaylistsList
            )
        }

        composable(route = "folders") {
            val shouldShowAdsInFoldersList = shouldShowAdsInFoldersListState.value

            LibraryFoldersList(
                onTopBarBackIconClicked = { navController.popBackStack() },
                onTopBannerRemoveAdsClicked = onTopBannerRemoveAdsButtonClicked,
                onShowContent = onShowContentInFoldersListPage,
                showTopBanner = shouldShowAdsInFoldersList
            )
        }
    }
}

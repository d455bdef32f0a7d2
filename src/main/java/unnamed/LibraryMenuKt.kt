/*
 * Builds the library screen as one lazy, scrolling column with a header block, a recent-items
 * section and a clear button; the parent supplies all data and click callbacks. The header holds a
 * title, an optional ad banner and five option rows. A one-shot effect turns each string resource
 * id emitted by snackBarEvent into a long toast. The clear action and the long-press action are
 * suspend callbacks, so this screen runs them in coroutines, and the button's look follows the
 * passed ButtonState.
 */
package unnamed

import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talmeto.cosmosdesignsystem.compose.components.buttons.ButtonState
import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.ads.banner.domain.entity.BannerType
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import coil.ImageLoader

@Composable
fun LibraryMenu(
    showBanner: Boolean = false,
    onTopBannerRemoveAdsClicked: () -> Unit,
    onSongsOptionClicked: () -> Unit,
    onArtistsOptionClicked: () -> Unit,
    onAlbumsOptionClicked: () -> Unit,
    onPlaylistsOptionClicked: () -> Unit,
    onFoldersOptionClicked: () -> Unit,
    imageLoader: ImageLoader,
    recentItemsList: List<SearchableItem>,
    onRecentItemOverflowClicked: ((item: SearchableItem, action: String) -> Unit),
    onRecentItemClicked: (item: SearchableItem) -> Unit,
    onRecentItemLongClicked: suspend (item: SearchableItem) -> Unit,
    snackBarEvent: Flow<Int>,
    state: ButtonState = ButtonState.ENABLED,
    onClearRecentItemsClick: suspend () -> Unit,
) {
    val context = LocalContext.current
    // This scope is tied to the composition, so a clear request still running is cancelled when
    // the menu leaves the screen.
    val coroutineScope = rememberCoroutineScope()

    // Keyed on Unit, the collector starts once when the menu enters composition and keeps
    // collecting the first flow instance across recompositions. It is cancelled when the menu
    // leaves.
    LaunchedEffect(Unit) {
        // Each value must be a valid string resource id, because getString throws for an unknown
        // id. collectLatest cancels work for an older value when a new one arrives, but showing a
        // toast returns at once, so every id still produces a toast.
        snackBarEvent.collectLatest { messageStringId ->
            val msg = context.resources.getString(messageStringId)
            Toast.makeText(context, msg, Toast.LENGTH_LONG).show()
        }
    }

    LazyColumn(
        modifier = Modifier
            .fillMaxSize(),
    ) {
        // The title, the banner and all five options share one list item, so they scroll as a
        // single block.
        item {
            SectionTitle(stringResource(R.string.library_title))

            // The banner appears only when the caller passes true, and the default is false.
            if (showBanner) {
                AdsBannerView(
                    bannerType = BannerType.LIBRARY_MENU_TOP,
                    onRemoveAdsClicked = onTopBannerRemoveAdsClicked
                )
            }

            LibraryOptionButton(
                painter = painterResource(R.drawable.ic_library_songs),
                label = stringResource(R.string.library_songs_option),
                onClick = onSongsOptionClicked
            )

            LibraryOptionButton(
                painter = painterResource(R.drawable.ic_library_artists),
                label = stringResource(R.string.library_artists_option),
                onClick = onArtistsOptionClicked
            )

            LibraryOptionButton(
                painter = painterResource(R.drawable.ic_library_albums),
                label = stringResource(R.string.library_albums_option),
                onClick = onAlbumsOptionClicked
            )

            LibraryOptionButton(
                painter = painterResource(R.drawable.ic_library_playlists),
                label = stringResource(R.string.library_playlists_option),
                onClick = onPlaylistsOptionClicked
            )

            LibraryOptionButton(
                painter = painterResource(R.drawable.ic_library_folders),
                label = stringResource(R.string.library_folders_option),
                onClick = onFoldersOptionClicked
            )
        }

        item { }

        // The rows and the clear button are emitted only when the list has entries. An empty list
        // leaves just an empty item.
        if (recentItemsList.isNotEmpty()) {
            // No key is given, so rows are identified by their position in the list.
            items(recentItemsList) { item ->
                SearchbaleItemLine(
                    imageLoader = imageLoader,
                    searchableItem = item,
                    overflowItemClicked = onRecentItemOverflowClicked,
                    rowClicked = onRecentItemClicked,
                    onRowLongClick = onRecentItemLongClicked
                )
            }

            item {
                // ENABLED gives a clickable button and LOADING gives a disabled button with a
                // spinner. Any other state gives a disabled button with no spinner.
                LetrasButton(
                    modifier = Modifier.padding(16.dp),
                    isLoading = state == ButtonState.LOADING,
                    enabled = state == ButtonState.ENABLED,
                    buttonText = stringResource(R.string.recent_items_clear),
                    onClick = { coroutineScope.launch { onClearRecentItemsClick() } }
                )
            }
        } else {
            item { }
        }
    }
}

/**
 * Draws one full-width tappable row: a 24dp icon followed by a text label.
 */
@Composable
private fun LibraryOptionButton(
    painter: Painter,
    label: String,
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .clickable(
                interactionSource = MutableInteractionSource(),
                indication = ripple(bounded = true),
                onClick = { onClick() }
            )
            .fillMaxWidth()
    ) {
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier
                .padding(16.dp)
                .width(24.dp)
                .height(24.dp)
        )

        // Only vertical padding is set here, because the icon's 16dp padding already spaces the
        // label from the start edge. The row is 56dp tall: the 24dp icon plus 16dp above and
        // below.
        Text(
            text = label,
            modifier = Modifier
                .padding(vertical = 16.dp),
            style = TextStyle(
                color = colorResource(R.color.letras_system_gray_9),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            )
        )
    }
}

/*
 * Draws one list row for a SearchableItem in Compose and loads its picture in the background.
 * getSearchableImage is called once per item with a callback that may report a ready bitmap, an
 * image path, or both. The row shows the bitmap first, then the path through Coil, and otherwise a
 * blank 48 dp box. Taps, long presses and the overflow button pass the item back to the caller's
 * lambdas; the long press runs inside a coroutine because its handler suspends.
 */
package unnamed

import android.graphics.Bitmap
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.ImageLoader
import coil.compose.rememberImagePainter
import com.fennenex.player.letras.R
import kotlinx.coroutines.launch

/**
 * One row of a list of searchable items (the library's recent items): image, title, subtitle and
 * an overflow button. The overflow hands on the item with its image path ("" while none is known).
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SearchbaleItemLine(
    imageLoader: ImageLoader,
    searchableItem: SearchableItem,
    overflowItemClicked: (item: SearchableItem, imagePath: String) -> Unit,
    rowClicked: (item: SearchableItem) -> Unit,
    onRowLongClick: suspend (item: SearchableItem) -> Unit,
) {
    // The context is read here during composition because the effect block below is not composable
    // and cannot read LocalContext itself.
    val context = LocalContext.current
    // Coroutines launched from this scope are cancelled when the row leaves the composition.
    val coroutineScope = rememberCoroutineScope()
    // Keyed on the item, so a row reused for another item starts with no bitmap instead of showing
    // the previous one.
    var bitmap by remember(searchableItem) { mutableStateOf<Bitmap?>(null) }
    // Also keyed on the item; it stays null until the callback reports a path.
    var imagePath by remember(searchableItem) { mutableStateOf<String?>(null) }

    // Runs again whenever the item changes, cancelling the earlier run. The callback writes into
    // state, which recomposes the row.
    LaunchedEffect(searchableItem) {
        searchableItem.getSearchableImage(context, imageLoader, object : ImageCallback {
            override fun onBitmapLoaded(loaded: Bitmap) {
                bitmap = loaded
            }

            override fun onImagePathLoaded(path: String) {
                imagePath = path
            }
        })
    }

    // The padding comes after combinedClickable, so the padded area also takes taps and long
    // presses.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .combinedClickable(
                onClick = { rowClicked(searchableItem) },
                onLongClick = { coroutineScope.launch { onRowLongClick(searchableItem) } }
            )
            .padding(start = 16.dp, top = 8.dp, bottom = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // State delegates cannot be smart cast, so they are copied to locals to let the non-null
        // checks below hold.
        val loadedBitmap = bitmap
        val path = imagePath
        // A loaded bitmap wins over a path. With neither, a 48 dp spacer keeps the text column
        // lined up with rows that have images.
        when {
            loadedBitmap != null -> Image(loadedBitmap.asImageBitmap(), null, Modifier.size(48.dp))
            path != null -> Image(rememberImagePainter(path, imageLoader), null, Modifier.size(48.dp))
            else -> Spacer(Modifier.size(48.dp))
        }
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 16.dp)
        ) {
            // orEmpty covers a null title or subtitle, which a Java implementer of SearchableItem
            // can return.
            Text(
                text = searchableItem.searchableTitle.orEmpty(),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                color = colorResource(R.color.letras_system_gray_9)
            )
            Text(
                text = searchableItem.searchableSubtitle.orEmpty(),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                color = colorResource(R.color.letras_system_gray_7)
            )
        }
        // imagePath is read when the button is clicked, so the path sent is whatever has been
        // reported by then.
        IconButton(onClick = { overflowItemClicked(searchableItem, imagePath.orEmpty()) }) {
            Icon(painterResource(R.drawable.ic_overflow), contentDescription = null, tint = colorResource(R.color.letras_system_gray_7))
        }
    }
}

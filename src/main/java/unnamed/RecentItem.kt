/*
 * Renders one row of a recent-items list in Compose: a round artwork, a one-line title, a small
 * source icon beside the type label and subtitle, and an overflow button. Artwork arrives through
 * the item's getSearchableImage callback, which writes either a bitmap or an image path into two
 * remembered states, so a later recomposition shows it. getSourceIcon picks the source icon and an
 * enabled flag; a disabled row is drawn at half opacity and shows a same-width spacer instead of
 * the overflow button. Clicks, long clicks and overflow taps are passed to the caller's lambdas,
 * and the suspend lambdas run in the composition's coroutine scope.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.fennenex.player.letras.R
import com.fennenex.player.letras.activities.search.SearchableSource
import com.fennenex.player.letras.activities.search.SearchableType
import com.fennenex.player.letras.backend.models.media.local.LocalSong
import com.fennenex.player.letras.backend.models.media.otherplayer.OtherPlayerSong
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun RecentItem(
    imageLoader: ImageLoader,
    item: SearchableItem,
    onOverflowClicked: (SearchableItem, String?) -> Unit,
    onItemClicked: (SearchableItem) -> Unit,
    onItemLongClicked: suspend (SearchableItem) -> Unit,
) {
    val context = LocalContext.current
    // Long clicks and overflow taps launch their suspend callbacks here, so that work is cancelled
    // when the row leaves the composition.
    val scope = rememberCoroutineScope()
    // Filled by onImagePath; it is read both to build the artwork request and to pass to
    // onOverflowClicked.
    val imageStr = remember { mutableStateOf<String?>(null) }
    // Filled by onBitmap; when it is set it takes priority over imageStr in the artwork box.
    val bitmap = remember { mutableStateOf<Bitmap?>(null) }
    // Used as an expression, this when must cover every SearchableType, so a new type needs its
    // own label and placeholder pair here.
    val (typeStr, placeholderResource) = when (item.searchableType) {
        SearchableType.ALBUM -> stringResource(R.string.album) to R.drawable.ic_recent_placeholder_album
        SearchableType.SONG -> stringResource(R.string.song) to R.drawable.ic_recent_placeholder_song
        SearchableType.ARTIST -> stringResource(R.string.artist) to R.drawable.ic_recent_placeholder_artist
        SearchableType.PLAYLIST -> stringResource(R.string.playlist) to R.drawable.ic_recent_placeholder_playlist
    }
    // sourceIconEnabled is false only for a LOCAL LocalSong whose fileExists check fails; every
    // other source returns true.
    val (sourceIconDrawable, sourceIconEnabled) = getSourceIcon(item, context)

    // The callback only stores values in state; Compose redraws the artwork after a store changes
    // the value.
    item.getSearchableImage(
        context,
        imageLoader,
        object : ImageCallback {
            override fun onStart() {

            }

            override fun onImagePath(imagePath: String) {
                setRawStringState(imageStr, imagePath)
            }

            override fun onBitmap(bitmapImage: Bitmap) {
                setRawBitmapState(bitmap, bitmapImage)
            }

        }
    )

    // The click handlers stay attached even when the row is dimmed, so disabled rows still report
    // clicks and long clicks.
    Row(
        modifier = Modifier
            .combinedClickable(
                onClick = { onItemClicked(item) },
                onLongClick = { scope.launch { onItemLongClicked(item) } }
            )
            .alpha(if (sourceIconEnabled) 1f else .5f),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // 16dp of padding on each side around a 40dp image gives the artwork a 72dp square slot.
        Box(
            modifier = Modifier
                .padding(16.dp)
                .size(40.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            // A delivered bitmap is drawn directly; only when none has arrived does the row fall
            // back to the path-based Coil request below.
            getBitmapState(bitmap)?.let {
                Image(
                    bitmap = it.asImageBitmap(),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(RoundedCornerShape(100)),
                    contentScale = ContentScale.Crop
                )
            } ?: run {
                val imageSrc = getStringState(imageStr)
                // Strings accepted by isValidUrl go to Coil unchanged; any other non-null string
                // is loaded as a local File.
                val data = if (imageSrc.isValidUrl()) {
                    imageSrc
                } else {
                    // A null path stays null, which makes Coil show the fallback drawable, so the
                    // type placeholder appears until a path arrives.
                    imageSrc?.let { File(it) }
                }

                // The same placeholder is used while loading, on error and for null data, so the
                // slot never shows blank artwork.
                val imageRequest = ImageRequest.Builder(context)
                    .data(data)
                    .crossfade(true)
                    .placeholder(placeholderResource)
                    .error(placeholderResource)
                    .fallback(placeholderResource)
                    .build()

                Image(
                    painter = rememberAsyncImagePainter(imageRequest),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(RoundedCornerShape(100)),
                    contentScale = ContentScale.Crop
                )
            }
        }
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(vertical = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Only one line is shown, cut off with an ellipsis, and a null title becomes empty
            // text.
            Text(
                text = item.searchableTitle.orEmpty(),
                color = colorResource(id = R.color.letras_system_gray_8),
                style = AppTypography.bodyLarge,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1
            )
            Spacer(modifier = Modifier.height(4.dp))
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The drawable from getSourceIcon is passed to Coil as data; it is drawn at 12dp
                // beside the type label.
                Image(
                    painter = rememberAsyncImagePainter(
                        ImageRequest.Builder(context)
                            .data(sourceIconDrawable)
                            .build()
                    ),
                    contentDescription = null,
                    modifier = Modifier.size(12.dp),
                    contentScale = ContentScale.Fit
                )
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = typeStr + (item.searchableSubtitle?.let { " • $it" } ?: ""),
                    color = colorResource(id = R.color.letras_system_gray_6),
                    style = AppTypography.body,
                )
            }
        }
        if (sourceIconEnabled) {
            // The job is remembered only while the enabled branch is in the composition, and it
            // guards against launching overlapping overflow actions.
            var overflowJob by remember { mutableStateOf<Job?>(null) }
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(50))
                    .clickable {
                        // Ignore clicks while the previous overflow action is still running
                        if (overflowJob?.isActive != true) {
                            // The job stays active until the callback returns and one further
                            // second passes, so taps made during that time are dropped. Example:
                            // if the callback finishes at 0.2s, taps are ignored until 1.2s.
                            overflowJob = scope.launch {
                                // The path is null when no path has been delivered yet, or when
                                // only a bitmap was delivered.
                                onOverflowClicked(item, getRawStringState(imageStr))
                                delay(1000)
                            }
                        }
                    }
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_overflow),
                    contentDescription = null,
                    modifier = Modifier.padding(16.dp).size(24.dp),
                    tint = colorResource(id = R.color.letras_system_gray_6),
                )
            }
        } else {
            // 16dp + 24dp + 16dp = 56dp, which matches the padded overflow icon, so disabled rows
            // keep the same text width as enabled ones.
            Spacer(modifier = Modifier.width(56.dp))
        }
    }
}

/**
 * This helper and the three below only read or write the state's value; the Raw variants forward
 * to them unchanged.
 */
private fun getStringState(state: MutableState<String?>): String? {
    return state.value
}
private fun setStringState(state: MutableState<String?>, value: String?) {
    state.value = value
}

private fun getBitmapState(state: MutableState<Bitmap?>): Bitmap? {
    return state.value
}

private fun setBitmapState(state: MutableState<Bitmap?>, value: Bitmap?) {
    state.value = value
}

private fun getRawStringState(state: MutableState<String?>) = getStringState(state)
private fun setRawStringState(state: MutableState<String?>, value: String?) = setStringState(state, value)
private fun setRawBitmapState(state: MutableState<Bitmap?>, value: Bitmap?) = setBitmapState(state, value)

/**
 * Returns the source icon drawable paired with whether the row counts as enabled.
 */
private fun getSourceIcon(
    item: SearchableItem,
    context: Context,
): Pair<Drawable?, Boolean> = when (item.searchableSource) {
    SearchableSource.LOCAL -> {
        // Items that are not LocalSong always count as valid; a LocalSong is valid only when
        // fileExists returns true.
        val valid = item !is LocalSong || item.fileExists()
        Pair(
            ContextCompat.getDrawable(context, R.drawable.ic_biblioteca_fonte_biblioteca),
            valid
        )
    }

    SearchableSource.REMOTE -> Pair(
        ContextCompat.getDrawable(context, R.drawable.ic_biblioteca_fonte_letras),
        true
    )

    SearchableSource.SPOTIFY -> Pair(
        ContextCompat.getDrawable(context, R.drawable.ic_biblioteca_fonte_spotify),
        true
    )

    SearchableSource.OTHER_PLAYER -> {
        // The OTHER_PLAYER branch requires an OtherPlayerSong; for any other item type the cast
        // throws ClassCastException.
        val otherPlayerSong = item as OtherPlayerSong
        with(otherPlayerSong) {
            // With no player package name, the generic streaming icon is used.
            if (playerPackageName == null) Pair(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_biblioteca_source_streaming
                ), true
            ) else {
                // When isSpotify reports true, the bundled Spotify icon is used instead of asking
                // the package manager.
                if (isSpotify()) Pair(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_biblioteca_fonte_spotify
                    ), true
                ) else try {
                    // A null name was handled above; getApplicationIcon throws
                    // NameNotFoundException when no installed package has that name.
                    Pair(context.packageManager.getApplicationIcon(playerPackageName!!), true)
                } catch (e: PackageManager.NameNotFoundException) {
                    // In that case the generic streaming icon is used and the row stays enabled.
                    Pair(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_biblioteca_source_streaming
                        ), true
                    )
                }
            }
        }
    }

    // History entries always show the history icon and are always enabled.
    SearchableSource.HISTORY -> Pair(
        ContextCompat.getDrawable(context, R.drawable.ic_historico),
        true
    )

    // YouTube entries always use the bundled YouTube icon and are always enabled.
    SearchableSource.YOUTUBE -> Pair(
        ContextCompat.getDrawable(context, R.drawable.ic_fonte_de_audio_youtube),
        true
    )
}

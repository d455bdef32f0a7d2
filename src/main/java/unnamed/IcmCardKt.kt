/*
 * Composable card that stacks an IcmThumb, an 8 dp spacer and an IcmLabel in a full-width column,
 * and calls onClick when the column is clicked.
 */
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun IcmCard(
    modifier: Modifier = Modifier,
    song: String,
    artist: String,
    title: String?,
    language: String,
    thumb: String,
    finished: Boolean,
    progress: Float,
    onClick: () -> Unit,
) {
  Column(
    modifier
      .fillMaxWidth()
      .clickable { onClick() },
  ) {
    // A finished item shows full progress, 1f, whatever progress holds.
    IcmThumb(thumb = thumb, progress = if (finished) 1f else progress)

    Spacer(Modifier.size(8.dp))

    IcmLabel(song = song, artist = artist, title = title, language = language)
  }
}

package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.fennenex.player.letras.R
import com.fennenex.player.letras.lyricsactivity.presenter.customviews.LyricsMetadata

/**
 * The meaning page: the song's title, the meaning's title and text at the lyrics' text size, the
 * song's composers and, for users who see ads, the remove-ads link. A tap on the text switches
 * the reading mode.
 */
@Composable
fun RenderMeaning(
    meaning: Meaning2,
    textSize: TextUnit,
    displayData: LyricsMetadata,
    removeAdsBannerVisible: State<Boolean>,
    onRemoveAdsClick: () -> Unit,
    toggleReadMode: () -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        displayData.originalTitle?.let { Text(text = it, fontWeight = FontWeight.Bold) }
        Text(text = meaning.title, fontSize = textSize, fontWeight = FontWeight.Bold, modifier = Modifier.padding(top = 8.dp))
        Text(
            text = meaning.content,
            fontSize = textSize,
            modifier = Modifier.padding(top = 8.dp).clickable { toggleReadMode() }
        )
        if (displayData.hasComposers()) {
            Text(text = displayData.getComposersText(), modifier = Modifier.padding(top = 16.dp))
        }
        if (removeAdsBannerVisible.value) {
            TextButton(onClick = onRemoveAdsClick) { Text(text = stringResource(R.string.remove_ads)) }
        }
    }
}

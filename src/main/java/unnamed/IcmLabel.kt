package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource

/** The words under a song lesson's thumb: the song and artist, the lesson's title and its category. */
@Composable
fun IcmLabel(song: String, artist: String, title: String?, language: String) {
    Column {
        Text(text = "$song - $artist", color = colorResource(R.color.primary_text), style = CosmosTypography.Body)
        title?.let { Text(text = it, color = colorResource(R.color.text_secondary), style = CosmosTypography.Body) }
        Text(text = language, color = colorResource(R.color.text_secondary), style = CosmosTypography.tooltip)
    }
}

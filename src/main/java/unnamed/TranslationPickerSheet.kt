package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.fennenex.player.letras.R

/**
 * The translation language picker: its title and one row per language, the current one marked.
 * Choosing a row reports its language; the languages cannot be chosen while the song has no
 * translation. Leaving the screen (the sheet closed) reports the dismissal.
 */
@Composable
fun TranslationPickerSheet(
    enabled: Boolean,
    title: String,
    currentLanguage: String,
    languages: List<String>,
    onLanguageSelected: (String) -> Unit,
    onDismiss: () -> Unit
) {
    DisposableEffect(Unit) { onDispose { onDismiss() } }
    // The lyrics' text colour and the app theme's checked colour (colorSecondary), light or dark with the theme.
    val textColor = colorResource(R.color.lyrics_text)
    val radioColors = RadioButtonDefaults.colors(selectedColor = colorResource(R.color.button_text), unselectedColor = textColor)
    Column(modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp)) {
        Text(text = title, color = textColor, fontWeight = FontWeight.Bold, modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp))
        LazyColumn {
            items(languages) { language ->
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.fillMaxWidth()
                        .clickable(enabled = enabled) { onLanguageSelected(language) }
                        .padding(horizontal = 16.dp, vertical = 4.dp)
                ) {
                    RadioButton(selected = language == currentLanguage, onClick = null, enabled = enabled, colors = radioColors)
                    Text(text = language, color = textColor, modifier = Modifier.padding(start = 8.dp))
                }
            }
        }
    }
}

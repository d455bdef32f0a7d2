/*
 * Renders a word as a medium secondary button with the word icon, calling onClickWord when tapped
 * and passing the modifier through.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

@Composable
fun WordComponent(
    word: String,
    onClickWord: () -> Unit,
    modifier: Modifier = Modifier
) {
    MediumSecondaryCosmosButton(
        buttonText = word,
        onClick = onClickWord,
        modifier = modifier,
        icon = painterResource(R.drawable.word_button_icon)
    )
}

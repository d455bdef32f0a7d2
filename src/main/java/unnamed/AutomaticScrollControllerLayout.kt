/*
 * Draws a 64 dp auto-scroll control bar: a play/pause button, a speed slider between slow and fast
 * star icons, and a close button, all laid over a background layer. The composables hold no shared
 * state apart from the slider's own remembered position. The caller passes in a LyricsViewState,
 * which picks the play/pause icon and seeds the slider. User actions go back out only through the
 * three callbacks, so the caller must update the state for the UI to change.
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.SliderDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.fennenex.player.letras.R

@Composable
fun AutomaticScrollControllerLayout(
    autoScrollState: LyricsViewState,
    onPlayPauseButtonClicked: () -> Unit,
    onSpeedSliderChanges: (Float) -> Unit,
    onCloseButtonClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(64.dp)
            .padding(bottom = 4.dp)
    ) {
        // The background is emitted before the Row so it is drawn underneath the controls within
        // the same Box.
        BackgroundWithColorLayers()
        Row(
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .fillMaxHeight(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            PlayPauseIconButton(autoScrollState, onPlayPauseButtonClicked)
            Icon(
                painter = painterResource(R.drawable.ic_rolagem_automatica_estrela_devagar),
                contentDescription = "Icon slow scroll",
                tint = Color.Unspecified
            )
            // weight(1f) makes the slider take all the width left after the fixed-size buttons and
            // icons, so it stretches between the slow and fast icons.
            ScrollSpeedSliderSelector(
                autoScrollState,
                onSpeedSliderChanges,
                Modifier.weight(1f)
            )
            Icon(
                painter = painterResource(R.drawable.ic_rolagem_automatica_estrela_rapida),
                contentDescription = "Icon fast scroll",
                tint = Color.Unspecified
            )
            CloseIconButton(onCloseButtonClicked)
        }
    }
}

@Composable
fun CloseIconButton(onClick: () -> Unit) {
    IconButton(onClick = { onClick() }) {
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = "Close"
        )
    }
}

@Composable
fun PlayPauseIconButton(autoScrollState: LyricsViewState, onClick: () -> Unit) {
    IconButton(onClick = { onClick() }) {
        // Only Playing and Paused show an icon; any other state leaves the button empty, but it
        // still receives clicks and calls onClick.
        when (autoScrollState) {
            is LyricsViewState.Playing -> Icon(
                painter = painterResource(R.drawable.ic_rolagem_automatica_pause),
                contentDescription = "Pause",
                tint = Color.Unspecified
            )
            is LyricsViewState.Paused -> Icon(
                painter = painterResource(R.drawable.ic_rolagem_automatica_play),
                contentDescription = "Play",
                tint = Color.Unspecified
            )
            else -> Unit
        }
    }
}

@Composable
fun ScrollSpeedSliderSelector(
    autoScrollState: LyricsViewState,
    onSpeedSliderChanges: (Float) -> Unit,
    modifier: Modifier = Modifier
) {
    // Local slider position; the new speed is reported only when dragging ends.
    var sliderPosition by remember { mutableStateOf(autoScrollState.speed) }
    // Transparent tick colors hide step marks on the track.
    val colors = SliderDefaults.colors(
        thumbColor = colorResource(R.color.system_purple_letras),
        activeTrackColor = colorResource(R.color.system_purple_letras),
        inactiveTrackColor = colorResource(R.color.system_gray_7),
        activeTickColor = Color.Transparent,
        inactiveTickColor = Color.Transparent
    )
    // With range 0f..1f, dragging to 0.7 updates the thumb on each move but calls
    // onSpeedSliderChanges(0.7f) just once, when the drag finishes.
    CustomSlider(
        value = sliderPosition,
        onValueChange = { sliderPosition = it },
        modifier = modifier,
        valueRange = 0f..1f,
        onValueChangeFinished = { onSpeedSliderChanges(sliderPosition) },
        colors = colors,
        trackHeight = 5.dp,
        thumbRadius = 12.dp
    )
}

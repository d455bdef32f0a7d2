/*
 * Draws a full-width linear progress bar with rounded corners under a 16dp top gap. It takes
 * progress as a percentage and converts it to the 0 to 1 fraction the indicator expects.
 */
package unnamed

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun ProgressBar(progress: Int, color: Color, backgroundColor: Color) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        LinearProgressIndicator(
            progress = progressFraction(progress),
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .clip(RoundedCornerShape(2.dp)),
            color = color,
            backgroundColor = backgroundColor
        )
    }
}

/**
 * Negative values become 0, but values above 100 are not capped, so 150 gives 1.5f.
 */
fun progressFraction(progress: Int) = if (progress >= 0) progress / 100f else 0f

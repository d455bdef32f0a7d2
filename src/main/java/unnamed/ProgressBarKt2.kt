/*
 * Shows a full-width Compose progress bar below 16dp of top padding. The bar is a rounded linear
 * indicator with academy colours, driven by an integer percentage.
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
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

@Composable
fun ProgressBar(progress: Int) {
    Row(
        Modifier
            .fillMaxWidth()
            .padding(top = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        LinearProgressIndicator(
            progress = progressToFraction(progress),
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .clip(RoundedCornerShape(2.dp)),
            color = colorResource(AcademyColors.progressIndicator),
            backgroundColor = colorResource(AcademyColors.progressTrack)
        )
    }
}

/**
 * Accepts a progress value among the range 0 and 100.
 */
fun progressToFraction(progress: Int): Float {
    // For example, 45 gives 0.45 and -3 gives 0. Values above 100 are not capped, so 150 yields
    // 1.5.
    return if (progress >= 0) progress.toFloat() / 100 else 0f
}

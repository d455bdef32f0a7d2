/*
 * Draws the banner drawable across the full available width with FillBounds, which stretches it to
 * fill its bounds without keeping its aspect ratio.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

@Composable
fun Banner() {

    Image(
        painter = painterResource(id = Drawables.banner),
        contentDescription = null,
        modifier = Modifier
            .fillMaxWidth(),
        contentScale = ContentScale.FillBounds
    )
}

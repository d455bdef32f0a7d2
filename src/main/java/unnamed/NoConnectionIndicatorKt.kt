/*
 * Shows the AcademySupportView no-internet state inside a centered, height-capped Box, and
 * forwards its reload action to onReload through ReloadCallback.
 */
package unnamed

import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.talmeto.cosmosdesignsystem.customviews.AcademySupportView

@Composable
fun CosmosNoConnectionIndicator(
    modifier: Modifier = Modifier,
    onReload: () -> Unit
) {
    Box(
        // heightIn bounds the error block in a list item, where the swipe container would measure to no height.
        modifier = modifier.heightIn(max = 240.dp),
        contentAlignment = Alignment.Center
    ) {
        // The factory runs only when the view is first created, so the match-parent size and the
        // onReload captured here stay in use across later recompositions.
        AndroidView(
            factory = {
                AcademySupportView(it).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    showNoInternet(
                        callback = ReloadCallback(onReload),
                    )
                }
            }
        )
    }
}

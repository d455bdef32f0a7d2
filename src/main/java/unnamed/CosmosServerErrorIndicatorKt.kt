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

/**
 * Compose view wrapper which contains the markup to show to users the backend problems.
 */
@Composable
fun CosmosServerErrorIndicator(
    modifier: Modifier = Modifier,
    onReload: () -> Unit
) {
    Box(modifier.heightIn(max = 240.dp), contentAlignment = Alignment.Center) {
        // The factory runs only when the view is created, and no update block is given. So later
        // changes to onReload are not seen by an existing view.
        AndroidView(
            factory = { context ->
                AcademySupportView(context).apply {
                    // MATCH_PARENT lets the error view fill the whole area the modifier gives the
                    // Box; in a list item that area is bounded by the Box's heightIn, since the
                    // swipe container measures to no height when its height is left unbounded.
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    showServerError(
                        callback = RetryClickAction(onReload)
                    )
                }
            }
        )
    }
}

/*
 * Truncates each float edge of a Rect into an android.graphics.Rect, and keeps one view-backed
 * bring-into-view parent per host view.
 */
package unnamed

import androidx.compose.ui.platform.LocalView

internal fun Rect.toRect(): android.graphics.Rect {
    return android.graphics.Rect(
        left.toInt(),
        top.toInt(),
        right.toInt(),
        bottom.toInt()
    )
}

@Composable
internal fun rememberDefaultBringIntoViewParent(): BringIntoViewParent {
    val view = LocalView.current
    return remember(view) { ViewBringIntoViewParent(view) }
}

/*
 * A color-dimming helper plus a composable that remembers a system bars controller for the current
 * view.
 */
package unnamed

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.platform.LocalView

val defaultColor = Color(0f,0f,0f, 0.3f)
/**
 * Puts 30% black over c, so white becomes 70% gray.
 */
val colorMapper = { c: Color -> defaultColor.compositeOver(c) }

@Composable
fun rememberSystemBarsController(): SystemBarsController{
    val view: View = LocalView.current
    return remember(view) {
        WindowSystemBarsController(view)
    }
}

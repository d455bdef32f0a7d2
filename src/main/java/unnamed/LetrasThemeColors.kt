package unnamed

import androidx.compose.ui.graphics.Color

/** The letras theme's background in light mode. */
object LightThemeColors {
    val background = Color(0xFFFFFFFF)
}

/** The letras theme's background in dark mode. */
object DarkThemeColors {
    val background = Color(0xFF121212)
}

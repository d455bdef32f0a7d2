package unnamed

import androidx.compose.ui.text.font.FontFamily

/** The app's font family, for AppTypography. */
object AppFonts {
    fun fontFamily(): FontFamily = appFontFamily
}

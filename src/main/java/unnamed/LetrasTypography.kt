package unnamed

import androidx.compose.material.Typography

/** The Material typography of LetrasTheme, in the app's font. */
val LetrasTypography = Typography(defaultFontFamily = appFontFamily)

package unnamed

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily

/** The app's font (res/font/poppins), for the Compose text styles. */
val appFontFamily: FontFamily = FontFamily(Font(R.font.poppins))

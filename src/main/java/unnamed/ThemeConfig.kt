package unnamed

import android.graphics.drawable.Drawable

/** The colours and backgrounds that the login screens take from the app. */
class ThemeConfig(
    val landingBackgroundColor: Int,
    val messageAltErrorColor: Int,
    val headerBackground: Drawable,
    val bodyBackground: Drawable,
    val textPrimaryColor: Int,
    val textLinksColor: Int
)

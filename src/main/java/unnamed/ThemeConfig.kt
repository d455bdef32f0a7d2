package unnamed

import android.graphics.drawable.Drawable

/**
 * The colours and backgrounds that the login screens take from the app. The buttons, bars and
 * highlights default to the app's link and landing colours.
 */
class ThemeConfig(
    val landingBackgroundColor: Int,
    val messageAltErrorColor: Int,
    val headerBackground: Drawable,
    val bodyBackground: Drawable,
    val textPrimaryColor: Int,
    val textLinksColor: Int,
    val primaryColor: Int = textLinksColor,
    val primaryDarkColor: Int = textPrimaryColor,
    val secondaryColor: Int = textLinksColor,
    val themeColor: Int = textLinksColor,
    val statusBarColor: Int = landingBackgroundColor,
    val topBarColor: Int = landingBackgroundColor,
    val barColor: Int = landingBackgroundColor,
    val defaultBarColor: Int = landingBackgroundColor,
    val background: Drawable = bodyBackground,
    val titleImage: Drawable = headerBackground
)

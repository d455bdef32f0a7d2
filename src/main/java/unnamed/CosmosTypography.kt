package unnamed

import androidx.compose.ui.text.TextStyle

/** Text styles of the cosmos Compose components, from the app's [Typography]. */
object CosmosTypography {
    val Body: TextStyle get() = Typography.Body
    val tooltip: TextStyle get() = Typography.Tooltip
}

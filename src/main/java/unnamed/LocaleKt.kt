/*
 * Converts a Compose Locale to java.util.Locale by casting its platformLocale to AndroidLocale.
 */
package unnamed

import androidx.compose.ui.text.intl.AndroidLocale
import java.util.Locale

internal fun androidx.compose.ui.text.intl.Locale.toJavaLocale(): Locale =
    (platformLocale as AndroidLocale).javaLocale

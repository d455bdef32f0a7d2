package unnamed

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import com.fennenex.player.letras.R

/** The Academy screens' theme, for views and for Compose. */
object AcademyStyles {
    val academyTheme: Int = R.style.Theme_CursosAcademy
}

/** Material's light colours, or its dark ones under the Dark theme; texts without a colour take the background's content colour. */
@Composable
fun AcademyTheme(content: @Composable () -> Unit) {
    MaterialTheme(colors = if (isSystemInDarkTheme()) darkColors() else lightColors()) {
        CompositionLocalProvider(LocalContentColor provides MaterialTheme.colors.onBackground, content = content)
    }
}

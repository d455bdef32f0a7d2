package unnamed

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import com.fennenex.player.letras.R

/** The Academy screens' theme, for views and for Compose. */
object AcademyStyles {
    val academyTheme: Int = R.style.Theme_CursosAcademy
}

@Composable
fun AcademyTheme(content: @Composable () -> Unit) {
    MaterialTheme(content = content)
}

/*
 * Composes a vertical heading block: a bold 30sp title above a regular 14sp subtitle, both in the
 * app font family with colours taken from resources.
 */
package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import com.fennenex.player.letras.R

@Composable
fun TitleAndSubtitle(title: String, subtitle: String) {
    Column {
        // A 1.2em line height on 30sp text gives 36sp per line. The -0.02em letter spacing
        // tightens each glyph gap by 0.6sp.
        Text(
            text = title,
            modifier = Modifier,
            color = colorResource(R.color.system_gray_9),
            style = TextStyle(
                fontFamily = AppFonts.fontFamily(),
                fontWeight = FontWeight.Bold,
                fontStyle = FontStyle.Normal,
                fontSize = 30.sp,
                lineHeight = 1.2.em,
                letterSpacing = (-0.02).em
            )
        )
        // Fixed 8dp gap between title and subtitle.
        Spacer(modifier = Modifier.height(8.dp))
        // A 1.6em line height on 14sp text gives 22.4sp per line, with no extra letter spacing.
        // Its colour resource differs from the title's.
        Text(
            text = subtitle,
            color = colorResource(R.color.letras_system_gray_9),
            style = TextStyle(
                fontFamily = AppFonts.fontFamily(),
                fontWeight = FontWeight.Normal,
                fontStyle = FontStyle.Normal,
                fontSize = 14.sp,
                lineHeight = 1.6.em,
                letterSpacing = 0.sp
            )
        )
    }
}

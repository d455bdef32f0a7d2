/*
 * Draws a header stacked in a start-aligned column: a large bold title, a fixed gap, then a
 * smaller regular-weight subtitle. Both texts share appFontFamily and take their colours from
 * ColorIds.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun PreferenceHeader(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String
) {
    // The caller's modifier comes first, so its own padding or size sits outside the 16 dp side
    // and 14 dp bottom padding added here. No top padding is added.
    Column(
        modifier = modifier.padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 14.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Title uses 34 sp bold text, with its colour resolved from the TITLE resource on each
        // composition.
        Text(
            text = title,
            modifier = Modifier,
            color = colorResource(ColorIds.TITLE),
            style = TextStyle(
                fontSize = 34.sp,
                fontWeight = FontWeight.Bold,
                fontStyle = FontStyle.Normal,
                fontFamily = appFontFamily
            )
        )
        // size sets both width and height to 8 dp, but inside a Column only the height adds
        // vertical space between the two texts.
        Spacer(modifier = Modifier.size(8.dp))
        Text(
            text = subtitle,
            color = colorResource(ColorIds.SUBTITLE),
            style = TextStyle(
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                fontStyle = FontStyle.Normal,
                fontFamily = appFontFamily
            )
        )
    }
}

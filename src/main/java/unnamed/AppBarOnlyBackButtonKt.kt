/*
 * Draws a full-width row with 16dp padding that holds only a 24dp back-arrow icon button. Tapping
 * the button calls onClickBack. The arrow is tinted with backButtonTextColor, which defaults to
 * black.
 */
package unnamed

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.talmeto.cosmosdesignsystem.R as integratedR

@Composable
fun AppBarOnlyBackButton(
    modifier: Modifier = Modifier,
    backButtonTextColor: Color = Color.Black,
    onClickBack: () -> Unit,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp),
    ) {
        IconButton(
            modifier = Modifier.size(24.dp),
            onClick = { onClickBack() }
        ) {
            // The arrow drawable comes from the design system's resources, imported under the
            // alias integratedR.
            Icon(
                modifier = Modifier.size(24.dp),
                tint = backButtonTextColor,
                painter = painterResource(integratedR.drawable.ic_arrow_back),
                contentDescription = null
            )
        }
    }
}

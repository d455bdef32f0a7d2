/*
 * Draws a full-width top bar with a logo at the start and a close icon at the end, pushed apart by
 * SpaceBetween. AppBarWithCloseButton chooses one of two private logo composables from its
 * showAcademyLogo flag and hands its close callback down to CloseButton, the bar's only clickable
 * element.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

@Composable
private fun AcademyLogoImage() {
    // Drawn at the drawable's own size with a null content description, so accessibility services
    // treat it as decorative.
    Image(
        painter = painterResource(R.drawable.academy_logo),
        contentDescription = null,
    )
}


@Composable
private fun AppLogoImage() {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        ) {
        // The surrounding Row holds just this one image, which is forced to 35 by 173 dp whatever
        // the drawable's own size.
        Image(
            painter = painterResource(R.drawable.app_logo),
            modifier = Modifier
                .height(35.dp)
                .width(173.dp),
            contentDescription = null,
        )

    }
}




@Composable
private fun CloseButton(
    onClick: () -> Unit
){
    IconButton(
        onClick = { onClick() },
        modifier = Modifier
            .size(
                size = 24.dp
            ),
    ){

        Icon(
            modifier = Modifier
                .size(24.dp),
            imageVector = Icons.Default.Close,
            contentDescription = "",
            tint = ThemeAsset.colors.borderColors.tertiaryColor
        )
    }
}


@Composable
fun AppBarWithCloseButton(
    modifier: Modifier = Modifier,
    showAcademyLogo: Boolean = true,
    onClickClose: () -> Unit,
) {


    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                start = Spacing.s4Dp,
                top = Spacing.s1Dp + 5.dp,
                end = Spacing.s4Dp,
                bottom = Spacing.s2Dp,
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        when(showAcademyLogo){
            true -> {
                AcademyLogoImage()
            }
            else -> {
                AppLogoImage()
            }
        }
        // Emitted second, so SpaceBetween places it at the far end of the row, opposite the logo.
        CloseButton(onClick = onClickClose)
    }

}

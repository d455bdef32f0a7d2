/*
 * Composable menu icon that calls onClickMenuIcon when tapped and hosts an overflow menu whose
 * visibility is controlled by the caller through expanded and onDismissRequest.
 */
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource

@Composable
fun MenuIconComponent(
    expanded: Boolean,
    onDismissRequest: () -> Unit,
    onClickMenuIcon: () -> Unit,
    vararg overflowMenuOptions: OverflowMenuOption
) {
    // The icon and the menu share one Box container, and the menu is placed after the icon.
    Box {
        // The icon has no content description; its interaction source is remembered across
        // recompositions, and its ripple is unbounded and drawn in the ripple color.
        Icon(
            painter = painterResource(R.drawable.ic_menu),
            contentDescription = null,
            modifier = Modifier
                .padding(top = dimensionResource(R.dimen.spacing_medium))
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = rememberRipple(bounded = false, color = colorResource(R.color.ripple)),
                    onClick = onClickMenuIcon
                ),
            tint = colorResource(R.color.grey)
        )

        // The spread operator forwards the vararg options unchanged and in the caller's order.
        OverflowMenu(
            expanded = expanded,
            onDismissRequest = onDismissRequest,
            textStyle = Typography.Caption,
            options = *overflowMenuOptions
        )
    }
}

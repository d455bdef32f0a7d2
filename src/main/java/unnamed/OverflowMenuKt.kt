/*
 * Builds a dropdown menu from any number of OverflowMenuOption values, one item per option in the
 * order given. OverflowMenu turns each option's isSelected flag into a background colour and hands
 * the item body to SelectMenuType. SelectMenuType shows an icon-and-text row when the option has
 * an icon and plain padded text otherwise. Clicking an item only runs the option's action; opening
 * and closing stay with the caller through expanded and onDismissRequest.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

@Composable
 fun IconWithText(
    iconPainter: Painter,
    optionsTextStyle: TextStyle,
    backgroundColor: Color,
    text: String,
) {


    // Despite the name this is 12 dp; it serves as both the row's horizontal padding and the
    // icon's vertical padding.
    val spacing3dp = 12.dp

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = spacing3dp),
        horizontalArrangement = Arrangement.Start,
    ) {

        // Color.Unspecified leaves the painter's own colours untouched instead of tinting the
        // icon.
        Icon(
            painter = iconPainter,
            contentDescription = null,
            modifier = Modifier
                .padding(vertical = spacing3dp)
                .size(24.dp),
            tint = Color.Unspecified
        )

        Spacer(modifier = Modifier.width(16.dp))

        // Only the label gets the background colour, so a selected option's highlight covers the
        // text area rather than the whole row.
        Text(
            text = text,
            modifier = Modifier.background(backgroundColor)
                .padding(vertical = 14.dp),
            style = optionsTextStyle,
        )
    }

}


@Composable
fun OverflowMenu(
    modifier: Modifier = Modifier,
    expanded: Boolean,
    onDismissRequest: () -> Unit = {},
    optionsTextStyle: TextStyle,
    vararg overflowMenuOptions: OverflowMenuOption
) {

    val menuContent: @Composable ColumnScope.() -> Unit = {
        overflowMenuOptions.forEach { overflowMenuOption ->

            // Selected options get a highlighted background
            val backgroundColor = when (overflowMenuOption.isSelected) {
                true -> colorResource(R.color.overlay)
                false -> Color.Transparent
            }


            DropdownMenuItem(
                onClick = {
                    overflowMenuOption.action()
                },
                enabled = overflowMenuOption.isEnabled,
                contentPadding = PaddingValues(horizontal = Spacing.s0Dp),
            ) {
                SelectMenuType(overflowMenuOption, optionsTextStyle, backgroundColor = backgroundColor)
            }

        }
    }

    // Dismissing only calls the callback; with the default no-op the menu stays shown until the
    // caller sets expanded to false.
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = { onDismissRequest() },
        modifier = modifier.wrapContentSize(),
        content = menuContent
    )
}




@Composable
private fun SelectMenuType(option: OverflowMenuOption, optionsTextStyle: TextStyle, backgroundColor: Color) {


    when {
        // Identity check against null; a non-null icon is passed on as the Painter for the
        // icon-and-text row.
        option.icon !== null -> IconWithText(
            iconPainter = option.icon,
            optionsTextStyle = optionsTextStyle,
            backgroundColor = backgroundColor,
            text = option.text,
        )

        else -> Text(
            text = option.text,
            modifier = Modifier.padding(horizontal = Spacing.s4Dp)
                .background(
                    color = backgroundColor,
                    shape = RoundedCornerShape(Spacing.s2Dp),
                )
                ,
            textAlign = TextAlign.Start,
            style = optionsTextStyle,
        )
    }

}

/*
 * Draws a modal bottom sheet with a fixed header and the caller's content below it. The header is
 * a drag-handle bar, a bold title and a divider. Whether the sheet shows is set only by the passed
 * ModalBottomSheetState. The main content lambda is empty, so the layout draws only the scrim and
 * the sheet over whatever lies beneath it.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BottomSheetComponent(
    sheetState: ModalBottomSheetState,
    title: String,
    sheetContent: @Composable (ColumnScope.() -> Unit),
) {
    // copy(alpha = 0.32f) replaces the scrim colour's own alpha, so the dimming stays at 32%
    // whatever the resource holds.
    ModalBottomSheetLayout(
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp),
        sheetElevation = 0.dp,
        sheetBackgroundColor = colorResource(R.color.border),
        scrimColor = colorResource(R.color.scrim).copy(alpha = 0.32f),
        sheetContent = {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Padding comes before the size, so the handle is a 54 by 6 dp bar with 12 dp
                // above and 8 dp below it, making the row 26 dp tall. The 100 dp corner radius is
                // more than half of 6 dp, so both ends are fully round.
                Box(
                    modifier = Modifier
                        .padding(top = 12.dp, bottom = 8.dp)
                        .width(54.dp)
                        .height(6.dp)
                        .background(colorResource(R.color.surface_raised), RoundedCornerShape(100.dp))
                )
            }

            BotttonSheetTitleItem(title)
            Spacer(modifier = Modifier.height(4.dp))

            Divider(modifier = Modifier.fillMaxWidth(), color = colorResource(R.color.surface_raised), thickness = 1.dp)
            Column(modifier = Modifier.fillMaxWidth()) {
                // The content runs in this Column's scope, so callers can use ColumnScope
                // modifiers such as weight or align.
                sheetContent()
            }
        }
    ) {}
}

@Composable
fun BotttonSheetTitleItem(title: String) {
    // Padding is applied before fillMaxWidth, so the title sits 16 dp in from each side.
    // spacedBy(0.dp, Alignment.Start) packs the children to the start with no gap.
    Row(
        modifier = Modifier
            .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 14.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(0.dp, Alignment.Start)
    )
    {
        // The font size is passed outside the style, and the style sets only colour, weight and
        // family.
        Text(
            text = title,
            fontSize = 20.sp,
            style = TextStyle(
                color = colorResource(R.color.text_primary),
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily(Font(R.font.poppins))
            )
        )
    }
}

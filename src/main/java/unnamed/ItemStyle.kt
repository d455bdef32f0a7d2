/*
 * Style contract with three colours stored as Long, an elevation, and a default 48×48 dp size that
 * implementers may override.
 */
package unnamed

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

interface ItemStyle {
    val primaryColor: Long
    val secondaryColor: Long
    val disabledColor: Long
    val elevation: Dp

    fun defaultSize(): DpSize = DpSize(width = 48.dp, height = 48.dp)

}

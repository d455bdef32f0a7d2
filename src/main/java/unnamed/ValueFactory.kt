/*
 * Composable factory that supplies colors and a caption text style, each wrapped in ValueHolder.
 * Every value depends on the enabled flag, and the secondary and outlined colors also depend on
 * isOutlined.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.graphics.Color

interface ValueFactory {
    @Composable
    fun createPrimary(enabled: Boolean): ValueHolder<Color>

    @Composable
    fun createSecondary(enabled: Boolean, isOutlined: Boolean): ValueHolder<Color>

    @Composable
    fun createCaption(enabled: Boolean): ValueHolder<TextStyle>

    @Composable
    fun createOutlined(enabled: Boolean, isOutlined: Boolean): ValueHolder<Color>

}

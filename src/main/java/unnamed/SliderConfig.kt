/*
 * Shared slider constants: a 4 dp default size and a spring animation spec.
 */
package unnamed

import androidx.compose.animation.core.SpringSpec
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object SliderConfig {



    val defaultSizeDp: Dp = 4.dp


    val sliderRange: SpringSpec<Float> = SpringSpec(1F, 50F, 0.001F)

}

/*
 * Draws a course thumbnail that Coil loads from the given source. An Android icon shows while the
 * image loads and also when the source is null. The box is clipped so that only the left corners
 * are rounded.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.rememberImagePainter
import coil.size.Scale

@Composable
fun CourseThumb(
    image: String?,
    modifier: Modifier = Modifier,
) {
    // The painter is remembered across recompositions, and crossfade fades the loaded image in.
    // Scale.FILL sets how Coil sizes the image it loads, while fitting on screen is set on the
    // Image below.
    val painter = rememberImagePainter(data = image) {
        crossfade(true)
        placeholder(R.drawable.ic_android_black_24dp)
        fallback(R.drawable.ic_android_black_24dp)
        scale(Scale.FILL)
    }
    // Only topStart and bottomStart get an 8dp radius, so the trailing corners stay square.
    Box(
        modifier = modifier.clip(
            RoundedCornerShape(
                topStart = 8.dp,
                bottomStart = 8.dp
            )
        )
    ) {
        // ContentScale.Fit keeps the whole image visible inside the box. With a null
        // contentDescription, accessibility services skip it.
        Image(
            modifier = Modifier.fillMaxSize(),
            painter = painter,
            contentScale = ContentScale.Fit,
            contentDescription = null,
        )
    }

}

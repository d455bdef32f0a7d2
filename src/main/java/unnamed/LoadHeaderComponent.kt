/*
 * Shows a cropped header image once a bitmap has been loaded for the given URL.
 */
package unnamed

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale

@Composable
fun LoadHeaderComponent(iconUrl: String, modifier: Modifier = Modifier, contentDescription: String? = null) {
    // The remembered state survives recomposition; nothing is drawn until the loader's callback
    // stores a bitmap, and that store triggers a recomposition that shows the Image.
    val loadedBitmap = remember { mutableStateOf<Bitmap?>(null) }

    ImageLoadingComponent(iconUrl) { loadedBitmap.value = it }

    loadedBitmap.value?.let {
        val dm = it.asImageBitmap()
        Image(bitmap = dm, contentDescription = contentDescription, modifier = modifier, contentScale = ContentScale.Crop)
    }
}

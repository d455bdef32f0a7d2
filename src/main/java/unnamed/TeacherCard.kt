/*
 * Renders a bordered card with a teacher's avatar, name, language and description. The avatar is
 * requested through LoadImageWithCoil, whose callback writes the bitmap into remembered state.
 * That state change recomposes the card and swaps the placeholder circle for the loaded image.
 * Everything else is fixed text laid out in a row and nested columns.
 */
package unnamed

import android.graphics.Bitmap
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * The caller's modifier is applied first on the outer column, so fillMaxWidth, the border and the
 * background are chained after it.
 */
@Composable
fun TeacherCardComponent(
    language: String,
    name: String,
    description: String,
    avatarUrl: String,
    modifier: Modifier,
) {
    // A null value means no avatar is available yet. remember keeps the bitmap across
    // recompositions, so a loaded avatar is not lost when the card redraws.
    var avatarBitmap by remember { mutableStateOf<Bitmap?>(null) }

    // Assigning the bitmap in this callback is what triggers the recomposition that shows the
    // image.
    LoadImageWithCoil(
        imageUrl = avatarUrl,
        onBitmapLoaded = { avatarBitmap = it }
    )

    // The outer column carries only the border and the background; the padding sits on the inner
    // column, so the text is inset from the border.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .border(BorderStroke(1.dp, colorResource(SurfaceColors.border)), RoundedCornerShape(16.dp))
            .background(colorResource(SurfaceColors.background)),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(20.dp),
        ) {
            Row {
                // The delegated state property cannot be smart-cast, so it is copied into a local
                // val before the null check.
                val bitmap = avatarBitmap
                if (bitmap == null) {
                    // Placeholder circle until the avatar is loaded
                    Box(
                        modifier = Modifier
                            .size(48.dp)
                            .clip(CircleShape)
                            .background(colorResource(ContentColors.avatar_placeholder))
                    )
                } else {
                    // Crop fills the 48dp square before clipping, so a non-square bitmap is
                    // trimmed rather than squashed. This keeps the image the same size as the
                    // placeholder.
                    Image(
                        bitmap = bitmap.asImageBitmap(),
                        contentDescription = null,
                        modifier = Modifier
                            .size(48.dp)
                            .clip(CircleShape),
                        contentScale = ContentScale.Crop
                    )
                }

                // This gap separates the avatar from the name and language column.
                Spacer(modifier = Modifier.width(12.dp))

                Column {
                    // The name and the language below it both fill the remaining row width and are
                    // start-aligned.
                    Text(
                        name,
                        modifier = Modifier.fillMaxWidth(),
                        color = colorResource(ContentColors.text_primary),
                        textAlign = TextAlign.Start,
                        style = AppTypography.title
                    )

                    // The language uses the secondary text color and body style, setting it apart
                    // from the name above.
                    Text(
                        text = language,
                        modifier = Modifier.fillMaxWidth(),
                        color = colorResource(ContentColors.text_secondary),
                        textAlign = TextAlign.Start,
                        style = AppTypography.body
                    )
                }
            }

            // This vertical gap separates the avatar row from the description.
            Spacer(modifier = Modifier.height(12.dp))


            // The description spans the full padded width under the avatar row and uses the same
            // secondary color and body style as the language line.
            Text(
                text = description,
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(ContentColors.text_secondary),
                textAlign = TextAlign.Start,
                style = AppTypography.body
            )
        }
    }
}

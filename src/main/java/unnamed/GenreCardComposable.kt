/*
 * Draws one square-cornered card of fixed height with rounded clipping. The background is the
 * genre colour with alpha forced to opaque. The picture, if any, is cropped to fill the card, and
 * the name sits at the bottom left on top. A selected card gets a 4 dp white border and a bold
 * name. A tap passes only the slug up, so the caller decides what selection means.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberImagePainter

/**
 * One genre of the my-genres grid: its picture on the genre's colour with its name; a selected card
 * has a thick white border. A tap hands the slug to onGenreClicked. (Source for the compiled
 * GenreCard.kt, which stays out of the build.)
 */
@Composable
fun GenreCard(
    modifier: Modifier,
    selected: Boolean,
    name: String,
    slug: String,
    picture: String?,
    color: Int,
    onGenreClicked: (String) -> Unit
) {
    val shape = RoundedCornerShape(8.dp)
    // Modifier order matters. clip comes before background so the colour fills only the rounded
    // shape, the border uses the same shape, and clickable follows the clip so the ripple stays
    // inside the corners. OR-ing with 0xFF000000 sets the alpha byte, so a colour stored without
    // alpha, such as 0x336699, draws as opaque 0xFF336699 instead of transparent. An unselected
    // card still has a border modifier, but at 0 dp it draws nothing.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(96.dp)
            .clip(shape)
            .background(Color(color or 0xFF000000.toInt()))
            .border(if (selected) 4.dp else 0.dp, Color.White, shape)
            .clickable { onGenreClicked(slug) }
    ) {
        // With no picture, or an empty string, no image is requested and the genre colour alone
        // fills the card. Otherwise Coil loads the picture and the crop scale covers the whole
        // card.
        if (!picture.isNullOrEmpty()) {
            Image(
                painter = rememberImagePainter(picture),
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier.fillMaxSize()
            )
        }
        // Drawn after the image, so the name stays visible on top of the picture.
        Text(
            text = name,
            color = Color.White,
            fontSize = 14.sp,
            fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
            modifier = Modifier.align(Alignment.BottomStart).padding(8.dp)
        )
    }
}

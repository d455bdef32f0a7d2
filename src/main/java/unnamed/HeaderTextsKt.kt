/*
 * Draws a full-width title above a subtitle, each with its own color resource and type style.
 */
package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

@Composable
public fun HeaderTexts(
  title: String,
  subTitle: String,
) {
  // Full width lets both texts span the parent; they stack in the order given.
  Column(
    modifier = Modifier.fillMaxWidth(),
  ) {
    Text(
      text = title,
      color = colorResource(R.color.title_text),
      style = Typography.Display4,
    )
    // Keeps an 8 dp gap between the title and the subtitle.
    Spacer(modifier = Modifier.size(8.dp))
    Text(
      text = subTitle,
      color = colorResource(R.color.subtitle_text),
      style = Typography.Subtitle,
    )
  }
}

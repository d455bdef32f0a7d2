/*
 * Holds a header row's image, title, button and promo tag views, each looked up once when the
 * holder is created.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import com.fennenex.player.letras.R
import com.fennenex.player.letras.customviews.ShortenableTextView

class HeaderViewHolder(itemView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {
    @JvmField
    val image: ImageView = itemView.findViewById(R.id.image)
    @JvmField
    val title: ShortenableTextView = itemView.findViewById(R.id.title)
    @JvmField
    val roundedButton: AppCompatTextView = itemView.findViewById(R.id.rounded_button)
    @JvmField
    val promoNewsTag: View = itemView.findViewById(R.id.promo_news_tag)
}

/*
 * Holds the title, image and news indicator views of a menu row, looked up once from the item
 * view.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.fennenex.player.letras.R

class MenuViewHolder(itemView: View) : BaseViewHolder(itemView, R.id.header_group) {
    val title: TextView = itemView.findViewById(R.id.title)
    val image: ImageView = itemView.findViewById(R.id.image)
    val newsIndicator: ImageView = itemView.findViewById(R.id.news_indicator)
}

/*
 * Holds the views of one list row, each looked up by id once when the holder is built: image,
 * title, subtitle, download icon and open button. R.id.header_group is passed to the base holder.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.talmeto.letrasdesignsystem.customviews.LetrasButton
import com.fennenex.player.letras.R

class AppViewHolder(itemView: View) : BaseViewHolder(itemView, R.id.header_group) {
    val image: ImageView = itemView.findViewById(R.id.image)
    val title: TextView = itemView.findViewById(R.id.title)
    val subtitle: TextView = itemView.findViewById(R.id.subtitle)
    val downloadIcon: ImageView = itemView.findViewById(R.id.download_icon)
    val openButton: LetrasButton = itemView.findViewById(R.id.open_button)
}

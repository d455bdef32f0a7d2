/*
 * Holds the views of the More list's rows and the data classes each row is built from. The base
 * holder finds the category header by the id its subclass passes and the header title by a fixed
 * id, so every row layout needs both. Promo rows group their title and subtitle in TitleTexts,
 * which hides the subtitle when it has no text.
 */
package unnamed

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.MoreItemType

/** The More list's rows (MoreAdapter): each may open with its category's header, the view [headerId]. */
open class BaseViewHolder(view: View, headerId: Int) : RecyclerView.ViewHolder(view) {
    /**
     * A layout missing either view fails at construction, because the non-null property types
     * reject a null lookup.
     */
    val headerContainer: View = view.findViewById(headerId)
    val headerTitle: TextView = view.findViewById(R.id.header_title)
}

class PromoViewHolder(view: View) : BaseViewHolder(view, R.id.header_group) {
    val titleLayout = TitleTexts(view.findViewById(R.id.promo_title), view.findViewById(R.id.promo_subtitle))
    val image: ImageView = view.findViewById(R.id.image)
    val promoNewsTag: View = view.findViewById(R.id.promo_news_tag)
    val roundedButton: TextView = view.findViewById(R.id.button)

    class TitleTexts(private val title: TextView, private val subtitle: TextView) {
        fun setTexts(titleText: String?, subtitleText: String?) {
            title.text = titleText
            subtitle.text = subtitleText
            // GONE rather than INVISIBLE lets the title take the subtitle's space. Null and empty
            // text both hide it.
            subtitle.visibility = if (subtitleText.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }
}

class SocialViewHolder(view: View) : BaseViewHolder(view, R.id.header_group) {
    val title: TextView = view.findViewById(R.id.title)
    val subtitle: TextView = view.findViewById(R.id.subtitle)
    val image: ImageView = view.findViewById(R.id.image)
}

class AboutViewHolder(view: View) : BaseViewHolder(view, R.id.header_group) {
    val title: TextView = view.findViewById(R.id.title)
    val image: ImageView = view.findViewById(R.id.image)
}

/** A category header's text. */
class HeaderInfo(val title: String?)

class SectionItemData(val title: String, val headerInfo: HeaderInfo?, val index: Int)

class AppItemData(
    val title: String, val subtitle: String?, val icon: Int, val headerInfo: HeaderInfo?,
    val type: MoreItemType, val index: Int
)

class MenuItemData(val title: String, val icon: Int, val headerInfo: HeaderInfo?, val integration: IntegrationProvider?)

class PromoItemData(
    val title: String?, val background: Drawable?, val promoTitle: String?, val promoSubtitle: String?,
    val image: Int, val headerInfo: HeaderInfo?
)

class SocialItemData(val title: String, val subtitle: String?, val icon: Int, val headerInfo: HeaderInfo?)

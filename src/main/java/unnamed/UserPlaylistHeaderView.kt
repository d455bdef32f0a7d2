package unnamed

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.fennenex.player.letras.R

/**
 * The header of a user playlist's sheet: the user-playlist icon over the playlist's colour (a user
 * playlist has no cover of its own), its title and its song count.
 */
class UserPlaylistHeaderView(context: Context) : TitledImageView(context) {

    private lateinit var imageBackgroundView: View
    private lateinit var imageView: ImageView
    private lateinit var titleView: TextView
    private lateinit var subtitleView: TextView

    override fun getContentView(): View =
        View.inflate(context, R.layout.bottom_sheet_image_and_titles_header_container, null).also {
            imageBackgroundView = it.findViewById(R.id.image_background_view)
            imageView = it.findViewById(R.id.image_view)
            titleView = it.findViewById(R.id.title_view)
            subtitleView = it.findViewById(R.id.subtitle_view)
        }

    override fun loadImage(imageUrl: String?, backgroundColor: Int?) {
        imageBackgroundView.setBackgroundColor(backgroundColor ?: resources.getColor(R.color.playlist_default_bg_color, null))
        imageView.setImageResource(R.drawable.ic_playlists_musicas_favoritas)
    }

    override var title: String
        get() = titleView.text.toString()
        set(value) {
            titleView.text = value
        }

    override var subtitle: String
        get() = subtitleView.text.toString()
        set(value) {
            subtitleView.text = value
        }
}

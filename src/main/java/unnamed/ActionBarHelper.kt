package unnamed

import android.content.Context
import androidx.appcompat.app.ActionBar
import com.fennenex.player.letras.R

/** Gives a screen's action bar the app's style: flat, with the back arrow drawn for a light or a coloured bar. */
object ActionBarHelper {
    /**
     * Styles [actionBar] and hands it back for the screen's own settings; null without an action bar.
     * [whiteIcons] is for bars drawn over a colour or an image.
     */
    @JvmStatic
    @JvmOverloads
    fun setup(actionBar: ActionBar?, context: Context, whiteIcons: Boolean = false): ActionBar? {
        actionBar ?: return null
        actionBar.elevation = 0f
        actionBar.setHomeAsUpIndicator(if (whiteIcons) R.drawable.voltar_white else R.drawable.ic_back)
        actionBar.setHomeActionContentDescription(context.getString(R.string.navigate_up))
        return actionBar
    }
}

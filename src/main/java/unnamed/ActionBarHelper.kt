package unnamed

import android.content.Context
import androidx.appcompat.app.ActionBar
import com.fennenex.player.letras.R

/** Gives a screen's action bar the app's style: flat, with the back arrow in the on-background colour, or in the bar's own text colour (white on a coloured bar's dark overlay). */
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
        if (whiteIcons) actionBar.setHomeAsUpIndicator(ContextColors.getDrawable(context, R.drawable.voltar_white)?.mutate()?.apply {
            // As the bar's menu icons take it: ?android:attr/textColorPrimary of the bar's themed context.
            setTintList(actionBar.themedContext.obtainStyledAttributes(intArrayOf(android.R.attr.textColorPrimary)).run { getColorStateList(0).also { recycle() } })
        })
        else actionBar.setHomeAsUpIndicator(ContextColors.getDrawable(context, R.drawable.ic_back)?.mutate()?.apply { setTint(ContextColors.getColor(context, R.color.cosmos_on_background)) })
        actionBar.setHomeActionContentDescription(context.getString(R.string.navigate_up))
        return actionBar
    }
}

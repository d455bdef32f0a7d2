/*
 * Builds InfoBalloon popups that share one style taken from app resources: bold text, text size
 * and color, background color and paddings. createBalloon resolves a string resource and hands the
 * text to createBalloonWithText, which applies that style plus the caller's two dismiss flags.
 */
package unnamed

import android.content.Context
import android.graphics.Typeface

import br.mus.letras.infoballoon.core.InfoBalloon

import com.fennenex.player.letras.R

class InfoBalloonFactory2 {

    fun createBalloon(context: Context, stringRes: Int, doDismissOnclick: Boolean, doDismissOnOutsideClick: Boolean): InfoBalloon {
        // getString throws Resources.NotFoundException if stringRes is not a string resource in
        // this context.
        val msg = context.getString(stringRes)
        return createBalloonWithText(context, msg, doDismissOnclick, doDismissOnOutsideClick)
    }

    fun createBalloonWithText(context: Context, text: String, doDismissOnclick: Boolean, doDismissOnOutsideClick: Boolean): InfoBalloon {
        return InfoBalloon.Builder()
                .setContent(InfoBalloon.Builder.Content.TextContent().apply {
                    this.text = text
                    setTextSizeRes(context, R.dimen.default_info_balloon_text_size)
                    setTextColorRes(context, R.color.default_info_balloon_text_color)
                    textTypeFace = Typeface.BOLD
                })
                .setBackgroundColorRes(context, R.color.default_info_balloon_background_color)
                .setPaddingsRes(context, R.dimen.default_info_balloon_horizontal_padding,
                        R.dimen.default_info_balloon_vertical_padding, R.dimen.default_info_balloon_horizontal_padding,
                        R.dimen.default_info_balloon_vertical_padding)
                .setDismissOnClick(doDismissOnclick)
                .setOutsideTouchable(doDismissOnOutsideClick)
                .build(context)
    }
}

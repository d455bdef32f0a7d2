/*
 * Builds an InfoBalloon popup from the info_balloon layout. It reads the colour and sizes from
 * resources, inflates the view, fills in the message and button label, and builds the balloon
 * around that view. The button is wired only after the build, because its click callback needs the
 * finished balloon. The caller decides whether outside touches and clicks dismiss it.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import br.mus.letras.infoballoon.core.InfoBalloon
import com.fennenex.player.letras.R

class InfoBalloonFactory {
    fun createBalloon(
        context: Context,
        message: String,
        buttonText: String = "OK",
        outsideTouchable: Boolean = true,
        dismissOnClick: Boolean = false,
        onButtonClick: (InfoBalloon) -> Unit
    ): InfoBalloon {
        val backgroundColor = getBackgroundColor(context)
        val balloonMargin = getBalloonMargin(context)
        val arrowWidth = getArrowWidth(context)
        // Inflated with a null root, so the layout's root layout parameters are not applied.
        val containingView = LayoutInflater.from(context).inflate(R.layout.info_balloon, null)
        bindText(containingView, message, buttonText)
        // The arrow width dimension is passed as the corner radius, and margin_small is passed as
        // the padding.
        val balloon = InfoBalloon.Builder()
            .setContent(InfoBalloon.Builder.Content.ViewContent(containingView))
            .setBackgroundColor(backgroundColor)
            .setOutsideTouchable(outsideTouchable)
            .setDismissOnClick(dismissOnClick)
            .setPadding(balloonMargin)
            .setRadius(arrowWidth)
            .build(context)
        // Must come after build(), since the listener hands the finished balloon to onButtonClick.
        bindButton(containingView, balloon, onButtonClick)
        return balloon
    }

    private fun getBackgroundColor(context: Context): Int {
        // Uses the Resources.getColor overload that takes no theme.
        return context.resources.getColor(R.color.letras_system_teal)
    }

    private fun getBalloonMargin(context: Context): Int {
        return context.resources.getDimensionPixelSize(R.dimen.margin_small)
    }

    private fun getArrowWidth(context: Context): Float {
        return context.resources.getDimension(R.dimen.info_balloon_arrow_width)
    }

    private fun bindButton(containingView: View, infoTooltip: InfoBalloon, onButtonClick: (InfoBalloon) -> Unit) {
        val button: View = containingView.findViewById(R.id.button)
        button.setOnClickListener { onButtonClick(infoTooltip) }
    }

    private fun bindText(containingView: View, message: String, buttonText: String) {
        // R.id.button is read as a TextView here and as a plain View in bindButton. Both lookups
        // reach the same widget, so it must be a TextView.
        val button: TextView = containingView.findViewById(R.id.button)
        val messageView: TextView = containingView.findViewById(R.id.message)
        messageView.text = message
        button.text = buttonText
    }
}

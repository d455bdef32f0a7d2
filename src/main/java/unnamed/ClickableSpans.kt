/*
 * Builds clickable text spans that run a given action on tap and draw their text bold with no
 * underline.
 */
package unnamed

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

abstract class ClickableSpans {
    
    companion object {
        
        fun createSpan(onClickAction: () -> Unit): ClickableSpan {
            return object: ClickableSpan() {
                
                override fun onClick(widget: View) {
                    onClickAction()
                }
                
                /**
                 * The super call applies the link colour and an underline, then this override
                 * turns the underline off and fake bold on.
                 */
                override fun updateDrawState(drawState: TextPaint) {
                    super.updateDrawState(drawState)
                    drawState.isUnderlineText = false
                    drawState.isFakeBoldText = true
                }
            }
        }
    }
}

/*
 * Builds a row view by inflating the icon_text_row layout into itself and keeping its icon and
 * title views. setText changes the title, and the icon starts hidden.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

class IconTextRow : LinearLayout {
    private lateinit var mIconView: ImageView
    private lateinit var mTextView: TextView

    constructor(context: Context) : super(context) {
        init(context)
    }

    private fun init(context: Context) {
        // Passing this as root attaches the inflated views to this row, which is why findViewById
        // can find them on the next lines.
        View.inflate(context, R.layout.icon_text_row, this)
        mIconView = findViewById<ImageView>(R.id.icon)
        mTextView = findViewById<TextView>(R.id.title)
        mIconView.setVisibility(GONE)
        if (isInEditMode()) {
            return
        }
    }

    fun setText(text: String) {
        mTextView.setText(text)
    }
}

/*
 * A FrameLayout that inflates a lyrics translation header and lets callers set the text of its
 * inner TextView.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.fennenex.player.letras.R

class LyricsTranslationBox : FrameLayout {
    /**
     * The only constructor calls initView, which assigns this field during construction.
     */
    private lateinit var textView: TextView

    constructor(context: Context) : super(context) {
        initView(context)
    }

    private fun initView(context: Context) {
        View.inflate(context, R.layout.view_lyrics_translation_box_header, this)
        // The lookup succeeds only after inflate has attached the layout to this frame.
        textView = findViewById(R.id.text_view)

        if (isInEditMode) return
    }

    fun setText(text: CharSequence?) {
        textView.text = text
    }


}

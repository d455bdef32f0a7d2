package unnamed

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The audio-source sheet's root: its layers (header, backgrounds, list, shadows) stacked in one frame. */
open class BaseAudioSourcesView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : FrameLayout(context, attrs, defStyleAttr)

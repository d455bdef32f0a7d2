package unnamed

import android.content.Context
import android.content.res.Resources

/** The text a filter chip shows. */
class FilterLabelFactory {
    fun create(context: Context, resources: Resources, text: String): CharSequence = text
}

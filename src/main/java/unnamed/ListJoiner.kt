package unnamed

import android.content.Context
import com.fennenex.player.letras.R

/**
 * Joins names for display: "A", "A and B", "A, B and C".
 */
class ListJoiner {
    fun join(context: Context, items: List<String?>): String {
        val names = items.filterNotNull()
        if (names.size < 2) return names.firstOrNull() ?: ""
        val and = context.getString(R.string.list_joiner_and)
        return names.dropLast(1).joinToString(", ") + " " + and + " " + names.last()
    }
}

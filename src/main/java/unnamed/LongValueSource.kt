/*
 * A Compose BoxScope that can also supply a Long timestamp.
 */
package unnamed

import androidx.compose.foundation.layout.BoxScope

interface LongValueSource : BoxScope {
    fun getTimestamp(): Long
}

/*
 * Abstracts building the intent that opens a given URL.
 */
package unnamed

import android.content.Intent

interface UrlOpener {
    fun createOpenUrlIntent(url: String): Intent
}

/*
 * An extension that wraps any Context in a ContextThemeWrapper applying Theme_AppCompat, so views
 * inflated through the wrapper resolve AppCompat theme attributes.
 */
package unnamed

import android.content.Context
import android.view.ContextThemeWrapper

fun Context.withThemeWrapper(): Context = ContextThemeWrapper(this, R.style.Theme_AppCompat)

package unnamed

import android.content.Context

/**
 * The text of an asset file, read whole as UTF-8.
 */
fun readAssetText(fileName: String, context: Context): String =
    context.assets.open(fileName).bufferedReader().use { it.readText() }

package unnamed

import java.util.Locale

/** The name as a label shows it: first letter in title case. */
fun String.toDisplayName(): String = replaceFirstChar { it.titlecase(Locale.getDefault()) }

/*
 * Default timeout, read once from Color2.defaultValue() when this top-level property is
 * initialized.
 */
package unnamed

val DEFAULT_TIMEOUT: Long = Color2.defaultValue()

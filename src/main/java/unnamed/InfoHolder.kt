/*
 * Abstract base that holds a callback consuming ValueInfo values.
 */
package unnamed

abstract class InfoHolder(val info: (ValueInfo) -> Unit)

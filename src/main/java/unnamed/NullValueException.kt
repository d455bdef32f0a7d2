/*
 * Open NullPointerException subclass, with or without a message.
 */
package unnamed

open class NullValueException : NullPointerException {
    constructor()
    constructor(errorMessage: String?) : super(errorMessage)
}

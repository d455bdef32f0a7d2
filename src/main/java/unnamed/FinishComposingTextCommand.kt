/*
 * Stateless command that hands the buffer's finishComposingText call through; every instance
 * compares equal and shares one hash.
 */
package unnamed

class FinishComposingTextCommand: TextEditCommand {
    override fun applyTo(buffer: TextEditBuffer) {
        buffer.finishComposingText()
    }

    override fun equals(other: Any?) = other is FinishComposingTextCommand

    override fun hashCode() = FinishComposingTextCommand::class.hashCode()

    override fun toString() = "FinishComposingTextCommand()"
}

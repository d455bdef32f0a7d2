/*
 * Always-active completion node that unregisters itself from its owning job on dispose.
 */
package unnamed

abstract class JobNode : CompletionHandlerBase(), DisposableHandle, IncompleteState {
	override val isActive: Boolean get() = true
	override val parentHandle: ConstantTrueNode? get() = null
	/**
	 * Must be assigned before dispose or toString is called.
	 */
	lateinit var job: ParentJob

	override fun dispose() { job.removeNode(this) }

	override fun toString(): String = "$classSimpleName@$hexAddress[job@${job.hexAddress}]"
}

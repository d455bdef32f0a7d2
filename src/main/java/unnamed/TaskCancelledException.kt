/*
 * Marks a task's cancellation by its own type, carrying no message or extra fields.
 */
package unnamed

import java.util.concurrent.CancellationException

class TaskCancelledException : CancellationException()

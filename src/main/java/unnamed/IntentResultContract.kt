package unnamed

import android.content.Context
import android.content.Intent

/**
 * Describes how to build an [Intent] from an input and how to turn the returned
 * result code and [Intent] into an output.
 */
abstract class IntentResultContract<I, O> {
    /**
     * Builds the intent to launch for the given input.
     */
    abstract fun createIntent(context: Context, input: I): Intent


    /**
     * Returns a result for the given input without launching the intent, or null.
     */
    open fun getSynchronousResult(context: Context, input: I): ResultHolder<O>? {
        // Null is the default, meaning no result is available without launching the intent.
        // Subclasses override this to skip the launch.
        return null
    }

    /**
     * Converts the result code and intent into the output type.
     */
    abstract fun parseResult(resultCode: Int, intent: Intent?): O

    /**
     * Wraps a result that is available without launching the intent.
     */
    class ResultHolder<T>(val value: T)
}

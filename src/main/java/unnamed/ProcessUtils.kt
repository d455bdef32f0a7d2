package unnamed

import android.content.Context
import com.fennenex.player.letras.process.entity.Process

/**
 * Provide access to the current process.
 */
object ProcessUtils {

    /**
     * See in which process we are on using context.
     */
    fun currentProcess(context: Context): Process {
        return Process.resolveProcess(
            currentProcessName(),
            context.packageName
        )
    }

    fun currentProcessName(): String {
        // Try to read from the current process, fallback otherwise.
        return try {
            // Any exception here, not only a missing API, switches to the fallback reader.
            AndroidProcessNameReader().currentProcessName
        } catch (e: Exception) {
            FallbackProcessNameReader().read()
        }
    }

    /**
     * True only when the resolved process equals Process.MAIN.
     */
    fun isMainProcess(context: Context): Boolean = currentProcess(context) == Process.MAIN
}

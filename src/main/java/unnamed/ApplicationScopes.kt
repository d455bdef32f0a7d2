package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** Work that belongs to the app rather than to a screen: it runs on the main thread until the process ends. */
object ApplicationScopes {
    val applicationScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
}

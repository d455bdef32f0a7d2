package unnamed

import kotlin.reflect.KClass

interface ProviderRegistry {
    /**
     * Keys are star-projected, so one map holds classes of any type argument.
     */
    val providers: Map<KClass<*>, BaseViewModel>
}

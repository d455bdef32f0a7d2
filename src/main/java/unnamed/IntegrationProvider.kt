package unnamed

import android.content.Context

/**
 * A group of news items (a More entry's or a tab's): it has news while any of its items should
 * show its badge. A group names its items by overriding one of [integrations], [integrations()]
 * or [items].
 */
abstract class IntegrationProvider {

    open val items: List<BaseIntegration>
        get() = emptyList()

    open fun integrations(): List<BaseIntegration> = items

    open val integrations: List<BaseIntegration>
        get() = integrations()

    fun shouldShow(context: Context): Boolean = integrations.any { it.shouldShow(context) }

    fun isEligible(context: Context): Boolean = shouldShow(context)
}

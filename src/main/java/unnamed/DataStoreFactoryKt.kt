/*
 * Returns a Context-keyed delegate for a preferences repository; by default there are no
 * migrations and a fresh background scope with its own job.
 */
package unnamed

import android.content.Context

fun createDataStore(
    name: String,
    migration: StoreHandler<Preferences>? = null,
    produceMigrations: (Context) -> List<ValueStore<Preferences>> = { emptyList() },
    scope: CoroutineScope = createScope(CoroutineDispatchers.background.plus(newJob()))
): PropertyDelegate<Context, CachedRepository<Preferences>> = DataStoreDelegate(
    name,
    migration,
    produceMigrations,
    scope
)

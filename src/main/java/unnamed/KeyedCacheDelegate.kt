/*
 * Lets a KeyedCache property be declared with "by". Each read calls resolve on the owning cache,
 * using the key class and id given to Base.
 */
package unnamed

import kotlin.reflect.KClass
import kotlin.reflect.KProperty

class KeyedCacheDelegate<K, V, T : V>(key: KClass<out K>, id: Int) :
        KeyedCache.Base<K, V, T>(key, id),
        PropertyDelegate<KeyedCache<K, V>, V> {

    override fun getValue(thisRef: KeyedCache<K, V>, property: KProperty<*>): T = resolve(thisRef)
}

/*
 * Caches keyed by Java class that hold reflection objects for classes and packages, plus Kotlin
 * types built from those classes. The type caches get their class through getOrCreateKotlinClass,
 * so they reuse entries from kotlinClassCache.
 */
package unnamed

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.jvm.internal.KClassImpl
import kotlin.reflect.jvm.internal.KPackageImpl

/**
 * Caches of [KClassImpl] instances, keyed by Java class.
 */
@JvmField
val kotlinClassCache: ClassKeyedCache<KClassImpl<*>> =
    classCacheOf { KClassImpl(it) }

@JvmField
val kotlinPackageCache: ClassKeyedCache<KPackageImpl> =
    classCacheOf { KPackageImpl(it) }

@JvmField
val nonNullableTypeCache: ClassKeyedCache<KTypeImpl> =
    classCacheOf { createType(getOrCreateKotlinClass(it), emptyList(), false, emptyList()) }

/**
 * This differs from nonNullableTypeCache only in passing true as the nullability flag.
 */
@JvmField
val nullableTypeCache: ClassKeyedCache<KTypeImpl> =
    classCacheOf { createType(getOrCreateKotlinClass(it), emptyList(), true, emptyList()) }

/**
 * Holds one concurrent map per class, keyed by type argument projections and nullability.
 */
@JvmField
val parameterizedTypeCache: ClassKeyedCache<ConcurrentHashMap<Pair<List<KTypeProjection>, Boolean>, KTypeImpl>> =
    classCacheOf { ConcurrentHashMap() }

/**
 * The cast holds because each entry is built from the class it is looked up with.
 */
fun <T : Any> getOrCreateKotlinClass(jClass: Class<T>): KClassImpl<T> {
    @Suppress("UNCHECKED_CAST")
    return kotlinClassCache[jClass] as KClassImpl<T>
}

fun <T : Any> getOrCreateKotlinPackage(jClass: Class<T>): JavaClassSource {
    return kotlinPackageCache[jClass]
}

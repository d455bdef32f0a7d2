/*
 * Extension properties mapping these wrappers to java.lang.reflect objects, giving null when the
 * wrapper or its member is unavailable.
 */
package unnamed

import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.Method

/**
 * The as? cast yields null rather than throwing when the member is a Method or any other
 * non-constructor.
 */
val <T> ResultFlow<T>.javaConstructor: Constructor<T>?
    get() = asCallableImpl(this)?.f()?.member as? Constructor<T>

val Property<*>.javaField: Field?
    get() = asPropertyImpl(this)?.javaField

val Property<*>.javaGetter: Method?
    get() = getter.javaMethod

val ResultFlow<*>.javaMethod: Method?
    get() = asCallableImpl(this)?.f()?.member as? Method

val Collectable<*>.javaSetter: Method?
    get() = collector.javaMethod

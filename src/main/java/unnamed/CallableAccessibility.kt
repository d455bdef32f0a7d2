/*
 * Reports whether the JVM reflection objects behind a Kotlin callable have their accessible flag
 * set, returning false as soon as any present one does not. Properties check their backing field,
 * their getter and, if mutable, their setter. Accessors check their property's field and their own
 * method. Functions check their method, the member behind findCallable()'s caller, and their
 * constructor. An element that is null is skipped, and any other callable kind throws.
 */
package unnamed

import java.lang.reflect.AccessibleObject
import kotlin.reflect.KCallable
import kotlin.reflect.KFunction
import kotlin.reflect.KMutableProperty
import kotlin.reflect.KProperty
import kotlin.reflect.jvm.javaConstructor
import kotlin.reflect.jvm.javaField
import kotlin.reflect.jvm.javaGetter
import kotlin.reflect.jvm.javaMethod
import kotlin.reflect.jvm.javaSetter

fun KCallable<*>.isAccessible(): Boolean {
    when (val callable = this) {
        is KMutableProperty<*> -> {
            // The safe call yields null when there is no backing field, and null == false is
            // false, so a missing element never causes a false result.
            if (callable.javaField?.isAccessible == false) return false
            if (callable.javaGetter?.isAccessible == false) return false
            if (callable.javaSetter?.isAccessible == false) return false
        }
        is KProperty<*> -> {
            if (callable.javaField?.isAccessible == false) return false
            if (callable.javaGetter?.isAccessible == false) return false
        }
        is KMutableProperty.Setter<*> -> {
            if (callable.property.javaField?.isAccessible == false) return false
            if (callable.javaMethod?.isAccessible == false) return false
        }
        is KProperty.Getter<*> -> {
            if (callable.property.javaField?.isAccessible == false) return false
            if (callable.javaMethod?.isAccessible == false) return false
        }
        is KFunction<*> -> {
            if (callable.javaMethod?.isAccessible == false) return false
            if ((callable.findCallable()?.caller?.member as? AccessibleObject)?.isAccessible == false) return false
            if (callable.javaConstructor?.isAccessible == false) return false
        }
        else -> throw UnsupportedOperationException("Unknown callable: $callable (${callable.javaClass})")
    }
    // Reached when no element reported false, including when every element was null.
    return true
}

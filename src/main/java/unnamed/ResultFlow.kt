/*
 * Joins two interfaces under one name; out keeps T covariant.
 */
package unnamed

public interface ResultFlow<out T> : rs4<T>, ti3<T>

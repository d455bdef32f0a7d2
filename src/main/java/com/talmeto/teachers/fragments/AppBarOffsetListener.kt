/*
 * A callback that takes a Float value and ignores it.
 */
package com.talmeto.teachers.fragments

class AppBarOffsetListener : (Float) -> Unit {
    override fun invoke(value: Float) {
    }
}

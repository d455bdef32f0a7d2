/*
 * A zero-argument callback whose invocation does nothing at all.
 */
package com.talmeto.teachers.fragments

class AppBarNoopAction : () -> Unit {
    override fun invoke() {
        // no-op
    }
}

/*
 * Forwards each call to the wrapped owner provider, calling it again on every invocation without
 * caching.
 */
package com.talmeto.teachers.fragments

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(
    private val provider: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return provider()
    }
}

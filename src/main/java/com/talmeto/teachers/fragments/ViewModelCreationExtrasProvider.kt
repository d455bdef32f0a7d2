/*
 * Resolves CreationExtras for a ViewModel lookup. It prefers the optional provider's result, then
 * the owner's default extras, and finally CreationExtras.Empty.
 */
package com.talmeto.teachers.fragments

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelCreationExtrasProvider(
    private val provider: (() -> CreationExtras?)?,
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // A null provider and a provider that returns null both fall through, so the lazy owner is
        // resolved only after that.
        provider?.invoke()?.let { return it }
        val owner = owner.value
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}

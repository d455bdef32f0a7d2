/*
 * Builds a MaterialAlertDialog whose content is the fragment's own view. onCreateDialog calls
 * onCreateView and onViewCreated itself, stores the result in rootView, and getView returns that
 * field. This lets subclass code that calls requireView work inside the dialog. The inflater and
 * context are also re-themed, and a helper passes results back through the previous navigation
 * entry's SavedStateHandle.
 */
package com.talmeto.teachers.fragments.dialogs

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import unnamed.BaseDialogFragment
import unnamed.withPrimaryTheme
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import androidx.navigation.fragment.findNavController
import androidx.appcompat.view.ContextThemeWrapper
import unnamed.ThemeRes

open class BaseMaterialDialogFragment : BaseDialogFragment(){

    var rootView: View? = null

    override fun getView(): View? {
        return rootView
    }


    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = MaterialAlertDialogBuilder(requireContext(), getTheme())
        // requireContext goes through the overridden getContext, so inflation uses the
        // primary-themed context. No parent exists yet, so the container is null.
        val contentView = onCreateView(LayoutInflater.from(requireContext()), null, savedInstanceState)
        // This must be set before onViewCreated runs, because code in onViewCreated that calls
        // requireView reads this field.
        rootView = contentView
        if (contentView != null) {
            onViewCreated(contentView, savedInstanceState)
        }


        builder.setView(rootView)

        val dialog = builder.create()
        dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        // The window behind the dialog is dimmed by 72%.
        dialog.window?.setDimAmount(0.72f)

        return dialog
    }

    fun setFragmentResult(key: String, result: Any) {
        // findNavController throws IllegalStateException if the fragment is not hosted by a
        // NavController. If there is no previous entry, the result is silently dropped.
        val store = findNavController().previousBackStackEntry?.savedStateHandle

        store?.set(key, result)
    }

    // Makes sure we inflate with our actual theme
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        var inflater = super.onGetLayoutInflater(savedInstanceState)
        val contextThemeWrapper = ContextThemeWrapper(getContext(), ThemeRes.letrasAcademyTheme)
        inflater = inflater.cloneInContext(contextThemeWrapper)
        return inflater
    }

    // Decorates the context manually
    override fun getContext(): Context? {
        // Returns null while the fragment is not attached.
        return super.getContext()?.let {
            it.withPrimaryTheme()
        }
    }

}

/*
 * Provides a base bottom sheet that places a subclass-supplied header and body into one shared
 * themed layout with a drag indicator and a snackbar area. onCreateView inflates the shared layout
 * and onViewCreated binds its containers and tints the indicator. The later onActivityCreated then
 * inserts headerView and bodyView into those containers. The fragment is its own Hilt component
 * holder, so its view models come from the Hilt fragment factory. updateSnackbarLayout reads the
 * lateinit containers, so it works only after onViewCreated.
 */
package com.talmeto.teachers.fragments.bottomActionSheets

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.appcompat.view.ContextThemeWrapper
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

import unnamed.R
import unnamed.withPrimaryTheme

abstract class BottomActionSheet: BottomSheetDialogFragment(), GeneratedComponentManager<Any> {
    /**
     * Built on first use, so no component exists until Hilt or the view-model factory asks for
     * one.
     */
    private val componentManager by lazy { FragmentComponentManager(this) }

    /** The fragment component of the hosting activity, which makes the sheets' view models. */
    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /** View models are created by the view-model component, as Hilt does. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    abstract val headerView: View
    abstract val bodyView: View
    /**
     * These five views are bound in onViewCreated; reading any of them before that throws, as they
     * are lateinit.
     */
    lateinit var snackbarContainer: CoordinatorLayout
    lateinit var bottomsheetContainer: LinearLayout
    lateinit var indicator: View
    lateinit var headerContainer: FrameLayout
    lateinit var bodyContainer: FrameLayout
    
    // Runs once the view hierarchy exists, so the containers are already bound
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        addToHeader(headerView)
        addToBody(bodyView)
    }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.bottom_action_sheet, container, false)
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        indicator = view.findViewById(R.id.indicator)
        headerContainer = view.findViewById(R.id.header_container)
        bodyContainer = view.findViewById(R.id.body_container)
        snackbarContainer = view.findViewById(R.id.snackbar_container)
        bottomsheetContainer = view.findViewById(R.id.bottom_sheet_container)
        
        // Only night mode on a screen below density 2 gets the darker indicator tint: density 1.5
        // in night mode is tinted, while density 2.0 keeps the layout's own colour.
        if (isDarkMode(view.resources) && isLowDensity(view.resources)) {
            val rippleDrawable = DrawableCompat.wrap(indicator.background)
            DrawableCompat.setTint(
                rippleDrawable,
                ContextCompat.getColor(requireContext(), R.color.bottom_sheet_indicator_dark)
            )
            indicator.background = rippleDrawable
        }
    }
    
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val layoutInflater = super.onGetLayoutInflater(savedInstanceState)
        // The inflater is cloned into a context themed with the app style, so the shared layout's
        // attributes resolve against that theme.
        val themedLayoutInflater = layoutInflater.cloneInContext(
            ContextThemeWrapper(
                context,
                R.style.Theme_LetrasAcademy
            )
        )
        return themedLayoutInflater
    }
    
    /**
     * Every caller of context, requireContext included, gets it with the primary theme applied; it
     * is still null while the fragment is detached.
     */
    override fun getContext(): Context? {
        return super.getContext()?.withPrimaryTheme()
    }
    
    fun isLowDensity(resources: Resources): Boolean {
        // Density is the scale over a 160 dpi baseline, so 1.0 and 1.5 count as low and 2.0 or
        // more does not.
        return resources.displayMetrics.density < 2f
    }
    
    fun isDarkMode(resources: Resources): Boolean {
        val mNightMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return mNightMode == Configuration.UI_MODE_NIGHT_YES
    }
    
    fun updateSnackbarLayout() {
        val visibleFrameRect = Rect()
        bottomsheetContainer.getLocalVisibleRect(visibleFrameRect)
        
        // The snackbar area takes the full width and the visible height, pinned to the top. For a
        // 900 px sheet with 600 px on screen it becomes 600 px tall. A snackbar at the bottom of
        // this CoordinatorLayout then sits at the visible edge.
        snackbarContainer.layoutParams = CoordinatorLayout.LayoutParams(
            /* width */ MATCH_PARENT,
            /* height */ visibleFrameRect.height()
        ).also {
            it.gravity = Gravity.TOP
        }
    }
    
    private fun addToHeader(view: View) {
        view.layoutParams = FrameLayout.LayoutParams(
            MATCH_PARENT, WRAP_CONTENT
        ).also {
            it.gravity = Gravity.CENTER_VERTICAL
        }
        headerContainer.addView(view)
    }
    
    /**
     * Unlike addToHeader this is public, so subclasses can add more body views; each added view's
     * layout params are replaced with a full-width, vertically centred frame.
     */
    fun addToBody(view: View) {
        view.layoutParams = FrameLayout.LayoutParams(
            MATCH_PARENT, WRAP_CONTENT
        ).also {
            it.gravity = Gravity.CENTER_VERTICAL
        }
        bodyContainer.addView(view)
    }
}

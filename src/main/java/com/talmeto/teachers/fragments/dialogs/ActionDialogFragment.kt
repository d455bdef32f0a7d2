/*
 * An abstract base for two-button action dialogs with an image, a title and a description. Its
 * layout is inflated under ThemeRes.dialogTheme, and its views are bound to the lateinit fields in
 * onViewCreated. Button listeners are attached later, in onActivityCreated. Subclasses fill in the
 * text through the setters and override the click and cancel hooks. The setters work only after
 * onViewCreated has run, because reading an unset lateinit field throws
 * UninitializedPropertyAccessException.
 */
package com.talmeto.teachers.fragments.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import unnamed.LayoutRes
import unnamed.ResourceIds2
import androidx.appcompat.view.ContextThemeWrapper
import unnamed.ThemeRes

abstract class ActionDialogFragment() : BaseMaterialDialogFragment() {

    private lateinit var imageView: ImageView
    private lateinit var titleView: TextView
    private lateinit var descriptionTextView: TextView
    private lateinit var positiveButton: Button
    private lateinit var negativeButton: Button


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The inflater is cloned under a context wrapped in ThemeRes.dialogTheme, so attributes in
        // the dialog layout resolve from that theme and not from the caller's theme.
        val contextThemeWrapper = ContextThemeWrapper(inflater.context, ThemeRes.dialogTheme)
        val localInflater = inflater.cloneInContext(contextThemeWrapper)
        // attachToRoot is false because the builder in onCreateDialog attaches the view. When
        // called from there, container is null.
        return localInflater.inflate(LayoutRes.dialogAction, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireView works here even inside onCreateDialog, because the base class sets rootView
        // before calling onViewCreated and its getView returns rootView.
        requireView().apply {
            imageView = findViewById(ResourceIds2.image)
            titleView = findViewById(ResourceIds2.title_view)
            descriptionTextView = findViewById(ResourceIds2.description_view)
            positiveButton = findViewById(ResourceIds2.positive_button)
            negativeButton = findViewById(ResourceIds2.negative_button)
        }
    }

    /**
     * Listeners are attached only after the views have been bound. The method references mean a
     * subclass override of either click method is used.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        positiveButton.setOnClickListener(::onPositiveClick)
        negativeButton.setOnClickListener(::onNegativeClick)
    }

    /**
     * By default the button only dismisses the dialog. An override that should still close the
     * dialog must call super or dismiss itself.
     */
    open fun onPositiveClick(view: View) {
        dismiss()
    }

    open fun onNegativeClick(view: View) {
        dismiss()
    }

    /**
     * This runs only when the dialog is cancelled, for example by back press or an outside touch.
     * Dismissing through the buttons does not call onCancel.
     */
    open fun onDialogCancelled(dialog: DialogInterface) {}

    override fun onCancel(dialog: DialogInterface) {
        // The subclass hook runs before the framework's own cancel handling.
        onDialogCancelled(dialog)
        super.onCancel(dialog)
    }


    fun setTitle(value: CharSequence) {
        titleView.text = value
    }

    fun setTitle(@StringRes resId: Int) {
        // getText keeps any styling spans in the string resource, which getString would drop.
        setTitle(getText(resId))
    }

    fun setDescription(value: CharSequence) {
        descriptionTextView.text = value
    }

    /**
     * The method only converts text; pass the result to setDescription or setTitle to show it.
     */
    fun parseHtml(string: String): Spanned =
        Html.fromHtml(string, Html.FROM_HTML_MODE_LEGACY)

    fun setPositiveText(@StringRes resId: Int) {
        setPositiveText(getText(resId))
    }

    fun setPositiveText(value: CharSequence) {
        positiveButton.text = value
    }

    fun setNegativeText(@StringRes resId: Int) {
        setNegativeText(getText(resId))
    }

    fun setNegativeText(value: CharSequence?) {
        negativeButton.text = value
        // Null or blank text hides the button completely. For example, setNegativeText("  ") gives
        // GONE, and any later non-blank text makes it visible again.
        negativeButton.visibility = if (value.isNullOrBlank()) View.GONE else View.VISIBLE
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        var inflater = super.onGetLayoutInflater(savedInstanceState)
        // getContext() here is the overridden one from the base class, so the primary theme is
        // applied before ThemeRes.letrasAcademyTheme is layered on top.
        val contextThemeWrapper = ContextThemeWrapper(getContext(), ThemeRes.letrasAcademyTheme)
        inflater = inflater.cloneInContext(contextThemeWrapper)
        return inflater
    }
}

/*
 * Shows a single-button information dialog whose texts and optional image come from navigation
 * arguments, and supplies a builder that packs those arguments and navigates to it.
 * Navigator.Builder collects values and build writes them into a bundle under the argument names.
 * navigate then sends that bundle with the dialog's action id. On the dialog side, onCreate turns
 * texts into HTML spans when their flags are set, onCreateView picks a small or regular layout by
 * screen size, and onViewCreated shows the stored values. The button only dismisses the dialog.
 */
package com.talmeto.teachers.fragments.dialogs

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.navigation.NavController
import androidx.navigation.fragment.navArgs

import com.talmeto.cosmosdesignsystem.customviews.CosmosButton

import unnamed.ConfirmationPopUpDialogArgs
import unnamed.R
import unnamed.toSpannedHtml
import unnamed.withPrimaryTheme

class ConfirmationPopUpDialog: BaseMaterialDialogFragment() {
    private val args by navArgs<ConfirmationPopUpDialogArgs>()
    lateinit var imageView: AppCompatImageView
    lateinit var titleTextView: AppCompatTextView
    lateinit var descriptionTextView: AppCompatTextView
    lateinit var actionButton: CosmosButton
    /**
     * Set in onCreateView and read in onViewCreated; when true, imageView is never bound.
     */
    var isSmallScreen = false
    
    var title: CharSequence = ""
    var description: CharSequence = ""
    var actionButtonText: CharSequence = ""
    /**
     * Int.MAX_VALUE marks that no image was given; the builder writes the same value when
     * setImageResId is not called.
     */
    var imageResId: Int = Int.MAX_VALUE
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each text is converted to spanned HTML only when its own flag is true, so title,
        // description and button text are handled independently.
        title = if (args.spanTitleToHtml) toSpannedHtml(args.title) else args.title
        description =
            if (args.spanDescriptionToHtml) toSpannedHtml(args.description) else args.description
        actionButtonText =
            if (args.spanActionButtonTextToHtml) toSpannedHtml(args.actionButtonText) else args.actionButtonText
        imageResId = args.imageResId
    }
    
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val layoutInflater = super.onGetLayoutInflater(savedInstanceState)
        val themedLayoutInflater = layoutInflater.cloneInContext(
            ContextThemeWrapper(
                context,
                R.style.Theme_LetrasAcademy
            )
        )
        return themedLayoutInflater
    }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Only the SMALL size class picks the compact layout; normal, large and xlarge screens all
        // use the regular one.
        val screenLayoutSize = resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        isSmallScreen = (screenLayoutSize == Configuration.SCREENLAYOUT_SIZE_SMALL);
        return if (isSmallScreen) inflater.inflate(R.layout.confirmation_pop_up_dialog_small, container, false)
        else inflater.inflate(R.layout.confirmation_pop_up_dialog, container, false)
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleTextView = view.findViewById(R.id.title_view)
        descriptionTextView = view.findViewById(R.id.description_view)
        actionButton = view.findViewById(R.id.action_button_view)
        // The small-screen layout has no image
        if (!isSmallScreen) {
            imageView = view.findViewById(R.id.image_view)
            // Any real resource id shows the image; MAX_VALUE hides it with GONE so it takes no
            // space.
            if (imageResId != Int.MAX_VALUE) {
                imageView.visibility = View.VISIBLE
                imageView.setImageResource(imageResId)
            } else {
                imageView.visibility = View.GONE
            }
        }
        titleTextView.text = title
        descriptionTextView.text = description
        // Calling toString drops any spans, so HTML styling in the button text does not reach the
        // button and only its plain characters show.
        actionButton.setStandardAndDisabledText(actionButtonText.toString())
        actionButton.setOnClickListener { dismiss() }
    }
    
    override fun getContext(): Context? {
        return super.getContext()?.withPrimaryTheme()
    }
    
    /**
     * Holds a finished argument bundle; navigate passes it with actionId, so the NavController's
     * graph must contain that action.
     */
    data class Navigator(private val bundle: Bundle) {
        fun navigate(navController: NavController) =
            navController.navigate(actionId, bundle)
        
        companion object {
            val actionId: Int = R.id.confirmationPopUpDialog
        }
        
        class Builder {
            var title: String? = null
            var spanTitleToHtml: Boolean? = null
            var description: String? = null
            var spanDescriptionToHtml: Boolean? = null
            var actionButtonText: String? = null
            var spanActionButtonTextToHtml: Boolean? = null
            var imageResId: Int? = null
            
            /**
             * Resolves the string resource first, then stores it through the String overload.
             */
            fun setTitle(
                context: Context,
                @StringRes titleResId: Int,
                spanToHtml: Boolean = false,
            ): Builder = setTitle(context.getString(titleResId), spanToHtml)
            
            fun setTitle(title: String, spanToHtml: Boolean): Builder {
                this.title = title
                spanTitleToHtml = spanToHtml
                return this
            }
            
            fun setDescription(description: String, spanToHtml: Boolean): Builder {
                this.description = description
                spanDescriptionToHtml = spanToHtml
                return this
            }
            
            fun setActionButtonTextResId(
                context: Context,
                @StringRes actionButtonTextResId: Int,
                spanToHtml: Boolean = false,
            ): Builder = setActionButtonText(context.getString(actionButtonTextResId), spanToHtml)
            
            fun setActionButtonText(actionButtonText: String, spanToHtml: Boolean): Builder {
                this.actionButtonText = actionButtonText
                spanActionButtonTextToHtml = spanToHtml
                return this
            }
            
            fun setImageResId(@DrawableRes resId: Int): Builder {
                this.imageResId = resId
                return this
            }
            
            /**
             * Anything left unset gets a default: empty text, false for each HTML flag, and
             * Int.MAX_VALUE for the image, which the dialog reads as no image. A builder with only
             * setTitle called yields an empty description and empty button text.
             */
            fun build(): Navigator =
                Bundle().apply {
                    putCharSequence("title", title.orEmpty())
                    putBoolean("spanTitleToHtml", spanTitleToHtml == true)
                    putCharSequence("description", description.orEmpty())
                    putBoolean("spanDescriptionToHtml", spanDescriptionToHtml == true)
                    putCharSequence("actionButtonText", actionButtonText.orEmpty())
                    putBoolean("spanActionButtonTextToHtml", spanActionButtonTextToHtml == true)
                    putInt("imageResId", imageResId ?: Int.MAX_VALUE)
                }.let {
                    Navigator(it)
                }
        }
    }
}

/*
 * Shows a themed screen with a title, a description whose embedded sign-up link opens a
 * campaign-tagged URL in the browser, and a footer whose contact phrase is bold and colored, with
 * a tap anywhere on the footer opening the contact URL. The layout binding exists only between
 * onCreateView and onDestroyView, and the bind getter may only be used in that window.
 * onViewCreated fills the views in sequence from the link color it resolves once. The analytics
 * page object comes from createPageView, and page events are forwarded to the view model.
 */
package com.talmeto.teachers.fragments

import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.talmeto.cosmosdesignsystem.customviews.AppBarShadowView
import com.talmeto.teachers.subscription.ccid.viewmodels.DifferentCCIDViewModel
import unnamed.AcademyAlreadySubscribedFailure
import unnamed.AnalyticsPage
import unnamed.ClickableSpans
import unnamed.ColorRes
import unnamed.ContextColors
import unnamed.DifferentCcidBinding
import unnamed.ResourceColors
import unnamed.StringRes
import unnamed.TeachersNavigableBaseFragment
import unnamed.ThemeRes
import unnamed.UrlBuilder
import unnamed.makeBold
import unnamed.openLinkInBrowser
import unnamed.setColor

class DifferentCCIDFragment : TeachersNavigableBaseFragment() {

    val viewModel: DifferentCCIDViewModel by viewModels()
    private var binding: DifferentCcidBinding? = null
    /**
     * Non-null accessor over binding; it throws a NullPointerException if read before onCreateView
     * or after onDestroyView.
     */
    private val bind: DifferentCcidBinding get() = binding!!

    override fun createPageView(): AnalyticsPage {
        return AcademyAlreadySubscribedFailure()
    }

    /**
     * Tracking is delegated to the view model, so the fragment itself holds no analytics state.
     */
    override fun setPageView(pageView: AnalyticsPage) {
        viewModel.trackPageEvent(pageView)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflating through a cloned inflater applies the theme to this layout only, leaving the
        // host context's theme unchanged.
        val contextThemeWrapper =
            ContextThemeWrapper(inflater.context, ThemeRes.different_ccid_theme)
        binding = DifferentCcidBinding.inflate(
            inflater.cloneInContext(contextThemeWrapper),
            container,
            false
        )
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val appBarView: AppBarShadowView = bind.appBarShadowView
        val scrollView = bind.scrollView
        appBarView.setOnScrollListener(scrollView)

        val urlColor =
            ContextColors.getColorValue(this@DifferentCCIDFragment.requireContext(), ColorRes.link)

        bindSignUpText(urlColor)

        bindTitle()

        bindContactFooter(urlColor)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When toolbar is null the title is not set; the same string is also shown in titleText by
        // bindTitle.
        toolbar?.setTitle(StringRes.different_ccid_title)
    }

    private fun buildSignUpText(
        context: Context
    ): SpannableString {
        // The campaign constant is attached to the sign-up URL before it is captured by the click
        // span.
        val urlWithUtm = UrlBuilder
            .appendUTM(
                context.getString(
                    StringRes.sign_up_url
                ), campaign = DIFFERENT_CCID_UTM_CAMPAIGN
            )

        val signUpTextTemplate = context
            .getString(
                StringRes.different_ccid_description
            )
        val signUpLink = context
            .getString(
                StringRes.different_ccid_description_clickable
            )
        val signUpText = String
            .format(
                signUpTextTemplate, signUpLink
            )

        // The link text replaces the first format placeholder of the template
        val linkStart = signUpTextTemplate
            .indexOf(
                '%'
            )
        // Example: template "Go to %s now" gives linkStart 6; link "site" (length 4) gives linkEnd
        // 10, which covers "site" in "Go to site now". This only lines up if the template contains
        // a placeholder and nothing before the first '%' changes length when formatted.
        val linkEnd = linkStart + signUpLink.length

        return SpannableString(signUpText)
            .also {
                it.setSpan(
                    ClickableSpans.createSpan {
                        context.openLinkInBrowser(urlWithUtm)
                    },
                    linkStart, linkEnd,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
    }

    private fun bindSignUpText(urlColor: Int) {
        val context = requireContext()
        val signUpText = buildSignUpText(context)
        // Without LinkMovementMethod the ClickableSpan would be drawn but would not receive taps.
        bind.descriptionText.movementMethod =
            LinkMovementMethod
                .getInstance()
        bind.descriptionText.setLinkTextColor(
            urlColor
        )
        bind.descriptionText.text = signUpText
    }

    private fun bindTitle() {
        val context = requireContext()
        val title = context.getString(StringRes.different_ccid_title)
        bind.titleText.text = title
    }

    private fun bindContactFooter(
        urlColor: Int
    ) {
        val context = requireContext()
        val urlContact = context.getString(StringRes.contact_us_url)

        // The color is read from resources with no theme.
        val buttonColor =
            ResourceColors.getColor(resources, ColorRes.link, null)

        // Declared as a local function so it can be passed as a method reference to
        // setOnClickListener below.
        fun onContactClick(view: View) {
            context.openLinkInBrowser(urlContact)
        }

        val contactButtonText = context
            .getString(
                StringRes.different_ccid_footer_substring
            )
        val contactFooterTemplate = context
            .getString(
                StringRes.different_ccid_footer
            )

        val contactFooterText = SpannableString(
            contactFooterTemplate
        )

        // The substring is looked up within the template text, so it must appear there verbatim to
        // be styled.
        val contactFooterTextWithBoldButton = contactFooterText
            .makeBold(
                contactButtonText
            )
        val contactFooterTextWithClickableButton = contactFooterTextWithBoldButton
            .setColor(
                contactButtonText,
                buttonColor
            )

        bind.footerText.movementMethod = LinkMovementMethod
            .getInstance()

        bind.footerText.text = contactFooterTextWithClickableButton

        // The click listener covers the whole footer view, not just the colored substring, because
        // the footer has no clickable span.
        bind.footerText.setOnClickListener(::onContactClick)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view hierarchy once the view is destroyed while the
        // fragment instance lives on.
        binding = null
    }

    companion object {
        private const val DIFFERENT_CCID_UTM_CAMPAIGN = "example_school_app_different_ccid"
    }
}

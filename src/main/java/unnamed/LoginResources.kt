/*
 * Gathers the resource aliases and small view helpers of the login library's account screens. The
 * objects map the names the library's code reads onto this app's ids, layouts, strings, colours
 * and attributes. ResumeAware routes every completed change into one refresh. The two TextView
 * extensions turn a form field into a picker and colour it by validity.
 */
package unnamed

/** The view ids of the login library's screens, under the names its code uses. */
object ResIds {
    /**
     * fragmentContainer and fragment_container resolve to the same view id, so code using either
     * name finds the same container.
     */
    val fragmentContainer = R.id.fragment_container
    val fragment_container = R.id.fragment_container
    val load = R.id.load
    val finalize_text = R.id.finalize_text
    val finalize = R.id.finalize
    val top_bar = R.id.top_bar
    val back_button = R.id.back_button
    val options_list = R.id.options_list
    val avatar = R.id.avatar
    val cancel_email_button = R.id.cancel_email_button
    val create_password = R.id.create_password
    val create_password_button = R.id.create_password_button
    val create_password_title = R.id.create_password_title
    val delete = R.id.delete
    val email = R.id.email
    val password = R.id.password
    val personal_data = R.id.personal_data
    val progress_bar = R.id.progress_bar
    val user_name = R.id.user_name
    val verify_email = R.id.verify_email
    val verify_email_button = R.id.verify_email_button
    val verify_email_title = R.id.verify_email_title
    val check_password = R.id.check_password
    val checkbox_terms = R.id.checkbox_terms
    val city = R.id.city
    val city_selector_container = R.id.city_selector_container
    val country = R.id.country
    val data_scroll_view = R.id.data_scroll_view
    val day = R.id.day
    val error = R.id.error
    val facebook_data_button = R.id.facebook_data_button
    val last_name = R.id.last_name
    val name = R.id.name
    val terms_text = R.id.terms_text
    /**
     * userPhoto is the photo selector, a different view from user_photo below.
     */
    val userPhoto = R.id.user_photo_selector
    val user_photo = R.id.user_photo
    val cancel_photo = R.id.cancel_photo
}

/** The layouts of the login library's account screens. */
object LayoutRes2 {
    /**
     * The only layout aliased here, for the account settings fragment.
     */
    val fragment_account_settings = R.layout.fragment_account_settings
}

/** The login library's strings. */
object AppStrings {
    /**
     * Holds string resource ids only; callers resolve the text with their own Context.
     */
    val cancel_email_error_text = R.string.cancel_email_error_text
    val cancel_email_success_text = R.string.cancel_email_success_text
    val changePassword = R.string.changePassword
    val emailHint = R.string.emailHint
    val email_changed = R.string.email_changed
    val fill_all_fields = R.string.fill_all_fields
    val footerAccountText = R.string.footerAccountText
    val footerNewAccountDescription = R.string.footerNewAccountDescription
    val footerNewAccountText = R.string.footerNewAccountText
    val footer_app_package_1 = R.string.footer_app_package_1
    val footer_app_package_2 = R.string.footer_app_package_2
    val footer_app_package_3 = R.string.footer_app_package_3
    val image_not_uploaded = R.string.image_not_uploaded
    val legal_decription = R.string.legal_decription
    val oneTapError = R.string.oneTapError
    val option_disabled_text = R.string.option_disabled_text
    val password_required = R.string.password_required
    val privacy_policy = R.string.privacy_policy
    val read_terms_and_policy = R.string.read_terms_and_policy
    val request_failed_text = R.string.request_failed_text
    val search_city_hint = R.string.search_city_hint
    val select_country = R.string.select_country
    val sign_up = R.string.sign_up
    val sign_up_prefix = R.string.sign_up_prefix
    val sign_up_success = R.string.sign_up_success
    val terms_of_use = R.string.terms_of_use
    val unavailable_error = R.string.unavailable_error
    val unavailable_message = R.string.unavailable_message
    val verify_account_text = R.string.verify_account_text
    val verify_email_error_text = R.string.verify_email_error_text
    val verify_email_success_text = R.string.verify_email_success_text
    val acceptTermsOfUse = R.string.accept_terms_of_use
    /**
     * fillAllFields and fill_all_fields are the same resource, as are passwordRequired and
     * password_required, so either name gives the same text.
     */
    val fillAllFields = R.string.fill_all_fields
    val invalidEmail = R.string.error_invalid_email
    val invalidPassword = R.string.error_invalid_password_size
    val nameRequired = R.string.error_invalid_name
    val passwordRequired = R.string.password_required
    val passwordsDoNotMatch = R.string.error_invalid_password_confirmation
    val repeatPasswordRequired = R.string.repeat_password_required
}

/** The login buttons' colours. */
object ColorRes2 {
    /**
     * Overlay colours for disabled and enabled buttons, then the start and end colours of the
     * Facebook, Google and secondary buttons.
     */
    val disabled_overlay = R.color.disabled_overlay
    val enabled_overlay = R.color.enabled_overlay
    val facebook_button_end = R.color.facebook_button_end
    val facebook_button_start = R.color.facebook_button_start
    val google_button_end = R.color.google_button_end
    val google_button_start = R.color.google_button_start
    val provider_background_tint = R.color.provider_background_tint
    val secondary_button_end = R.color.secondary_button_end
    val secondary_button_start = R.color.secondary_button_start
    val sign_up_prefix_text = R.color.sign_up_prefix_text
}

/** The drawable states of the login input's background. */
object StateAttr {
    val stateDefault = R.attr.state_input_default
    val stateFocused = R.attr.state_input_focused
    val stateError = R.attr.state_input_error
}

/**
 * The account screen, told when it comes back to the front and when a screen it opened saved a
 * change (each change shows on the account screen as a refresh).
 */
interface ResumeAware {
    /**
     * The only member an implementation must write; every other callback defaults to it.
     */
    fun onScreenResumed()
    /**
     * Success, e-mail change, e-mail update and finished sign-up all run onScreenResumed unless
     * overridden.
     */
    fun onSuccess() = onScreenResumed()
    fun onEmailChanged() = onScreenResumed()
    fun onEmailUpdated() = onScreenResumed()
    fun onSignUpCompleted() = onScreenResumed()
}

/** Makes a form field act as a picker: it opens its list on a tap, shows a drop-down arrow and takes no typing. */
fun android.widget.TextView.setupAsSelector() {
    // Not focusable, so a tap never brings up the keyboard or lets text be typed; clicks still
    // reach the click listener.
    isFocusable = false
    isClickable = true
    // The chevron goes on the end side, so it sits on the left in right-to-left layouts; intrinsic
    // bounds keep the drawable's own size.
    setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, Drawables.chevronDown, 0)
}

/** Colours a picker field's text as valid or in error, like CustomInputText.setValidInput. */
fun android.widget.TextView.setValidState(valid: Boolean) {
    // Valid text takes ColorRes.validText and invalid text takes ColorRes.error, both resolved
    // against the view's own context.
    setTextColor(ContextColors.getColor(context, if (valid) ColorRes.validText else ColorRes.error))
}

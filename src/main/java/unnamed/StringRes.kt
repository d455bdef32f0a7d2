package unnamed

/** The string resources of the teachers' screens, under the names their code uses. */
object StringRes {
    val err_internal = R.string.err_internal
    val err_connect = R.string.err_connect
    val contractCanceled = R.string.contractCanceled
    val contact_support_snackbar_success = R.string.contact_support_snackbar_success
    val contact_support_snackbar_error = R.string.contact_support_snackbar_error
    val generic_empty_textfield_error = R.string.generic_empty_textfield_error
    val contact_support_name_error = R.string.contact_support_name_error
    val contact_support_email_error = R.string.contact_support_email_error
    val contact_support_overflow_error = R.string.contact_support_overflow_error
    val different_ccid_title = R.string.different_ccid_title
    val different_ccid_description = R.string.different_ccid_description
    val different_ccid_description_clickable = R.string.different_ccid_description_clickable
    val different_ccid_footer = R.string.different_ccid_footer
    val different_ccid_footer_substring = R.string.different_ccid_footer_substring
    val sign_up_url = R.string.sign_up_url
    val contact_us_url = R.string.contact_us_url
    val reportEnabled = R.string.reportEnabled
    val reportDisabled = R.string.reportDisabled
    val reportHeader = R.string.reportHeader
    val course_duration_monthly = R.string.course_duration_monthly
    val course_duration_semiannual = R.string.course_duration_semiannual
    val course_duration_annual = R.string.course_duration_annual
    val course_duration_other = R.string.course_duration_other
    val payment_failed_dialog_title = R.string.payment_failed_dialog_title
    val payment_failed_dialog_description = R.string.payment_failed_dialog_description
    val payment_failed_dialog_dismiss = R.string.payment_failed_dialog_dismiss
    val copied_to_clipboard = R.string.copied_to_clipboard
    val cancel_class_dialog_message = R.string.cancel_class_dialog_message
    val cancel_class_dialog_title = R.string.cancel_class_dialog_title
    val cancel_class_dialog_continue = R.string.cancel_class_dialog_continue
    val cancel_class_dialog_back = R.string.cancel_class_dialog_back
    val no_internet_snackbar = R.string.no_internet_snackbar
    val server_error_snackbar = R.string.server_error_snackbar
    val class_canceled_message = R.string.class_canceled_message
    val contactInfoDescription = R.string.contactInfoDescription
    val saveSuccess = R.string.saveSuccess
    val contact_info_empty_message = R.string.contact_info_empty_message
    val contact_info_message = R.string.contact_info_message
    val contact_info_saved = R.string.contact_info_saved
    val no_internet_error = R.string.no_internet_error
    val generic_error = R.string.generic_error
    val contact_info_trial_class_description = R.string.contact_info_trial_class_description
    val contact_info_description = R.string.contact_info_description
    val error_purchase_failed = R.string.error_purchase_failed
    val error_load_sku_failed = R.string.error_load_sku_failed
    val footer_terms_of_use_link = R.string.footer_terms_of_use_link
    val page_plans_price_per_month = R.string.page_plans_price_per_month
}

/*
 * Maps Int resource ids from R to fixed Kotlin names, in three objects: StringRes for plain
 * strings, PluralRes for quantity strings, and StringResources for class lengths and exercise
 * dialogs. Each value is an id, not text, and callers still resolve it through a Context or
 * Resources. Each val is assigned straight from R, so renaming or deleting a resource breaks
 * compilation here rather than at the screen that shows it.
 */
package unnamed

/** The string resources of the teachers' screens, under the names their code uses. */
object StringRes {
    val time_period_range = R.string.time_period_range
    val profile_about_read_more = R.string.profile_about_read_more
    /**
     * The two err_ ids are separate resources from no_internet_error and generic_error further
     * down, so changing one text leaves the others unchanged.
     */
    val err_internal = R.string.err_internal
    val err_connect = R.string.err_connect
    val contractCanceled = R.string.contractCanceled
    /**
     * The contact support group has one success snackbar and one error snackbar, followed by four
     * field validation messages.
     */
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
    val remove_card_dialog_title = R.string.remove_card_dialog_title
    val remove_card_dialog_description = R.string.remove_card_dialog_description
    val remove_card_dialog_delete = R.string.remove_card_dialog_delete
    val remove_card_dialog_cancel = R.string.remove_card_dialog_cancel
    /**
     * The contract_option ids hold fixed month lengths, a general months text, and the discount,
     * price and balance lines; the option button's ids come next under other names.
     */
    val contract_option_one_month = R.string.contract_option_one_month
    val contract_option_six_months = R.string.contract_option_six_months
    val contract_option_twelve_months = R.string.contract_option_twelve_months
    val contract_option_months = R.string.contract_option_months
    val contract_option_discount = R.string.contract_option_discount
    val contract_option_recommended_by_teacher = R.string.contract_option_recommended_by_teacher
    val contract_option_course_price = R.string.contract_option_course_price
    val contract_option_applied_balance = R.string.contract_option_applied_balance
    val contract_option_balance_not_applicable = R.string.contract_option_balance_not_applicable
    val contract_option_total_discount = R.string.contract_option_total_discount
    val contract_option_no_discount = R.string.contract_option_no_discount
    /**
     * These are renamed entries: standardAndDisabledText points at contract_option_button and
     * loadingText at contract_option_button_loading, so searching this object for the resource
     * name finds the value, not the key.
     */
    val standardAndDisabledText = R.string.contract_option_button
    val loadingText = R.string.contract_option_button_loading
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
    val boleto_code_copied = R.string.boleto_code_copied
    val toast_while_doing_unknown_error = R.string.toast_while_doing_unknown_error
    val contract_summary_unknown_data = R.string.contract_summary_unknown_data
    /**
     * contactsTitle, classPlatformsTitle and copiedMessage are also renamed; copiedMessage reads a
     * content-description resource, which is separate from the copied_to_clipboard id declared
     * earlier.
     */
    val contactsTitle = R.string.contacts_title
    val classPlatformsTitle = R.string.class_platforms_title
    val copiedMessage = R.string.text_message_snackbar_content_description_copied_to_clipboard
    val contract_billing_title = R.string.contract_billing_title
    val payment_history_title = R.string.payment_history_title
    val payment_history_see_all = R.string.payment_history_see_all
    val payment_card_number = R.string.payment_card_number
    val renovation_date_text = R.string.renovation_date_text
    val automatic_renovation_unavailable = R.string.automatic_renovation_unavailable
    val schedulingError = R.string.schedulingError
    val classLimitReached = R.string.classLimitReached
    val scheduleConfirmationTitle = R.string.scheduleConfirmationTitle
    val scheduleConfirmationBody = R.string.scheduleConfirmationBody
    val scheduleConfirmationAction = R.string.scheduleConfirmationAction
    val home_special_classes_title = R.string.home_special_classes_title
    val home_canceled_classes_title = R.string.home_canceled_classes_title
    val class_time_range = R.string.class_time_range
    val class_schedule_class_format = R.string.class_schedule_class_format
    /**
     * The reschedule ids use upper-case keys over lower-case resource names, and the CONFIRM_ and
     * INTRO_ keys drop the reschedule_ prefix that their resources carry.
     */
    val RESCHEDULE_DESCRIPTION = R.string.reschedule_description
    val RESCHEDULE_BUTTON = R.string.reschedule_button
    val SELECT_TIME_TITLE = R.string.select_time_title
    val SELECT_TIME_BUTTON = R.string.select_time_button
    val RESCHEDULE_ERROR = R.string.reschedule_error
    val CONFIRM_TITLE = R.string.reschedule_confirm_title
    val CONFIRM_DESCRIPTION = R.string.reschedule_confirm_description
    val CONFIRM_BUTTON = R.string.reschedule_confirm_button
    val INTRO_TITLE = R.string.reschedule_intro_title
    val INTRO_DESCRIPTION = R.string.reschedule_intro_description
    val INTRO_BUTTON = R.string.reschedule_intro_button
    /**
     * The purchase error, terms link and plan price ids close the list.
     */
    val error_purchase_failed = R.string.error_purchase_failed
    val error_load_sku_failed = R.string.error_load_sku_failed
    val footer_terms_of_use_link = R.string.footer_terms_of_use_link
    val page_plans_price_per_month = R.string.page_plans_price_per_month
}

/** The plurals of the teachers' screens. */
object PluralRes {
    /**
     * Each of these ids goes to Resources.getQuantityString with a count, which picks the plural
     * form that the language needs for that count, such as one versus other in English.
     */
    val classCount = R.plurals.classCount
    val contract_option_classes_per_week = R.plurals.contract_option_classes_per_week
    val contract_option_total_classes = R.plurals.contract_option_total_classes
}

/** String ids: the class lengths' words of the teachers' contract texts, the exercises' leave dialog. */
object StringResources {
    /**
     * These are the class length words: a short form exists only for thirty, and unknown is its
     * own resource.
     */
    val classDurationThirty = R.string.class_duration_thirty
    val classDurationThirtyShort = R.string.class_duration_thirty_short
    val classDurationSixty = R.string.class_duration_sixty
    val classDurationUnknown = R.string.class_duration_unknown

    // The exercises' leave dialog (ExitExerciseDialog).
    val exit_exercise_message = R.string.exit_exercise_message
    /**
     * The leave dialog shares one message and one negative button, while the title and positive
     * button each come as a just-started and a has-progress pair, so those two texts are chosen
     * per case.
     */
    val exit_exercise_negative_button = R.string.exit_exercise_negative_button
    val exit_exercise_title_just_started = R.string.exit_exercise_title_just_started
    val exit_exercise_positive_just_started = R.string.exit_exercise_positive_just_started
    val exit_exercise_title_has_progress = R.string.exit_exercise_title_has_progress
    val exit_exercise_positive_has_progress = R.string.exit_exercise_positive_has_progress

    // The exercise round (ExerciseActivity) and its speaking page.
    val exitDialogTitle = R.string.exit_dialog_title
    /**
     * The exit dialog's positive and negative button ids are separate resources from the
     * exit_exercise buttons above.
     */
    val exitDialogPositive = R.string.exit_dialog_positive
    val exitDialogNegative = R.string.exit_dialog_negative
    /**
     * serverErrorMessage and networkErrorMessage point at server_error and default_network_error,
     * which are separate from StringRes's server_error_snackbar and no_internet_error.
     */
    val serverErrorMessage = R.string.server_error
    val networkErrorMessage = R.string.default_network_error
    val speechRecognitionError = R.string.speech_recognition_error
    /**
     * The three microphone permission ids form one request: title, message and button.
     */
    val microphonePermissionTitle = R.string.microphone_permission_title
    val microphonePermissionMessage = R.string.microphone_permission_message
    val microphonePermissionButton = R.string.microphone_permission_button
}

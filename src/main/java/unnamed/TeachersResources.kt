/*
 * Gathers the Android resource ids of the teachers' screens from the generated R class into one
 * object per kind: layouts, dimensions, view and navigation ids, themes, colours and custom-view
 * attributes. Callers read these properties instead of R, so the property name is what code uses,
 * while the value on the right is what Android inflates or resolves. Each object reads all of its
 * ids from R when it is first used. Every value is an id, not a ready value: colours, dimensions
 * and styles still have to be resolved through a Context or Resources.
 */
package unnamed

/** The layouts of the teachers' screens, under the names their code uses. */
object LayoutRes {
    val dialogAction = R.layout.dialog_action
    val reportBody = R.layout.report_sheet_body
    val bottomSheetHeader = R.layout.report_sheet_header
    /**
     * The name fragmentRoot maps to the bottom_action_sheet layout, so searching the layouts for
     * the property name finds nothing.
     */
    val fragmentRoot = R.layout.bottom_action_sheet
    val list_item_button_view = R.layout.list_item_button_view
    val fragment_contact_support = R.layout.fragment_contact_support
    val activityLoginCcid = R.layout.activity_login_ccid
    val loadButton = R.layout.load_button
    val fragment_city_search = R.layout.fragment_city_search
    val fragment_sign_up = R.layout.fragment_sign_up
    val fragment_contract_management = R.layout.fragment_contract_management
    val item_billing_details = R.layout.item_billing_details
    val item_academy_scheduled_class = R.layout.item_academy_scheduled_class
    val item_academy_class_schedule_spacer = R.layout.item_academy_class_schedule_spacer
    val item_academy_class_schedule_title = R.layout.item_academy_class_schedule_title
    /**
     * radioOption, priceCard and emptyOption inflate item_holder_radio_list,
     * contract_option_price_card and contract_option_divider respectively.
     */
    val radioOption = R.layout.item_holder_radio_list
    val priceCard = R.layout.contract_option_price_card
    val emptyOption = R.layout.contract_option_divider
    val my_lessons_list_layout = R.layout.my_lessons_list_layout
    /**
     * bodyView inflates contact_sheet_body, and sectionTitle below inflates vw_section_title.
     */
    val bodyView = R.layout.contact_sheet_body
    val sectionTitle = R.layout.vw_section_title
}

/** The dimensions of the teachers' screens. */
object DimenRes {
    /**
     * These are dimension resource ids, and turning one into pixels takes a Resources call such as
     * getDimensionPixelSize.
     */
    val list_padding = R.dimen.list_padding
    val horizontalMargin = R.dimen.margin_medium
    val element_padding = R.dimen.element_padding
    val bottomSheetMargin = R.dimen.bottomSheetMargin
    val standardMargin = R.dimen.contract_option_margin
    /**
     * A contract option has three separate vertical margins: a default and one each for the
     * no-subtitle and no-tags cases. They are distinct resources and can hold different values.
     */
    val verticalMarginDefault = R.dimen.contract_option_vertical_margin
    val verticalMarginNoSubtitle = R.dimen.contract_option_vertical_margin_no_subtitle
    val verticalMarginNoTags = R.dimen.contract_option_vertical_margin_no_tags
}

/** The view ids of the teachers' screens, under the names their code uses. */
object ResourceIds2 {
    /**
     * Holds the same id as ActionIds.actionToAcademyClassScheduler, and the next line matches
     * ActionIds.actionToAcademyClassTrialScheduler.
     */
    val actionToAcademyClassScheduler = R.id.actionToAcademyClassScheduler
    val actionToAcademyClassTrialScheduler = R.id.actionToAcademyClassTrialScheduler
    val image = R.id.image
    val title_view = R.id.title_view
    val description_view = R.id.description_view
    val positive_button = R.id.positive_button
    val negative_button = R.id.negative_button
    val icon_view = R.id.icon_view
    val headerTitle = R.id.headerTitle
    val headerSubtitle = R.id.headerSubtitle
    val header_image_view = R.id.header_image_view
    val actionToRescheduleBottomSheet = R.id.actionToRescheduleBottomSheet
    val actionToReportBottomSheet = R.id.actionToReportBottomSheet
    val coordinator_layout = R.id.coordinator_layout
    val name_edit_text = R.id.name_edit_text
    val name_input_layout = R.id.name_input_layout
    val email_edit_text = R.id.email_edit_text
    val email_input_layout = R.id.email_input_layout
    val message_edit_text = R.id.message_edit_text
    val message_input_layout = R.id.message_input_layout
    val send_button = R.id.send_button
    val recycler_view = R.id.recycler_view
    val supportView = R.id.supportView
    val app_bar_shadow_view = R.id.app_bar_shadow_view
    val swipe_refresh_layout = R.id.swipe_refresh_layout
    val contractManagementFragment = R.id.contractManagementFragment
    val toAddCreditCardFragment = R.id.toAddCreditCardFragment
    val toConfirmCancelContractRenovationDialog = R.id.toConfirmCancelContractRenovationDialog
    val plan_type_desc = R.id.plan_type_desc
    val course_price_desc = R.id.course_price_desc
    val payment_card = R.id.payment_card
    val payment_desc = R.id.payment_desc
    val automatic_renovation = R.id.automatic_renovation
    val automatic_renovation_desc = R.id.automatic_renovation_desc
    val modify_action = R.id.modify_action
    val cancel_renovation = R.id.cancel_renovation
    val renovation_text = R.id.renovation_text
    val classSchedulerDialogFragment = R.id.classSchedulerDialogFragment
    val subtitle_view = R.id.subtitle_view
    val inner_layout = R.id.inner_layout
    val radio_button = R.id.radio_button
    val tag_recommend_view = R.id.tag_recommend_view
    val tag_offer_view = R.id.tag_offer_view
    val separator_view = R.id.separator_view
    /**
     * activity_rootView resolves to the subscription_container view, and paywallFragment below
     * resolves to the englishMusicWeekPlanSelectorFragment destination.
     */
    val activity_rootView = R.id.subscription_container
    val paywallFragment = R.id.englishMusicWeekPlanSelectorFragment
    val bundleBuyFragment = R.id.bundleBuyFragment
}

/** The themes of the teachers' screens. */
object ThemeRes {
    val dialogTheme = R.style.LetrasAcademyDialogTheme
    val letrasAcademyTheme = R.style.Theme_LetrasAcademy
    val different_ccid_theme = R.style.DifferentCcidTheme
    val cancel_class_theme = R.style.CancelClassTheme
    val teachers_theme = R.style.TeachersTheme
    /**
     * textAppearance is the contract option section text style, not a full theme.
     */
    val textAppearance = R.style.TextAppearance_ContractOptionSection
    val LightTheme = R.style.LightTheme
}

/** The destination ids the teachers' screens look for on the back stack. */
object IdRes {
    val cancelClassFragment = R.id.cancelClassFragment
    val action_contract_options_fragment_to_payment = R.id.action_contract_options_fragment_to_payment
}

/** The colours of the teachers' screens. */
object ColorRes {
    /**
     * These are colour resource ids, not colour ints, so each has to go through
     * ContextCompat.getColor or a similar call before it can be drawn.
     */
    val link = R.color.link
    val placeholder = R.color.placeholder
    val checkbox_unchecked = R.color.checkbox_unchecked
    val error = R.color.error
    val focused = R.color.focused
    val inactive = R.color.inactive
    val inputBackground = R.color.inputBackground
    val primary = R.color.primary
    val search_bar_border_color = R.color.search_bar_border_color
    val top_bar_color = R.color.top_bar_color
    val validText = R.color.validText
    val gray_3 = R.color.gray_3
    /**
     * textColorSecondary resolves to the contract_option_section_title colour, and
     * background_color_activity below resolves to screen_background.
     */
    val textColorSecondary = R.color.contract_option_section_title
    val background_color_activity = R.color.screen_background
    val swipe_refresh_color = R.color.swipe_refresh_color
    /**
     * suffixColor and link both give R.color.link, so changing that one colour changes both.
     */
    val suffixColor = R.color.link
}

/** The attributes of the teachers' custom views. */
object StyleableAttrs {
    /**
     * The attribute array passed to obtainStyledAttributes for ListItemButtonView; the entries
     * below are indexes into the TypedArray it returns.
     */
    val ListItemButtonView = R.styleable.ListItemButtonView
    val ListItemButtonView_text = R.styleable.ListItemButtonView_text
    /**
     * These two indexes are the framework android:textAppearance and android:textColor attributes
     * declared in the ListItemButtonView styleable.
     */
    val ListItemButtonView_textAppearance = R.styleable.ListItemButtonView_android_textAppearance
    val ListItemButtonView_textColor = R.styleable.ListItemButtonView_android_textColor
    val ListItemButtonView_iconTint = R.styleable.ListItemButtonView_iconTint
    val ListItemButtonView_icon = R.styleable.ListItemButtonView_icon
}

/** The navigation actions that my teachers takes. */
object ActionIds {
    val actionToAcademyClassScheduler = R.id.actionToAcademyClassScheduler
    val actionToAcademyClassTrialScheduler = R.id.actionToAcademyClassTrialScheduler
    val actionToAddCreditCard = R.id.actionToAddCreditCard
    val actionToContactBottomSheet = R.id.actionToContactBottomSheet
    val actionToContractManagement = R.id.actionToContractManagement
    val actionToContractOptions = R.id.actionToContractOptions
}

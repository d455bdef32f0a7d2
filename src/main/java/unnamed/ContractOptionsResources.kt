package unnamed

import com.talmeto.academyapi.type.ClassDuration

/** The plurals of the standard contract options. */
object PluralRes {
    val contract_option_classes_per_week = R.plurals.contract_option_classes_per_week
    val contract_option_total_classes = R.plurals.contract_option_total_classes
}

/** The dimensions of the standard contract options' rows. */
object DimenRes {
    val standardMargin = R.dimen.contract_option_margin
    val verticalMarginDefault = R.dimen.contract_option_vertical_margin
    val verticalMarginNoSubtitle = R.dimen.contract_option_vertical_margin_no_subtitle
    val verticalMarginNoTags = R.dimen.contract_option_vertical_margin_no_tags
}

/** The theme attributes of the standard contract options' rows. */
object AttrRes {
    val cosmosButtonStyle = R.attr.cosmosButtonStyle
}

/** The label of each class length; none for a length the app does not know. */
object MinuteLabels {
    fun labelRes(minutes: ClassDuration): Int? = when (minutes) {
        ClassDuration.THIRTY -> R.string.contract_option_thirty_minutes
        ClassDuration.SIXTY -> R.string.contract_option_sixty_minutes
        ClassDuration.UNKNOWN__ -> null
    }
}

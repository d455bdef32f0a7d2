package unnamed

import com.talmeto.academyapi.type.ClassDuration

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

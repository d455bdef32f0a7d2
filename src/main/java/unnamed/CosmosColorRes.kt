package unnamed

/** Colour resources of the cosmos tertiary buttons. */
object CosmosColorRes {
    const val tertiaryButtonRipple = R.color.secondary_button_ripple
    const val tertiaryButtonText = R.color.secondary_button_content
    const val tertiaryButtonDisabledText = R.color.secondary_button_disabled_content
}

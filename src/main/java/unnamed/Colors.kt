package unnamed

/** Colour resources of the design-system views, under the names the views read them by. */
object Colors {
    const val loadingDefault = R.color.loading_default
    const val subscriptionFeatureDivider = R.color.subscription_feature_divider
    const val focused = R.color.input_focused
    const val textDefault = R.color.input_text
    const val boxBackgroundDisabled = R.color.input_background_disabled
    const val placeholderBackground = R.color.exercise_media_placeholder
    const val loadedBackground = R.color.answer_option_background
    const val errorBackground = R.color.answer_option_error_background
}

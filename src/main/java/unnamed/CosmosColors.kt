/*
 * Gathers the colour resource ids of the Cosmos palette in one place, so composables refer to
 * these names instead of raw resources. CosmosTheme maps the primary, background and onBackground
 * entries onto Material colours; the disabled and border entries sit beside their enabled
 * counterparts.
 */
package unnamed

/** Colour resources of the cosmos Compose components. */
object CosmosColors {
    const val primary = R.color.cosmos_primary
    const val onPrimary = R.color.cosmos_on_primary
    const val primaryDisabled = R.color.cosmos_primary_disabled
    const val onPrimaryDisabled = R.color.cosmos_on_primary_disabled
    const val background = R.color.cosmos_background
    const val backgroundAlternate = R.color.cosmos_background_alternate
    const val backgroundDisabled = R.color.cosmos_background_disabled
    const val onBackground = R.color.cosmos_on_background
    const val contentDisabled = R.color.cosmos_content_disabled
    const val border = R.color.cosmos_border
    const val borderDisabled = R.color.cosmos_border_disabled
}

/*
 * Style resource ids for CosmosTextInputLayout: its default style and its input text appearance.
 */
package unnamed

/** Styles of CosmosTextInputLayout. */
object Styles {
    const val textInputLayout = R.style.Cosmos_TextInputLayout
    const val defaultTextAppearance = R.style.Cosmos_TextAppearance_Input
}

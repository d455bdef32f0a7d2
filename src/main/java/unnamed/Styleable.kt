/*
 * Re-exports the attribute arrays and index constants of four text views, so view code can pass an
 * array to obtainStyledAttributes and read each value at the index listed beside it.
 */
package unnamed

/** The styleables of the cosmos text views, under the names their views read them by. */
object Styleable {
    @JvmField val CustomInputText: IntArray = R.styleable.CustomInputText
    const val CustomInputText_pattern = R.styleable.CustomInputText_pattern
    @JvmField val CustomLoadButton: IntArray = R.styleable.CustomLoadButton
    const val CustomLoadButton_text = R.styleable.CustomLoadButton_text
    @JvmField val HtmlMarkedTextView: IntArray = R.styleable.HtmlMarkedTextView
    const val HtmlMarkedTextView_underline = R.styleable.HtmlMarkedTextView_underline
    const val HtmlMarkedTextView_bold = R.styleable.HtmlMarkedTextView_bold
    /**
     * The six highlighting indexes below belong to this array, and reading them against another
     * styleable's TypedArray returns a different attribute or none.
     */
    @JvmField val CosmosHighlightableTextView: IntArray = R.styleable.CosmosHighlightableTextView
    const val CosmosHighlightableTextView_highlightingAutoStart = R.styleable.CosmosHighlightableTextView_highlightingAutoStart
    const val CosmosHighlightableTextView_highlightingSpeedMsPerCharacter = R.styleable.CosmosHighlightableTextView_highlightingSpeedMsPerCharacter
    const val CosmosHighlightableTextView_highlightingStartDelayMs = R.styleable.CosmosHighlightableTextView_highlightingStartDelayMs
    const val CosmosHighlightableTextView_highlightTextColor = R.styleable.CosmosHighlightableTextView_highlightTextColor
    const val CosmosHighlightableTextView_highlightBackgroundColor = R.styleable.CosmosHighlightableTextView_highlightBackgroundColor
    const val CosmosHighlightableTextView_highlightBackgroundTopPadding = R.styleable.CosmosHighlightableTextView_highlightBackgroundTopPadding
}

/*
 * Re-exports two attribute arrays with their index constants, for views that pass an array to
 * obtainStyledAttributes and read each attribute at the index listed beside it.
 */
package unnamed

/** Styleables of CosmosTextInputLayout and the letras LoadingView. */
object Styleables {
    @JvmField val LoadingView: IntArray = R.styleable.LoadingView
    const val LoadingView_loadingColor = R.styleable.LoadingView_loadingColor
    const val LoadingView_loadingMode = R.styleable.LoadingView_loadingMode
    /**
     * Every InputLayout_ index below points into this array, and reading one against the
     * LoadingView TypedArray returns a different attribute or none.
     */
    @JvmField val InputLayout: IntArray = R.styleable.InputLayout
    const val InputLayout_borderType = R.styleable.InputLayout_borderType
    /**
     * The box indexes cover background colour, corner radius, stroke colour and stroke width, with
     * a separate width for the focused state.
     */
    const val InputLayout_boxBackgroundColor = R.styleable.InputLayout_boxBackgroundColor
    const val InputLayout_boxCornerRadius = R.styleable.InputLayout_boxCornerRadius
    const val InputLayout_boxStrokeColor = R.styleable.InputLayout_boxStrokeColor
    const val InputLayout_boxStrokeWidth = R.styleable.InputLayout_boxStrokeWidth
    const val InputLayout_boxStrokeWidthFocused = R.styleable.InputLayout_boxStrokeWidthFocused
    /**
     * The counter indexes switch it on, set its maximum length, give text appearances for normal
     * and overflowing counts, and set its colour and top margin.
     */
    const val InputLayout_counterEnabled = R.styleable.InputLayout_counterEnabled
    const val InputLayout_counterMaxLength = R.styleable.InputLayout_counterMaxLength
    const val InputLayout_counterOverflowTextAppearance = R.styleable.InputLayout_counterOverflowTextAppearance
    const val InputLayout_counterTextAppearance = R.styleable.InputLayout_counterTextAppearance
    const val InputLayout_counterTextColor = R.styleable.InputLayout_counterTextColor
    const val InputLayout_counterTopMargin = R.styleable.InputLayout_counterTopMargin
    const val InputLayout_enabled = R.styleable.InputLayout_enabled
    /**
     * The error indexes cover its colour, on switch, text, appearance and top margin.
     */
    const val InputLayout_errorColor = R.styleable.InputLayout_errorColor
    const val InputLayout_errorEnabled = R.styleable.InputLayout_errorEnabled
    const val InputLayout_errorText = R.styleable.InputLayout_errorText
    const val InputLayout_errorTextAppearance = R.styleable.InputLayout_errorTextAppearance
    const val InputLayout_errorTopMargin = R.styleable.InputLayout_errorTopMargin
    /**
     * The label and sub-label indexes come in matching sets: enabled, margin, text, appearance and
     * colour.
     */
    const val InputLayout_labelEnabled = R.styleable.InputLayout_labelEnabled
    const val InputLayout_labelMargin = R.styleable.InputLayout_labelMargin
    const val InputLayout_labelSubEnabled = R.styleable.InputLayout_labelSubEnabled
    const val InputLayout_labelSubMargin = R.styleable.InputLayout_labelSubMargin
    const val InputLayout_labelSubText = R.styleable.InputLayout_labelSubText
    const val InputLayout_labelSubTextAppearance = R.styleable.InputLayout_labelSubTextAppearance
    const val InputLayout_labelSubTextColor = R.styleable.InputLayout_labelSubTextColor
    const val InputLayout_labelText = R.styleable.InputLayout_labelText
    const val InputLayout_labelTextAppearance = R.styleable.InputLayout_labelTextAppearance
    const val InputLayout_labelTextColor = R.styleable.InputLayout_labelTextColor
    /**
     * The right icon is read as both a drawable and a mode.
     */
    const val InputLayout_rightIconDrawable = R.styleable.InputLayout_rightIconDrawable
    const val InputLayout_rightIconMode = R.styleable.InputLayout_rightIconMode
}

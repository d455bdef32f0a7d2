package unnamed

/**
 * [TextForegroundStyle] that applies a single color to the text.
 *
 * @param value the [Color] value
 */
data class ColorStyle(val value: Color) : TextForegroundStyle {

    init {
        require(value != Color.Unspecified) {
            "ColorStyle value must be specified, use TextForegroundStyle.Unspecified instead."
        }
    }

    override val color: Color get() = value

    override val alpha: Float get() = color.alpha

    /**
     * A single solid color needs no brush, so this is always null.
     */
    override val brush: Brush? get() = null
}

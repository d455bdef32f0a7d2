package unnamed

/** Default style attributes of the cosmos text views. */
object StyleAttrs {
    const val highlightableTextViewStyle = R.attr.highlightableTextViewStyle
}

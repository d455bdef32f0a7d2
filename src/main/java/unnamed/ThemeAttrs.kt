package unnamed

/** Theme attributes that name the cosmos views' default styles. */
object ThemeAttrs {
    const val textInputLayoutStyle = R.attr.textInputLayoutStyle
}

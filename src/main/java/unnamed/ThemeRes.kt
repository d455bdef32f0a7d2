package unnamed

/** The styles of the English Music Week screen. */
object ThemeRes {
    val LightTheme = R.style.LightTheme
}

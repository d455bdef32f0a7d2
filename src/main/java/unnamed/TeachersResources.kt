package unnamed

/** The layouts of the teachers' screens, under the names their code uses. */
object LayoutRes {
    val dialogAction = R.layout.dialog_action
}

/** The view ids of the teachers' screens, under the names their code uses. */
object ResourceIds2 {
    val image = R.id.image
    val title_view = R.id.title_view
    val description_view = R.id.description_view
    val positive_button = R.id.positive_button
    val negative_button = R.id.negative_button
}

/** The themes of the teachers' screens. */
object ThemeRes {
    val dialogTheme = R.style.LetrasAcademyDialogTheme
    val letrasAcademyTheme = R.style.Theme_LetrasAcademy
}

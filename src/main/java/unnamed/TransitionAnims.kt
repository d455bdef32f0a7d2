package unnamed

/** The window animations of the return from the courses to the app's main screen. */
object TransitionAnims {
    val enter = android.R.anim.fade_in
    val exit = android.R.anim.fade_out
}

package unnamed

/** The string resources of the teachers' screens, under the names their code uses. */
object StringRes {
    val err_internal = R.string.err_internal
    val err_connect = R.string.err_connect
    val contractCanceled = R.string.contractCanceled
}

package unnamed

/** Told when an exercise statement's page has shown its content (StatementViewHolder's page bridge). */
fun interface ExerciseStatementCallback {
    fun onContentPosted()
}

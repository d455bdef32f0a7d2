package unnamed

/** Turns the onboarding's stored answers into their upload: the proficiency, if one was chosen. */
class FilesMapper {
    fun map(): suspend (ProgressStore) -> Unit = { store -> store.submitProficiencyIfAvailable() }
}

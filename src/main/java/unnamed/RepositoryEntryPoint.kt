package unnamed

/** What the application component hands out for work done after a sign-in: the onboarding's store. */
interface RepositoryEntryPoint {
    fun getDataSource(): ProgressStore
}

package unnamed

/** Sends the onboarding's stored answers of one store through the given upload. */
class SendFilesUseCase(
    private val dataSource: ProgressStore,
    private val upload: suspend (ProgressStore) -> Unit
) {
    suspend fun send() = upload(dataSource)
}

/*
 * When invoked, stores the given finished flag in the ProgressStore.
 */
package unnamed

class SyncFinisher(
    val repository: ProgressStore,
) {

    suspend operator fun invoke(isFinished: Boolean) {
        repository.setFinished(isFinished)
    }
}

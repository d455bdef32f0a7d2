/*
 * Four stateless screen states: loading, error, empty and success.
 */
package unnamed

sealed class UiState {
    object LoadingState2 : UiState()
    object ErrorState : UiState()
    object EmptyState : UiState()
    object SuccessState : UiState()
}

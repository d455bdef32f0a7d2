/*
 * Adapts a RemoteRecognitionClient to RecognitionUseCase. The client's result is converted by the
 * two injected functions: errors become RecognitionError, and a successful ResponseBody, paired
 * with the original signature, becomes RecognitionResult.
 */
package unnamed

import com.sytavio.shazamkit.internal.catalog.shazam.server.model.ResponseBody

internal class RemoteClientBasedRecognitionUseCase(
    private val recognitionClient: RemoteRecognitionClient,
    private val mapResponseBodyToRecognitionResult: (Signature, ResponseBody) -> RecognitionResult,
    private val mapRecognitionClientErrorToRecognitionError: (RecognitionClientError) -> RecognitionError
) : RecognitionUseCase {
    override suspend fun recognize(
        signature: Signature,
        recognitionOptions: RecognitionOptions
    ): Result<RecognitionError, RecognitionResult> {
        // The exhaustive when keeps failure and success separate. Nothing is caught here, so
        // exceptions from the client or the mappers reach the caller.
        return when (val result = recognitionClient.recognize(signature, recognitionOptions)) {
            is Result.Failure -> Result.Failure(mapRecognitionClientErrorToRecognitionError(result.error))
            is Result.Success -> Result.Success(mapResponseBodyToRecognitionResult(signature, result.value))
        }
    }
}

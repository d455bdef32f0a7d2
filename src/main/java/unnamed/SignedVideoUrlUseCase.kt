package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** A lesson's video address made playable (signed) by the resolver, as the lesson page's loading steps. */
class SignedVideoUrlUseCase(private val resolver: VideoUrlResolver) {
    operator fun invoke(videoUrl: String): Flow<Resource<String>> = flow {
        emit(Resource.Loading())
        try {
            emit(Resource.Success(resolver.resolveVideoUrl(videoUrl)))
        } catch (e: NoConnectionException) {
            emit(Resource.Error.NoInternet())
        } catch (e: ServerException) {
            emit(Resource.Error.Server())
        }
    }
}

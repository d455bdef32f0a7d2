package unnamed

import com.talmeto.cursosacademy.backend.retrofit.NetworkResponseStatus
import com.talmeto.dictionary.data.NoConnectionException
import retrofit2.Response

/** The song lessons' categories and pages from the Academy REST server. */
class IcmRepositoryImpl(private val api: IcmApi) : IcmRepository, IcmThumbsRepository {

    private suspend fun <T> fetch(call: suspend () -> Response<T>): T {
        val response = ApiCall.safeCall { call() }
        return when (response.status) {
            NetworkResponseStatus.SUCCESS -> response.data ?: throw ServerException()
            NetworkResponseStatus.NO_CONNECTION -> throw NoConnectionException()
            NetworkResponseStatus.SERVER_ERROR -> throw ServerException()
        }
    }

    override suspend fun getCategories(): List<IcmCategoryFilter> =
        fetch { api.getIcmCategories() }.categories.map { IcmCategoryFilter(it.slug, it.name) }

    override suspend fun getIcmThumbs(icmLabel: String?, amount: Int, offset: Int): Pair<List<IcmThumb>, Boolean> {
        val result = fetch { api.getIcmThumbs(icmLabel.orEmpty(), amount, offset) }
        return result.sections.map {
            IcmThumb(it.id, it.song.name, it.artist.name, it.category.name, it.thumbs.active.lg.orEmpty(),
                it.description, it.progress.percentage, it.progress.watched)
        } to result.hasNextPage
    }
}
